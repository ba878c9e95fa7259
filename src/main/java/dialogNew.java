/*
 * Runs a four-screen wizard inside one modal-capable AWT dialog that collects a wallet directory,
 * a password and a line of random text. Four bordered panels share the dialog and stay hidden
 * until a handler reveals one. Each transition hides the current panel, resizes the dialog and
 * moves the next panel to the top-left of the insets. The screens go from location to password to
 * random text, with a create-directory screen in between when the path is not an existing
 * directory. The handlers record the outcome in m_confirmed and m_failed, and callers read the
 * typed values through getPassword and getWrl.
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.ResourceBundle;

import symantec.itools.awt.BorderPanel;

public class dialogNew extends Dialog
{
    /**
     * Every visible string is read from the StringRes bundle for the dialog's locale. A key
     * missing from that bundle makes getString throw MissingResourceException, which aborts
     * construction.
     */
    private ResourceBundle msgBundle = ResourceBundle.getBundle("StringRes", getLocale());
    public dialogNew(Frame parent, boolean modal)
    {
        super(parent, modal);

        // Without a layout manager every child needs explicit setBounds, and the sizes here must
        // match the panel bounds used by the screen-switching methods.
        setLayout(null);
        setVisible(false);
        // The starting size is the location screen's 420x188 content area plus the dialog insets.
        setSize(insets().left + insets().right + 420,insets().top + insets().bottom + 188);
        setFont(new Font("Dialog", Font.PLAIN, 12));
        passwordPanel = new BorderPanel ();
        
        // setLabel declares PropertyVetoException. The empty handler ignores a veto and leaves
        // this border without a caption, and the same pattern repeats for the other three bordered
        // panels.
        try {
        	passwordPanel.setLabel(msgBundle.getString("mNewWlt"));
        }
        catch(PropertyVetoException e){};
        
        passwordPanel.setLayout(null);
        passwordPanel.setVisible(false);
        // This is a parking position below the location screen. Every handler that shows this
        // panel first moves it to the insets origin and sets its height to 220.
        passwordPanel.setBounds(insets().left,insets().top + 192,420,220);
        passwordPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
        // The same background is given to each bordered panel and each field wrapper, so the
        // wrappers blend into their panel.
        passwordPanel.setBackground(new Color(12632256));
        add(passwordPanel);
        passwordOk = new Button();
        passwordOk.setActionCommand("OK");
        passwordOk.setLabel(msgBundle.getString("mNext"));
        passwordOk.setBounds(194,140,86,24);
        passwordOk.setFont(new Font("Dialog", Font.PLAIN, 12));
        passwordPanel.add(passwordOk);
        label4 = new Label(msgBundle.getString("mGetP"));
        label4.setBounds(14,70,122,19);
        label4.setFont(new Font("Dialog", Font.PLAIN, 12));
        passwordPanel.add(label4);
        label7 = new Label(msgBundle.getString("mPW1a"));
        label7.setBounds(14,2,372,18);
        label7.setFont(new Font("Dialog", Font.PLAIN, 12));
        label7.setForeground(new Color(0));
        passwordPanel.add(label7);
        label5 = new Label(msgBundle.getString("mPW1b"));
        label5.setBounds(14,22,372,18);
        label5.setFont(new Font("Dialog", Font.PLAIN, 12));
        label5.setForeground(new Color(0));
        passwordPanel.add(label5);
        label8 = new Label(msgBundle.getString("mPW1c"));
        label8.setBounds(14,42,356,18);
        passwordPanel.add(label8);
        label6 = new Label(msgBundle.getString("mVfyP"));
        label6.setBounds(14,102,122,19);
        label6.setFont(new Font("Dialog", Font.PLAIN, 12));
        passwordPanel.add(label6);
        passwordClose = new Button();
        passwordClose.setActionCommand("Close");
        passwordClose.setLabel(msgBundle.getString("mCancel"));
        passwordClose.setBounds(302,140,86,24);
        passwordClose.setFont(new Font("Dialog", Font.PLAIN, 12));
        passwordPanel.add(passwordClose);
		// This wrapper panel gives the password field a GridBag cell. With weightx 1.0 and fill
		// BOTH, the layout manager stretches the field across the panel's 240-pixel width, which
		// overrides the field's own setBounds.
		panelPassword = new Panel();
        GridBagLayout layoutPassword = new GridBagLayout();
        panelPassword.setLayout(layoutPassword);
        panelPassword.setBounds(146,62,240,36);
        panelPassword.setBackground(new Color(12632256));
        passwordPanel.add(panelPassword);
        walletPassword = new TextField();
        // Masking the input with '*' hides the typed password on screen, and getText still returns
        // the real characters.
        walletPassword.setEchoChar('*');
        walletPassword.setBounds(0, 6, 240, 23);
        walletPassword.setFont(new Font("Dialog", Font.PLAIN, 12));
	GridBagConstraints gbcPassword;
        gbcPassword = new GridBagConstraints();
        gbcPassword.weightx = 1.0;
        gbcPassword.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gbcPassword.fill = java.awt.GridBagConstraints.BOTH;
        gbcPassword.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) panelPassword.getLayout()).setConstraints(walletPassword, gbcPassword);
        panelPassword.add(walletPassword);
        // The verify field gets its own wrapper at y 94, 32 pixels below the password wrapper, and
        // is laid out the same way.
        panelVerify = new Panel();
        GridBagLayout layoutVerify = new GridBagLayout();
        panelVerify.setLayout(layoutVerify);
        panelVerify.setBounds(146,94,240,36);
        panelVerify.setBackground(new Color(12632256));
        passwordPanel.add(panelVerify);
        passwordVerify = new TextField();
        passwordVerify.setEchoChar('*');
        passwordVerify.setBounds(0, 6, 240, 23);
        passwordVerify.setFont(new Font("Dialog", Font.PLAIN, 12));
	GridBagConstraints gbcVerify;
        gbcVerify = new GridBagConstraints();
        gbcVerify.weightx = 1.0;
        gbcVerify.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gbcVerify.fill = java.awt.GridBagConstraints.BOTH;
        gbcVerify.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) panelVerify.getLayout()).setConstraints(passwordVerify, gbcVerify);
        panelVerify.add(passwordVerify);
        locationPanel = new BorderPanel();
        try {
        	locationPanel.setLabel(msgBundle.getString("mNewWlt"));
        }
        catch(PropertyVetoException e){};
        locationPanel.setLayout(null);
        locationPanel.setVisible(false);
        // The location panel starts at the insets origin because it is the first screen, but it
        // stays invisible until setLocationScreen shows it.
        locationPanel.setBounds(insets().left,insets().top,420,188);
        locationPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
        locationPanel.setBackground(new Color(12632256));
        add(locationPanel);
        label3 = new Label(msgBundle.getString("mDir"));
        label3.setBounds(14,38,108,19);
        label3.setFont(new Font("Dialog", Font.PLAIN, 12));
        locationPanel.add(label3);
        label10 = new Label(msgBundle.getString("mGetD"));
        label10.setBounds(14,6,372,18);
        label10.setFont(new Font("Dialog", Font.PLAIN, 12));
        label10.setForeground(new Color(0));
        locationPanel.add(label10);
		// This wrapper stretches the directory field across 252 pixels, wider than the password
		// fields, because label3 to its left is narrower.
		panelWrl = new Panel();
        GridBagLayout layoutWlt = new GridBagLayout();
        panelWrl.setLayout(layoutWlt);
        panelWrl.setBounds(134,32,252,36);
        panelWrl.setBackground(new Color(12632256));
        locationPanel.add(panelWrl);
        walletLocation = new TextField();
        walletLocation.setBounds(0, 6, 252, 23);
        walletLocation.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gbcWlt;
        gbcWlt = new GridBagConstraints();
        gbcWlt.weightx = 1.0;
        gbcWlt.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gbcWlt.fill = java.awt.GridBagConstraints.BOTH;
        gbcWlt.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) panelWrl.getLayout()).setConstraints(walletLocation, gbcWlt);
        panelWrl.add(walletLocation);
        browse = new Button();
        browse.setLabel(msgBundle.getString("mBrowse"));
        browse.setBounds(86,96,86,24);
        browse.setFont(new Font("Dialog", Font.PLAIN, 12));
        locationPanel.add(browse);
        locationNext = new Button();
        locationNext.setActionCommand("Next");
        locationNext.setLabel(msgBundle.getString("mNext"));
        locationNext.setBounds(194,96,86,24);
        locationNext.setFont(new Font("Dialog", Font.PLAIN, 12));
        locationPanel.add(locationNext);
        locationCancel = new Button();
        locationCancel.setActionCommand("Cancel");
        locationCancel.setLabel(msgBundle.getString("mCancel"));
        locationCancel.setBounds(302,96,86,24);
        locationCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
        locationPanel.add(locationCancel);
        // label9 starts with empty text and none of the shown handlers writes to it.
        label9 = new Label("");
        label9.setBounds(14,26,100,18);
        locationPanel.add(label9);
        NewDirPanel = new BorderPanel();

        try {
        	NewDirPanel.setLabel(msgBundle.getString("mNewWlt"));
        }
        catch(PropertyVetoException e){};
        NewDirPanel.setLayout(null);
        NewDirPanel.setVisible(false);
        // The create-directory panel is parked to the right of the location screen. The location
        // handlers move it to the insets origin before showing it.
        NewDirPanel.setBounds(insets().left + 420,insets().top,420,188);
        NewDirPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
        NewDirPanel.setBackground(new Color(12632256));
        add(NewDirPanel);
        label11 = new Label(msgBundle.getString("mMD1a"));
        label11.setBounds(44,6,90,18);
        NewDirPanel.add(label11);
        label12 = new Label(msgBundle.getString("mMD1b"));
        label12.setBounds(44,46,336,18);
        NewDirPanel.add(label12);
        BtnYes = new Button();
        BtnYes.setActionCommand("button");
        BtnYes.setLabel(msgBundle.getString("mYes"));
        BtnYes.setBounds(194,96,86,24);
        BtnYes.setBackground(new Color(12632256));
        NewDirPanel.add(BtnYes);
        BtnNo = new Button();
        BtnNo.setActionCommand("button");
        BtnNo.setLabel(msgBundle.getString("mNo"));
        BtnNo.setBounds(302,96,86,24);
        BtnNo.setBackground(new Color(12632256));
        NewDirPanel.add(BtnNo);
        // label14 starts empty. The Next handlers fill it with the typed path so this screen can
        // show which directory would be created.
        label14 = new Label("");
        label14.setBounds(44,26,336,18);
        NewDirPanel.add(label14);
        randomPanel = new BorderPanel();

        try {
        	randomPanel.setLabel(msgBundle.getString("mNewWlt"));
        }
        catch(PropertyVetoException e){};
        randomPanel.setLayout(null);
        randomPanel.setVisible(false);
        // The random panel is parked at the bottom right. Its size of 450x208 is larger than the
        // other screens, and every handler that shows it resizes the dialog to match.
        randomPanel.setBounds(insets().left + 420,insets().top + 192,450,208);
        randomPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
        randomPanel.setBackground(new Color(12632256));
        add(randomPanel);
        randomNext = new Button();
        // Action command strings are never consulted here, because SymAction and SymKey dispatch
        // on the event source. So the shared "Close" command on randomBack and randomCancel does
        // not make them behave alike.
        randomNext.setActionCommand("Next ->");
        randomNext.setLabel(msgBundle.getString("mOK"));
        randomNext.setBounds(170,128,86,24);
        randomNext.setFont(new Font("Dialog", Font.PLAIN, 12));
        randomPanel.add(randomNext);
        randomCancel = new Button();
        randomCancel.setActionCommand("Close");
        randomCancel.setLabel(msgBundle.getString("mCancel"));
        randomCancel.setBounds(278,128,86,24);
        randomCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
        randomPanel.add(randomCancel);
        randomBack = new Button();
        randomBack.setActionCommand("Close");
        randomBack.setLabel(msgBundle.getString("mBack"));
        randomBack.setBounds(62,128,86,24);
        randomBack.setFont(new Font("Dialog", Font.PLAIN, 12));
        randomPanel.add(randomBack);
        label16 = new Label(msgBundle.getString("mKG1a"));
        label16.setBounds(14,6,384,18);
        label16.setFont(new Font("Dialog", Font.PLAIN, 12));
        label16.setForeground(new Color(0));
        randomPanel.add(label16);
        label15 = new Label(msgBundle.getString("mKG1b"));
        label15.setBounds(14,26,384,18);
        label15.setFont(new Font("Dialog", Font.PLAIN, 12));
        label15.setForeground(new Color(0));
        randomPanel.add(label15);
        label17 = new Label(msgBundle.getString("mKG1c"));
        label17.setBounds(14,46,384,18);
        label17.setFont(new Font("Dialog", Font.PLAIN, 12));
        label17.setForeground(new Color(0));
        randomPanel.add(label17);
        label18 = new Label(msgBundle.getString("mRD"));
        label18.setBounds(14,78,108,22);
        randomPanel.add(label18);
		panelRandom = new Panel();
        GridBagLayout layoutRandom = new GridBagLayout();
        panelRandom.setLayout(layoutRandom);
        panelRandom.setBounds(178,72,240,36);
        panelRandom.setBackground(new Color(12632256));
        randomPanel.add(panelRandom);
        textRandom = new TextField();
        textRandom.setBounds(0, 6, 240, 23);
        textRandom.setFont(new Font("Dialog", Font.PLAIN, 12));
		GridBagConstraints gbcRandom;
        gbcRandom = new GridBagConstraints();
        gbcRandom.weightx = 1.0;
        gbcRandom.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gbcRandom.fill = java.awt.GridBagConstraints.BOTH;
        gbcRandom.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) panelRandom.getLayout()).setConstraints(textRandom, gbcRandom);
        panelRandom.add(textRandom);

        // The title starts empty. The three-argument constructor sets the real title after this
        // constructor returns.
        setTitle("");

        // One SymKey and one SymAction instance serve every control, and each routes an event by
        // comparing its source with the dialog's fields. Buttons get both listeners so that
        // pressing Enter while a button has focus acts like clicking it.
        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
        SymKey aSymKey = new SymKey(this);
        SymAction lSymAction = new SymAction();
        passwordClose.addActionListener(lSymAction);
        passwordClose.addKeyListener(aSymKey);
        passwordOk.addActionListener(lSymAction);
        passwordOk.addKeyListener(aSymKey);
        locationNext.addActionListener(lSymAction);
        locationNext.addKeyListener(aSymKey);
        locationCancel.addActionListener(lSymAction);
        locationCancel.addKeyListener(aSymKey);
        // A TextField fires an action event when Enter is pressed in it. Registering the action
        // listener makes Enter in the directory field act like Next, and the same applies to
        // passwordVerify and textRandom below.
        walletLocation.addActionListener(lSymAction);
        passwordVerify.addActionListener(lSymAction);
        browse.addActionListener(lSymAction);
        browse.addKeyListener(aSymKey);
        BtnYes.addActionListener(lSymAction);
        BtnYes.addKeyListener(aSymKey);
        BtnNo.addActionListener(lSymAction);
        BtnNo.addKeyListener(aSymKey);
        textRandom.addActionListener(lSymAction);
        randomBack.addActionListener(lSymAction);
        randomBack.addKeyListener(aSymKey);
        randomCancel.addActionListener(lSymAction);
        randomCancel.addKeyListener(aSymKey);
        randomNext.addActionListener(lSymAction);
        randomNext.addKeyListener(aSymKey);
    }


    /**
     * addNotify creates the native peer, after which insets() reports the real window border.
     */
    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();

        super.addNotify();

        // The flag makes the adjustment run only once, so re-adding the peer does not grow the
        // window or shift the children again.
        if (fComponentsAdjusted)
            return;

        // Adjust components according to the insets
        setSize(insets().left + insets().right + d.width, insets().top + insets().bottom + d.height);
        Component components[] = getComponents();
        // Every direct child, which here means the four bordered panels, is shifted right and down
        // by the insets so that none of them sits under the title bar or border.
        for (int i = 0; i < components.length; i++)
        {
            Point p = components[i].getLocation();
            p.translate(insets().left, insets().top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

    /**
     * The password screen holds two masked fields. It is reached from the location screen when the
     * directory exists, or after the directory has been created.
     */
    BorderPanel passwordPanel;
    Button passwordOk;
    Label label4;
    Label label3;
    Label label5;
    Label label6;
    Label label7;
    Button passwordClose;
    Panel panelPassword;
    TextField walletPassword;
    Panel panelVerify;
    TextField passwordVerify;
    Label label8;
    /**
     * The location screen is the first step, where the user enters or browses for a directory.
     */
    BorderPanel locationPanel;
    Button locationCancel;
    Label label10;
    Button locationNext;
    Button browse;
    Panel panelWrl;
    TextField walletLocation;
    Label label9;
    /**
     * The create-directory screen asks whether to create the typed path. It appears only when that
     * path is not an existing directory.
     */
    BorderPanel NewDirPanel;
    Label label11;
    Label label12;
    Button BtnYes;
    Button BtnNo;
    Label label14;
    /**
     * The random screen is the last step. It asks for at least 20 characters of text before the
     * dialog is hidden as confirmed.
     */
    BorderPanel randomPanel;
    Button randomBack;
    Button randomNext;
    Label label15;
    Label label16;
    Label label17;
    Label label18;
    Button randomCancel;
    Panel panelRandom;
    TextField textRandom;

    /**
     * This constructor builds the full dialog through the two-argument constructor and then
     * replaces its empty title.
     */
    public dialogNew(Frame parent, String title, boolean modal)
    {
        this(parent, modal);
        setTitle(title);
    }

    /**
     * show centers the dialog over its parent before showing it. For example, a parent at x 100
     * with width 800 and a dialog 428 wide gives x = 100 + (800 - 428) / 2 = 286. Integer division
     * drops odd halves, and a dialog wider than its parent gets a negative offset, which moves it
     * left of the parent's edge.
     */
    public void show()
    {
        Rectangle bounds = getParent().bounds();
        Rectangle abounds = bounds();
        move(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);
        super.show();
    }

    /**
     * Closing the window from its frame counts as a cancel, so m_confirmed is cleared before the
     * dialog is hidden.
     */
    void Dialog1_WindowClosing(WindowEvent e)
    {
        m_confirmed = false;
        hide();
    }

    /**
     * SymWindow is static, so it keeps an explicit dialog reference and forwards window-closing
     * events from that dialog only.
     */
    static class SymWindow extends WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            if (object == dialog)
                dialog.Dialog1_WindowClosing(event);
        }

        SymWindow(dialogNew adaptee)
        {
            dialog = adaptee;
        }
        private dialogNew dialog;
    }
    /**
     * m_confirmed is true only after a confirming handler has run and no cancel path has reset it.
     * The password and random Next handlers set it before they validate, so it stays true while an
     * error message is shown and the user stays on that screen.
     */
    boolean m_confirmed = false;
    /**
     * m_failed is set only when creating the directory fails. It lets a caller tell that failure
     * apart from a plain cancel, because both leave m_confirmed false.
     */
    boolean m_failed = false;
    /**
     * getPassword returns whatever the first password field currently holds. It does not check
     * whether the length and match checks were ever passed.
     */
    public String getPassword()
    {
        return walletPassword.getText();
    }

    public String getWrl()
    {
        return walletLocation.getText();
    }
    /**
     * setWrl pre-fills the directory field, and the Next and Yes handlers later read that text as
     * the path to test or create.
     */
    public void setWrl(String strWrl)
    {
        walletLocation.setText(strWrl);
    }

    /**
     * Pressing Enter in the random-text field runs the same checks as the OK button.
     */
    void textRandom_EnterHit(ActionEvent event)
    {
        randomNext_Action(event);
    }
    /**
     * setLocationScreen shows the first screen and sizes the dialog for it. It does not hide the
     * other panels, so it is meant to run while they are still hidden, before the dialog is shown.
     */
    public void setLocationScreen()
    {
        setSize(insets().left + insets().right + 420,insets().top + insets().bottom + 188);
        locationPanel.setBounds(insets().left,insets().top,420,188);
        locationPanel.reshape(insets().left,insets().top,420,188);
        locationPanel.show();
    }
    /**
     * setRandomScreen shows the random-text screen directly, skipping the location and password
     * steps, and sizes the dialog to 450x208 plus the insets. Like setLocationScreen, it leaves
     * the other panels as they are.
     */
    public void setRandomScreen()
    {

        setSize(insets().left + insets().right + 450,insets().top + insets().bottom + 208);
        randomPanel.setBounds(insets().left,insets().top,450,208);
        randomPanel.reshape(insets().left,insets().top,450,208);
        randomPanel.show();
    }
    void passwordClose_KeyPressed(KeyEvent event)
    {
        // Only Enter counts: the key's display text is compared with the display text of VK_ENTER,
        // and every other key is ignored. Each KeyPressed handler below uses the same test.
        String szKey  = event.getKeyText(event.getKeyCode());
        if (szKey.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER)) == 0)
        {
            m_confirmed = false;
            setVisible(false);

        }
    }

    /**
     * Cancel on the password screen ends the whole wizard as unconfirmed instead of going back a
     * step.
     */
    void passwordClose_Action(ActionEvent event)
    {
        m_confirmed = false;
        setVisible(false);
    }

    /**
     * Pressing Enter on the OK button repeats the checks in passwordOk_Action.
     */
    void passwordOk_KeyPressed(KeyEvent event)
    {
        String szKey  = event.getKeyText(event.getKeyCode());
        if (szKey.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER)) == 0)
        {
            m_confirmed = true;

            // Password needs at least 8 characters and must match the verification field
            if (walletPassword.getText().length() < 8)
            {
                // Each validation failure opens a separate error dialog with its two message lines
                // filled in and the third cleared. The wizard stays on the password screen with
                // both fields unchanged.
                dialogOpenFailed dlg = new dialogOpenFailed((Frame)getParent(), msgBundle.getString("mError"), true);
                dlg.label1.setText(msgBundle.getString("m8Chars"));
                dlg.label2.setText(msgBundle.getString("mTA"));
                dlg.label3.setText("");
                dlg.show();
            }
            else if ((walletPassword.getText().compareTo(passwordVerify.getText())) != 0)
            {
                dialogOpenFailed dlg = new dialogOpenFailed((Frame)getParent(), msgBundle.getString("mError"), true);
                dlg.label1.setText(msgBundle.getString("mNMatch"));
                dlg.label2.setText(msgBundle.getString("mTA"));
                dlg.label3.setText("");
                dlg.show();
            }
            else
            {
                passwordPanel.hide();
                setSize(insets().left + insets().right + 450,insets().top + insets().bottom + 208);
                randomPanel.setBounds(insets().left,insets().top,450,208);
                randomPanel.reshape(insets().left,insets().top,450,208);
                randomPanel.show();
            }
        }

    }

    /**
     * passwordOk_Action moves to the random screen only when the password is at least 8 characters
     * long and equals the verify field.
     */
    void passwordOk_Action(ActionEvent event)
    {
        m_confirmed = true;

        if (walletPassword.getText().length() < 8)
        {
            dialogOpenFailed dlg = new dialogOpenFailed((Frame)getParent(), msgBundle.getString("mError"), true);
            dlg.label1.setText(msgBundle.getString("m8Chars"));
            dlg.label2.setText(msgBundle.getString("mTA"));
            dlg.label3.setText("");
            dlg.show();
        }
        else if ((walletPassword.getText().compareTo(passwordVerify.getText())) != 0)
        {
            dialogOpenFailed dlg = new dialogOpenFailed((Frame)getParent(), msgBundle.getString("mError"), true);
            dlg.label1.setText(msgBundle.getString("mNMatch"));
            dlg.label2.setText(msgBundle.getString("mTA"));
            dlg.label3.setText("");
            dlg.show();
        }
        else
        {
            passwordPanel.hide();
            // The dialog grows to 450x208 plus the insets before the random panel is moved to the
            // insets origin, so the larger panel is not clipped.
            setSize(insets().left + insets().right + 450,insets().top + insets().bottom + 208);
            randomPanel.setBounds(insets().left,insets().top,450,208);
            randomPanel.reshape(insets().left,insets().top,450,208);
            randomPanel.show();
        }
    }

    /**
     * Pressing Enter on Next repeats the directory test in locationNext_Action.
     */
    void locationNext_KeyPressed(KeyEvent event)
    {
        String szKey  = event.getKeyText(event.getKeyCode());
        if (szKey.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER)) == 0)
        {

            // A missing directory leads to the "create directory" screen
            File test = new File(walletLocation.getText());
            if (!test.isDirectory())
            {
                label14.setText(walletLocation.getText());
                setSize(insets().left + insets().right + 420,insets().top + insets().bottom + 188);
                locationPanel.hide();
                NewDirPanel.setBounds(insets().left,insets().top,420,188);

                NewDirPanel.show();
            }
            else
            {
                setSize(insets().left + insets().right + 420,insets().top + insets().bottom + 220);
                locationPanel.hide();
                passwordPanel.setBounds(insets().left,insets().top,420,220);
                passwordPanel.show();
            }

        }
    }

    /**
     * locationNext_Action tests the typed path. A path that is not an existing directory, such as
     * a missing folder or an ordinary file, leads to the create-directory screen. An existing
     * directory leads straight to the password screen.
     */
    void locationNext_Action(ActionEvent event)
    {
        File test = new File(walletLocation.getText());
        if (!test.isDirectory())
        {
            // The path is copied into label14 before the screen switch, so the confirmation screen
            // names it.
            label14.setText(walletLocation.getText());
            setSize(insets().left + insets().right + 420,insets().top + insets().bottom + 188);
            locationPanel.hide();
            NewDirPanel.setBounds(insets().left,insets().top,420,188);

            NewDirPanel.show();
        }
        else
        {
            // The password screen is 32 pixels taller than the location screen, 220 against 188,
            // so the dialog is resized before the panel is shown.
            setSize(insets().left + insets().right + 420,insets().top + insets().bottom + 220);
            locationPanel.hide();
            passwordPanel.setBounds(insets().left,insets().top,420,220);
            passwordPanel.show();
        }
    }

    void locationCancel_KeyPressed(KeyEvent event)
    {
        String szKey  = event.getKeyText(event.getKeyCode());
        if (szKey.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER)) == 0)
        {
            m_confirmed = false;
            setVisible(false);
        }
    }
    /**
     * Cancel on the location screen ends the wizard as unconfirmed.
     */
    void locationCancel_Action(ActionEvent event)
    {
        m_confirmed = false;
        setVisible(false);
    }

    /**
     * Enter in the directory field behaves exactly like clicking Next.
     */
    void walletLocation_EnterHit(ActionEvent event)
    {
        locationNext_Action(event);
    }

    /**
     * Enter in the verify field submits the password screen. The first password field has no
     * action listener, so Enter there does nothing.
     */
    void passwordVerify_EnterHit(ActionEvent event)
    {
        passwordOk_Action(event);
    }

    void browse_KeyPressed(KeyEvent event)
    {
        String szKey  = event.getKeyText(event.getKeyCode());
        if (szKey.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER)) == 0)
        {
            // A BrowseFile instance is created for each press. Its getDirName result, requested
            // with the name "wallet.wlt", replaces whatever was typed in the directory field.
            BrowseFile dlg2 = new BrowseFile();
            String fName;

            fName = dlg2.getDirName("wallet.wlt");
            walletLocation.setText(fName);
        }
    }

    /**
     * Clicking Browse does the same as pressing Enter on it: the directory field's text is
     * replaced with the result of getDirName.
     */
    void browse_Action(ActionEvent event)
    {
        BrowseFile dlg2 = new BrowseFile();
        String fName;

        fName = dlg2.getDirName("wallet.wlt");
        walletLocation.setText(fName);
    }

    /**
     * Pressing Enter on Yes repeats the directory creation in BtnYes_Action.
     */
    void BtnYes_KeyPressed(KeyEvent event)
    {
        String szKey  = event.getKeyText(event.getKeyCode());
        if (szKey.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER)) == 0)
        {
            m_confirmed = true;
            File test = new File( walletLocation.getText() );
            boolean ok = test.mkdirs ();
            if (!ok )
            {
                m_confirmed = false;
                m_failed = true;
                setVisible(false);
            }
            else
            {
                setSize(insets().left + insets().right + 420,insets().top + insets().bottom + 220);
                NewDirPanel.hide();
                passwordPanel.setBounds(insets().left,insets().top,420,220);
                passwordPanel.show();
            }
        }
    }

    /**
     * Yes creates the typed directory together with any missing parents.
     */
    void BtnYes_Action(ActionEvent event)
    {
        m_confirmed = true;
        File test = new File( walletLocation.getText() );
        // mkdirs returns false when nothing could be created, for example when the path names an
        // existing file. In that case the wizard closes with m_failed set and m_confirmed cleared,
        // and the user is not sent back to the location screen.
        boolean ok = test.mkdirs ();
        if (!ok )
        {
            m_confirmed = false;
            m_failed = true;
            setVisible(false);
        }
        else
        {
            // On success the dialog is resized for the 220-high password screen, which replaces
            // the confirmation screen.
            setSize(insets().left + insets().right + 420,insets().top + insets().bottom + 220);
            NewDirPanel.hide();
            passwordPanel.setBounds(insets().left,insets().top,420,220);
            passwordPanel.show();
        }
    }

    void BtnNo_KeyPressed(KeyEvent event)
    {
        String szKey  = event.getKeyText(event.getKeyCode());
        if (szKey.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER)) == 0)
        {
            m_confirmed = false;
            setVisible(false);
        }
    }

    /**
     * Declining to create the directory ends the whole wizard as unconfirmed, with m_failed left
     * unchanged.
     */
    void BtnNo_Action(ActionEvent event)
    {
        m_confirmed = false;
        setVisible(false);
    }

    void randomBack_KeyPressed(KeyEvent event)
    {
        String szKey  = event.getKeyText(event.getKeyCode());
        if (szKey.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER)) == 0)
        {
            randomPanel.hide();
            setSize(insets().left + insets().right + 420,insets().top + insets().bottom + 220);
            passwordPanel.setBounds(insets().left,insets().top,420,220);
            passwordPanel.show();
        }
    }

    /**
     * Back returns to the password screen. Both password fields keep their text, so resubmitting
     * needs no retyping.
     */
    void randomBack_Action(ActionEvent event)
    {
        randomPanel.hide();
        setSize(insets().left + insets().right + 420,insets().top + insets().bottom + 220);
        passwordPanel.setBounds(insets().left,insets().top,420,220);
        passwordPanel.show();
    }

    void randomCancel_KeyPressed(KeyEvent event)
    {
        String szKey  = event.getKeyText(event.getKeyCode());
        if (szKey.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER)) == 0)
        {
            m_confirmed = false;
            setVisible(false);
        }
    }

    /**
     * Cancel on the random screen ends the wizard as unconfirmed even though the password was
     * already accepted.
     */
    void randomCancel_Action(ActionEvent event)
    {
        m_confirmed = false;
        setVisible(false);
    }

    /**
     * Pressing Enter on OK repeats the length check in randomNext_Action.
     */
    void randomNext_KeyPressed(KeyEvent event)
    {
        String szKey  = event.getKeyText(event.getKeyCode());
        if (szKey.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER)) == 0)
        {
            m_confirmed = true;
            // The random text needs at least 20 characters
            if (textRandom.getText().length() < 20)
            {
                dialogOpenFailed dlg = new dialogOpenFailed((Frame)getParent(), msgBundle.getString("mError"), true);
                dlg.label1.setText(msgBundle.getString("m20Chars"));
                dlg.label2.setText(msgBundle.getString("mTA"));
                dlg.label3.setText("");
                dlg.show();
            }
            else
            {
                randomPanel.hide();
                setVisible(false);
            }
        }
    }

    /**
     * randomNext_Action finishes the wizard only when the random text has at least 20 characters.
     * For example, 19 characters bring up the error dialog and keep this screen, while 20 or more
     * hide the dialog with m_confirmed still true.
     */
    void randomNext_Action(ActionEvent event)
    {
        m_confirmed = true;
        if (textRandom.getText().length() < 20)
        {

            dialogOpenFailed dlg = new dialogOpenFailed((Frame)getParent(), msgBundle.getString("mError"), true);
            dlg.label1.setText(msgBundle.getString("m20Chars"));
            dlg.label2.setText(msgBundle.getString("mTA"));
            dlg.label3.setText("");
            dlg.show();
        }
        else
        {
            // Hiding the dialog is the wizard's only successful exit. A caller blocked in show on
            // a modal instance continues from here and reads the results.
            randomPanel.hide();
            setVisible(false);
        }

    }



    /**
     * SymKey is static, so it reaches the controls through its stored dialog reference. Events
     * from any source not listed are ignored, and only buttons are registered with it.
     */
    static class SymKey extends KeyAdapter
    {
        public void keyPressed(KeyEvent event)
        {
            Object object = event.getSource();
            if (object == dialog.passwordOk)
                dialog.passwordOk_KeyPressed(event);
            else if (object == dialog.passwordClose)
                dialog.passwordClose_KeyPressed(event);
            else if (object == dialog.locationCancel)
                dialog.locationCancel_KeyPressed(event);
            else if (object == dialog.locationNext)
                dialog.locationNext_KeyPressed(event);
            else if (object == dialog.browse)
                dialog.browse_KeyPressed(event);
            else if (object == dialog.BtnYes)
                dialog.BtnYes_KeyPressed(event);
            else if (object == dialog.BtnNo)
                dialog.BtnNo_KeyPressed(event);
            else if (object == dialog.randomNext)
                dialog.randomNext_KeyPressed(event);
            else if (object == dialog.randomBack)
                dialog.randomBack_KeyPressed(event);
            else if (object == dialog.randomCancel)
                dialog.randomCancel_KeyPressed(event);
        }

        SymKey(dialogNew adaptee)
        {
            dialog = adaptee;
        }
        private dialogNew dialog;
    }
    /**
     * SymAction is an inner class, so it compares the event source directly with the enclosing
     * dialog's fields and calls the matching handler. The first match in the chain wins.
     */
    class SymAction implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            if (object == passwordClose)
                passwordClose_Action(event);
            else if (object == passwordOk)
                passwordOk_Action(event);
            else if (object == locationNext)
                locationNext_Action(event);
            else if (object == locationCancel)
                locationCancel_Action(event);
            else if (object == walletLocation)
                walletLocation_EnterHit(event);
            else if (object == passwordVerify)
                passwordVerify_EnterHit(event);
            else if (object == browse)
                browse_Action(event);
            else if (object == BtnYes)
                BtnYes_Action(event);
            else if (object == BtnNo)
                BtnNo_Action(event);
            else if (object == textRandom)
                textRandom_EnterHit(event);
            else if (object == randomBack)
                randomBack_Action(event);
            else if (object == randomCancel)
                randomCancel_Action(event);
            else if (object == randomNext)
                randomNext_Action(event);
        }
    }
}
