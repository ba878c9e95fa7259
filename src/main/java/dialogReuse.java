/*
 * Asks the user in two stages, with two panels in one dialog, whether to replace a wallet and
 * whether to keep its trust points. Both panels start hidden, so the caller must choose a starting
 * point first. setWarnScreen shows the warning panel, whose OK sets m_confirmed, hides it,
 * enlarges the window and shows the choice panel. setReuseScreen skips the warning, preselects the
 * keep option, swaps in other texts and shows the choice panel directly. The choice panel's OK
 * derives m_keep_trustpoints from the radio buttons and confirms. Every cancel button, Enter on a
 * cancel button, and the window close set m_confirmed to false.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

public class dialogReuse extends Dialog {

  // MessageBuilder for parameter expansion
	private MessageBuilder msgBld;

  // MessageBundle for obtaining messages

  private ResourceBundle msgBundle = ResourceBundle.getBundle("StringRes", this.getLocale());


	//{{INIT_CONTROLS
	public dialogReuse(Frame parent, boolean modal)
	{
		super(parent, modal);
		// Built over the same bundle and used only for the two messages that take arguments.
		msgBld = new MessageBuilder(msgBundle);
		setLayout(null);
		// Insets are zero before the peer exists; setWarnScreen and setReuseScreen later replace
		// this size with their own.
		setSize(insets().left + insets().right + 416, insets().top + insets().bottom + 184);
    
    
		warningPanel = new symantec.itools.awt.BorderPanel();
    
    
    try {
    warningPanel.setLabel(msgBundle.getString("mNewWlt"));
  }
  catch (java.beans.PropertyVetoException e) {};
    
  
		warningPanel.setLayout(null);
		// Hidden at first, like reusePanel, so the dialog shows no panel until one of the two
		// setters runs.
		warningPanel.setVisible(false);
		warningPanel.setBounds(insets().left,insets().top,420,188);
		warningPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
		warningPanel.setBackground(new Color(12632256));
		add(warningPanel);
		ok = new Button();
		ok.setLabel(msgBundle.getString("mOK"));
		ok.setBounds(194,96,86,24);
		ok.setFont(new Font("Dialog", Font.PLAIN, 12));
		warningPanel.add(ok);
		close = new Button();
		close.setActionCommand("Close");
		close.setLabel(msgBundle.getString("mCancel"));
		close.setBounds(302,96,86,24);
		close.setFont(new Font("Dialog", Font.PLAIN, 12));
		warningPanel.add(close);
		label11 = new Label(msgBundle.getString("mCR1a"));
		label11.setBounds(14,6,380,18);
		label11.setFont(new Font("Dialog", Font.PLAIN, 12));
		warningPanel.add(label11);
		// A one-element argument array holding a single space, shared by the mCR1b and mCR2b
		// messages.
		Object[] msgArgs = new Object[1];
		msgArgs[0] = " " ;

		label12 = new Label(msgBld.getMessage("mCR1b", msgArgs));
		label12.setBounds(14,26,380,18);
		label12.setFont(new Font("Dialog", Font.PLAIN, 12));
		warningPanel.add(label12);
		label1 = new Label(msgBundle.getString("mCR1c"));
		label1.setBounds(14,46,380,18);
		label1.setFont(new Font("Dialog", Font.PLAIN, 12));
		warningPanel.add(label1);
		reusePanel = new symantec.itools.awt.BorderPanel();
    try {
    reusePanel.setLabel(msgBundle.getString("mNewWlt"));
  }
  catch (java.beans.PropertyVetoException e) {};
		reusePanel.setLayout(null);
		reusePanel.setVisible(false);
		// Placed 420 pixels to the right and hidden; setReuseScreen, ok_Action and ok_KeyPressed
		// move it to the inset origin before showing it.
		reusePanel.setBounds(insets().left + 420,insets().top,450,232);
		reusePanel.setFont(new Font("Dialog", Font.PLAIN, 12));
		reusePanel.setBackground(new Color(12632256));
		add(reusePanel);
		checkNext = new Button();
		checkNext.setLabel(msgBundle.getString("mOK"));
		checkNext.setBounds(98,152,86,24);
		checkNext.setFont(new Font("Dialog", Font.PLAIN, 12));
		reusePanel.add(checkNext);
		checkCancel = new Button();
		checkCancel.setActionCommand("Close");
		checkCancel.setLabel(msgBundle.getString("mCancel"));
		checkCancel.setBounds(218,152,86,24);
		checkCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
		reusePanel.add(checkCancel);
		label10 = new Label(msgBundle.getString("mCR2a"));
		label10.setBounds(14,6,396,18);
		label10.setFont(new Font("Dialog", Font.PLAIN, 12));
		label10.setForeground(new Color(0));
		reusePanel.add(label10);
		label17 = new Label(msgBld.getMessage("mCR2b", msgArgs));
		label17.setBounds(14,26,396,18);
		label17.setFont(new Font("Dialog", Font.PLAIN, 12));
		label17.setForeground(new Color(0));
		reusePanel.add(label17);
		label18 = new Label(msgBundle.getString("mCR2c")); 
		label18.setBounds(14,46,396,18);
		label18.setFont(new Font("Dialog", Font.PLAIN, 12));
		label18.setForeground(new Color(0));
		reusePanel.add(label18);
		// The shared group makes the two checkboxes mutually exclusive; both start unselected,
		// which checkNext treats as keeping trust points.
		Group1 = new CheckboxGroup();
		radioReplace = new Checkbox(msgBundle.getString("mReplace"),Group1,false);
		radioReplace.setBounds(14,78,396,24);
		radioReplace.setFont(new Font("Dialog", Font.PLAIN, 12));
		reusePanel.add(radioReplace);
		radioReplaceWithTrustpoints = new Checkbox(msgBundle.getString("mCR3a"),Group1,false);
		radioReplaceWithTrustpoints.setBounds(14,102,396,24);
		radioReplaceWithTrustpoints.setFont(new Font("Dialog", Font.PLAIN, 12));
		reusePanel.add(radioReplaceWithTrustpoints);
		// An empty line under the second option; setReuseScreen clears it again.
		label3 = new Label("");
		label3.setBounds(35,126,396,24);
		label3.setFont(new Font("Dialog", Font.PLAIN, 12));
		reusePanel.add(label3);
		//}}

		setTitle("");
		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		SymAction lSymAction = new SymAction();
		SymKey aSymKey = new SymKey(this);
		addWindowListener(aSymWindow);
		close.addActionListener(lSymAction);
		close.addKeyListener(aSymKey);
		ok.addActionListener(lSymAction);
		ok.addKeyListener(aSymKey);
		checkNext.addActionListener(lSymAction);
		checkNext.addKeyListener(aSymKey);
		checkCancel.addActionListener(lSymAction);
		checkCancel.addKeyListener(aSymKey);
		// Clicks update m_keep_trustpoints at once, but checkNext recomputes it from radioReplace,
		// so the selection at confirmation decides.
		SymMouse aSymMouse = new SymMouse(this);
		radioReplace.addMouseListener(aSymMouse);
		radioReplaceWithTrustpoints.addMouseListener(aSymMouse);
		//}}
	}


	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	/**
	 * Both panels are direct children, so both shift. Example: if setWarnScreen ran before the
	 * peer existed, the window is 420x188 with warningPanel at (0,0). With insets left 4, right 4,
	 * top 23 and bottom 4, addNotify makes the window 428x215 and moves the panel to (4,23).
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		// Runs once, so panels placed later by the setters, which use the real insets, are not
		// shifted again.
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
	symantec.itools.awt.BorderPanel warningPanel;
	Button ok;
	Button close;
	Label label11;
	Label label12;
	Label label1;
	symantec.itools.awt.BorderPanel reusePanel;
	Button checkCancel;
	Button checkNext;
	Label label10;
	Label label17;
	Checkbox radioReplace;
	CheckboxGroup Group1;
	Checkbox radioReplaceWithTrustpoints;
	Label label18;
	Label label3;
	//}}

	public dialogReuse(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}

	/**
	 * Centers on the parent with integer division of the size difference, using the size the
	 * setters last chose.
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
		private dialogReuse adaptee;
		SymWindow(dialogReuse adaptee)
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
	 * Clears m_confirmed even after the warning panel's OK set it, so closing at the second stage
	 * counts as a cancel.
	 */
	void Dialog1_WindowClosing(java.awt.event.WindowEvent event)
	{
		// Hide the Dialog
		m_confirmed = false;
		hide();
	} 

    /**
     * Becomes true as soon as the warning OK is pressed, while the dialog stays open, so read it
     * only after the dialog is hidden.
     */
    public boolean m_confirmed = false;
	/**
	 * Starts true; only checkNext and the radio-button mouse handlers change it, and it matters
	 * only when m_confirmed is true.
	 */
	public boolean m_keep_trustpoints = true;
	
	 /**
	  * The insets read here are zero if the peer does not exist yet, in which case addNotify later
	  * adds them; once the peer exists they are the real values. Example: after addNotify with
	  * insets 4, 4, 23 and 4, the window becomes 458x259 and reusePanel sits at (4,23).
	  */
	 public void setReuseScreen()
		{
	     radioReplaceWithTrustpoints.setState(true);
		 label10.setText(msgBundle.getString("mRUO1a"));
         label17.setText(msgBundle.getString("mRUO1b"));
		 label18.setText(msgBundle.getString("mRUO1c"));
		 radioReplace.setLabel(msgBundle.getString("mRNew"));
		 radioReplaceWithTrustpoints.setLabel(msgBundle.getString("mRReuse"));
		 label3.setText("");
		 setSize(insets().left + insets().right + 450, insets().top + insets().bottom + 232);
		 reusePanel.setBounds(insets().left, insets().top, 450, 232);
		 reusePanel.show();
		}

	 /**
	  * setBounds and reshape apply the same bounds; the window becomes 420x188 plus the current
	  * insets.
	  */
	 public void setWarnScreen() {
	 
	     setSize(insets().left + insets().right + 420, insets().top + insets().bottom + 188);
	     warningPanel.setBounds(insets().left, insets().top, 420, 188);
		 warningPanel.reshape(insets().left, insets().top, 420, 188);
		 warningPanel.show();
	 }
	
	void close_KeyPressed(java.awt.event.KeyEvent event)
{
	if ( event.getKeyCode() == KeyEvent.VK_ENTER )
	{
	    m_confirmed = false;
		setVisible(false);
	}
}


	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == close)
			close_Action(event);
			else if (object == ok)
			ok_Action(event);
			else if (object == checkNext)
			checkNext_Action(event);
			else if (object == checkCancel)
			checkCancel_Action(event);
		}
	}

	void close_Action(java.awt.event.ActionEvent event)
	{
		// Hide the Dialog
		m_confirmed = false;
		setVisible(false);
	}

	/**
	 * Reacts only to Enter, with the same steps as ok_Action: it confirms the first stage and
	 * keeps the dialog open for the second.
	 */
	void ok_KeyPressed(java.awt.event.KeyEvent event)
{
	if ( event.getKeyCode() == KeyEvent.VK_ENTER )
	{
		m_confirmed = true;
		warningPanel.hide();
		setSize(insets().left + insets().right + 450, insets().top + insets().bottom + 232);
		reusePanel.reshape(insets().left, insets().top, 450, 232);
		reusePanel.show();
	}
}


	/**
	 * Swaps the warning panel for the choice panel and grows the window to 450x232 plus insets;
	 * the dialog stays visible.
	 */
	void ok_Action(java.awt.event.ActionEvent event)
	{
		m_confirmed = true;  
		warningPanel.hide();
		setSize(insets().left + insets().right + 450, insets().top + insets().bottom + 232);
	    reusePanel.reshape(insets().left, insets().top, 450, 232);
		reusePanel.show();
	}



	void checkNext_KeyPressed(java.awt.event.KeyEvent event)
{
	if ( event.getKeyCode() == KeyEvent.VK_ENTER )
	{
		reusePanel.hide();
		// Example: radioReplace selected gives false; the other option selected, or neither, gives
		// true.
		m_keep_trustpoints = !radioReplace.getState();
		m_confirmed = true;
		setVisible(false);

	}
}


	/**
	 * Hiding reusePanel before hiding the dialog means a later setWarnScreen shows only the
	 * warning panel.
	 */
	void checkNext_Action(java.awt.event.ActionEvent event)
	{
		reusePanel.hide();
		m_keep_trustpoints = !radioReplace.getState();
		m_confirmed = true;
		setVisible(false);
	}

	void checkCancel_KeyPressed(java.awt.event.KeyEvent event)
{
	if ( event.getKeyCode() == KeyEvent.VK_ENTER )
	{
		m_confirmed = false;
		setVisible(false);

	}
}


	/**
	 * Leaves m_keep_trustpoints as the radio clicks left it, so callers should ignore it when
	 * m_confirmed is false.
	 */
	void checkCancel_Action(java.awt.event.ActionEvent event)
	{
		m_confirmed = false;
		setVisible(false);
	}

	/**
	 * Routes Enter handling for all four buttons; each target method ignores every other key.
	 */
	static class SymKey extends java.awt.event.KeyAdapter
	{
		private dialogReuse adaptee;
		SymKey(dialogReuse adaptee)
		{
			this.adaptee = adaptee;
		}
		public void keyPressed(java.awt.event.KeyEvent event)
		{
			Object object = event.getSource();
			if (object == adaptee.ok)
			adaptee.ok_KeyPressed(event);
			else if (object == adaptee.close)
			adaptee.close_KeyPressed(event);
			else if (object == adaptee.checkCancel)
			adaptee.checkCancel_KeyPressed(event);
			else if (object == adaptee.checkNext)
			adaptee.checkNext_KeyPressed(event);
		}
	}

	/**
	 * Clicks come from both options, but presses only from radioReplace, so choosing replace
	 * updates the flag when the mouse is pressed.
	 */
	static class SymMouse extends java.awt.event.MouseAdapter
	{
		private dialogReuse adaptee;
		SymMouse(dialogReuse adaptee)
		{
			this.adaptee = adaptee;
		}
		public void mouseClicked(java.awt.event.MouseEvent event)
		{
			Object object = event.getSource();
			if (object == adaptee.radioReplace)
			adaptee.radioReplace_MouseClick(event);
			else if (object == adaptee.radioReplaceWithTrustpoints)
			adaptee.radioReplaceWithTrustpoints_MouseClick(event);
		}

		public void mousePressed(java.awt.event.MouseEvent event)
		{
			Object object = event.getSource();
			if (object == adaptee.radioReplace)
			adaptee.radioReplace_MousePress(event);
		}
	}

	void radioReplace_MouseClick(java.awt.event.MouseEvent event)
	{
		m_keep_trustpoints = false;
	}

	void radioReplaceWithTrustpoints_MouseClick(java.awt.event.MouseEvent event)
	{
		m_keep_trustpoints = true;
	}

	void radioReplace_MousePress(java.awt.event.MouseEvent event)
	{
		m_keep_trustpoints = false;
	}
}
