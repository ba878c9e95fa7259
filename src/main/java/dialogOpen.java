/*
 * Prompts for a wallet password and records whether the user confirmed it. Clicking OK, pressing
 * Enter in the password field, or pressing Enter while OK has focus sets m_confirmed to true and
 * hides the dialog. Cancel, or Enter on Cancel, sets it to false and hides it. Closing the window
 * only hides it, so m_confirmed keeps its last value. Callers read m_confirmed and getPassword()
 * once the dialog is hidden. Controls use absolute positions, and addNotify adds the window insets
 * to them once.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.ResourceBundle;

public class dialogOpen extends Dialog {

  /**
   * Loaded once for the default locale; a missing key makes getString throw
   * MissingResourceException and aborts construction.
   */
  public static ResourceBundle msgBundle = ResourceBundle.getBundle("StringRes", Locale.getDefault());

	//{{INIT_CONTROLS
	public dialogOpen(Frame parent, boolean modal)
	{
		super(parent, modal);
		setLayout(null);
		setVisible(false);
		// Until the peer exists insets() reports zero, so this gives a 406x168 client area that
		// addNotify later enlarges by the real insets.
		setSize(insets().left + insets().right + 406, insets().top + insets().bottom + 168);
    
		borderPanel1 = new symantec.itools.awt.BorderPanel();
    try {
    // A vetoed label change is swallowed so the rest of the dialog still gets built.
    borderPanel1.setLabel(msgBundle.getString("mOpenWallet"));
}
catch (java.beans.PropertyVetoException e) {};
    borderPanel1.setLayout(null);
    borderPanel1.setBounds(insets().left,insets().top,408,168);
    borderPanel1.setFont(new Font("Dialog", Font.PLAIN, 12));
    borderPanel1.setBackground(new Color(12632256));
    add(borderPanel1);
    label12 = new Label(msgBundle.getString("mPassword"));
    label12.setBounds(14,38,86,19);
    borderPanel1.add(label12);
    label1 = new Label(msgBundle.getString("mEnterPasswordForWallet"));
    label1.setBounds(14,6,360,18);
    label1.setFont(new Font("Dialog", Font.PLAIN, 12));
    borderPanel1.add(label1);
    ok = new Button();
    ok.setLabel(msgBundle.getString("mOK"));
    ok.setBounds(182,88,86,24);
    ok.setFont(new Font("Dialog", Font.PLAIN, 12));
    borderPanel1.add(ok);
    cancel = new Button();
    cancel.setActionCommand("Close");
    cancel.setLabel(msgBundle.getString("mCancel"));
    cancel.setBounds(290,88,86,24);
    cancel.setFont(new Font("Dialog", Font.PLAIN, 12));
    borderPanel1.add(cancel);
    panelPassword = new Panel();
    // With weightx 1.0 and fill BOTH, the grid bag stretches the one text field across the panel,
    // so the field's own setBounds is overridden whenever the panel is laid out.
    GridBagLayout gbPassword = new GridBagLayout ();
    panelPassword.setLayout (gbPassword);
    panelPassword.setBounds(110,32,264,36);
    panelPassword.setBackground(new Color(12632256));
    borderPanel1.add(panelPassword);
    
    
   
    walletPassword = new TextField();
    // Masks the characters only on screen; getText still returns what was typed.
    walletPassword.setEchoChar('*');
    walletPassword.setBounds(0,6,264,23);
    walletPassword.setFont(new Font("Dialog", Font.PLAIN, 12));
    GridBagConstraints gbConstraints = new GridBagConstraints ();
    gbConstraints.weightx = 1.0;
    gbConstraints.anchor = GridBagConstraints.NORTHWEST;
    gbConstraints.fill = GridBagConstraints.BOTH;
    gbConstraints.insets = new Insets (0,0,0,0);
    gbPassword.setConstraints(walletPassword,gbConstraints);
    panelPassword.add(walletPassword);
   
  

		setTitle(msgBundle.getString("mOpenAWallet"));
		//}}

		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		SymAction lSymAction = new SymAction();
		SymKey aSymKey = new SymKey(this);
		addWindowListener(aSymWindow);
		ok.addActionListener(lSymAction);
		ok.addKeyListener(aSymKey);
		cancel.addActionListener(lSymAction);
		cancel.addKeyListener(aSymKey);
		// A TextField fires an action on Enter, and walletPassword_EnterHit turns it into the same
		// result as clicking OK.
		walletPassword.addActionListener(lSymAction);
		//}}
	}
	
// Used for addNotify check.
boolean fComponentsAdjusted = false;

	/**
	 * The size is read before the peer exists so the real insets can be added to it. Example: with
	 * insets left 4, right 4, top 23 and bottom 4, the window grows from 406x168 to 414x195 and
	 * borderPanel1 moves from (0,0) to (4,23).
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		// Stops the insets being added a second time when the peer is created again, such as after
		// dispose() and a later show().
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
	symantec.itools.awt.BorderPanel borderPanel1;
	Label label12;
	Label label1;
	Button ok;
	Button cancel;
	Panel panelPassword;
	TextField walletPassword;
	//}}

	public dialogOpen(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}

	/**
	 * Integer division centers the dialog on its parent. Example: a parent at (100,100) sized
	 * 800x600 and a 414x195 dialog give x = 100 + 386/2 = 293 and y = 100 + 405/2 = 302.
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
		private dialogOpen adaptee;
		SymWindow(dialogOpen adaptee)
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

	void Dialog1_WindowClosing(java.awt.event.WindowEvent event)
	{
		// Hide the Dialog
		hide();
	}
       
     

	/**
	 * Set to true only by the OK paths and to false by the Cancel paths; showing the dialog again
	 * does not reset it.
	 */
	boolean m_confirmed = false;
/**
 * Returns the field text whether or not the user confirmed, so check m_confirmed first.
 */
public String getPassword( )
 
{
	
      return walletPassword.getText();
	
}


	/**
	 * Only Enter counts; any other key pressed while OK has focus is ignored.
	 */
	void ok_KeyPressed(KeyEvent event)
{
	if ( event.getKeyCode() == KeyEvent.VK_ENTER )
	{
	m_confirmed = true;
	setVisible(false);
	}
}



	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == ok)
			ok_Action(event);
			else if (object == cancel)
			cancel_Action(event);
			else if (object == walletPassword)
			walletPassword_EnterHit(event);
		}
	}

	void ok_Action(java.awt.event.ActionEvent event)
	{
		m_confirmed = true;
		setVisible(false);
	}
	  
	

	void cancel_Action(java.awt.event.ActionEvent event)
	{
		m_confirmed = false;
		setVisible(false);
	}
	      
	void cancel_KeyPressed(java.awt.event.KeyEvent event)
	{
		if ( event.getKeyCode() == KeyEvent.VK_ENTER )
		{
		m_confirmed = false;
		setVisible(false);
		}
	
	}

static class SymKey extends java.awt.event.KeyAdapter
	{
		private dialogOpen adaptee;
		SymKey(dialogOpen adaptee)
		{
			this.adaptee = adaptee;
		}
		public void keyPressed(java.awt.event.KeyEvent event)
		{
			Object object = event.getSource();
			if (object == adaptee.ok)
			adaptee.ok_KeyPressed(event);
			else if (object == adaptee.cancel)
			adaptee.cancel_KeyPressed(event);
		}
	}

	void walletPassword_EnterHit(java.awt.event.ActionEvent event)
	{
		ok_Action(event);
	}
	
}
