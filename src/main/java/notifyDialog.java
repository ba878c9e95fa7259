/*
 * Shows a dialog with three bundle messages, a caller-supplied line of text, and View and Close
 * buttons, centered over its parent frame on each show. The four-argument constructor stores
 * request text that View later hands to a new frameViewCertificate in request mode. Close and the
 * window's close box only hide the dialog.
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import symantec.itools.awt.BorderPanel;

public class notifyDialog extends Dialog {
  private ResourceBundle msgBundle = ResourceBundle.getBundle ("StringRes", this.getLocale ());
  class SymWindow extends WindowAdapter {
    public void windowClosing (WindowEvent event) {
      Object object = event.getSource ();
      if (object == notifyDialog.this) {
        Dialog1_WindowClosing (event);
      }
    }
  }

  /**
   * Lays out the panel and controls with a null layout and fixed bounds, then registers listeners.
   * The title stays empty unless the three-argument constructor sets it.
   */
  public notifyDialog (Frame parent, boolean modal) {
    super (parent, modal);
    //{{INIT_CONTROLS
    setLayout (null);
    setVisible (false);
    setSize (insets ().left + insets ().right + 420, insets ().top + insets ().bottom + 248);
    notifyPanel = new BorderPanel ();
    notifyPanel.setLayout (null);
    notifyPanel.setBounds (insets ().left, insets ().top, 420, 250);
    notifyPanel.setBackground (new Color (12632256));
    add (notifyPanel);
    label1 = new Label (msgBundle.getString("mGCert1a"));
    label1.setBounds (14, 12, 372, 18);
    notifyPanel.add (label1);
    label2 = new Label (msgBundle.getString("mGCert1b"));
    label2.setBounds (14, 88, 372, 18);
    notifyPanel.add (label2);
    label3 = new Label (msgBundle.getString("mGCert1c"));
    label3.setBounds (14, 108, 372, 18);
    notifyPanel.add (label3);
    viewButton = new Button ();
    viewButton.setActionCommand ("button");
    viewButton.setLabel (msgBundle.getString("mView"));
    viewButton.setBounds (74, 170, 86, 24);
    viewButton.setFont (new Font ("Dialog", Font.PLAIN, 12));
    notifyPanel.add (viewButton);
    closeButton = new Button ();
    closeButton.setActionCommand ("button");
    closeButton.setLabel (msgBundle.getString("mClose"));
    closeButton.setBounds (278, 170, 86, 24);
    closeButton.setFont (new Font ("Dialog", Font.PLAIN, 12));
    notifyPanel.add (closeButton);
    wrlText = new Label ("");
    wrlText.setBounds (14, 44, 372, 18);
    notifyPanel.add (wrlText);
    //}}

    //{{REGISTER_LISTENERS
    setTitle ("");
    SymWindow aSymWindow = new SymWindow ();
    this.addWindowListener (aSymWindow);
    //}}
    SymAction lSymAction = new SymAction ();
    closeButton.addActionListener(lSymAction);
    viewButton.addActionListener(lSymAction);
  }

  /**
   * Performs the same one-time inset adjustment as frameViewCertificate. The size is read before
   * the peer exists, then the dialog grows by the insets and each direct child shifts by the left
   * and top insets.
   */
  public void addNotify () {
    Dimension size = getSize ();
    super.addNotify ();
    if (fComponentsAdjusted) {
      return;
    }
    // Adjust components according to the insets
    setSize (insets ().left + insets ().right + size.width, insets ().top + insets ().bottom + size.height);
    Component components[] = getComponents ();
    for (int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation ();
      p.translate (insets ().left, insets ().top);
      components[i].setLocation (p);
    }
    fComponentsAdjusted = true;
  }

  /** data variables */
  String m_pkcs10txt = "";
  boolean fComponentsAdjusted = false;

  //{{DECLARE_CONTROLS
  BorderPanel notifyPanel;
  Label label1;
  Label label2;
  Label label3;
  Button viewButton;
  Button closeButton;
  Label wrlText;
  //}}

  public notifyDialog (Frame parent, String title, boolean modal) {
    this (parent, modal);
    setTitle (title);
  }
  public notifyDialog (Frame parent, String pkcs10, String wrl, boolean modal) {
    this (parent, modal);
    m_pkcs10txt = pkcs10;
    wrlText.setText (wrl);
  }

  /**
   * Centers on the parent using integer division. For example, a parent at (100, 100) sized 800 by
   * 600 and a 420 by 248 dialog give (100 + 190, 100 + 176) = (290, 276). A dialog larger than its
   * parent gets a negative offset and sits above and left of it.
   */
  public void show () {
    Rectangle bounds = getParent ().bounds ();
    Rectangle abounds = bounds ();
    move (bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
    super.show ();
  }

  void Dialog1_WindowClosing (WindowEvent event) {
    hide ();
  }

  class SymAction implements ActionListener {
    public void actionPerformed (ActionEvent event) {
      Object object = event.getSource ();
      if (object == closeButton) {
        closeButton_Action (event);
      }
      else if (object == viewButton) {
        viewButton_Action (event);
      }
    }
  }
  void closeButton_Action (ActionEvent event) {
    hide ();
  }
  /**
   * Opens a new frame on each click. The requested screen is chosen before the text is set, and
   * the distinguished name argument is passed empty.
   */
  void viewButton_Action (ActionEvent event) {
    frameViewCertificate oFrame = new frameViewCertificate (this.msgBundle.getString("mCReq"));
    oFrame.set_Requested_Screen ();
    oFrame.setRequestedText ("", m_pkcs10txt);
    oFrame.show ();
  }
}
