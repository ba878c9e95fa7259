/*
 * Shows certificate data in one AWT frame holding two absolutely positioned panels: one for a
 * certificate request and one for an installed X.509 certificate. A caller picks a panel with
 * set_Requested_Screen or set_Installed_Screen and fills it with setRequestedText or
 * set_Certificate_Desc, which also store the strings the buttons use later. All five buttons share
 * one SymAction, which dispatches on the event source. Save writes the stored request to a file,
 * copy puts the request text area on the system clipboard, and the extensions button opens a
 * detail dialog.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.security.Certificate;
import java.util.ResourceBundle;

import oracle.security.x509.X509Cert;

import sun.security.util.BigInt;
import sun.security.x509.X500Name;

import symantec.itools.awt.BorderPanel;

public class frameViewCertificate extends Frame {
  /**
   * Loaded during field initialization, which runs before the constructor body, so every getString
   * call there can use it. A key absent from the bundle makes getString throw
   * MissingResourceException.
   */
  private ResourceBundle msgBundle = ResourceBundle.getBundle ("StringRes", this.getLocale ());
  /**
   * Hides the frame only for closing events whose source is this frame, so closing does not
   * dispose it and the same instance can be shown again.
   */
  class SymWindow extends WindowAdapter {
    public void windowClosing (WindowEvent event) {
      Object object = event.getSource ();
      if (object == frameViewCertificate.this) {
        Frame1_WindowClosing (event);
      }
    }
  }

  /**
   * The request panel fills the initial 420 by 372 client area. The installed panel starts hidden
   * and offset 420 pixels to the right until set_Installed_Screen moves it to the origin.
   */
  public frameViewCertificate () {
    //{{INIT_CONTROLS
    setLayout (null);
    setVisible (false);
    // Insets are added to the 420 by 372 content size here, and addNotify later adds the insets
    // again once the native window exists.
    setSize (insets ().left + insets ().right + 420, insets ().top + insets ().bottom + 372);
    saveFileDialog1 = new FileDialog (this);
    saveFileDialog1.setMode(FileDialog.SAVE);
    saveFileDialog1.setTitle (msgBundle.getString("mSave"));
    borderPanelInstalled = new BorderPanel ();
    borderPanelInstalled.setLayout (null);
    borderPanelInstalled.setVisible (false);
    borderPanelInstalled.setBounds (insets ().left + 420, insets ().top, 480, 492);
    borderPanelInstalled.setFont (new Font ("Dialog", Font.PLAIN, 12));
    borderPanelInstalled.setBackground (new Color (12632256));
    add (borderPanelInstalled);
    label3 = new Label (msgBundle.getString("mIC"));
    label3.setBounds (14, 14, 360, 18);
    label3.setFont (new Font ("Dialog", Font.PLAIN, 12));
    label3.setForeground (new Color (0));
    borderPanelInstalled.add (label3);
    label5 = new Label (msgBundle.getString("mCertID"));
    label5.setBounds (14, 54, 118, 18);
    label5.setFont (new Font ("Dialog", Font.PLAIN, 12));
    borderPanelInstalled.add (label5);
    // Read-only with no scrollbars; set_Certificate_Desc fills it with one subject field per line.
    certText = new TextArea ("", 0, 0, TextArea.SCROLLBARS_NONE);
    certText.setEditable (false);
    certText.setBounds (146, 54, 300, 114);
    certText.setFont (new Font ("Dialog", Font.PLAIN, 12));
    borderPanelInstalled.add (certText);
    issuedText = new TextArea ("", 0, 0, TextArea.SCROLLBARS_NONE);
    issuedText.setEditable (false);
    issuedText.setBounds (146, 192, 300, 114);
    issuedText.setFont (new Font ("Dialog", Font.PLAIN, 12));
    borderPanelInstalled.add (issuedText);
    lblSerialNo = new Label (msgBundle.getString("mSN"));
    lblSerialNo.setBounds (14, 324, 108, 18);
    lblSerialNo.setFont (new Font ("Dialog", Font.PLAIN, 12));
    borderPanelInstalled.add (lblSerialNo);
    closeViewInstall = new Button ();
    closeViewInstall.setLabel (msgBundle.getString("mClose"));
    closeViewInstall.setBounds (328, 412, 86, 24);
    closeViewInstall.setFont (new Font ("Dialog", Font.PLAIN, 12));
    borderPanelInstalled.add (closeViewInstall);
    detail = new Button ();
    detail.setActionCommand ("Close");
    detail.setLabel (msgBundle.getString("mExt"));
    detail.setBounds (218, 412, 86, 24);
    detail.setFont (new Font ("Dialog", Font.PLAIN, 12));
    borderPanelInstalled.add (detail);
    label4 = new Label ("");
    label4.setBounds (14, 34, 100, 16);
    borderPanelInstalled.add (label4);
    lblVer = new Label (msgBundle.getString("mVer"));
    lblVer.setBounds (14, 344, 108, 18);
    borderPanelInstalled.add (lblVer);
    label6 = new Label (msgBundle.getString("mIss"));
    label6.setBounds (14, 192, 108, 18);
    borderPanelInstalled.add (label6);
    // The serialnum, ver and expdate labels start empty and sit 132 pixels right of their captions
    // at the same heights; set_Certificate_Desc writes their values.
    serialnum = new Label ("");
    serialnum.setBounds (146, 324, 252, 18);
    borderPanelInstalled.add (serialnum);
    ver = new Label ("");
    ver.setBounds (146, 344, 252, 18);
    borderPanelInstalled.add (ver);
    lblExpDate = new Label (msgBundle.getString("mExpDt"));
    lblExpDate.setBounds (14, 364, 108, 18);
    borderPanelInstalled.add (lblExpDate);
    expdate = new Label ("");
    expdate.setBounds (146, 364, 252, 18);
    label1 = new Label (msgBundle.getString("mDATE"));
    label1.setBounds (14, 384, 108, 18);
    borderPanelInstalled.add (label1);
    borderPanelInstalled.add (expdate);
    borderPanelRequest = new BorderPanel ();
    borderPanelRequest.setLayout (null);
    borderPanelRequest.setBounds (insets ().left, insets ().top, 420, 372);
    borderPanelRequest.setFont (new Font ("Dialog", Font.PLAIN, 12));
    borderPanelRequest.setForeground (new Color (0));
    borderPanelRequest.setBackground (new Color (12632256));
    add (borderPanelRequest);
    closeRequest = new Button ();
    closeRequest.setLabel (msgBundle.getString("mClose"));
    closeRequest.setBounds (254, 302, 86, 24);
    closeRequest.setFont (new Font ("Dialog", Font.PLAIN, 12));
    borderPanelRequest.add (closeRequest);
    copyBtn = new Button ();
    copyBtn.setActionCommand ("Close");
    copyBtn.setLabel (msgBundle.getString("mCopy"));
    copyBtn.setBounds (150, 302, 86, 24);
    copyBtn.setFont (new Font ("Dialog", Font.PLAIN, 12));
    borderPanelRequest.add (copyBtn);
    saveBtn = new Button ();
    saveBtn.setLabel (msgBundle.getString("mSave"));
    saveBtn.setBounds (46, 302, 86, 24);
    saveBtn.setFont (new Font ("Dialog", Font.PLAIN, 12));
    borderPanelRequest.add (saveBtn);
    // Shows the text from setRequestedText. copyBtn_Action copies from this widget, while
    // save_Action writes the separately stored pkcs10String.
    pkcs10Text = new TextArea ("", 0, 0, TextArea.SCROLLBARS_HORIZONTAL_ONLY);
    pkcs10Text.setEditable (false);
    pkcs10Text.setBounds (14, 84, 372, 204);
    pkcs10Text.setFont (new Font ("Dialog", Font.PLAIN, 12));
    pkcs10Text.setForeground (new Color (0));
    borderPanelRequest.add (pkcs10Text);
    labelYourCertificate = new Label (msgBundle.getString("mCReq1a"));
    labelYourCertificate.setBounds (14, 14, 380, 18);
    labelYourCertificate.setFont (new Font ("Dialog", Font.PLAIN, 12));
    labelYourCertificate.setForeground (new Color (0));
    borderPanelRequest.add (labelYourCertificate);
    label2 = new Label (msgBundle.getString("mCReq1b"));
    label2.setBounds (14, 34, 360, 18);
    label2.setFont (new Font ("Dialog", Font.PLAIN, 12));
    label2.setForeground (new Color (0));
    borderPanelRequest.add (label2);
    label1 = new Label (msgBundle.getString("mCReq1c"));
    label1.setBounds (14, 54, 360, 18);
    label1.setFont (new Font ("Dialog", Font.PLAIN, 12));
    label1.setForeground (new Color (0));
    borderPanelRequest.add (label1);
    //}}

    //{{REGISTER_LISTENERS
    setTitle (msgBundle.getString("mCReq"));
    SymWindow aSymWindow = new SymWindow ();
    this.addWindowListener (aSymWindow);
    //}}

    SymAction lSymAction = new SymAction ();
    closeRequest.addActionListener(lSymAction);
    closeViewInstall.addActionListener(lSymAction);
    detail.addActionListener(lSymAction);
    copyBtn.addActionListener(lSymAction);
    saveBtn.addActionListener(lSymAction);
  }

  public frameViewCertificate (String title) {
    this ();
    setTitle (title);
  }
  /**
   * Moves the frame to screen position (50, 50) on every show, so a frame dragged elsewhere
   * reappears there.
   */
  public void show () {
    move (50, 50);
    super.show ();
  }

  /**
   * Records the size before super.addNotify creates the native peer, then reads the insets
   * afterwards. Only on the first call, guarded by fComponentsAdjusted, it grows the frame by the
   * insets and shifts each direct child by the left and top insets. With insets of 4 and 23, a
   * panel at (0, 0) moves to (4, 23); children of the panels keep their panel-relative positions.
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
  /**
   * Set by the first addNotify so that a later addNotify does not grow the frame and shift the
   * panels a second time.
   */
  boolean fComponentsAdjusted = false;

  //{{DECLARE_CONTROLS
  java.awt.FileDialog saveFileDialog1;
  BorderPanel borderPanelInstalled;
  Label label3;
  Label label5;
  TextArea certText;
  TextArea issuedText;
  Label lblSerialNo;
  Button closeViewInstall;
  Button detail;
  Label label4;
  Label lblVer;
  Label label6;
  Label serialnum;
  Label ver;
  Label lblExpDate;
  Label expdate;
  Label label1;
  BorderPanel borderPanelRequest;
  Button closeRequest;
  Button copyBtn;
  Button saveBtn;
  TextArea pkcs10Text;
  Label labelYourCertificate;
  Label label2;
  //}}

  void Frame1_WindowClosing (WindowEvent event) {
    hide ();
  }

  // Certificate contents

  /** Special Methods dealing with certificate request generation and certificate viewing !
  **/

  public void setRequestedText (String dn, String pkcs10Text) {
      distinguishedName = dn;
      pkcs10String= pkcs10Text;
      this.pkcs10Text.setText (pkcs10String);
  } /* End of Method */

  /**
   * Casts to X509Cert, so any other Certificate type raises ClassCastException. The subject text
   * is built from common name, unit, organization, locality, state and country in that order. A
   * field whose lookup throws becomes empty, empty fields are skipped, and every kept field except
   * country ends with a newline. For example, a subject with only common name host1 and country US
   * gives "host1\nUS".
   */
  void  set_Certificate_Desc (Certificate certificate) {
    X509Cert xcert = (X509Cert)certificate;
    X500Name subj = xcert.getSubjectName ();
    X500Name issu = xcert.getIssuerName ();
    BigInt serialNumber = xcert.getSerialNumber ();
    // Adding one turns a returned 2 into the displayed text "X509 v.3".
    int version = xcert.getVersion () + 1;
    // Cleared first because the steps below append with +=; without the reset, a second call would
    // add onto the previous certificate's text.
    m_certificate_description = "";
    m_signer_description = "";
    m_serial = serialNumber.toString ();
    // Kept for detail_Action, which shows this extension text in the detail dialog.
    m_ext = xcert.getExtensionsInfo ();
    try {
       m_commonName = subj.getCommonName ();
    } catch (Exception exception) {
        m_commonName = "";
    }
    if (m_commonName.length () != 0)
      m_certificate_description = m_commonName + "\n";
    try {
       m_unit = subj.getOrganizationalUnit ();
    } catch (Exception exception) {
        m_unit = "";
    }
    if (m_unit.length () != 0)
      m_certificate_description += m_unit + "\n";
    try {
       m_organization = subj.getOrganization ();
    } catch (Exception exception) {
        m_organization = "";
    }
    if (m_organization.length () != 0)
      m_certificate_description += m_organization + "\n";
    try {
       m_locality = subj.getLocality ();
    } catch (Exception exception) {
        m_locality = "";
    }
    if (m_locality.length () != 0)
      m_certificate_description += m_locality + "\n";
    try {
       m_state = subj.getState ();
    } catch (Exception exception) {
        m_state = "";
    }
    if (m_state.length () != 0)
      m_certificate_description += m_state + "\n";
    try {
       m_country = subj.getCountry ();
    } catch (Exception exception) {
        m_country = "";
    }
    if (m_country.length () != 0)
      m_certificate_description += m_country;
    // The Signer here
    String temp;
    try {
       temp = issu.getCommonName ();
    } catch (Exception exception) {
        temp = "";
    }
    if (temp.length () != 0)
      m_signer_description = temp + "\n";
    try {
       temp = issu.getOrganizationalUnit ();
    } catch (Exception exception) {
        temp = "";
    }
    if (temp.length () != 0)
      m_signer_description += temp + "\n";
   try {
       temp = issu.getOrganization ();
    } catch (Exception exception) {
        temp = "";
    }
    if (temp.length () != 0)
      m_signer_description += temp + "\n";
   try {
       temp = issu.getLocality ();
    } catch (Exception exception) {
        temp = "";
    }
    if (temp.length () != 0)
      m_signer_description += temp + "\n";
   try {
       temp = issu.getState ();
    } catch (Exception exception) {
        temp = "";
    }
    if (temp.length () != 0)
      m_signer_description += temp + "\n";
   try {
       temp = issu.getCountry ();
    } catch (Exception exception) {
        temp = "";
    }
    if (temp.length () != 0)
      m_signer_description += temp;
    certText.setText (m_certificate_description);
    serialnum.setText (m_serial.trim ());
    ver.setText ("X509 v." + version);
    expdate.setText (xcert.getExpDate ());
    issuedText.setText (m_signer_description);
  } /* End of Method() */

  /**
   * Returns the subject text built by the last set_Certificate_Desc call, or an empty string if
   * none has run.
   */
  public String get_Certificate_Desc () {
    return m_certificate_description;
  } /* End of Method */

  /**
   * Hides the request panel and sizes the frame to 478 by 490 plus insets. It then moves the
   * installed panel from its offset start to the top-left corner at 480 by 492 and shows it.
   */
  public void set_Installed_Screen () {
    borderPanelRequest.hide ();
    setSize (insets ().left + insets ().right + 478, insets ().top + insets ().bottom + 490);
    borderPanelInstalled.setBounds (insets ().left, insets ().top, 480, 492);
    borderPanelInstalled.reshape (insets ().left, insets ().top, 480, 492);
    borderPanelInstalled.show ();
  } /* End of Method */

  /**
   * Hides the installed panel and parks it at the origin with the request panel's 420 by 372
   * bounds, then shrinks the frame to 418 by 370 plus insets. It shows the request panel and
   * re-enables the copy button that copyBtn_Action disables.
   */
  public void set_Requested_Screen () {
    borderPanelInstalled.hide ();
    setSize (insets ().left + insets ().right + 418, insets ().top + insets ().bottom + 370);
    borderPanelInstalled.reshape (insets ().left, insets ().top, 420, 372);
    borderPanelRequest.reshape (insets ().left, insets ().top, 420, 372);
    borderPanelRequest.show ();
    copyBtn.setEnabled (true);
  } /* End of Method */

  /** ****Variables*******
  */
  public boolean m_accepted = false;
  private String distinguishedName = "";
  private String pkcs10String = "";
  private String m_certificate_description = "";
  private String m_signer_description = "";
  private String m_serial = "";
  private String m_ext = "";
  private String m_country = "";
  private String m_state = "";
  private String m_locality = "";
  private String m_organization = "";
  private String m_unit = "";
  private String m_commonName = "";
  /** End of Variables **/

  class SymAction implements ActionListener {
    /**
     * Compares the source by identity with each button field; an event from any other component is
     * ignored.
     */
    public void actionPerformed (ActionEvent event) {
      Object object = event.getSource ();
      if (object == closeRequest) {
        closeRequest_Action (event);
      } else if (object == closeViewInstall) {
        closeViewInstall_Action (event);
      } else if (object == detail) {
        detail_Action (event);
      }
      else if (object == copyBtn) {
        copyBtn_Action (event);
      }
      else if (object == saveBtn) {
        save_Action (event);
      }
    }
  }


  private framePreferences m_showDn;
  void closeRequest_Action (ActionEvent event) {
    setVisible (false);
  }

  void closeInstalled_Action (ActionEvent event) {
    setVisible (false);
  }
  void closeViewInstall_Action (ActionEvent event) {
    setVisible (false);
  }
  /**
   * FileDialog is modal, so show blocks until the user picks a file or cancels. A cancel leaves
   * getFile null and the method returns without writing. Otherwise the stored request plus a line
   * separator replaces any existing file at the joined path, and any failure is only printed to
   * standard output.
   */
  void save_Action (ActionEvent event) {
    saveFileDialog1.show ();
    String selectedFileDir = saveFileDialog1.getDirectory ();
    String selectedFileName = saveFileDialog1.getFile ();
    if (selectedFileName == null)
      return;
    String selectedFile = selectedFileDir + File.separator + selectedFileName;
    try {
      FileOutputStream fos = new FileOutputStream (selectedFile);
      PrintStream strm = new PrintStream (fos);
      strm.println (pkcs10String);
      fos.close ();
    } catch (Exception e) {
        System.out.println ("Caught exception saving file: " + e.toString () + " - " + e.getMessage ());
    }
  }

  void close_Action (ActionEvent event) {
    setVisible (false);
  }

  /**
   * Creates a new non-modal detail dialog on each click, titled like this frame, holding the
   * extensions text saved by set_Certificate_Desc. That text is empty until set_Certificate_Desc
   * has run.
   */
  void detail_Action (ActionEvent event) {
    dialogDetailCertificate oDet = new dialogDetailCertificate (this, getTitle (), false);
    oDet.setDetailText (m_ext);
    oDet.show ();
  }

  /**
   * Places the request text area's current contents on the system clipboard; the second
   * StringSelection serves only as the ClipboardOwner. Copy stays disabled afterwards until
   * set_Requested_Screen enables it again.
   */
  void copyBtn_Action(ActionEvent event) {
    Clipboard clipboard = Toolkit.getDefaultToolkit ().getSystemClipboard ();
    clipboard.setContents (new StringSelection (pkcs10Text.getText ()), new StringSelection ("cert"));
    copyBtn.setEnabled (false);
   }
}
