/*
 * Shows a fixed-layout about box whose texts come from the StringRes bundle for the dialog's
 * locale. Listeners built in the constructor send button clicks and window closing back to the
 * handler methods, and both OK and closing dispose the dialog. A second button stays hidden until
 * set_More is called; after that it opens dialogAboutMore modally over the same parent frame.
 * addNotify shifts children by the window insets once the native peer exists, and show centers the
 * dialog on its parent.
 */
import java.awt.Frame;

// L'oggetto serve ad inizializzare un dialog standard di informazioni
// circa l'applicazione o il componente.
public class AboutDialog extends java.awt.Dialog {
	/**
	 * Forwards windowClosing only when the event comes from the dialog it was built for.
	 */
	static class SymWindow extends java.awt.event.WindowAdapter {

		AboutDialog adaptee;

		SymWindow(AboutDialog adaptee) {
			this.adaptee = adaptee;
		}

		public void windowClosing(java.awt.event.WindowEvent event) {
			Object object = event.getSource();
			if (object == adaptee)
				adaptee.AboutDialog_WindowClosing(event);
		}

	}

	/**
	 * Inner rather than static so it can compare the event source with the okButton and more
	 * fields; dispatch goes by source, so the action command set on more plays no part.
	 */
	class SymAction implements java.awt.event.ActionListener {

		public void actionPerformed(java.awt.event.ActionEvent event) {

			Object object = event.getSource();

			if (object == okButton)
				okButton_Clicked(event);

			else if (object == more) {
				more_Action(event);
			}
		}
	}

	//Variabile dedicata i messaggi della GUI.
	private java.util.ResourceBundle msgBundle = java.util.ResourceBundle.getBundle("StringRes", getLocale());

	// Funzione di innizializzazione della classe.
	public AboutDialog(Frame parent, boolean modal) {
		super(parent, modal);
		// With no layout manager every child keeps the absolute bounds set below.
		setLayout(null);
		setVisible(false);
		setSize(insets().left + insets().right + 308, insets().top + insets().bottom + 149);
		setBackground(new java.awt.Color(12632256));

		borderPanel1 = new symantec.itools.awt.BorderPanel();
		borderPanel1.setLayout(null);

		borderPanel1.setBounds(insets().left, insets().top, 312, 150);
		borderPanel1.setBackground(new java.awt.Color(12632256));
		add(borderPanel1);
		okButton = new java.awt.Button();
		okButton.setLabel(msgBundle.getString("mOK"));
		okButton.setBounds(194, 84, 86, 24);
		okButton.setForeground(new java.awt.Color(0));
		borderPanel1.add(okButton);
		label1 = new java.awt.Label(msgBundle.getString("mProd2"));
		label1.setBounds(14, 14, 264, 18);
		label1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		borderPanel1.add(label1);
		label2 = new java.awt.Label(msgBundle.getString("mCopyright"));
		label2.setBounds(14, 34, 264, 18);
		label2.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		borderPanel1.add(label2);
		more = new java.awt.Button();
		more.setActionCommand("OK");
		more.setLabel(msgBundle.getString("mMore"));
		// Stays hidden until set_More is called.
		more.setVisible(false);

		more.setBounds(86, 84, 86, 24);
		more.setForeground(new java.awt.Color(0));
		borderPanel1.add(more);
		setTitle(msgBundle.getString("mAbout"));

		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		more.addActionListener(lSymAction);

	}

	//Dichiarazione dei componenti presenti dentro la finestra.
	symantec.itools.awt.BorderPanel borderPanel1;
	java.awt.Button okButton;
	java.awt.Label label1;
	java.awt.Label label2;
	java.awt.Button more;

	public AboutDialog(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}

	/**
	 * Runs when the native peer is created, the first point where real insets are known. The
	 * window grows by the insets and each direct child, here only borderPanel1, moves by the
	 * top-left inset, e.g. from (0,0) to (4,23) for left 4 and top 23. The flag stops a second
	 * addNotify from adding them again.
	 */
	public void addNotify() {

		java.awt.Dimension size = getSize();

		super.addNotify();
		if (fComponentsAdjusted)
			return;

		setSize(insets().left + insets().right + getSize().width, insets().top + insets().bottom + getSize().height);
		java.awt.Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			java.awt.Point p = components[i].getLocation();
			p.translate(insets().left, insets().top);
			components[i].setLocation(p);
		}

		fComponentsAdjusted = true;
	}

	public void show() {
		java.awt.Rectangle parentBounds = getParent().bounds();
		java.awt.Rectangle bounds = bounds();
		// For a parent at (100,100) sized 600x400 and a 308x149 dialog this gives (246,225).
		move(parentBounds.x + (parentBounds.width - bounds.width) / 2, parentBounds.y + (parentBounds.height - bounds.height) / 2);
		super.show();
	}

	boolean fComponentsAdjusted = false;

	void AboutDialog_WindowClosing(java.awt.event.WindowEvent event) {
		dispose();
	}

	void okButton_Clicked(java.awt.event.ActionEvent event) {
		dispose();
	}

	void more_Action(java.awt.event.ActionEvent event) {
		// The cast holds because the parent is the Frame given to the constructor; the new dialog
		// is modal, so show returns only once it closes.
		dialogAboutMore adm = new dialogAboutMore((Frame) this.getParent(), true);
		adm.show();
	}

	void set_More() {

		more.setVisible(true);
	}

}
