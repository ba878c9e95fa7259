/*
 * Shows a fixed notice made of three localized lines, an image and one OK button. Clicking OK
 * hides the dialog, while closing the window disposes it. The dialog records no result, so the
 * caller only learns that it was closed. The constructor lays out the controls with zero insets,
 * addNotify shifts them by the real insets once, and show() centers the dialog on its parent.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.net.MalformedURLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class dialogOpenFailed extends Dialog {

  public static ResourceBundle msgBundle = ResourceBundle.getBundle("StringRes", Locale.getDefault());

	//{{INIT_CONTROLS
	public dialogOpenFailed(Frame parent, boolean modal)
	{
		super(parent, modal);
		setLayout(null);
		setVisible(false);
		// Insets are zero before the peer exists, so this sets a 324x180 client area for addNotify
		// to enlarge.
		setSize(insets().left + insets().right + 324, insets().top + insets().bottom + 180);
		introPanel = new symantec.itools.awt.BorderPanel();
		introPanel.setLayout(null);
		introPanel.setBounds(insets().left,insets().top,324,180);
		introPanel.setBackground(new Color(12632256));
		add(introPanel);
		yesButton = new Button();
		// The action command is never read; SymAction dispatches by comparing event sources.
		yesButton.setActionCommand(" Yes ");
		yesButton.setLabel(msgBundle.getString("mOK"));
		yesButton.setBounds(206,116,86,24);
		yesButton.setFont(new Font("Dialog", Font.BOLD, 12));
		introPanel.add(yesButton);
		label1 = new Label(msgBundle.getString("mOWMOpen1a"));
		label1.setBounds(14,14,276,18);
		label1.setFont(new Font("Dialog", Font.PLAIN, 12));
		introPanel.add(label1);
		imageViewer1 = new symantec.itools.multimedia.ImageViewer();
		try {
			// The image is found by a relative name. A malformed URL or a vetoed change is
			// swallowed, so the dialog still opens, just without the picture.
			imageViewer1.setURL(symantec.itools.net.RelativeURL.getURL("duke4.gif"));
		} catch (MalformedURLException e) {
		} catch (PropertyVetoException e) {}
		imageViewer1.setBounds(2,72,62,72);
		imageViewer1.setBackground(new Color(16777215));
		introPanel.add(imageViewer1);
		label2 = new Label(msgBundle.getString("mOWMOpen1b"));
		label2.setBounds(14,34,276,24);
		label2.setFont(new Font("Dialog", Font.PLAIN, 12));
		introPanel.add(label2);
		label3 = new Label(msgBundle.getString("mCheckPassword"));
		label3.setBounds(14,54,276,18);
		label3.setFont(new Font("Dialog", Font.PLAIN, 12));
		introPanel.add(label3);
		//}}

		setTitle("Dialog1");
		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		SymAction lSymAction = new SymAction();
		addWindowListener(aSymWindow);
		yesButton.addActionListener(lSymAction);
		//}}
	}
  
  
	
// Used for addNotify check.
boolean fComponentsAdjusted = false;

	/**
	 * The size is recorded before the peer exists. Example: with insets left 4, right 4, top 23
	 * and bottom 4, the window grows from 324x180 to 332x207 and introPanel moves from (0,0) to
	 * (4,23).
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		// Stops the shift from repeating if the peer is created again after the window-close path
		// has disposed it.
		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		setSize(insets().left + insets().right + size.width, insets().top + insets().bottom + size.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets().left, insets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	//{{DECLARE_CONTROLS
	symantec.itools.awt.BorderPanel introPanel;
	Button yesButton;
	Label label1;
	symantec.itools.multimedia.ImageViewer imageViewer1;
	Label label2;
	Label label3;
	//}}

	public dialogOpenFailed(Frame parent, String title, boolean modal)
	{
		// Replaces the fixed title "Dialog1" that the two-argument constructor sets.
		this(parent, modal);
		setTitle(title);
	}

	/**
	 * Centers on the parent by halving the size difference; a dialog wider than its parent ends up
	 * left of the parent's x.
	 */
	public void show()
	{
		// Place the dialog in the center of parent component
		Rectangle bnds = getParent().bounds();
		Rectangle rect = bounds();
		move(bnds.x + (bnds.width - rect.width ) / 2,
				bnds.y + (bnds.height - rect.height) / 2);
		super.show();
	}

	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private dialogOpenFailed adaptee;
		SymWindow(dialogOpenFailed adaptee)
		{
			this.adaptee = adaptee;
		}
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == adaptee)
				adaptee.Dialog1_WindowClosing(event);
		}
	}

	/**
	 * Dispose releases the peer; a later show() builds it again, and fComponentsAdjusted keeps the
	 * insets from being added twice.
	 */
	void Dialog1_WindowClosing(java.awt.event.WindowEvent event)
	{
		dispose();
	}

	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == yesButton)
				yesButton_Action(event);
		}
	}

	/**
	 * Hiding keeps the peer, so the same dialog can be shown again unchanged.
	 */
	void yesButton_Action(java.awt.event.ActionEvent event)
	{
		// Hide the Dialog
		setVisible(false);
	}
}
