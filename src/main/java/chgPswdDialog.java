/*
 * Shows a password-change dialog with three masked fields for the old, new and repeated new
 * password. They sit at fixed pixel positions inside a bordered panel, and their captions come
 * from the "StringRes" resource bundle. Clicking OK, or pressing Enter on it, compares the new and
 * repeated fields. On a mismatch it opens a modal error dialog and stays open; on a match it sets
 * m_done true and hides. Cancel sets m_done false and hides, and closing the window only hides, so
 * the caller reads m_done and the two getters once the dialog is hidden.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.util.ResourceBundle;

import symantec.itools.awt.BorderPanel;

public class chgPswdDialog extends Dialog {
    // allow for localizing
    private ResourceBundle msgBundle = ResourceBundle.getBundle("StringRes", getLocale());

    public chgPswdDialog(Frame parent, boolean modal)
    {
        super(parent, modal);
        setLayout(null);
        setVisible(false);
        // Before the native peer exists the insets may still be zero, so this is effectively
        // 416x216; addNotify later grows it by the real insets.
        setSize(insets().left + insets().right + 416,insets().top + insets().bottom + 216);
        setBackground(new Color(12632256));
        chgPswdPanel = new BorderPanel();
        // A vetoed label change is swallowed, leaving the border panel without a caption but the
        // dialog still usable.
        try {
            chgPswdPanel.setLabel(msgBundle.getString("mChgPswd2"));
        } catch(java.beans.PropertyVetoException e) {}
        chgPswdPanel.setLayout(null);
        chgPswdPanel.setBounds(insets().left,insets().top,420,220);
        add(chgPswdPanel);
        label1 = new Label(msgBundle.getString("mOldP"));
        label1.setBounds(14,26,122,18);
        chgPswdPanel.add(label1);
        label2 = new Label(msgBundle.getString("mNewP"));
        label2.setBounds(14,58,122,18);
        chgPswdPanel.add(label2);
        label3 = new Label(msgBundle.getString("mVerP"));
        label3.setBounds(14,90,122,18);
        chgPswdPanel.add(label3);
        // Each field sits in its own 36-pixel-high panel at y 6, and rows step by 32 (20, 52, 84),
        // so each field lines up with the label 6 pixels lower (26, 58, 90).
        oldPasswordPanel = new Panel();
        oldPasswordPanel.setLayout(null);
        oldPasswordPanel.setBounds(146,20,240,36);
        chgPswdPanel.add(oldPasswordPanel);
        oldPassword = new TextField();
        // The echo character only masks the display; getText still returns the typed characters.
        oldPassword.setEchoChar('*');
        oldPassword.setBounds(0,6,240,23);
        oldPasswordPanel.add(oldPassword);
        newPasswordPanel = new Panel();
        newPasswordPanel.setLayout(null);
        newPasswordPanel.setBounds(146,52,240,36);
        chgPswdPanel.add(newPasswordPanel);
        newPassword = new TextField();
        newPassword.setEchoChar('*');
        newPassword.setBounds(0,6,240,23);
        newPasswordPanel.add(newPassword);
        verifyPasswordPanel = new Panel();
        verifyPasswordPanel.setLayout(null);
        verifyPasswordPanel.setBounds(146,84,240,36);
        chgPswdPanel.add(verifyPasswordPanel);
        verifyPassword = new TextField();
        verifyPassword.setEchoChar('*');
        verifyPassword.setBounds(0,6,240,23);
        verifyPasswordPanel.add(verifyPassword);
        okButton = new Button();
        // Both buttons share this command string, so SymAction tells them apart by event source,
        // not by command.
        okButton.setActionCommand("button");
        okButton.setLabel(msgBundle.getString("mOK"));
        okButton.setBounds(194,140,86,24);
        okButton.setBackground(new Color(12632256));
        chgPswdPanel.add(okButton);
        cancelButton = new Button();
        cancelButton.setActionCommand("button");
        cancelButton.setLabel(msgBundle.getString("mCancel"));
        cancelButton.setBounds(302,140,86,24);
        cancelButton.setBackground(new Color(12632256));
        chgPswdPanel.add(cancelButton);
        label4 = new Label(msgBundle.getString("mNOTEP"));
        label4.setBounds(24,0,320,18);
        chgPswdPanel.add(label4);
        setTitle(msgBundle.getString("mChgPswd2"));

        // {{REGISTER_LISTENERS
        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
        // A single SymAction and a single SymKey serve both buttons; the key listener lets Enter
        // on a focused button act like a click.
        SymAction lSymAction = new SymAction();
        SymKey aSymKey = new SymKey(this);
        okButton.addActionListener(lSymAction);
        okButton.addKeyListener(aSymKey);
        cancelButton.addActionListener(lSymAction);
        cancelButton.addKeyListener(aSymKey);
        // }}
    }

    public chgPswdDialog(Frame parent, String title, boolean modal)
    {
        // Replaces the bundle-based title set by the other constructor.
        this(parent, modal);
        setTitle(title);
    }

    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();

        super.addNotify();

        // Guards against shifting the components twice if the peer is created again.
        if (fComponentsAdjusted)
            return;

        // Adjust components according to the insets
        setSize(insets().left + insets().right + d.width, insets().top + insets().bottom + d.height);
        Component components[] = getComponents();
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
     * Starts false, becomes true only after OK with matching fields, is reset by Cancel, and is
     * left unchanged by closing the window.
     */
    public boolean m_done = false;

    // {{DECLARE_CONTROLS
    BorderPanel chgPswdPanel;
    Label label1;
    Label label2;
    Label label3;
    Panel oldPasswordPanel;
    TextField oldPassword;
    Panel newPasswordPanel;
    TextField newPassword;
    Panel verifyPasswordPanel;
    TextField verifyPassword;
    Button okButton;
    Button cancelButton;
	Label label4;
	// }}

	public void show()
	{
		/*Center the dialog*/
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();
		move(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);
		super.show();
	}

	/**
	 * Returns whatever was typed, including an empty string; nothing here checks the old password.
	 */
	public String getOldPassword()
	{
		return oldPassword.getText();
	}

	public String getNewPassword()
	{
		return newPassword.getText();
	}

    class SymWindow extends java.awt.event.WindowAdapter
    {
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            Object object = event.getSource();
            // The listener is registered only on this dialog, so the source matches whenever the
            // user closes it.
            if (object == dialog)
                Dialog1_WindowClosing(event);
        }

        SymWindow(chgPswdDialog adaptee)
        {
            dialog = adaptee;
        }
        chgPswdDialog dialog;
    }

    void Dialog1_WindowClosing(java.awt.event.WindowEvent event)
    {
        hide();
    }

    void okButton_KeyPressed(java.awt.event.KeyEvent event)
    {
        // If equals Return
        if(event.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            // Any difference, including letter case, counts as a mismatch; two empty fields match,
            // so an empty new password is accepted.
            if(newPassword.getText().compareTo(verifyPassword.getText()) != 0) {
                // print error
                dialogOpenFailed dia = new dialogOpenFailed((Frame)this.getParent(),"Error",true);
                dia.label1.setText("New passwords do not match.");
                dia.label2.setText("Please try again.");
                dia.label3.setText("");
                dia.show();
            } else {
                m_done = true;
                hide();
            }
        }
    }

    void okButton_Action(java.awt.event.ActionEvent event)
    {
        // Same comparison as the Enter-key path, but the error texts here come from the resource
        // bundle.
        if(newPassword.getText().compareTo(verifyPassword.getText()) != 0) {
            // print error
            dialogOpenFailed dia = new dialogOpenFailed((Frame)this.getParent(),msgBundle.getString("mError"),true);
            dia.label1.setText(msgBundle.getString("mNMatch"));
            dia.label2.setText(msgBundle.getString("mTA"));
            dia.label3.setText("");
            dia.show();
        } else {
            m_done = true;
            hide();
        }
    }

    void cancelButton_KeyPressed(java.awt.event.KeyEvent event)
    {
        // If equals Return
        if(event.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            // Only Enter cancels; other keys on the focused Cancel button are ignored.
            m_done = false;
            hide();
        }
    }

    void cancelButton_Action(java.awt.event.ActionEvent event)
    {
        m_done = false;
        hide();
    }

    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            if (object == okButton)
                okButton_Action(event);
            else if (object == cancelButton)
                cancelButton_Action(event);
        }
    }

    /**
     * Being static, this class reaches the dialog through the reference passed to its constructor,
     * whereas SymAction uses the enclosing instance's fields directly.
     */
    static class SymKey extends java.awt.event.KeyAdapter
    {
        public void keyPressed(java.awt.event.KeyEvent event)
        {
            Object object = event.getSource();
            if (object == dialog.okButton)
                dialog.okButton_KeyPressed(event);
            else if (object == dialog.cancelButton)
                dialog.cancelButton_KeyPressed(event);
        }

        SymKey(chgPswdDialog adaptee)
        {
            dialog = adaptee;
        }
        chgPswdDialog dialog;
    }
}
