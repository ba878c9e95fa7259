/**
 * Shows a notice with two localized lines from the StringRes bundle and an OK button that hides
 * and then disposes it. The border panel fills the Center of a BorderLayout and places its own
 * children by absolute bounds. addNotify adds the window insets to the size captured before the
 * peer existed and shifts direct children once. main shows the dialog titled Error over a new
 * frame.
 */
public class AttentionDialog
	extends java.awt.Dialog
{
	class SymAction
		implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == okButton)
				okButton_Action(event);
		}
	}

	/**
	 * Static, so the bundle is loaded once for the default locale when the class loads and is
	 * shared by every instance.
	 */
	public static java.util.ResourceBundle msgBundle =
		java.util.ResourceBundle.getBundle("StringRes", java.util.Locale.getDefault());

	public AttentionDialog(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		setLayout(new java.awt.BorderLayout(0, 0));
		setVisible(false);
		setSize(
			insets().left + insets().right + 325,
			insets().top + insets().bottom + 150);
		setBackground(new java.awt.Color(12632256));
		borderPanel1 = new symantec.itools.awt.BorderPanel();
		borderPanel1.setLayout(null);
		borderPanel1.setBounds(insets().left, insets().top, 325, 150);
		borderPanel1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		borderPanel1.setBackground(new java.awt.Color(12632256));
		add("Center", borderPanel1);
		label1 = new java.awt.Label(msgBundle.getString("mGB64"));
		label1.setBounds(14, 14, 270, 18);
		label1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		borderPanel1.add(label1);
		label2 = new java.awt.Label(msgBundle.getString("mInstallBox"));
		label2.setBounds(14, 34, 270, 18);
		label2.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		borderPanel1.add(label2);
		okButton = new java.awt.Button();
		okButton.setLabel(msgBundle.getString("mOK"));
		okButton.setBounds(120, 84, 84, 24);
		borderPanel1.add(okButton);
		setTitle("");
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
	}

	public AttentionDialog(java.awt.Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}
	public void addNotify()
	{

		java.awt.Dimension size = getSize();

		super.addNotify();
		if (fComponentsAdjusted)
			return;

		// Uses the size read before super.addNotify, so the insets are added to the designed
		// 325x150.
		setSize(insets().left + insets().right + size.width, insets().top + insets().bottom + size.height);
		java.awt.Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			java.awt.Point p = components[i].getLocation();
			p.translate(insets().left, insets().top);
			components[i].setLocation(p);
		}

		fComponentsAdjusted = true;
	}

	void okButton_Action(java.awt.event.ActionEvent event)
	{
		// Hiding first takes the dialog off screen before dispose releases its native resources.
		hide();
		dispose();
	}
	boolean fComponentsAdjusted = false;
	symantec.itools.awt.BorderPanel borderPanel1;
	java.awt.Label label1;
	java.awt.Label label2;
	java.awt.Button okButton;
	/**
	 * Main method
	 */
	static public void main(String args[])
	{
		(new AttentionDialog(new java.awt.Frame(), "Error", true)).show();
	}

}
