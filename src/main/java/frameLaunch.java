import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Certificate;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import oracle.network.security.IdentityManagementException;
import oracle.network.security.Persona;
import oracle.network.security.PersonaListElement;
import oracle.network.security.SelfIdentity;
import oracle.network.security.Wallet;
import oracle.network.security.javalib.JavaSelfIdent;
import oracle.network.security.javalib.JavaTrustedIdent;
import oracle.network.security.javalib.JavaWallet;
import oracle.security.provider.ORACLE;

import sun.security.pkcs.PKCS10;
import sun.security.x509.CertAndKeyGen;
import sun.security.x509.X500Name;
import sun.security.x509.X500NameImproved;
import sun.security.x509.X509Cert;

import symantec.itools.awt.BorderPanel;
import symantec.itools.multimedia.ImageViewer;
import symantec.itools.net.RelativeURL;

/**
 * The window stacks three absolutely positioned panels. introPanel is visible at the origin, while
 * personaPanel and delayPanel are created hidden and off to the side. Switching screens hides one
 * panel, reshapes the next to the inset origin and resizes the frame to fit it. The command-line
 * paths in main also build an instance, which they never show, because the cmd_* methods write to
 * its labels and text areas.
 */
public class frameLaunch extends Frame {

  /**
   * Sends windowClosing to Frame1_WindowClosing, but only when the event's source is this frame.
   */
  static class SymWindow extends java.awt.event.WindowAdapter {
    private frameLaunch frame;

    public void windowClosing(java.awt.event.WindowEvent event) {
      Object object = event.getSource();
      if (object == frame)
        frame.Frame1_WindowClosing(event);
    }

    SymWindow(frameLaunch v) {
      frame = v;
    }
  }

  /**
   * One action listener is shared by all buttons, menu items and the location field. It dispatches
   * on the identity of the event source, so a new control needs both a branch here and an
   * addActionListener call in the constructor, and an event from an unmatched source is ignored.
   * As a non-static inner class it reads the controls directly from the enclosing frame.
   */
  class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent event) {
      Object object = event.getSource();
      if (object == miOpen)
        miOpen_Action(event);
      else if (object == miAbout)
        miAbout_Action(event);
      else if (object == miExit)
        miExit_Action(event);
      else if (object == open)
        open_Action(event);
      else if (object == miNew)
        miNew_Action(event);
      else if (object == personaDetail)
        personaDetail_Action(event);
      else if (object == personaUpdate)
        personaUpdate_Action(event);
      else if (object == miSave)
        miSave_Action(event);
      else if (object == miChgLoc)
        miChgLoc_Action(event);
      else if (object == back)
        back_Action(event);
      else if (object == personaTrustpoints)
        trustpoints_Action(event);
      else if (object == textIntroWrl)
        textIntroWrl_EnterHit(event);
      else if (object == locationButton)
        location_Action(event);
      else if (object == newWallet)
        newWallet_Action(event);
      else if (object == miHelpContents)
        miHelpContents_Action(event);
      else if (object == delWallet)
        delWallet_Action(event);
      else if (object == miDelete) {
        miDelete_Action(event);
      }
      else if (object == miSaveAs)
        miSaveAs_Action(event);
      else if (object == miChgPswd)
        miChgPswd_Action(event);
      else if (object == miPref)
        miPref_Action(event);
      else if (object == miDownload)
        miDownload_Action(event);
    }
  }

  /**
   * Forwards key presses from the eight buttons to per-button handlers. Each handler acts only on
   * VK_ENTER, so Enter on a focused button repeats that button's click action.
   */
  static class SymKey extends java.awt.event.KeyAdapter {
    private frameLaunch frame;

    public void keyPressed(java.awt.event.KeyEvent event) {
      Object object = event.getSource();
      if (object == frame.open)
        frame.open_KeyPressed(event);
      else if (object == frame.newWallet)
        frame.newWallet_KeyPressed(event);
      else if (object == frame.delWallet)
        frame.delWallet_KeyPressed(event);
      else if (object == frame.locationButton)
        frame.location_KeyPressed(event);
      else if (object == frame.personaDetail)
        frame.personaDetail_KeyPressed(event);
      else if (object == frame.personaUpdate)
        frame.personaUpdate_KeyPressed(event);
      else if (object == frame.personaTrustpoints)
        frame.trustpoints_KeyPressed(event);
      else if (object == frame.back)
        frame.back_KeyPressed(event);
    }

    SymKey(frameLaunch v) {
      frame = v;
    }
  }

  /**
   * Forwards mouse presses on the frame to frameLaunch_MousePress, whose body is empty.
   */
  static class SymMouse extends java.awt.event.MouseAdapter {
    private frameLaunch frame;

    public void mousePressed(java.awt.event.MouseEvent event) {
      Object object = event.getSource();
      if (object == frame)
        frame.frameLaunch_MousePress(event);
    }

    SymMouse(frameLaunch v) {
      frame = v;
    }
  }

  /**
   * Forwards component-added events on the frame to frameLaunch_ComponentAdded, whose body is
   * empty.
   */
  static class SymContainer extends java.awt.event.ContainerAdapter {
    private frameLaunch frame;

    public void componentAdded(java.awt.event.ContainerEvent event) {
      Object object = event.getSource();
      if (object == frame)
        frame.frameLaunch_ComponentAdded(event);
    }

    SymContainer(frameLaunch v) {
      frame = v;
    }
  }

  /**
   * Redirects focus: the two read-only text areas hand focus to a nearby button, and the browse
   * button passes its first focus on to the Open button.
   */
  static class SymFocus extends java.awt.event.FocusAdapter {
    private frameLaunch frame;

    public void focusGained(java.awt.event.FocusEvent event) {
      Object object = event.getSource();
      if (object == frame.locationButton)
        frame.locationButton_FocusGained(event);
      else if (object == frame.textPersonas)
        frame.textPersonas_FocusGained(event);
      else if (object == frame.textCertificate)
        frame.textCertificate_FocusGained(event);
    }

    SymFocus(frameLaunch v) {
      frame = v;
    }
  }

  /**
   * Builds all three panels and the menu bar, wires the Sym* listeners, then stores the wallet
   * location and alias and calls configure_launch. Instance field initializers, including
   * msgBundle, have already run when this body starts, so the resource lookups here work. dn and
   * password are only passed on to configure_launch.
   */
  public frameLaunch(String m_wrl, String m_alias, String dn, String password, boolean start_open) {
    setLayout(null);
    setVisible(false);
    // Insets are normally still zero before the native peer exists; addNotify later grows the
    // frame by the real insets and shifts its components.
    setSize(insets().left + insets().right + 499, insets().top + insets().bottom + 379);
    saveDialog = new FileDialog(this);
    saveDialog.setMode(FileDialog.SAVE);
    saveDialog.setTitle(msgBundle.getString("mSave"));
    browseDialog = new FileDialog(this);
    browseDialog.setMode(FileDialog.LOAD);
    browseDialog.setTitle(msgBundle.getString("mOpen"));
    personaPanel = new BorderPanel();
    try {
      personaPanel.setLabel(msgBundle.getString("mWallet"));
    } catch (java.beans.PropertyVetoException e) {
    }
    personaPanel.setLayout(null);
    personaPanel.setVisible(false);
    // x = left + 500 parks the persona panel just right of the 500-pixel intro panel; it stays
    // hidden until a screen switch reshapes it to the origin.
    personaPanel.setBounds(insets().left + 500, insets().top, 456, 400);
    personaPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
    // Color(int) takes packed RGB, so 12632256 = 0xC0C0C0, a light gray (192,192,192), used as the
    // background of every panel.
    personaPanel.setBackground(new Color(12632256));
    add(personaPanel);
    // Starts with the EMPTY text; set_Persona_State rewrites it on every state change.
    labelState = new Label(msgBundle.getString("mEMPTY"));
    labelState.setBounds(110, 8, 192, 24);
    labelState.setFont(new Font("Dialog", Font.BOLD, 12));
    labelState.setForeground(new Color(0));
    labelState.setBackground(new Color(12632256));
    personaPanel.add(labelState);
    personaDetail = new Button();
    personaDetail.setLabel(msgBundle.getString("mView"));
    personaDetail.setBounds(14, 320, 86, 24);
    personaDetail.setFont(new Font("Dialog", Font.PLAIN, 12));
    personaPanel.add(personaDetail);
    // View, Install and Trustpoints begin disabled; set_Persona_State enables them according to
    // the persona state.
    personaDetail.setEnabled(false);
    personaUpdate = new Button();
    personaUpdate.setLabel(msgBundle.getString("mInstall"));
    personaUpdate.setBounds(122, 320, 86, 24);
    personaUpdate.setFont(new Font("Dialog", Font.PLAIN, 12));
    personaPanel.add(personaUpdate);
    personaUpdate.setEnabled(false);
    personaTrustpoints = new Button();
    personaTrustpoints.setLabel(msgBundle.getString("mTrustpoints2"));
    personaTrustpoints.setBounds(230, 320, 86, 24);
    personaTrustpoints.setFont(new Font("Dialog", Font.PLAIN, 12));
    personaPanel.add(personaTrustpoints);
    personaTrustpoints.setEnabled(false);
    back = new Button();
    back.setLabel(msgBundle.getString("mClose"));
    back.setBounds(338, 320, 86, 24);
    back.setFont(new Font("Dialog", Font.PLAIN, 12));
    personaPanel.add(back);
    // Read-only certificate summary; SymFocus moves focus from it to the View button, so keyboard
    // users skip it.
    textCertificate = new TextArea();
    textCertificate.setEditable(false);
    textCertificate.setText(msgBundle.getString("mNONE"));
    textCertificate.setBounds(110, 86, 300, 200);
    textCertificate.setFont(new Font("Dialog", Font.PLAIN, 12));
    personaPanel.add(textCertificate);
    label5 = new Label(msgBundle.getString("mStatus"));
    label5.setBounds(14, 6, 60, 24);
    label5.setFont(new Font("Dialog", Font.PLAIN, 12));
    personaPanel.add(label5);
    label4 = new Label(msgBundle.getString("mCertificate2"));
    label4.setBounds(14, 86, 84, 24);
    label4.setFont(new Font("Dialog", Font.PLAIN, 12));
    personaPanel.add(label4);
    panelPersona = new Panel();
    GridBagLayout gridbaglayoutPersonaPanel = new GridBagLayout();
    panelPersona.setLayout(gridbaglayoutPersonaPanel);
    panelPersona.setBounds(110, 8, 300, 24);
    panelPersona.setBackground(new Color(12632256));
    personaPanel.add(panelPersona);
    label1 = new Label(msgBundle.getString("mLocation2"));
    label1.setBounds(14, 48, 64, 18);
    personaPanel.add(label1);
    location = new Label("");
    location.setBounds(110, 48, 300, 18);
    personaPanel.add(location);
    // Progress panel that show_Delay_Screen displays while personaNew generates the key pair.
    delayPanel = new BorderPanel();
    try {
      delayPanel.setLabel(msgBundle.getString("mWallet"));
    } catch (java.beans.PropertyVetoException e) {
    }
    delayPanel.setLayout(null);
    delayPanel.setVisible(false);
    delayPanel.setBounds(insets().left + 456, insets().top + 400, 456, 200);
    delayPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
    delayPanel.setBackground(new Color(12632256));
    add(delayPanel);
    label6 = new Label(msgBundle.getString("mWait"));
    label6.setBounds(86, 6, 336, 24);
    label6.setForeground(new Color(0));
    delayPanel.add(label6);
    label7 = new Label(msgBundle.getString("mRSA1a"));
    label7.setBounds(86, 40, 324, 24);
    label7.setForeground(new Color(0));
    delayPanel.add(label7);
    label2 = new Label(msgBundle.getString("mRSA1b"));
    label2.setBounds(86, 60, 276, 24);
    label2.setForeground(new Color(0));
    delayPanel.add(label2);
    // This is the only panel left visible, so it is the start screen.
    introPanel = new BorderPanel();
    try {
      introPanel.setLabel(msgBundle.getString("mWallet"));
    } catch (java.beans.PropertyVetoException e) {
    }
    introPanel.setLayout(null);
    introPanel.setBounds(insets().left, insets().top, 500, 380);
    introPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
    introPanel.setBackground(new Color(12632256));
    add(introPanel);
    open = new Button();
    open.setLabel(msgBundle.getString("mOpen"));
    open.setBounds(146, 300, 86, 24);
    open.setFont(new Font("Dialog", Font.PLAIN, 12));
    introPanel.add(open);
    newWallet = new Button();
    newWallet.setLabel(msgBundle.getString("mCreate"));
    newWallet.setBounds(246, 300, 86, 24);
    newWallet.setFont(new Font("Dialog", Font.PLAIN, 12));
    introPanel.add(newWallet);
    delWallet = new Button();
    delWallet.setLabel(msgBundle.getString("mDelete"));
    delWallet.setBounds(346, 300, 86, 24);
    delWallet.setFont(new Font("Dialog", Font.PLAIN, 12));
    introPanel.add(delWallet);
    // Shows the wallet.ini text loaded by refreshIntroText, or the state summary written by
    // back_to_intro_screen.
    textPersonas = new TextArea();
    textPersonas.setEditable(false);
    textPersonas.setBounds(146, 40, 326, 228);
    textPersonas.setFont(new Font("Dialog", Font.BOLD, 12));
    introPanel.add(textPersonas);
    locationButton = new Button();
    locationButton.setLabel(msgBundle.getString("mBrowse"));
    locationButton.setBounds(398, 1, 76, 24);
    locationButton.setFont(new Font("Dialog", Font.PLAIN, 12));
    introPanel.add(locationButton);
    panelWrl = new Panel();
    GridBagLayout gridbaglayoutWrlPanel = new GridBagLayout();
    panelWrl.setLayout(gridbaglayoutWrlPanel);
    panelWrl.setBounds(146, -5, 240, 36);
    panelWrl.setBackground(new Color(12632256));
    introPanel.add(panelWrl);
    textIntroWrl = new TextField();
    textIntroWrl.setBounds(0, 6, 240, 23);
    textIntroWrl.setFont(new Font("Dialog", Font.PLAIN, 12));
    GridBagConstraints gridbagconstraintWrlPanel = new GridBagConstraints();
    // weightx 1 with fill BOTH stretches the location field across the whole 240-pixel panel.
    gridbagconstraintWrlPanel.weightx = 1.0;
    gridbagconstraintWrlPanel.anchor = GridBagConstraints.NORTHWEST;
    gridbagconstraintWrlPanel.fill = GridBagConstraints.BOTH;
    gridbagconstraintWrlPanel.insets = new Insets(0, 0, 0, 0);
    ((GridBagLayout) panelWrl.getLayout()).setConstraints(textIntroWrl,
        gridbagconstraintWrlPanel);
    panelWrl.add(textIntroWrl);
    panelPic = new Panel();
    GridBagLayout gridbaglayoutBitmapPanel = new GridBagLayout();
    panelPic.setLayout(gridbaglayoutBitmapPanel);
    panelPic.setBounds(14, -6, 120, 276);
    panelPic.setBackground(new Color(12632256));
    introPanel.add(panelPic);
    // Locate wallet.gif in the WMT install directory
    String installDir = new JavaWallet().NetGetDirectory();
    URL url = null;
    imageIntro = new ImageViewer();
    try {
      String fs = java.io.File.separator;
      String fullName = "wallet.gif";
      String imageFile = "file:" + fs + fs + installDir + fs + "wmt" + fs + "bin" + fs + fullName;
      // An install directory shorter than two characters is treated as absent, and the image is
      // looked up by RelativeURL under its bare file name.
      if (installDir.length() < 2)
        url = RelativeURL.getURL(fullName);

      else
        url = new URL(imageFile);
      // A malformed URL or a vetoed property is swallowed below, leaving the viewer without an
      // image.
      imageIntro.setURL(url);

    } catch (MalformedURLException e) {
    } catch (java.beans.PropertyVetoException e) {
    }
    imageIntro.setBounds(-1, 3, 123, 269);
    imageIntro.setBackground(new Color(12632256));
    GridBagConstraints gridbagconstraintBitmapPanel = new GridBagConstraints();
    gridbagconstraintBitmapPanel.fill = GridBagConstraints.NONE;
    gridbagconstraintBitmapPanel.insets = new Insets(0, 0, 0, 0);
    ((GridBagLayout) panelPic.getLayout()).setConstraints(imageIntro,
        gridbagconstraintBitmapPanel);
    panelPic.add(imageIntro);
    // Every menu and item label comes from msgBundle, so the bundle must define each key used here
    // or getString throws MissingResourceException.
    setTitle(msgBundle.getString("mProd"));
    mainMenuBar = new MenuBar();
    menu1 = new Menu(msgBundle.getString("mFile"));
    miNew = new MenuItem(msgBundle.getString("mCreate"));
    menu1.add(miNew);
    miDelete = new MenuItem(msgBundle.getString("mDelete"));
    menu1.add(miDelete);
    miOpen = new MenuItem(msgBundle.getString("mOpen"));
    menu1.add(miOpen);
    miSave = new MenuItem(msgBundle.getString("mSave"));
    menu1.add(miSave);
    miSaveAs = new MenuItem(msgBundle.getString("mSaveAs"));
    menu1.add(miSaveAs);
    miChgPswd = new MenuItem(msgBundle.getString("mChgPswd"));
    menu1.add(miChgPswd);
    miChgLoc = new MenuItem(msgBundle.getString("mChgDir"));
    menu1.add(miChgLoc);
    miPref = new MenuItem(msgBundle.getString("mPref"));
    menu1.add(miPref);
    menu1.addSeparator();
    miExit = new MenuItem(msgBundle.getString("mExit"));
    menu1.add(miExit);
    mainMenuBar.add(menu1);
    menu2 = new Menu(msgBundle.getString("mDirSvc"));
    miDownload = new MenuItem(msgBundle.getString("mDownload"));
    menu2.add(miDownload);
    mainMenuBar.add(menu2);
    menu3 = new Menu(msgBundle.getString("mHelp"));
    mainMenuBar.add(menu3);
    miHelpContents = new MenuItem(msgBundle.getString("mHlpCnts"));
    menu3.add(miHelpContents);
    miAbout = new MenuItem(msgBundle.getString("mAbout"));
    menu3.add(miAbout);
    mainMenuBar.add(menu3);
    setMenuBar(mainMenuBar);
    // One instance of each listener serves all components; the static listener classes are handed
    // this frame explicitly.
    SymWindow aSymWindow = new SymWindow(this);
    SymAction lSymAction = new SymAction();
    SymMouse aSymMouse = new SymMouse(this);
    SymContainer aSymContainer = new SymContainer(this);
    SymKey aSymKey = new SymKey(this);
    SymFocus aSymFocus = new SymFocus(this);
    addMouseListener(aSymMouse);
    addWindowListener(aSymWindow);
    addContainerListener(aSymContainer);
    miNew.addActionListener(lSymAction);
    miDelete.addActionListener(lSymAction);
    miOpen.addActionListener(lSymAction);
    miSave.addActionListener(lSymAction);
    miChgLoc.addActionListener(lSymAction);
    miSaveAs.addActionListener(lSymAction);
    miChgPswd.addActionListener(lSymAction);
    miPref.addActionListener(lSymAction);
    miDownload.addActionListener(lSymAction);
    miExit.addActionListener(lSymAction);
    miHelpContents.addActionListener(lSymAction);
    miAbout.addActionListener(lSymAction);
    // A TextField fires an action event on Enter, and SymAction routes it to
    // textIntroWrl_EnterHit.
    textIntroWrl.addActionListener(lSymAction);
    textPersonas.addFocusListener(aSymFocus);
    textCertificate.addFocusListener(aSymFocus);
    personaDetail.addActionListener(lSymAction);
    personaDetail.addKeyListener(aSymKey);
    personaUpdate.addActionListener(lSymAction);
    personaUpdate.addKeyListener(aSymKey);
    personaTrustpoints.addActionListener(lSymAction);
    personaTrustpoints.addKeyListener(aSymKey);
    back.addActionListener(lSymAction);
    back.addKeyListener(aSymKey);
    open.addActionListener(lSymAction);
    open.addKeyListener(aSymKey);
    newWallet.addActionListener(lSymAction);
    newWallet.addKeyListener(aSymKey);
    delWallet.addActionListener(lSymAction);
    delWallet.addKeyListener(aSymKey);
    locationButton.addActionListener(lSymAction);
    locationButton.addKeyListener(aSymKey);
    // The browse button also gets a focus listener, for the one-time focus hand-off to Open.
    locationButton.addFocusListener(aSymFocus);
    // Set before configure_launch because that method reads the field m_wrl, not its dir argument.
    // With the no-argument constructor the field becomes null until a cmd_* method assigns it.
    this.m_wrl = m_wrl;
    this.m_alias = m_alias;
    configure_launch(m_wrl, m_alias, dn, password, start_open);
  }

  public frameLaunch(String title) {
    this();
    setTitle(title);
  }

  public frameLaunch() {
    // Used by the command-line paths in main: null location, alias, dn and password, and no
    // automatic open.
    this(null, null, null, null, false);
  }

  public void show() {
    // Every show places the window at 50,50 on the screen.
    move(50, 50);
    super.show();
  }

  /**
   * Once the peer exists, grows the frame by its real insets and shifts each direct child down and
   * right by the same amount.
   */
  public void addNotify() {
    // Resize to accomodate insets
    Dimension size = getSize();
    super.addNotify();
    // The flag makes the adjustment run only once, even if addNotify is called again.
    if (fComponentsAdjusted)
      return;
    setSize(insets().left + insets().right + size.width, insets().top + insets().bottom
        + size.height);
    Component components[] = getComponents();
    for (int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation();
      p.translate(insets().left, insets().top);
      components[i].setLocation(p);
    }
    fComponentsAdjusted = true;
  }

  boolean fComponentsAdjusted = false;

  /**
   * Creates a new RSA key pair and PKCS#10 request for the given name fields and stores them in
   * m_wallet as a persona in the REQUESTED state. m_wallet must already exist (create_wallet).
   * With keep_trusted, the current m_persona keeps its trusted identities and only its self
   * identity is replaced; otherwise a new persona gets the seven built-in trustpoints. Returns
   * false only when the request cannot be made or m_wrl is not writable; later failures are
   * printed and still return true. show_delay picks GUI feedback (delay panel, dialogs) over
   * console output.
   */
  public boolean personaNew(boolean show_delay, String randomString, String cName, String ou,
      String o, String l, String s, String c, boolean keep_trusted) {
    CertAndKeyGen m_keypair = null;
    String m_PKCS10String = "";
    PrintStream out = System.out;
    // make_X500_Name returns null when cName is null or blank.
    m_x500Name = make_X500_Name(cName, ou, o, l, s, c);
    if (show_delay)
      show_Delay_Screen(true);
    else
      out.println(msgBundle.getString("mPWGenC"));
    try {
      // Sets m_privateKey as a side effect; the request carries the subject name and is produced
      // from the same generated key pair.
      m_keypair = make_Certificate_Request(m_x500Name, randomString);
      PKCS10 res = m_keypair.getCertRequest(m_x500Name);
      String fs = java.io.File.separator;
      File f = new File(m_wrl);
      // canWrite is false both for a read-only directory and for one that does not exist, so
      // either case ends here before certreq.txt is written.
      if (!f.canWrite()) {
        if (show_delay) {
          show_Delay_Screen(false);
          AttentionDialog errorDialog = new AttentionDialog(this, msgBundle.getString("mError"),
              true);
          Object args[] = { m_wrl };
          errorDialog.label1.setText(msgBld.getMessage("mNW1a", args));
          errorDialog.label2.setText(msgBld.getMessage("mNW1b", args));
          Point p1 = getLocation();
          errorDialog.setLocation(p1.x + 100, p1.y + 50);
          errorDialog.show();
        } else {
          Object args[] = { m_wrl };
          out.println(msgBld.getMessage("mNW1", args));

        }
        return false;
      }
      // The request is printed to certreq.txt in the wallet directory and read back line by line,
      // so m_PKCS10String holds the printed form with each line ended by a single newline. The
      // file stays in place, and notifyUser later shows its path.
      FileOutputStream fileOutputCertificate = new FileOutputStream(m_wrl + fs + "certreq.txt");
      PrintStream p = new PrintStream(fileOutputCertificate);
      res.print(p);
      fileOutputCertificate.close();
      FileInputStream fileInputCertificate = new FileInputStream(m_wrl + fs + "certreq.txt");
      DataInputStream in = new DataInputStream(fileInputCertificate);
      String line = "";
      String text = "";
      while ((line = in.readLine()) != null)
        text = text + line + "\n";
      in.close();
      m_PKCS10String = text;
    } catch (Exception e) {
      out.println("Caught exception while making certificate request: " + e.toString() + " - "
          + e.getMessage());
      if (show_delay) {
        show_Delay_Screen(false);
        AttentionDialog errorDialog = new AttentionDialog(this, msgBundle.getString("mError"), true);
        errorDialog.label1.setText(msgBundle.getString("mAttempt"));
        errorDialog.label2.setText("");
        Point p1 = getLocation();
        errorDialog.setLocation(p1.x + 100, p1.y + 50);
        errorDialog.show();
      }
      return false;
    }
    // Assigned only after the request succeeded, so a failed attempt leaves the previous request
    // text in place.
    m_pkcs10String = m_PKCS10String;
    try {
      // Makes m_cert a certificate self-signed with the new key pair. createSelfIdentity pairs it
      // with m_privateKey until install_cert or cmd_InstallCert replaces it with the signed
      // certificate.
      initialize_Der_Certificate_Oracle(m_keypair, m_x500Name);
      // The requested flag and the request text are kept on the self identity. open_and_update and
      // cmd_ReadWallet later use them to recognize the REQUESTED state and recover the request.
      SelfIdentity self = SelfIdentity.createSelfIdentity(m_cert, m_privateKey);
      self.setDesc(m_alias);
      ((JavaSelfIdent) self).setRequested(true);
      ((JavaSelfIdent) self).setCertificateRequest(m_PKCS10String);
      // Keeping trusted identities swaps only the self identity of the persona loaded from the old
      // wallet in new_wallet; otherwise a fresh persona replaces m_persona.
      if (keep_trusted) {
        m_persona.setSelfIdent(self);

      } else
        m_persona = Persona.createPersona(self);
      set_Persona_State(msgBundle.getString("mEMPTY"));
      m_persona.setDesc(m_alias);
      // After storing, updateData reloads m_persona from the wallet's first persona slot, so the
      // trusted identities added below go onto that reloaded object.
      m_wallet.storePersona(m_persona);
      updateData();
      // frameTrustpoints acts here as a converter: set_This_Certificate takes base64 text, and
      // get_FrameTrustpoint_Cert returns the certificate to wrap in a trusted identity.
      m_trustpoints_view = new frameTrustpoints(msgBundle.getString("mTrustpoints"));
      if (!keep_trusted) {
        //*********************** install trustpoints *************
        try {
          // Each built-in certificate has its own try block, so one unreadable certificate does
          // not stop the installs that follow.
          m_trustpoints_view.set_This_Certificate(m_verisign_class1);
          JavaTrustedIdent trustedIdent = new JavaTrustedIdent();
          trustedIdent.setJavaCert(m_trustpoints_view.get_FrameTrustpoint_Cert());
          trustedIdent.setDesc("VeriSign Class 1");
          m_persona.addTrustedIdent(trustedIdent);
        } catch (Exception e) {
          out.println("Caught exception installing VeriSign Class 1: " + e
              + " - " + e.getMessage());
        }
        try {
          m_trustpoints_view.set_This_Certificate(m_verisign_class2);
          JavaTrustedIdent trustedIdent = new JavaTrustedIdent();
          trustedIdent.setJavaCert(m_trustpoints_view.get_FrameTrustpoint_Cert());
          trustedIdent.setDesc("VeriSign Class 2");
          m_persona.addTrustedIdent(trustedIdent);
        } catch (Exception e) {
          out.println("Caught exception installing VeriSign Class 2: " + e
              + " - " + e.getMessage());
        }
        try {
          m_trustpoints_view.set_This_Certificate(m_verisign_class3);
          JavaTrustedIdent trustedIdent = new JavaTrustedIdent();
          trustedIdent.setJavaCert(m_trustpoints_view.get_FrameTrustpoint_Cert());
          trustedIdent.setDesc("VeriSign Class 3");
          m_persona.addTrustedIdent(trustedIdent);
        } catch (Exception e) {
          out.println("Caught exception installing VeriSign Class 3: " + e
              + " - " + e.getMessage());
        }
        try {
          m_trustpoints_view
              .set_This_Certificate(m_verisign_secure_server);
          JavaTrustedIdent trustedIdent = new JavaTrustedIdent();
          trustedIdent.setJavaCert(m_trustpoints_view.get_FrameTrustpoint_Cert());
          trustedIdent.setDesc("VeriSign Secure Server");
          m_persona.addTrustedIdent(trustedIdent);
        } catch (Exception e) {
          out.println("Caught exception installing Verisign Secure Server: "
              + e + " - " + e.getMessage());
        }
        try {
          m_trustpoints_view
              .set_This_Certificate(m_verisign_class1_1999);
          JavaTrustedIdent trustedIdent = new JavaTrustedIdent();
          trustedIdent.setJavaCert(m_trustpoints_view.get_FrameTrustpoint_Cert());
          trustedIdent.setDesc("VeriSign Class 1 (1999)");
          m_persona.addTrustedIdent(trustedIdent);
        } catch (Exception e) {
          out
              .println("Caught exception installing VeriSign Class 1 (1999): "
                  + e + " - " + e.getMessage());
        }
        try {
          m_trustpoints_view
              .set_This_Certificate(m_verisign_class2_1999);
          JavaTrustedIdent trustedIdent = new JavaTrustedIdent();
          trustedIdent.setJavaCert(m_trustpoints_view.get_FrameTrustpoint_Cert());
          trustedIdent.setDesc("VeriSign Class 2 (1999)");
          m_persona.addTrustedIdent(trustedIdent);
        } catch (Exception e) {
          out
              .println("Caught exception installing VeriSign Class 2 (1999): "
                  + e + " - " + e.getMessage());
        }
        try {
          m_trustpoints_view
              .set_This_Certificate(m_verisign_class3_1999);
          JavaTrustedIdent trustedIdent = new JavaTrustedIdent();
          trustedIdent.setJavaCert(m_trustpoints_view.get_FrameTrustpoint_Cert());
          trustedIdent.setDesc("VeriSign Class 3 (1999)");
          m_persona.addTrustedIdent(trustedIdent);
        } catch (Exception e) {
          out
              .println("Caught exception installing VeriSign Class 3 (1999): "
                  + e + " - " + e.getMessage());
        }
      }//end of (!keep_trusted)
      // Refreshes the trustpoint view from the persona's current trusted identities.
      m_trustpoints_view.set_Trustpoint_Desc(m_persona);
    } catch (Exception e) {
      // Failures after the request was written, including storing the persona, are only printed;
      // the method still reports success.
      out.println("Caught exception creating trustpoints: " + e + " - " + e.getMessage());
    }
    if (show_delay)
      show_Delay_Screen(false);
    // The final state is REQUESTED whatever happened in the trustpoint and storage steps, which
    // enables View and Install.
    set_Persona_State(msgBundle.getString("mREQUESTED"));
    textCertificate.setText(msgBundle.getString("mNONE"));
    textCertificate.disable();
    return true;
  }

  /**
   * Entry point for both modes. Settings come from wmt.* system properties and then from argv
   * keyword/value pairs. If any command keyword is present, or wmt.command_line is true, the
   * selected commands run in a fixed order and the JVM exits; otherwise the window opens on the
   * chosen wallet directory.
   */
  public static void main(String arg[]) {
    String c_cmd = null;
    String dir = null;
    String alias = null;
    String dn = null;
    String passwd = null;
    String newpasswd = null;
    String startOption = null;
    String random_data = "";
    String cntry = "";
    String name = "";
    String state = "";
    String loc = "";
    String org = "";
    String unit = "";
    String cert_file = "";
    String tp_file = "";
    String tp_alias = "";
    boolean cmd_CertReq = false;
    boolean cmd_Install = false;
    boolean cmd_Read = false;
    boolean cmd_Write = false;
    boolean cmd_Close = false;
    boolean cmd_Open = false;
    boolean cmd_ChgPswd = false;
    boolean cmd_TPAdd = false;
    boolean cmd_TPDel = false;
    boolean cmd_GenEmpty = false;
    PrintStream out = System.out;
    String commands = "\n\n";
    // The provider was already added by the static initializer, which runs before main.
    Security.getProvider("ORACLE");
    JavaWallet wlt = null;
    ResourceBundle rs = ResourceBundle.getBundle("StringRes", Locale.getDefault());  // language default
    MessageBuilder msgBld = new MessageBuilder(rs);
    // Each wmt.* property seeds a setting, and a matching argv keyword parsed below replaces it.
    c_cmd = System.getProperty("wmt.command_line");
    dir = System.getProperty("wmt.wrl");
    alias = System.getProperty("wmt.persona");
    dn = System.getProperty("wmt.dn");
    passwd = System.getProperty("wmt.password");
    newpasswd = System.getProperty("wmt.newpassword");
    startOption = System.getProperty("wmt.start_option");
    // Password change driven by properties alone: wmt.command_line plus wmt.newpassword select
    // CmdChgPswd without any argv keyword.
    if ((c_cmd != null) && (newpasswd != null))
      cmd_ChgPswd = true;
    int i;
    int j;
    if (arg.length > 0) {
      // When the first argument is one of these two launcher names, the last argument is left out
      // of the keyword scan. Example: WALLET CmdOpen wrl /w passwd x gives j = 5, so x is read
      // only as the value after passwd at index 4.
      if ((arg[0].compareTo("frameLaunch") == 0) || (arg[0].compareTo("WALLET") == 0))
        j = arg.length - 1;
      else
        j = arg.length;
      // a value token is read from the next position and is itself examined on the next pass
      for (i = 0; i < j; i++)
        if (arg[i].compareTo("wrl") == 0) {
          // Keywords match exactly and case-sensitively via compareTo.
          dir = arg[i + 1];
        } else if (arg[i].compareTo("CmdClose") == 0) {
          // Every command keyword also sets c_cmd to true, which forces command mode below.
          c_cmd = "true";
          cmd_Close = true;
        } else if (arg[i].compareTo("CmdGenEmpty") == 0) {
          c_cmd = "true";
          cmd_GenEmpty = true;
        } else if (arg[i].compareTo("CmdOpen") == 0) {
          c_cmd = "true";
          cmd_Open = true;
        } else if (arg[i].compareTo("CmdChgPswd") == 0) {
          c_cmd = "true";
          cmd_ChgPswd = true;
        } else if (arg[i].compareTo("CmdRead") == 0) {
          c_cmd = "true";
          cmd_Read = true;
        } else if (arg[i].compareTo("CmdWrite") == 0) {
          c_cmd = "true";
          cmd_Write = true;
        } else if (arg[i].compareTo("CmdReq") == 0) {
          c_cmd = "true";
          cmd_CertReq = true;
        } else if (arg[i].compareTo("CmdInstall") == 0) {
          c_cmd = "true";
          cmd_Install = true;
        } else if (arg[i].compareTo("CmdTPAdd") == 0) {
          c_cmd = "true";
          cmd_TPAdd = true;
        } else if (arg[i].compareTo("CmdTPDel") == 0) {
          c_cmd = "true";
          cmd_TPDel = true;
        } else if (arg[i].compareTo("passwd") == 0) {
          passwd = arg[i + 1];
        } else if (arg[i].compareTo("newpasswd") == 0) {
          newpasswd = arg[i + 1];
        } else if (arg[i].compareTo("rand") == 0) {
          random_data = arg[i + 1];
        } else if (arg[i].compareTo("cntry") == 0) {
          cntry = arg[i + 1];
        } else if (arg[i].compareTo("name") == 0) {
          name = arg[i + 1];
        } else if (arg[i].compareTo("state") == 0) {
          state = arg[i + 1];
        } else if (arg[i].compareTo("loc") == 0) {
          loc = arg[i + 1];
        } else if (arg[i].compareTo("org") == 0) {
          org = arg[i + 1];
        } else if (arg[i].compareTo("unit") == 0) {
          unit = arg[i + 1];
        } else if (arg[i].compareTo("dn") == 0) {
          dn = arg[i + 1];
        } else if (arg[i].compareTo("certfile") == 0) {
          cert_file = arg[i + 1];
        } else if (arg[i].compareTo("tpfile") == 0) {
          tp_file = arg[i + 1];
        } else if (arg[i].compareTo("tpname") == 0) {
          tp_alias = arg[i + 1];
        } else if ((arg[i].compareTo("-h") == 0) || (arg[i].compareTo("-?") == 0) ||
            (arg[i].compareTo("-help") == 0) || (arg[i].compareTo("/h") == 0) ||
            (arg[i].compareTo("/help") == 0) || (arg[i].compareTo("/?") == 0)) {

          // The usage text names the shell script when the separator is / and the .cmd script
          // otherwise; both branches list the same commands.
          if (java.io.File.separator.compareTo("/") == 0) {
            commands = rs.getString("mCmdLine");
            commands += "wallet.sh CmdReq wrl <wlt dir> passwd <password> rand <random data>\n";
            commands += "                 name <Common Name> unit <Unit> org <Organization>\n";
            commands += "                 state <State> loc <Location> cntry <Country>\n";
            commands += rs.getString("mCmdGReq1a") + rs.getString("mCmdGReq1b") +
                rs.getString("mCmdGReq1c");
            commands += "wallet.sh CmdInstall wrl <wlt dir> passwd <password> certfile < file>\n";
            commands += rs.getString("mCmdInst1a") + rs.getString("mCmdInst1b") +
                rs.getString("mCmdInst1c");
            commands += "wallet.sh CmdTPAdd wrl <wlt dir> passwd <password> tpfile < file>\n";
            commands += "                   tpname <Name>\n";
            commands += rs.getString("mCmdATP1a") + rs.getString("mCmdATP1b") +
                rs.getString("mCmdATP1c");
            commands += "wallet.sh CmdTPDel wrl <wlt dir> passwd <password> tpname <Name>\n";
            commands += rs.getString("mCmdDTP1a") + rs.getString("mCmdDTP1b");
            commands += "wallet.sh CmdChgPswd wrl <wlt dir> passwd <password> newpasswd <newpass>\n";
            commands += rs.getString("mCmdCP1a") + rs.getString("mCmdCP1b");
            commands += "wallet.sh CmdOpen wrl <wlt dir> passwd <password>\n";
            commands += rs.getString("mCmdO1a") + rs.getString("mCmdO1b");
            commands += "wallet.sh CmdClose wrl <wlt dir>\n";
            commands += rs.getString("mCmdC");
            commands += "wallet.sh CmdRead [dn <Distinguished name>]\n";
            commands += rs.getString("mCmdR1a");
            commands += "                  [name <Common Name> unit <Unit> org <Organization>\n";
            commands += "                   state <State> loc <Location> cntry <Country>]\n";
            commands += rs.getString("mCmdR2");
            commands += "wallet.sh CmdWrite wrl <wlt dir> dn <Distinguished name>\n";
            commands += rs.getString("mCmdW");
            System.out.println(commands);

          } else {
            commands = rs.getString("mCmdLine");
            commands += "walletsh.cmd CmdReq wrl <wlt dir> passwd <password> rand <random data>\n";
            commands += "                 name <Common Name> unit <Unit> org <Organization>\n";
            commands += "                 state <State> loc <Location> cntry <Country>\n";
            commands += rs.getString("mCmdGReq1a") + rs.getString("mCmdGReq1b") +
                rs.getString("mCmdGReq1c");
            commands += "walletsh.cmd CmdInstall wrl <wlt dir> passwd <password> certfile < file>\n";
            commands += rs.getString("mCmdInst1a") + rs.getString("mCmdInst1b") +
                rs.getString("mCmdInst1c");
            commands += "walletsh.cmd CmdTPAdd wrl <wlt dir> passwd <password> tpfile < file>\n";
            commands += "                   tpname <Name>\n";
            commands += rs.getString("mCmdATP1a") + rs.getString("mCmdATP1b") +
                rs.getString("mCmdATP1c");
            commands += "walletsh.cmd CmdTPDel wrl <wlt dir> passwd <password> tpname <Name>\n";
            commands += rs.getString("mCmdDTP1a") + rs.getString("mCmdDTP1b");
            commands += "walletsh.cmd CmdChgPswd wrl <wlt dir> passwd <password> newpasswd <newpass>\n";
            commands += rs.getString("mCmdCP1a") + rs.getString("mCmdCP1b");
            commands += "walletsh.cmd CmdOpen wrl <wlt dir> passwd <password>\n";
            commands += rs.getString("mCmdO1a") + rs.getString("mCmdO1b");
            commands += "walletsh.cmd CmdClose wrl <wlt dir>\n";
            commands += rs.getString("mCmdC");
            commands += "walletsh.cmd CmdRead [dn <Distinguished name>]\n";
            commands += rs.getString("mCmdR1a");
            commands += "                  [name <Common Name> unit <Unit> org <Organization>\n";
            commands += "                   state <State> loc <Location> cntry <Country>]\n";
            commands += rs.getString("mCmdR2");
            commands += "walletsh.cmd CmdWrite wrl <wlt dir> dn <Distinguished name>\n";
            commands += rs.getString("mCmdW");
            System.out.println(commands);

          }
          // Help exits at once with status 0, and no command keyword found before or after it is
          // run.
          System.exit(0);
        }

    }
    // commands to wallet.  If any of these are found, do that command and
    // exit (i.e. the command-line shell for gui).
    String fs = java.io.File.separator;
    // The default location is the separator followed by wallet, e.g. /wallet on Unix.
    if (dir == null)
      dir = fs + "wallet"; //default wallet directory

    // Command mode needs c_cmd equal to true, ignoring case; any other wmt.command_line value
    // falls through to the GUI. The commands run in this fixed order whatever their argv order,
    // each on a fresh frameLaunch, so they share only what is on disk. A failing command may exit
    // with status 1 before the later ones run.
    if ((c_cmd != null) && (c_cmd.equalsIgnoreCase("true"))) {
      if (cmd_GenEmpty) {
        frameLaunch wmtlaunch = new frameLaunch();
        // The empty wallet gets a fixed literal password, not passwd.
        wmtlaunch.cmd_GenEmptyWallet(dir, "password");
      }
      if (cmd_ChgPswd) {
        frameLaunch wmtlaunch = new frameLaunch();
        wmtlaunch.cmd_ChgPswd(dir, passwd, newpasswd);
      }
      // The DN for the directory read comes from the dn setting, else from the name fields via
      // makeDN, else from the subject of the certificate in the wallet's first persona.
      if (cmd_Read) {
        if (dn == null) {

          try {
            // makeDN needs a non-blank common name; a blank name takes the wallet branch instead.
            if ((name != null) && (name.trim().length() != 0))
              dn = makeDN(name, unit, org, loc, state, cntry);
            else {
              out.println(msgBld.getMessage("mLDAPR", new Object[] { dir }));

              // The wallet opened here is reused for the read below instead of a new one being
              // created.
              wlt = (JavaWallet) Wallet.openWallet(dir, passwd);
              if (wlt != null) {
                Persona persona =
                    wlt.retrievePersona(wlt.listPersonas()[0]);

                JavaSelfIdent selfIdent = (JavaSelfIdent) persona.getSelfIdent();
                X509Cert certificate = selfIdent.getJavaCert();
                dn = certificate.getSubjectName().toString();
              }
            }
          } catch (Exception e) {
            out.println("Caught exception: " + e.toString() + " - "
                + e.getMessage() + " while getting DN\n");
            System.exit(1);
          }
        }
        // When the DN was given or built rather than read from a wallet, a new JavaWallet is
        // created in dir before RetrieveLDAP runs.
        if (wlt == null) {
          wlt = new JavaWallet();
          try {
            wlt.create(dir);
          } catch (Exception e) {
            out.println("Caught exception: " + e.toString() + " - "
                + e.getMessage() + "creating wallet\n");
            System.exit(1);
          }
        }

        out.println(msgBld.getMessage("mLDAPR1", new Object[] { dn }));

        try {
          wlt.RetrieveLDAP(dn);
        } catch (Exception e) {
          out.println(rs.getString("mELDAP"));
          System.exit(1);
        }
        out.println(rs.getString("mGLDAP"));
      }
      // Opens the wallet at dir and calls StoreLDAP on it; an unopened wallet or any exception
      // ends the process with status 1.
      if (cmd_Write) {

        try {
          wlt = (JavaWallet) Wallet.openWallet(dir, passwd);
          if (wlt != null) {
            out.println(msgBld.getMessage("mLDAPW", new Object[] { dir }));

            try {

              wlt.StoreLDAP();
            } catch (Exception e) {
              out.println("Caught exception: " + e.toString() + " - "
                  + e.getMessage()
                  + "while attempting to store OSS wallet to LDAP\n");
              System.exit(1);
            }
          } else {
            out.println(msgBld.getMessage("mFailed1", new Object[] { dir }));

            System.exit(1);
          }
        } catch (Exception e) {
          out.println("Caught exception: " + e.toString() + " - "
              + e.getMessage() + " opening wallet\n");
          System.exit(1);
        }

      }
      // Reads the wallet with passwd and writes it back through cmd_WriteWallet without GUI, which
      // exports or lists according to the persona state.
      if (cmd_Open) {
        out.println(msgBld.getMessage("mOpenWallet2", new Object[] { dir }));
        frameLaunch wmtlaunch = new frameLaunch();
        wmtlaunch.cmd_ReadWallet(dir, passwd);
        wmtlaunch.cmd_WriteWallet(false);
      }

      // Creates a new wallet in dir plus a certificate request built from the name fields and
      // rand; the request text is printed.
      if (cmd_CertReq) {
        frameLaunch wmtlaunch = new frameLaunch();
        wmtlaunch.cmd_GenCertReq(dir, passwd, random_data, name, unit, org, loc, state, cntry);

      }
      if (cmd_Install) {
        out.println(rs.getString("mICert2"));
        frameLaunch wmtlaunch = new frameLaunch();
        wmtlaunch.cmd_InstallCert(dir, passwd, cert_file);
      }
      if (cmd_TPAdd) {
        out.println(rs.getString("mInstallTP"));
        frameLaunch wmtlaunch = new frameLaunch();
        wmtlaunch.cmd_AddTP(dir, passwd, tp_file, tp_alias);
      }
      if (cmd_TPDel) {

        out.println(msgBld.getMessage("mDelTP", new Object[] { tp_alias }));
        frameLaunch wmtlaunch = new frameLaunch();
        wmtlaunch.cmd_DeleteTP(dir, passwd, tp_alias);
      }
      // Removes the three .oss files from dir and leaves wallet.wlt and wallet.ini untouched.
      if (cmd_Close) {
        out.println(msgBld.getMessage("mCl", new Object[] { dir }));

        File f = new File(dir, "certificate.oss");
        if (f.exists())
          f.delete();
        f = new File(dir, "encryptedkey.oss");
        if (f.exists())
          f.delete();
        f = new File(dir, "trustpts.oss");
        if (f.exists())
          f.delete();

      }
      // Command mode always ends the process here, with status 0 if no command exited earlier.
      System.exit(0);
    } else {
      // start_open is false here, so the window opens on the intro screen without prompting for a
      // password.
      frameLaunch wmtlaunch = new frameLaunch(dir, alias, dn, passwd, false);
      wmtlaunch.show();

    }
  }

  /**
   * Returns the base64 body of a certificate file. Bytes are appended one by one as chars and the
   * text is trimmed. Armor lines are cut off when present. A missing or unreadable file gives an
   * empty string.
   */
  public String GetBase64FromFile(File file_name) {
    String retval = "";
    String base64 = "";
    try {
      FileInputStream fis = new FileInputStream(file_name);
      int c;

      while ((c = fis.read()) > -1) {
        retval += (char) c;
      }
      fis.close();
    } catch (FileNotFoundException e) {
      System.err.println(file_name + " is not found");
      retval = "";
    } catch (java.io.IOException e) {
      e.printStackTrace();
      retval = "";
    }

    retval = retval.trim();
    // Armor is recognized when the text starts and ends with --- and a line starting with --
    // follows the first line. Example: -----BEGIN X-----, newline, MIIB, newline, -----END X-----
    // yields a newline followed by MIIB, with the first newline kept.
    if (retval.startsWith("---") && retval.endsWith("---") && retval.lastIndexOf("\n--") > retval.indexOf('\n')) {
      base64 = retval.substring(retval.indexOf('\n'), retval.lastIndexOf("\n--"));
    } else {
      base64 = retval;
    }

    return base64;
  }

  /**
   * Creates a placeholder wallet in dir. Its persona is described as EMPTYPersona and holds a
   * throwaway key pair, a certificate self-signed for it and the first three built-in trustpoints.
   * The wallet is then saved and wallet.ini written. Errors are printed, and the following steps
   * still run.
   */
  public void cmd_GenEmptyWallet(String dir, String passwd) {

    PrintStream out = System.out;
    SelfIdentity m_self = null;
    CertAndKeyGen keypair = null;
    this.m_state = " ";
    this.m_locality = " ";
    this.m_organization = " ";
    this.m_unit = " ";
    // The single-space fields are blank after trim, so makeProperties drops them and only the
    // common name and country US reach the X.500 name.
    this.m_commonName = "defaultWallet";
    this.m_alias = "EMPTYPersona";

    this.m_wrl = dir;
    this.m_password = passwd;

    create_wallet();
    this.m_x500Name =
        make_X500_Name(m_commonName, m_unit, m_organization, m_locality, m_state, "US");
    try {
      // Only the key pair is used; no request text is kept, and m_pkcs10String is set to the NONE
      // text below.
      keypair = make_Certificate_Request(this.m_x500Name, " ");

    } catch (Exception e) {
      System.out.println("Caught exception making cert req: " + e.toString() + " - " + e.getMessage());
    }

    m_pkcs10String = msgBundle.getString("mNONE");
    initialize_Der_Certificate_Oracle(keypair, this.m_x500Name);

    try {
      m_self = SelfIdentity.createSelfIdentity(m_cert, m_privateKey);
      m_self.setDesc(m_alias);

    } catch (Exception e) {
      System.out.println("Caught exception setting up self identity: " + e.toString() + " - " + e.getMessage());
    }

    try {
      this.m_persona = Persona.createPersona(m_self);
      set_Persona_State(msgBundle.getString("mEMPTY"));
      // This EMPTYPersona description is what open_and_update and cmd_ReadWallet test to restore
      // the EMPTY state.
      this.m_persona.setDesc(m_alias);
    } catch (Exception e) {
      System.out.println("Caught exception setting up persona: " + e.toString() + " - " + e.getMessage());
    }

    // The certificate view is created here because updateData, which creates it elsewhere, is not
    // called on this path.
    m_cert_view = new frameViewCertificate(getTitle());

    // Unlike personaNew, this path installs only the first three built-in trustpoints.
    m_trustpoints_view = new frameTrustpoints("Trustpoints");
    //*********************** install trustpoints *************
    // ------------------------- class1

    try {
      m_trustpoints_view.set_This_Certificate(this.m_verisign_class1);
      JavaTrustedIdent trustedIdent = new JavaTrustedIdent();
      trustedIdent.setJavaCert(m_trustpoints_view.get_FrameTrustpoint_Cert());
      trustedIdent.setDesc("VeriSign Class 1");
      m_persona.addTrustedIdent(trustedIdent);
    } catch (Exception e) {
      out.println("Caught exception installing VeriSign Class 1: " + e + " - "
          + e.getMessage());
    }
    try {
      m_trustpoints_view.set_This_Certificate(this.m_verisign_class2);
      JavaTrustedIdent trustedIdent = new JavaTrustedIdent();
      trustedIdent.setJavaCert(m_trustpoints_view.get_FrameTrustpoint_Cert());
      trustedIdent.setDesc("VeriSign Class 2");
      m_persona.addTrustedIdent(trustedIdent);
    } catch (Exception e) {
      out.println("Caught exception installing VeriSign Class 2: " + e + " - "
          + e.getMessage());
    }
    try {
      m_trustpoints_view.set_This_Certificate(this.m_verisign_class3);
      JavaTrustedIdent trustedIdent = new JavaTrustedIdent();
      trustedIdent.setJavaCert(m_trustpoints_view.get_FrameTrustpoint_Cert());
      trustedIdent.setDesc("VeriSign Class 3");
      m_persona.addTrustedIdent(trustedIdent);

    } catch (Exception e) {
      out.println("Caught exception installing VeriSign Class 3: " + e + " - "
          + e.getMessage());
    }

    //*********************** done installing trustpoints ***********

    m_trustpoints_view.set_Trustpoint_Desc(this.m_persona);
    set_Persona_State(msgBundle.getString("mEMPTY"));

    try {
      m_wallet.storePersona(this.m_persona);
    } catch (Exception e) {
      System.out.println("Caught exception storing persona: " + e.toString() + " - " + e.getMessage());
    }
    textCertificate.setText("NONE");
    textCertificate.disable();

    // The state is EMPTY, so cmd_WriteWallet only lists the trusted identities and closes the
    // wallet; a failure there exits with status 1.
    cmd_WriteWallet(false);
    String fs = java.io.File.separator;
    try {
      // wallet.ini is overwritten with a one-line summary, which the intro screen shows through
      // refreshIntroText.
      FileOutputStream fileOutputDefault = new FileOutputStream(m_wrl + fs + "wallet.ini");
      PrintStream p0 = new PrintStream(fileOutputDefault);
      p0.println("This wallet contains an " + m_personaState + " certificate.");
      p0.close();
    } catch (Exception e) {
      out.println("Caught exception closing wallet: " + e.toString() + " - "
          + e.getMessage());
    }
  }

  /**
   * Opens the wallet at dir with passwd, exiting with status 1 on failure, and loads the first
   * persona. Its state is derived in this order: a set requested flag gives REQUESTED, the
   * description EMPTYPersona gives EMPTY, anything else gives READY. cmd_WriteWallet later
   * branches on that state.
   */
  public void cmd_ReadWallet(String dir, String passwd) {
    m_password = passwd;
    m_wrl = dir;
    if (!open_wallet()) {
      System.out.println("Wallet Open Failed at " + dir);
      System.exit(1);
    }
    updateData();
    JavaSelfIdent selfIdent = (JavaSelfIdent) m_persona.getSelfIdent();

    if (selfIdent.getRequested()) {
      set_Persona_State(msgBundle.getString("mREQUESTED"));
      m_pkcs10String = selfIdent.getCertificateRequest();

      m_cert_view.setTitle("Requested Certificate");
      m_cert_view.setRequestedText("", m_pkcs10String);
      m_cert_view.set_Requested_Screen();
    } else if (m_persona.getDesc().compareTo("EMPTYPersona") == 0) {
      set_Persona_State(msgBundle.getString("mEMPTY"));
      m_cert_view.setTitle(" ");
      textCertificate.setText("NONE");
      textCertificate.disable();
    } else {
      set_Persona_State(msgBundle.getString("mREADY"));
      m_cert_view.setTitle("Certificate");
      textCertificate.setText(m_cert_view.get_Certificate_Desc());
      textCertificate.enable();
    }
    // Rebuilds the trustpoint view from the loaded persona's trusted identities.
    m_trustpoints_view = new frameTrustpoints("Trustpoints");
    m_trustpoints_view.set_Trustpoint_Desc(m_persona);
  }

  /**
   * Finishes a session on m_wallet according to m_personaState. READY exports the wallet.
   * REQUESTED first deletes certificate.oss from the wallet directory and then lists the trusted
   * identities, and any other state only lists them. Wallet.closeWallet runs last. m_personaState
   * must hold one of the bundle strings set by set_Persona_State, since the branches compare exact
   * text.
   */
  public void cmd_WriteWallet(boolean gui) {
    try {
      if (m_personaState.compareTo(msgBundle.getString("mREADY")) == 0) {
        ((JavaWallet) m_wallet).export(true);
      } else if (m_personaState.compareTo(msgBundle.getString("mREQUESTED")) == 0) {
        JavaSelfIdent m_JavaSelfIdent = (JavaSelfIdent) this.m_persona.getSelfIdent();
        X509Cert signedCertificate = m_JavaSelfIdent.getJavaCert();
        PrivateKey privateKey = m_JavaSelfIdent.getJavaKey();
        try {
          File f = new File(m_wrl, "certificate.oss");
          if (f.exists())
            f.delete();
          f = null;
        } catch (Exception e1) {
          System.out.println("Exception exporting private key " + e1.toString() + " - " + e1.getMessage());
        }

        m_persona.listTrustedIdents();
      } else {
        m_persona.listTrustedIdents();
      }
      Wallet.closeWallet(m_wallet);
    } catch (Exception e) {
      System.out.println("Exception Writing wallet " + e.toString() + " - " + e.getMessage());
      // Every cmd_* caller passes false and the GUI handlers pass true, so only command-line runs
      // exit on a write error.
      if (!gui)
        System.exit(1);
    }
  }

  /**
   * Reads the wallet with the old password (exiting with status 1 if that fails), sets the new
   * password and writes the wallet back. Unlike the menu action, no length rule applies.
   */
  public void cmd_ChgPswd(String dir, String oldpswd, String newpswd) {
    cmd_ReadWallet(dir, oldpswd);
    m_wallet.setPasswd(newpswd);
    System.out.println("New password set.");
    cmd_WriteWallet(false);
  }

  /**
   * Removes the trusted identity named tp_alias from the first persona and saves the wallet; every
   * failure ends the process with status 1.
   */
  public void cmd_DeleteTP(String dir, String passwd, String tp_alias) {
    PrintStream out = System.out;
    m_wrl = dir;
    m_password = passwd;

    if (!open_wallet())
      System.exit(1);
    updateData();
    try {
      m_persona.removeTrustedIdent(tp_alias);
    } catch (Exception e) {
      out.println("Caught exception removing trustpoint: " + e.toString() + " - " + e.getMessage());
      System.exit(1);
    }
    m_trustpoints_view = new frameTrustpoints(msgBundle.getString("mTrustpoints"));
    m_trustpoints_view.set_Trustpoint_Desc(m_persona);

    try {
      // Replaces the persona: the first stored entry is removed and the modified persona is stored
      // in its place.
      PersonaListElement[] elist = m_wallet.listPersonas(); // replace the Persona
      m_wallet.removePersona(elist[0]);
      m_wallet.storePersona(m_persona);
    } catch (Exception e) {
      out.println("Caught exception replacing persona: " + e.toString() + " - " + e.getMessage());
      System.exit(1);
    }
    try {
      out.println("Closing and saving wallet @" + m_wallet.getWRL());
      cmd_WriteWallet(false);
    } catch (Exception e) {
      out.println("Caught exception exporting wallet: " + e.toString() + " - " + e.getMessage());
      System.exit(1);
    }
  }

  /**
   * Adds the certificate in tp_file as a trusted identity named tp_alias to the first persona and
   * saves the wallet; bad input or any other failure ends the process with status 1.
   */
  public void cmd_AddTP(String dir, String passwd, String tp_file, String tp_alias) {
    String base64 = "";
    PrintStream out = System.out;
    m_wrl = dir;
    m_password = passwd;

    if (!open_wallet())
      System.exit(1);
    updateData();
    // Armor lines are stripped here, and a missing file yields an empty string.
    base64 = GetBase64FromFile(new File(tp_file));
    m_trustpoints_view = new frameTrustpoints(msgBundle.getString("mTrustpoints"));
    try {
      m_trustpoints_view.set_This_Certificate(base64);

      out.println("Using new certificate and key to make Trusted Identity");
      JavaTrustedIdent trustedIdent = new JavaTrustedIdent();
      trustedIdent.setJavaCert(m_trustpoints_view.get_FrameTrustpoint_Cert());
      out.println("Placing description " + tp_alias + " into TrustedIdentity");
      trustedIdent.setDesc(tp_alias);
      m_persona.addTrustedIdent(trustedIdent);
      m_trustpoints_view.set_Trustpoint_Desc(m_persona);

    } catch (Exception e) {
      out.println("Caught exception while installing new trustpoint cert: " + e.toString() + " - " + e.getMessage());
      // IncompleteInputException gets an extra message saying the text was not taken for a base64
      // certificate.
      if (e instanceof IncompleteInputException) {
        out.println("The text given for this certificate was not recognized as being a base64 encoded certificate.");
      }
      System.exit(1);
    }

    try {
      PersonaListElement[] elist = m_wallet.listPersonas(); // replace the Persona
      m_wallet.removePersona(elist[0]);
      m_wallet.storePersona(m_persona);
    } catch (Exception e) {
      out.println("Caught exception replacing persona: " + e.toString() + " - " + e.getMessage());
      System.exit(1);
    }
    try {
      out.println("Closing and saving wallet @" + m_wallet.getWRL());
      cmd_WriteWallet(false);
    } catch (Exception e) {
      out.println("Caught exception exporting wallet: " + e.toString() + " - " + e.getMessage());
      System.exit(1);
    }
  }

  /**
   * Installs the signed certificate from cert_file for the key pair created with the request.
   * m_privateKey comes from updateData, so the wallet must hold the requested persona. A key
   * mismatch is reported as IdentityManagementException.
   */
  public void cmd_InstallCert(String dir, String passwd, String cert_file) {
    String base64 = "";
    PrintStream out = System.out;
    SelfIdentity m_SelfIdentity = null;
    Certificate signedCertificate = null;
    m_wrl = dir;
    m_password = passwd;

    if (!open_wallet())
      System.exit(1);

    updateData();
    base64 = GetBase64FromFile(new File(cert_file));
    out.println("Making a DER Certificate");
    signedCertificate = make_Der_Certificate(base64);

    try {

      out.println("Using new certificate and key to make SelfIdentity");
      // If this fails, m_SelfIdentity stays null, and the persona update below throws and ends the
      // process with status 1.
      m_SelfIdentity = SelfIdentity.createSelfIdentity(signedCertificate, m_privateKey);
      m_SelfIdentity.setDesc(m_alias);

    } catch (Exception e) {
      out.println("Caught exception making self indentity: " + e.toString() + " - " + e.getMessage());
      if (e instanceof IdentityManagementException) {
        out.println("The public key in this certificate does not match the certificate request for your wallet.");
      }
    }
    m_cert_view.setTitle(msgBundle.getString("mCertificate"));
    m_cert_view.set_Certificate_Desc(signedCertificate);
    try {
      // The new self identity is marked as not requested, so later reads no longer report the
      // wallet as REQUESTED.
      out.println("Setting the Persona");
      ((JavaSelfIdent) m_SelfIdentity).setRequested(false);
      m_persona.setSelfIdent(m_SelfIdentity);
      PersonaListElement[] elist = this.m_wallet.listPersonas();// replace the Persona
      this.m_wallet.removePersona(elist[0]);
      this.m_wallet.storePersona(m_persona);

      set_Persona_State(msgBundle.getString("mREADY"));
    } catch (Exception e) {
      out.println("Caught exception replacing persona: " + e.toString() + " - " + e.getMessage());
      System.exit(1);
    }
    m_trustpoints_view = new frameTrustpoints(msgBundle.getString("mTrustpoints"));
    m_trustpoints_view.set_Trustpoint_Desc(m_persona);
    try {
      Object args[] = { m_wallet.getWRL() };
      out.println(msgBld.getMessage("mClSv", args));

      cmd_WriteWallet(false);
      String fs = java.io.File.separator;
      // cmd_WriteWallet runs in the READY state here, exporting the wallet before wallet.ini is
      // rewritten.
      FileOutputStream fileOutputDefault = new FileOutputStream(m_wrl + fs + "wallet.ini");
      PrintStream p0 = new PrintStream(fileOutputDefault);
      Object args1[] = { m_personaState };
      p0.println(msgBld.getMessage("mContain", args1));
      p0.close();

    } catch (Exception e) {
      out.println("Caught exception exporting wallet: " + e.toString() + " - "
          + e.getMessage());
    }
  }

  /**
   * Creates a new wallet at dir with passwd and fills it with a fresh key pair and a certificate
   * request for the given name. The request is printed, and a failed request ends the process with
   * status 1. The wallet is closed directly, not through cmd_WriteWallet.
   */
  public void cmd_GenCertReq(String dir, String passwd, String randstr, String name, String unit, String org,
      String loc, String state, String cntry) {
    PrintStream out = System.out;
    m_wrl = dir;
    m_password = passwd;

    create_wallet();
    this.m_state = state;
    this.m_locality = loc;
    this.m_organization = org;
    this.m_unit = unit;
    this.m_commonName = name;
    this.m_alias = "walletPersona";

    // No delay screen and console output only; the persona is new and gets all built-in
    // trustpoints.
    if (personaNew(false, randstr, m_commonName, m_unit, m_organization, m_locality, m_state, cntry, false)) {
      out.println("PKCS10 base64 encoded cert: \n\n" + m_pkcs10String);
    } else {
      System.exit(1);
    }
    try {
      Wallet.closeWallet(m_wallet);
      String fs = java.io.File.separator;
      FileOutputStream fileOutputDefault = new FileOutputStream(m_wrl + fs + "wallet.ini");
      PrintStream p0 = new PrintStream(fileOutputDefault);
      // The summary key depends on whether the state is EMPTY.
      if (m_personaState.compareTo(msgBundle.getString("mEMPTY")) != 0) {
        Object args[] = { m_personaState };
        p0.println(msgBld.getMessage("mContain", args));
      } else {
        Object args[] = { m_personaState };
        p0.println(msgBld.getMessage("mContain2", args));
      }
      p0.close();

    } catch (Exception e) {
      out.println("Caught exception closing wallet: " + e.toString() + " - " + e.getMessage());
    }
  }

  /**
   * Closing the window ends the JVM with status 0 without saving; only miExit_Action offers to
   * save first.
   */
  void Frame1_WindowClosing(java.awt.event.WindowEvent event) {
    hide(); // hide the Frame
    dispose(); // free the system resources
    System.exit(0); // close the application
  }

  void frameLaunch_ComponentAdded(java.awt.event.ContainerEvent event) {
  }

  void frameLaunch_MousePress(java.awt.event.MouseEvent event) {
  }

  void miHelpContents_Action(java.awt.event.ActionEvent event) {
    AdminHelp.showContents();
  }

  /**
   * Save As calls StoreLDAP on the open wallet instead of writing a file; with no wallet open, the
   * failure is only printed.
   */
  void miSaveAs_Action(java.awt.event.ActionEvent event) {

    try {

      ((JavaWallet) m_wallet).StoreLDAP();
    } catch (Exception e) {
      System.out.println("Caught exception: " + e.toString() + " - " + e.getMessage()
          + "while attempting to store OSS wallet to LDAP\n");

    }
  }

  /**
   * Changes the password of the wallet at m_wrl. Cancelling does nothing, and a new password
   * shorter than 8 characters is refused. An open wallet must match the old password; with no
   * wallet open, the wallet is opened with the old password. The wallet is then reloaded, given
   * the new password and written with cmd_WriteWallet(true), which closes it.
   */
  void miChgPswd_Action(java.awt.event.ActionEvent event) {
    chgPswdDialog chpwd_dialog = new chgPswdDialog(this, true);
    chpwd_dialog.show();
    if (!chpwd_dialog.m_done)
      return;
    String oldpasswd = chpwd_dialog.getOldPassword();
    String newpasswd = chpwd_dialog.getNewPassword();

    // Example: a 7-character password is refused and an 8-character one accepted.
    if (newpasswd.length() < 8) {
      dialogOpenFailed refused = new dialogOpenFailed(this,
          msgBundle.getString("mError"), true);
      refused.label1.setText(msgBundle.getString("m8Chars"));
      refused.label2.setText(msgBundle.getString("mTA"));
      refused.label3.setText("");
      refused.show();
      return;
    }
    if (m_wallet != null) {
      if (oldpasswd.compareTo(m_wallet.getPasswd()) != 0) {
        new dialogOpenFailed(this, msgBundle.getString("mBOldP"), true).show();

        return;
      }
      m_wallet.setPasswd(newpasswd);
    } else {
      try {
        m_wallet = Wallet.openWallet(m_wrl, oldpasswd);
      } catch (Exception e) {
        new dialogOpenFailed(this, msgBundle.getString("mFailed"), true).show();

        return;
      }
    }
    updateData();
    try {
      if (m_wallet == null)
        return;
      m_wallet.setPasswd(newpasswd);
      cmd_WriteWallet(true);
    } catch (Exception e) {
      System.out.println("Caught exception writing wallet with new passwd: " + e.toString() + " - "
          + e.getMessage());
    }
  }

  /**
   * Builds a DN from the persona dialog and calls RetrieveLDAP with it on the open wallet. Cancel
   * returns with no change. A blank common name makes makeDN throw, which is reported with the
   * directory read error message.
   */
  void miDownload_Action(java.awt.event.ActionEvent event) {
    dialogNewPersona newpersona_ld = null;
    String cName = "", ou = "", o = "", l = "", s = "", c = "";
    String dn = "";
    newpersona_ld = new dialogNewPersona(this, msgBundle.getString("mRLDAP"), true);
    this.m_state = "";
    this.m_locality = "";
    this.m_organization = "";
    this.m_unit = "";
    this.m_commonName = "";
    this.m_alias = "walletPersona";

    // The dialog is prefilled with the fields just cleared above, so it opens blank apart from the
    // default country.
    newpersona_ld.setPersonaPreferences(m_state, m_locality, m_organization, m_unit, m_commonName);

    newpersona_ld.setDefaultCountry();
    newpersona_ld.label2.setText(msgBundle.getString("mDN1a"));
    newpersona_ld.label16.setText(msgBundle.getString("mDN1b"));
    newpersona_ld.setDNScreen();
    newpersona_ld.show();
    newpersona_ld.label2.setText("mID1a");
    newpersona_ld.label16.setText("mID1b");

    if (!newpersona_ld.m_confirmed)
      return;

    cName = newpersona_ld.commonName.getText();
    ou = newpersona_ld.unit.getText();
    o = newpersona_ld.organization.getText();
    l = newpersona_ld.locality.getText();
    s = newpersona_ld.state.getText();
    c = newpersona_ld.country.getSelectedItem();

    try {
      dn = makeDN(cName, ou, o, l, s, c);
      Object args[] = { dn };
      System.out.println(msgBld.getMessage("mLDAPR1", args));

      ((JavaWallet) m_wallet).RetrieveLDAP(dn);

    } catch (Exception e) {
      System.out.println(msgBundle.getString("mELDAP"));
    }

  }

  /**
   * The preferences frame is static, created once and shared by every frameLaunch; each opening
   * refills it with this frame's current name fields.
   */
  void miPref_Action(java.awt.event.ActionEvent event) {

    if (m_preferences == null)
      m_preferences = new framePreferences();
    m_preferences.resetFields(this.m_state, this.m_locality, this.m_organization, this.m_unit,
        this.m_commonName);

    m_preferences.show();
  }

  void miDelete_Action(java.awt.event.ActionEvent event) {
    delete();
  }

  void miChgLoc_Action(java.awt.event.ActionEvent event) {

    browse();

  }

  void miAbout_Action(java.awt.event.ActionEvent event) {
    AboutDialog about = new AboutDialog(this, true);
    about.set_More();
    about.show();
  }

  /**
   * Asks to quit. On confirmation, close_Action runs when a save is pending and the dialog's
   * saveWallet returns true; then a WINDOW_CLOSING event goes through SymWindow to
   * Frame1_WindowClosing, which exits. Without confirmation the window stays open.
   */
  void miExit_Action(java.awt.event.ActionEvent event) {

    QuitDialog unload_screen = new QuitDialog(this, true);
    unload_screen.show();
    if (unload_screen.m_confirmed) {
      if (this.m_needs_save) {
        if (unload_screen.saveWallet()) {
          close_Action(event);
        }
      }
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
  }

  void miSave_Action(java.awt.event.ActionEvent event) {
    close_Action(event);
  }

  void miOpen_Action(java.awt.event.ActionEvent event) {
    open_Action(event);
  }

  void miNew_Action(java.awt.event.ActionEvent event) {
    new_wallet();
  }

  void personaDetail_Action(java.awt.event.ActionEvent event) {
    show_detail();
    return;
  }

  void personaDetail_KeyPressed(java.awt.event.KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER)
      show_detail();
  }

  void personaUpdate_KeyPressed(java.awt.event.KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER)
      install_cert();

  }

  void personaUpdate_Action(java.awt.event.ActionEvent event) {

    install_cert();

  }

  void newWallet_Action(java.awt.event.ActionEvent event) {
    miNew_Action(event);
  }

  void newWallet_KeyPressed(java.awt.event.KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER)
      new_wallet();
  }

  void delWallet_Action(java.awt.event.ActionEvent event) {

    miDelete_Action(event);
  }

  void delWallet_KeyPressed(java.awt.event.KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER)
      delete();
  }

  void open_KeyPressed(java.awt.event.KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER)
      open_and_update();
  }

  void open_Action(java.awt.event.ActionEvent event) {

    open_and_update();

  }

  /**
   * Saves the in-memory persona: every stored persona is removed, m_persona is stored, the stored
   * personas are listed to the console, the wallet is written with cmd_WriteWallet(true) and
   * wallet.ini is refreshed. With no wallet open it only clears m_needs_save, and with no persona
   * it writes nothing.
   */
  void close_Action(java.awt.event.ActionEvent event) {
    PrintStream out = System.out;

    if (m_wallet == null) {
      m_needs_save = false;
      return;
    }

    /*
     * fire the localstore - save the localstore state
     */
    try {
      if (m_persona != null) {
        Object args[] = { m_wallet.getWRL() };
        out.println(msgBld.getMessage("mClSv", args));

        // set the persona
        PersonaListElement store[] = m_wallet.listPersonas();
        // Removing every entry before storing leaves m_persona as the wallet's only stored
        // persona, which all readers take from index 0.
        for (int i = 0; i < store.length; i++) {
          m_wallet.removePersona(store[i]);
        }
        m_wallet.storePersona(m_persona);

        PersonaListElement printstore[] = m_wallet.listPersonas();
        for (int i = 0; i < printstore.length; i++) {
          Persona p = m_wallet.retrievePersona(printstore[i]);
          p.listTrustedIdents();
        }
      }
    } catch (Exception e) {
      out.println("Caught exception setting updating persona: " + e.toString()
          + " - " + e.getMessage());
    }
    if (m_persona != null) {
      // cmd_WriteWallet(true) reports errors without closing the GUI.
      cmd_WriteWallet(true);

      String fs = java.io.File.separator;
      try {

        FileOutputStream fileOutputDefault = new FileOutputStream(m_wrl + fs + "wallet.ini");
        PrintStream p0 = new PrintStream(fileOutputDefault);
        if (m_personaState.compareTo(msgBundle.getString("mEMPTY")) != 0) {
          Object args[] = { m_personaState };
          p0.println(msgBld.getMessage("mContain", args));
        } else {
          Object args[] = { m_personaState };
          p0.println(msgBld.getMessage("mContain2", args));
        }
        p0.close();
      } catch (Exception e) {
        out.println("Caught exception writing wallet.ini: " + e.toString());
      }
    }
    // Cleared on every path, even when a step above failed.
    m_needs_save = false;
  }

  void back_Action(java.awt.event.ActionEvent event) {
    back_to_intro_screen();
  }

  void back_KeyPressed(java.awt.event.KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER)
      back_to_intro_screen();

  }

  void trustpoints_Action(java.awt.event.ActionEvent event) {

    view_trustpoints();

  }

  void trustpoints_KeyPressed(java.awt.event.KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER)
      view_trustpoints();
  }

  /**
   * On the first focus only, passes focus from the browse button to Open; after that m_start_focus
   * stays false.
   */
  void locationButton_FocusGained(java.awt.event.FocusEvent event) {
    if (m_start_focus) {
      m_start_focus = false;
      open.requestFocus();
    }
  }

  void location_KeyPressed(java.awt.event.KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER) {
      browse();
    }

  }

  void location_Action(java.awt.event.ActionEvent event) {

    browse();
  }

  /**
   * The read-only areas pass focus on to a button, so tabbing never stops on them.
   */
  void textPersonas_FocusGained(java.awt.event.FocusEvent event) {
    locationButton.requestFocus();
  }

  void textCertificate_FocusGained(java.awt.event.FocusEvent event) {
    personaDetail.requestFocus();
  }

  /**
   * Enter in the location field adopts its text as m_wrl, reloads wallet.ini for a non-empty path,
   * and enables open, delete and save only when wallet.wlt exists there.
   */
  void textIntroWrl_EnterHit(java.awt.event.ActionEvent event) {
    File tmpLocation = null;
    m_wrl = textIntroWrl.getText();
    if (m_wrl != null) {
      if (m_wrl.length() > 0)
        this.refreshIntroText(this.m_wrl);
      tmpLocation = new File(m_wrl, "wallet.wlt");
      if (tmpLocation.exists()) {
        open.setEnabled(true);
        delWallet.setEnabled(true);
        miOpen.enable();
        miDelete.enable();
        miSave.enable();
      } else {
        open.setEnabled(false);
        delWallet.setEnabled(false);
        miOpen.disable();
        miDelete.disable();
        miSave.disable();
      }
    }
  }

  /**
   * Swaps between the delay panel (456x200) and the persona panel (456x400), resizing the frame to
   * the shown panel plus insets.
   */
  void show_Delay_Screen(boolean delay_requested) {
    if (delay_requested) {
      personaPanel.hide();
      setSize(insets().left + insets().right + 456, insets().top + insets().bottom + 200);
      delayPanel.reshape(insets().left, insets().top, 456, 200);
      delayPanel.show();
    } else {
      delayPanel.hide();
      setSize(insets().left + insets().right + 456, insets().top + insets().bottom + 400);
      personaPanel.reshape(insets().left, insets().top, 456, 400);
      personaPanel.show();
    }
  }

  /**
   * After confirmation, resets all in-memory wallet state to its initial values, deletes the six
   * known wallet files from m_wrl and disables open and delete. m_wrl and the directory itself are
   * kept. Cancelling leaves everything untouched.
   */
  void delete() {
    ConfirmDialog deleteWallet = null;
    File f = null;
    deleteWallet = new ConfirmDialog(this, true);
    deleteWallet.label1.setText(msgBundle.getString("mConfirm"));
    deleteWallet.label2.setText("");
    deleteWallet.show();
    if (deleteWallet.m_delete) {
      m_wallet = null;
      m_persona = null;
      m_alias = "";
      m_pkcs10String = "";
      m_x500Name = null;
      m_password = "";
      m_privateKey = null;
      m_cert = null;
      m_personaState = msgBundle.getString("mEMPTY");
      m_needs_save = false;
      m_version = "1.8.0.0.0";
      m_cert_view = null;
      m_trustpoints_view = null;
      m_preferences = null;

      m_state = "";
      m_locality = "";
      m_organization = "";
      m_unit = "";
      m_commonName = "";

      // Each file is deleted only if it exists, so any subset of them may be present.
      f = new File(m_wrl, "certificate.oss");
      if (f.exists())
        f.delete();
      f = new File(m_wrl, "encryptedkey.oss");
      if (f.exists())
        f.delete();
      f = new File(m_wrl, "trustpts.oss");
      if (f.exists())
        f.delete();

      f = new File(m_wrl, "wallet.ini");
      if (f.exists())
        f.delete();

      f = new File(m_wrl, "wallet.wlt");
      if (f.exists())
        f.delete();

      f = new File(m_wrl, "certreq.txt");
      if (f.exists())
        f.delete();
      f = null;

      open.setEnabled(false);
      delWallet.setEnabled(false);
      miOpen.disable();
      miDelete.disable();
      this.refreshIntroText(this.m_wrl);
      deleteWallet.label1.setText(msgBundle.getString("mConfirm2a"));
      deleteWallet.label2.setText(msgBundle.getString("mConfirm2b"));

    }

  }

  /**
   * Installs a signed certificate pasted into the install dialog. After an error message the
   * dialog is shown again, until its choice is valid. Unless the user cancels, the certificate is
   * then paired with m_privateKey, stored as the only persona, and the state is set to READY.
   */
  void install_cert() {
    SelfIdentity m_self = null;
    PrintStream out = System.out;
    dialogInstall install_dialog = new dialogInstall(this, msgBundle.getString("mICert"), true);
    install_dialog.setInstallScreen();
    install_dialog.show();

    while (!install_dialog.getValidChoice()) {
      AttentionDialog errorDialog = new AttentionDialog(this, msgBundle.getString("mError"), true);
      errorDialog.label1.setText(msgBundle.getString("mBIA"));
      errorDialog.label2.setText(msgBundle.getString("mBIB"));
      Point p = getLocation();
      errorDialog.setLocation(p.x + 100, p.y + 50);
      errorDialog.show();
      install_dialog.show();
    }
    if (!install_dialog.m_confirmed)
      return;
    Certificate certificate = make_Der_Certificate(install_dialog.getBase64());
    try {
      // A key mismatch (IdentityManagementException) is shown and aborts. Any other failure leaves
      // m_self null, so the replace step below throws and returns from its catch.
      m_self = SelfIdentity.createSelfIdentity(certificate, m_privateKey);
      m_self.setDesc(m_alias);
    } catch (Exception e) {
      out.println("Caught exception making self indentity: " + e.toString()
          + " - " + e.getMessage());
      if (e instanceof IdentityManagementException) {
        dialogOpenFailed invalid_cert = new dialogOpenFailed(this, msgBundle.getString("mError"),
            true);

        invalid_cert.label1.setText(msgBundle.getString("mNM1A"));
        invalid_cert.label2.setText(msgBundle.getString("mNM1B"));
        invalid_cert.label3.setText(msgBundle.getString("mNM1C"));
        invalid_cert.show();
        return;
      }
    }
    // The view and the summary area take the new certificate before the persona is replaced, so
    // they change even if storing fails.
    m_cert_view.setTitle(msgBundle.getString("mCertificate"));

    m_cert_view.set_Certificate_Desc(certificate);

    textCertificate.setText(m_cert_view.get_Certificate_Desc());
    textCertificate.enable();
    try {
      ((JavaSelfIdent) m_self).setRequested(false);
      m_persona.setSelfIdent(m_self);

      // Every stored persona is removed before storing, keeping one persona per wallet.
      PersonaListElement[] elist = m_wallet.listPersonas();
      for (int i = 0; i < elist.length; i++)
        m_wallet.removePersona(elist[i]);
      m_wallet.storePersona(m_persona);

      set_Persona_State(msgBundle.getString("mREADY"));
    } catch (Exception e) {
      out.println("Caught exception replacing persona: " + e.toString() + " - "
          + e.getMessage());
      return;
    }
    m_trustpoints_view = new frameTrustpoints(msgBundle.getString("mTrustpoints"));
    m_trustpoints_view.set_Trustpoint_Desc(m_persona);
  }

  /**
   * Shows the certificate view in the layout for the current state. In the EMPTY state it is shown
   * as last configured. m_cert_view must already exist, from updateData or cmd_GenEmptyWallet.
   */
  void show_detail() {
    if (m_personaState == msgBundle.getString("mREADY"))
      m_cert_view.set_Installed_Screen();
    else if (m_personaState == msgBundle.getString("mREQUESTED")) {
      m_cert_view.set_Requested_Screen();
      m_cert_view.setRequestedText("", m_pkcs10String);
    }
    m_cert_view.show();
  }

  /**
   * Outside the EMPTY state the trustpoint view always opens and the wallet is marked as needing a
   * save. In the EMPTY state it opens only if the persona has at least one trusted identity, and
   * no save is flagged. In the EMPTY branch, a failure listing the identities is printed.
   */
  void view_trustpoints() {

    if (m_personaState.compareTo(msgBundle.getString("mEMPTY")) != 0) {
      m_trustpoints_view.show();
      m_needs_save = true;
      return;
    }
    try {

      if (m_persona.listTrustedIdents().length <= 0)
        return;

      m_trustpoints_view.show();

    } catch (Exception e) {
      System.out.println("Exception listing trustpoints " + e.toString() + " - " + e.getMessage());
      return;
    }

  }

  /**
   * Walks the user through creating a wallet: the name dialog; the location, password and
   * random-text dialog; a reuse or overwrite warning when a wallet exists or a persona is loaded;
   * and optionally the old wallet's password to keep its trustpoints. It then creates the wallet,
   * switches to the persona screen and calls personaNew. On failure it returns to the intro
   * screen; on success it shows the request through notifyUser.
   */
  void new_wallet() {

    String cName = "", ou = "", o = "", l = "", s = "", c = "";
    String randomString = "";
    boolean keep_trustpoints = false;
    File toFile = null;
    m_wrl = textIntroWrl.getText();
    dialogNewPersona newpersona = new dialogNewPersona(this, msgBundle.getString("mCreateWlt"), true);
    dialogNew newWallet = new dialogNew(this, msgBundle.getString("mCreateWlt"), true);
    newWallet.setWrl(m_wrl);
    dialogReuse reuse_screen = new dialogReuse(this, true);

    this.m_state = "";
    this.m_locality = "";
    this.m_organization = "";
    this.m_unit = "";
    this.m_commonName = "";
    this.m_alias = "walletPersona";

    newpersona.setPersonaPreferences(m_state, m_locality, m_organization, m_unit, m_commonName);
    newpersona.setDefaultCountry();
    newpersona.setDNScreen();
    newpersona.show();
    if (!newpersona.m_confirmed)
      return;
    cName = newpersona.commonName.getText();
    ou = newpersona.unit.getText();
    o = newpersona.organization.getText();
    l = newpersona.locality.getText();
    s = newpersona.state.getText();
    c = newpersona.country.getSelectedItem();
    // wallet location dialog
    newWallet.setLocationScreen();
    newWallet.show();
    // A directory the dialog could not create ends the flow with a fixed English error.
    if (newWallet.m_failed) {
      AttentionDialog errorDialog = new AttentionDialog(this, "Error!", true);
      errorDialog.label1.setText("Could not create the directory.");
      errorDialog.label2.setText("");
      Point p = getLocation();
      errorDialog.setLocation(p.x + 100, p.y + 50);
      errorDialog.show();
      return;
    }
    if (!newWallet.m_confirmed)
      return;
    randomString = newWallet.textRandom.getText();
    m_wrl = newWallet.getWrl();

    textIntroWrl.setText(m_wrl);

    toFile = new File(m_wrl, "wallet.wlt");
    // The warning appears when a persona that is not EMPTY is loaded in memory, or when wallet.wlt
    // already exists at the chosen location.
    if ((m_personaState.compareTo(msgBundle.getString("mEMPTY")) != 0) || toFile.exists()) {
      if (toFile.exists()) {
        Object args[] = { m_wrl };
        reuse_screen.label11.setText(msgBld.getMessage("mCR1a", args));
        reuse_screen.label12.setText(msgBld.getMessage("mCR1b", args));
        reuse_screen.label1.setText(msgBld.getMessage("mCR1c", args));
        reuse_screen.label10.setText(msgBld.getMessage("mCR2a", args));
        reuse_screen.label17.setText(msgBld.getMessage("mCR2b", args));
        reuse_screen.label18.setText(msgBld.getMessage("mCR2c", args));
        reuse_screen.radioReplaceWithTrustpoints.setLabel(msgBld.getMessage("mCR3a", args));
        reuse_screen.label3.setText(msgBld.getMessage("mCR3b", args));
        reuse_screen.setWarnScreen();
      } else
        reuse_screen.setReuseScreen();
      reuse_screen.show();
      if (!reuse_screen.m_confirmed)
        return;
      keep_trustpoints = reuse_screen.m_keep_trustpoints;
    }
    // To keep trustpoints from an existing file, that wallet is opened with its old password so
    // m_persona holds its trusted identities. If the open fails or the dialog is cancelled, the
    // new wallet gets the built-in trustpoints instead. Without a wallet.wlt, a true flag keeps
    // whatever persona is already in memory.
    if (keep_trustpoints && toFile.exists()) {
      dialogOpen open_dialog = new dialogOpen(this, true);
      Object args[] = { m_wrl };
      open_dialog.label1.setText(msgBld.getMessage("mPass", args));
      open_dialog.show();
      open_dialog.label1.setText(msgBundle.getString("mPass1"));
      if (open_dialog.m_confirmed) {
        m_password = open_dialog.getPassword();
        m_wrl = textIntroWrl.getText();
        if (!open_wallet()) {
          new dialogOpenFailed(this, msgBundle.getString("mFail"), true).show();
          AttentionDialog errorDialog = new AttentionDialog(this, msgBundle.getString("mError"), true);
          errorDialog.label1.setText(msgBundle.getString("mUDT1a"));
          errorDialog.label2.setText(msgBundle.getString("mUDT1b"));
          Point p = getLocation();
          errorDialog.setLocation(p.x + 100, p.y + 50);
          errorDialog.show();
          keep_trustpoints = false;
        }
      }

      else {
        AttentionDialog errorDialog = new AttentionDialog(this, msgBundle.getString("mError"), true);
        errorDialog.label1.setText(msgBundle.getString("mUDT1a"));
        errorDialog.label2.setText(msgBundle.getString("mUDT1b"));
        Point p = getLocation();
        errorDialog.setLocation(p.x + 100, p.y + 50);
        errorDialog.show();
        keep_trustpoints = false;
      }

    }
    // The old wallet's password was needed only to read its persona; the new wallet uses the
    // password from the creation dialog.
    m_password = newWallet.getPassword();
    Object args[] = { m_wrl };
    setTitle(msgBld.getMessage("mOWlt", args));
    // create_wallet replaces m_wallet but leaves m_persona, which personaNew reuses when
    // keep_trustpoints is true.
    create_wallet();
    introPanel.hide();
    setSize(insets().left + insets().right + 456, insets().top + insets().bottom + 400);
    personaPanel.setBounds(insets().left + 500, insets().top, 456, 400);
    personaPanel.reshape(insets().left, insets().top, 456, 400);
    textCertificate.setText(msgBundle.getString("mNONE"));

    personaPanel.show();
    miOpen.disable();
    miNew.disable();
    miChgLoc.disable();
    boolean b = personaNew(true, randomString, cName, ou, o, l, s, c, keep_trustpoints);
    // On failure the intro screen is restored with New and Open re-enabled; Change Location stays
    // disabled.
    if (!b) {
      personaPanel.hide();
      miOpen.enable();
      miNew.enable();
      this.refreshIntroText(this.m_wrl);
      setSize(insets().left + insets().right + 500, insets().top + insets().bottom + 400);
      introPanel.reshape(insets().left, insets().top, 500, 400);
      introPanel.show();
    } else
      notifyUser();
  }

  /**
   * Lets the user pick a wallet directory through the load dialog. A null directory means the user
   * cancelled. ./ is replaced by the field's text, and only results longer than two characters
   * become m_wrl. Example: /w/ is adopted, while / is ignored and the old location kept. Open,
   * delete and save are then enabled only when wallet.wlt exists at m_wrl.
   */
  void browse() {
    File toFile = null;
    browseDialog.setDirectory(textIntroWrl.getText());
    browseDialog.setFile("wallet.wlt");
    browseDialog.show();
    String curFile = browseDialog.getDirectory();
    if (curFile != null) {
      String curDir = new String("." + java.io.File.separator);
      if (curFile.compareTo(curDir) == 0)
        curFile = textIntroWrl.getText();
      if (curFile.length() > 2) {
        m_wrl = curFile;
        this.refreshIntroText(this.m_wrl);
      }
      toFile = new File(m_wrl, "wallet.wlt");
      if (toFile.exists()) {
        open.setEnabled(true);
        delWallet.setEnabled(true);
        miOpen.enable();
        miDelete.enable();
        miSave.enable();
      } else {
        miOpen.disable();
        open.setEnabled(false);
        miDelete.disable();
        delWallet.setEnabled(false);
        miSave.disable();
      }
    }
  }

  /**
   * Returns to the intro screen, re-enables all menus and buttons, and shows a summary built from
   * m_personaState instead of reading wallet.ini.
   */
  void back_to_intro_screen() {
    personaPanel.hide();
    miOpen.enable();
    miDelete.enable();
    miNew.enable();
    miChgLoc.enable();
    open.setEnabled(true);
    delWallet.setEnabled(true);
    if (m_personaState.compareTo(msgBundle.getString("mEMPTY")) != 0) {
      Object args[] = { m_personaState };
      textPersonas.setText(msgBld.getMessage("mContain", args));
    } else {
      Object args1[] = { m_personaState };
      textPersonas.setText(msgBld.getMessage("mContain2", args1));
    }
    setSize(insets().left + insets().right + 500, insets().top + insets().bottom + 400);
    introPanel.reshape(insets().left, insets().top, 500, 400);
    introPanel.show();
  }

  /**
   * Asks for the password of the wallet at the location field, opens it and switches to the
   * persona screen. The first persona is classified as REQUESTED, EMPTY or READY in the same way
   * as in cmd_ReadWallet. A cancelled dialog or a failed open leaves the intro screen unchanged.
   */
  void open_and_update() {
    m_wrl = textIntroWrl.getText();
    dialogOpen open_dialog = new dialogOpen(this, true);
    open_dialog.show();
    if (!open_dialog.m_confirmed)
      return;
    m_password = open_dialog.getPassword();

    try {
      m_wallet = Wallet.openWallet(this.m_wrl, this.m_password);

    } catch (Exception e) {
      new dialogOpenFailed(this, msgBundle.getString("mFailed"), true).show();
      return;
    }
    // An opened wallet counts as needing a save, so miExit_Action may write it back before
    // exiting.
    m_needs_save = true;
    introPanel.hide();
    setSize(insets().left + insets().right + 456, insets().top + insets().bottom + 400);
    personaPanel.reshape(insets().left, insets().top, 456, 400);
    personaPanel.show();
    miOpen.disable();
    miNew.disable();
    miChgLoc.disable();
    miSave.enable();
    updateData();
    JavaSelfIdent m_JavaSelfIdent = (JavaSelfIdent) m_persona.getSelfIdent();
    if (m_JavaSelfIdent.getRequested()) {

      set_Persona_State(msgBundle.getString("mREQUESTED"));
      m_pkcs10String = m_JavaSelfIdent.getCertificateRequest();

      m_cert_view.setTitle(msgBundle.getString("mRequested"));
      m_cert_view.setRequestedText("", m_pkcs10String);
      m_cert_view.set_Requested_Screen();

    } else if (m_persona.getDesc().compareTo("EMPTYPersona") == 0) {
      set_Persona_State(msgBundle.getString("mEMPTY"));
      m_cert_view.setTitle(" ");
      textCertificate.setText(msgBundle.getString("mNONE"));
      textCertificate.disable();
    } else {
      set_Persona_State(msgBundle.getString("mREADY"));

      m_cert_view.setTitle(msgBundle.getString("mCertificate"));
      textCertificate.setText(m_cert_view.get_Certificate_Desc());
      textCertificate.enable();
    }

    m_trustpoints_view = new frameTrustpoints(msgBundle.getString("mTrustpoints"));
    m_trustpoints_view.set_Trustpoint_Desc(m_persona);

  }

  /**
   * Opens m_wallet with m_wrl and m_password and loads its first persona; returns true only if
   * both succeed. A failed persona read still leaves m_wallet set.
   */
  boolean open_wallet() {
    PrintStream out = System.out;

    try {

      m_wallet = Wallet.openWallet(m_wrl, m_password);

    } catch (Exception e) {
      out.println("Failed to open wallet!\n");
      return false;
    }

    try {
      // open the persona
      m_persona = m_wallet.retrievePersona(m_wallet.listPersonas()[0]);

      return true;
    } catch (Exception e) {
      out.println("Reading Persona Caught exception: " + e.toString() + " - "
          + e.getMessage());
      return false;
    }
  }

  /**
   * Creates a new wallet at m_wrl with m_password. Errors are only printed, and m_needs_save is
   * set even then.
   */
  void create_wallet() {
    PrintStream out = System.out;
    try {
      m_wallet = Wallet.createWallet(m_wrl, m_password);

    } catch (Exception e) {
      out.println("Caught exception creating wallet: " + e.toString() + " - "
          + e.getMessage());
    }

    m_needs_save = true;
  }

  /**
   * Refreshes m_persona, m_alias, m_cert and m_privateKey from the wallet's first persona; on any
   * error the earlier values stay. The certificate view is created on first use with the current
   * frame title and is always refreshed with m_cert.
   */
  private void updateData() {
    JavaSelfIdent m_JavaSelfIdent = null;
    PrintStream out = System.out;
    try {
      m_persona = m_wallet.retrievePersona(m_wallet.listPersonas()[0]);
      m_JavaSelfIdent = (JavaSelfIdent) m_persona.getSelfIdent();
      m_alias = m_persona.getDesc();
      m_cert = m_JavaSelfIdent.getJavaCert();
      m_privateKey = m_JavaSelfIdent.getJavaKey();
    } catch (Exception e) {
      out.println("Setting New Persona Caught exception: " + e.toString() + " - " + e.getMessage());
    }

    if (m_cert_view == null)
      m_cert_view = new frameViewCertificate(getTitle());
    m_cert_view.set_Certificate_Desc(m_cert);

  }

  /**
   * Shows the text of wallet.ini from directory name in the intro area, uses the no-wallet message
   * when nothing was read, and puts name in the location field.
   */
  private void refreshIntroText(String name) {

    DataInputStream in = null;
    String s = "";
    String text = "";
    try {
      String fs = java.io.File.separator;
      in = new DataInputStream(new FileInputStream(name + fs + "wallet.ini"));

      while ((s = in.readLine()) != null) {
        text = text + s + "\n";
      }
    } catch (Exception e) {
    }
    try {
      if (in != null)
        in.close();
    } catch (Exception e) {
    }
    if (text == "")
      text = msgBundle.getString("mNoWlt");
    textPersonas.setText(text);
    textIntroWrl.setText(name);

  }

  /**
   * Sets up the start screen for the location in m_wrl. Open and delete are disabled when
   * wallet.wlt is absent, and the intro text is loaded. With start_open set and no password, the
   * open dialog is shown at once.
   */
  private void configure_launch(String dir, String alias, String dn, String passwd, boolean start_open) {
    File toFile = new File(m_wrl, "wallet.wlt");
    if (!toFile.exists()) {
      open.setEnabled(false);
      delWallet.setEnabled(false);
      miOpen.disable();
      miDelete.disable();
    }
    this.refreshIntroText(this.m_wrl);
    if (start_open && (passwd == null)) {
      miOpen_Action(null);
    }
  }

  /**
   * Shows the request text and the full path of certreq.txt, which personaNew wrote to the wallet
   * directory.
   */
  private void notifyUser() {
    File toFile = new File(m_wrl, "certreq.txt");
    notifyDialog note = new notifyDialog(this, m_pkcs10String, toFile.toString(), true);
    note.show();
  }

  /**
   * Fixed at one, matching the single persona that is read from index 0 throughout.
   */
  private int getPersonaCount() {
    return 1;
  }

  /**
   * Converts base64 certificate text into the provider's X509Cert on one thread. The text is
   * written into a pipe, decoded through B64DecodeStream into a sun X509Cert, re-encoded into the
   * same pipe and decoded again as an oracle.security X509Cert. Each stage prints its exception
   * and carries on, so errors surface only when the result is used.
   */
  private Certificate make_Der_Certificate(String base64) {
    PipedOutputStream pi_out = null;
    PipedInputStream pi_in = null;
    B64DecodeStream base64istream = null;
    Certificate javacert = null;
    oracle.security.x509.X509Cert m_Certificate = null;
    try {

      pi_out = new PipedOutputStream();
      // The writer of a PipedInputStream blocks when its buffer is full, and here the same thread
      // writes first and reads later, so the buffer is sized to the whole text plus one. Example:
      // 800 characters give an 801-byte buffer.
      pi_in = new PipedInputStream(pi_out, base64.length() + 1);
      BufferedInputStream bstream = new BufferedInputStream(pi_in);
      base64istream = new B64DecodeStream(bstream);

    } catch (Exception e) {
      System.out.println("exception in building pipe stream " + e.toString());
    }

    try {
      pi_out.write(base64.getBytes(), 0, base64.getBytes().length);
      pi_out.flush();
      javacert = new X509Cert();
      javacert.decode(base64istream);

    } catch (Exception e) {
      System.out.println("exception in decoding DER stream " + e.toString());
    }

    try {
      m_Certificate = new oracle.security.x509.X509Cert();
      javacert.encode(pi_out);
      m_Certificate.decode(pi_in);
      pi_in.close();
      pi_out.close();
    } catch (Exception e) {
      System.out.println("exception in making new ORACLE cert " + e.toString());
    }

    return m_Certificate;
  }

  /**
   * Makes m_cert a certificate self-signed with keypair for x500name and re-read through a pipe as
   * the provider's X509Cert. On failure m_cert keeps its previous value and the stack trace is
   * printed.
   */
  private void initialize_Der_Certificate_Oracle(CertAndKeyGen keypair, X500Name x500name) {
    Certificate m_Certificate = null;
    PipedInputStream pi_in = null;
    PipedOutputStream pi_out = new PipedOutputStream();

    try {
      pi_in = new PipedInputStream(pi_out);

    } catch (Exception e) {
      System.out.println("exception in building pipe stream " + e.toString());
    }

    try {

      // getSelfCert takes its validity in seconds: 200000 s is about 55.6 hours, roughly 2.3 days.
      Certificate javacert = keypair.getSelfCert(x500name, 200000L);

      javacert.encode(pi_out);
      // Closing the writer before decoding lets decode see the end of the stream.
      pi_out.close();
      m_Certificate = new oracle.security.x509.X509Cert();
      m_Certificate.decode(pi_in);
      pi_in.close();

      m_cert = m_Certificate;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns null when cName is null or blank or the name cannot be built; the exception is
   * printed, not thrown.
   */
  private X500Name make_X500_Name(String cName, String ou, String o, String l, String s, String c) {
    X500NameImproved m_x500Name = null;
    try {
      if ((cName == null) || (cName.trim().length() == 0)) {
        throw new Exception("missing or null CommonName attribute");
      }

      Properties props = makeProperties(ou, o, l, s, c);
      m_x500Name = new X500NameImproved(cName, props);

    } catch (IOException ioe) {
    } catch (Exception e) {
      System.out.println("Caught exception: " + e.toString() + " - " +
          e.getMessage() + "while creating X500 name.");
    }
    return m_x500Name;
  }

  /**
   * Only non-blank fields become properties, under the keys ou, o, l, ST and c. Example: ou "", o
   * "Sales", l null, s " ", c "US" gives {o=Sales, c=US}.
   */
  private Properties makeProperties(String ou, String o, String l, String s, String c) {
    Properties props = new Properties();
    if ((ou != null) && (ou.trim().length() != 0)) {
      props.put("ou", ou);
    }
    if ((o != null) && (o.trim().length() != 0)) {
      props.put("o", o);
    }
    if ((l != null) && (l.trim().length() != 0)) {
      props.put("l", l);
    }
    if ((s != null) && (s.trim().length() != 0)) {
      props.put("ST", s);
    }
    if ((c != null) && (c.trim().length() != 0)) {
      props.put("c", c);
    }
    return props;
  }

  /**
   * Builds a comma-separated DN in the fixed order cn, ou, o, l, st, c, skipping blank fields, and
   * prints it. Example: ("Test User", "", "Sales", null, " ", "US") gives cn=Test
   * User,o=Sales,c=US. A null or blank common name throws.
   */
  static String makeDN(String cName, String ou, String o, String l, String s, String c) throws Exception {
    if ((cName == null) || (cName.trim().length() == 0)) {
      throw new Exception("CommonName attribute is empty or null !");
    }

    String dn = "cn=" + cName;
    if ((ou != null) && (ou.trim().length() != 0)) {
      dn += ",ou=" + ou;
    }
    if ((o != null) && (o.trim().length() != 0)) {
      dn += ",o=" + o;
    }
    if ((l != null) && (l.trim().length() != 0)) {
      dn += ",l=" + l;
    }
    if ((s != null) && (s.trim().length() != 0)) {
      dn += ",st=" + s;
    }
    if ((c != null) && (c.trim().length() != 0)) {
      dn += ",c=" + c;
    }
    System.out.println("DN Created: " + dn);
    return dn;
  }

  private CertAndKeyGen make_Certificate_Request(X500Name x500name, String randomString) {
    // generate an RSA key pair and keep its private key
    CertAndKeyGen keypair = null;
    try {
      // RSA keys, with SHA256withRSA used for both the request and the self-signed certificate.
      keypair = new CertAndKeyGen("RSA", "SHA256withRSA");

      // self-seed the generator first so the caller's data only adds to its entropy
      SecureRandom random = new SecureRandom();
      random.nextBytes(new byte[8]);
      random.setSeed(randomString.getBytes());
      keypair.setRandom(random);
      // 2048-bit modulus; in the GUI, the delay panel is on screen during this step.
      keypair.generate(2048);

      // Kept for the self identity now and for pairing with the signed certificate at install
      // time. On failure the field keeps its old value, and the returned generator may be null or
      // not generated.
      m_privateKey = keypair.getPrivateKey();
    } catch (Exception e) {
      System.out.println("exception in decoding DER stream " + e.toString());
    }
    return keypair;
  }

  /**
   * Stores the state text and refreshes the status and location labels. EMPTY disables View,
   * Install and Save, other states enable them, and Trustpoints is enabled in every state.
   */
  private void set_Persona_State(String state) {
    m_personaState = state;
    labelState.setText(m_personaState);
    labelState.setForeground(java.awt.Color.black);
    location.setText(m_wrl);
    if (m_personaState.compareTo(msgBundle.getString("mEMPTY")) == 0) {
      personaDetail.disable();
      personaUpdate.disable();
      personaTrustpoints.enable();
      miSave.disable();
    } else {
      personaDetail.enable();
      personaUpdate.enable();
      personaTrustpoints.enable();
      miSave.enable();
    }

  }

  BorderPanel introPanel;

  /**
   * Instance initializers run in textual order, so msgBundle must stay above msgBld and
   * m_personaState, which read it; all of them run before the constructor body.
   */
  private ResourceBundle msgBundle = ResourceBundle.getBundle("StringRes", getLocale());

  // msgBld to know how to generate the templated strings
  private MessageBuilder msgBld = new MessageBuilder(msgBundle);

  /**
   * True until the browse button first gains focus.
   */
  private boolean m_start_focus = true;

  /**
   * Wallet directory; wallet.wlt, wallet.ini, certreq.txt and the .oss files are all resolved
   * against it.
   */
  private String m_wrl = "";

  private String m_alias = "";
  /**
   * PKCS#10 request text shown by the certificate view and by notifyUser.
   */
  private String m_pkcs10String = "";
  private X500Name m_x500Name;
  private String m_password = "";
  private PrivateKey m_privateKey;
  private Certificate m_cert;
  /**
   * Holds the localized EMPTY, REQUESTED or READY text from msgBundle; state checks compare
   * against those same bundle strings.
   */
  private String m_personaState = msgBundle.getString("mEMPTY");
  /**
   * Set when a wallet is opened or created or its trustpoints are viewed; miExit_Action offers to
   * save only when it is true, and close_Action clears it.
   */
  private boolean m_needs_save = false;
  private String m_version = "1.8.0.0.0";
  private frameViewCertificate m_cert_view;
  private frameTrustpoints m_trustpoints_view;
  /**
   * Static, so one preferences frame is shared by all instances.
   */
  private static framePreferences m_preferences;

  /**
   * Placeholder name fields; new_wallet, miDownload_Action and the cmd_* methods overwrite them
   * before use.
   */
  private String m_state = "My State";
  private String m_locality = "My Locality";
  private String m_organization = "My Organization";
  private String m_unit = "My Organizational Unit";
  private String m_commonName = "My Name";

  /**
   * Built-in trustpoint certificates as base64 text without armor lines. personaNew installs all
   * seven for a new persona and cmd_GenEmptyWallet installs the first three, each through
   * frameTrustpoints.
   */
  private String m_verisign_class1 =
      "MIICPDCCAaUCEDJQM89Q0VbzXIGtZVxPyCUwDQYJKoZIhvcNAQECBQAwXzELMAkGA1UEBhMCVVMxFzAVBgNVBAoTDlZlcmlTaWduLCBJbmMuMTcwNQYDVQQLEy5DbGFzcyAxIFB1YmxpYyBQcmltYXJ5IENlcnRpZmljYXRpb24gQXV0aG9yaXR5MB4XDTk2MDEyOTAwMDAwMFoXDTIwMDEwNzIzNTk1OVowXzELMAkGA1UEBhMCVVMxFzAVBgNVBAoTDlZlcmlTaWduLCBJbmMuMTcwNQYDVQQLEy5DbGFzcyAxIFB1YmxpYyBQcmltYXJ5IENlcnRpZmljYXRpb24gQXV0aG9yaXR5MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlGb9to1ZhLZlIcfZn3rmN67eehoAKkQ76OCWvRoiC5XOooJskXQ0fzGVuDLDQVoQYh5oGmxChc9+0WDlrbsH2FdWoqD+qEgaNMax/sDTXjzRniAnNFBHiTkVWaR94AoDa3EeRKbs2yWNcxeDXLYd7obcysHswuiovMaruo2fa2wIDAQABMA0GCSqGSIb3DQEBAgUAA4GBAEtEZmBoZOSYG/OwcuaViXzde7OVwB0u2NgZ0C00PcZQmhCGjKo/O6gE/DdSlcPZydvN8oYGxLEb8IKIMEKOF1AcZHq4PplJdJf8rAJD+5YMVgQlDHx8h50kp9jwMim1pN9dokzFFjKoQvZFprY2ueC/ZTaTwtLXa9zeWdaiNfhF";

  private String m_verisign_class2 =
      "MIICPTCCAaYCEQC6WslMBTuS1qe2307QU5INMA0GCSqGSIb3DQEBAgUAMF8xCzAJBgNVBAYTAlVTMRcwFQYDVQQKEw5WZXJpU2lnbiwgSW5jLjE3MDUGA1UECxMuQ2xhc3MgMiBQdWJsaWMgUHJpbWFyeSBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTAeFw05NjAxMjkwMDAwMDBaFw0wNDAxMDcyMzU5NTlaMF8xCzAJBgNVBAYTAlVTMRcwFQYDVQQKEw5WZXJpU2lnbiwgSW5jLjE3MDUGA1UECxMuQ2xhc3MgMiBQdWJsaWMgUHJpbWFyeSBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEAtlqLow1qI4OAa885h/QhEzMGTCWi7VUSl8WngLn6g8EgoPovFQ18oWBrfnks+gYPOq72G2+x0v8vKFJfg31LxHq3+GYfgFT8t8KOWUoUV0bRmpO+QZEDuxWAk1zr58wIbD8+s0r8/0tsI9VQgiZEGY4jw3HqGSRHBJ51v8imAB8CAwEAATANBgkqhkiG9w0BAQIFAAOBgQC2AB+TV6QHp0DOZUA/VV7t7/pUSaUw1iF8YYfug5MLv7Qz8pisnwa/TqjOFIFMywROWMPPX+5815pvy0GKt3+BuP+EYcYnQ2UdDOyxAArdG6S7x3ggKLKi3TaVLuFUT79guXdoEZkj6OpS6KoATmdOu5C1RZtG644W78QzWzM91Q==";

  private String m_verisign_class3 =
      "MIICPTCCAaYCEQDknv3zOugOz6URPhmkJAIyMA0GCSqGSIb3DQEBAgUAMF8xCzAJBgNVBAYTAlVTMRcwFQYDVQQKEw5WZXJpU2lnbiwgSW5jLjE3MDUGA1UECxMuQ2xhc3MgMyBQdWJsaWMgUHJpbWFyeSBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTAeFw05NjAxMjkwMDAwMDBaFw0wNDAxMDcyMzU5NTlaMF8xCzAJBgNVBAYTAlVTMRcwFQYDVQQKEw5WZXJpU2lnbiwgSW5jLjE3MDUGA1UECxMuQ2xhc3MgMyBQdWJsaWMgUHJpbWFyeSBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEAyVxZnvIbigEUtBDfBEDb41evakVAj4QMC9Ez2dkRz+4CWB8l9yqoRAWq7AMfeH+ek7maAKojfdashaJjRcdyJ8z0TMZ1cdI5709C8HXfCpDGjiBvmA/4rCNfcCk2pMmG57GaIMtTpYXnPb59mv4kRTPcdhXtD6JxZExlLoFoRacCAwEAATANBgkqhkiG9w0BAQIFAAOBgQBhcOwvP579K+ZoVCGwZ3kIDCCWMYoNer62Jt95LCJpSTbjl3diYaIy13pUITa6Ask05yXaRDWw0lyAXbOU+Pms7qRgdSoflUkjsUp89LNHciFbfperVKxi513srpvSybIk+4Kt6WcVS7qqpvCXoPawl1cAyAw8CaCCBLpB2veZpA==";

  private String m_verisign_secure_server =
      "MIICNDCCAaECEAKtZn5ORf5eV288mBle3cAwDQYJKoZIhvcNAQECBQAwXzELMAkGA1UEBhMCVVMxIDAeBgNVBAoTF1JTQSBEYXRhIFNlY3VyaXR5LCBJbmMuMS4wLAYDVQQLEyVTZWN1cmUgU2VydmVyIENlcnRpZmljYXRpb24gQXV0aG9yaXR5MB4XDTk0MTEwOTAwMDAwMFoXDTEwMDEwNzIzNTk1OVowXzELMA kGA1UEBhMCVVMxIDAeBgNVBAoTF1JTQSBEYXRhIFNlY3VyaXR5LCBJbmMuMS4wLAYDVQQLEyVTZWN1cmUgU2VydmVyIENlcnRpZmljYXRpb24gQXV0aG9yaXR5MIGbMA0GCSqGSIb3DQEBAQUAA4GJADCBhQJ+AJLOesGugz5aqomDV6wlAXYMra6OLDfO6zV4ZFQD5YRAUcm/jwjiioII0haGN1XpsSECrXZogZoFokvJSyVmIlZsiAeP94FZbYQHZXATcXY+m3dM41CJVphIuR2nKRoTLkoRWZweFdVJVCxzOmmCsZc5nG1wZ0jl3S3WyB57AgMBAAEwDQYJKoZIhvcNAQECB QADfgBl3X7hsuyw4jrg7HFGmhkRuNPHoLQDQCYCPgmc4RKz0Vr2N6W3YQO2WxZpO8ZECAyIUwxrl0nHPjXcbLm7qt9cuzovk2C2qUtN8iD3zV9/ZHuO3ABc1/p3yjkWWW8O6tO1g39NTUJWdrTJXwT4OPjr0l91X817/OWOgHz8UA==";

  private String m_verisign_class1_1999 =
      "MIICMTCCAZoCBQKkAAABMA0GCSqGSIb3DQEBAgUAMF8xCzAJBgNVBAYTAlVTMRcwFQYDVQQKEw5WZXJpU2lnbiwgSW5jLjE3MDUGA1UECxMuQ2xhc3MgMSBQdWJsaWMgUHJpbWFyeSBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTAeFw05NjAxMjkwMDAwMDBaFw05OTEyMzEyMzU5NTlaMF8xCzAJBgNVBAYTAlVTMRcwFQYDVQQKEw5WZXJpU2lnbiwgSW5jLjE3MDUGA1UECxMuQ2xhc3MgMSBQdWJsaWMgUHJpbWFyeSBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEA5Rm/baNWYS2ZSHH2Z965jeu3noaACpEO+jglr0aIguVzqKCbJF0NH8xlbgyw0FaEGIeaBpsQoXPftFg5a27B9hXVqKg/qhIGjTGsf7A01480Z4gJzRQR4k5FVmkfeAKA2txHkSm7NsljXMXg1y2He6G3MrB7MLoqLzGq7qNn2tsCAwEAATANBgkqhkiG9w0BAQIFAAOBgQBSc7qaVdzcP4J9sJCYYiqCTHYAbiU91cIJcFcBDA93Hxih+xxgDqB1O0khQf6nXC1MQknT/yjYjOqd/skH4neCUyPeVfPORJP6+ky9yjbzW2aynsjyDF5e1KG0IQkzyjtZ/JLCOPyt2ZYk4C36oyn1M2h4TrS8n2k14qiYlHM7xA==";

  private String m_verisign_class2_1999 =
      "MIICMTCCAZoCBQKjAAABMA0GCSqGSIb3DQEBAgUAMF8xCzAJBgNVBAYTAlVTMRcwFQYDVQQKEw5WZXJpU2lnbiwgSW5jLjE3MDUGA1UECxMuQ2xhc3MgMiBQdWJsaWMgUHJpbWFyeSBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTAeFw05NjAxMjkwMDAwMDBaFw05OTEyMzEyMzU5NTlaMF8xCzAJBgNVBAYTAlVTMRcwFQYDVQQKEw5WZXJpU2lnbiwgSW5jLjE3MDUGA1UECxMuQ2xhc3MgMiBQdWJsaWMgUHJpbWFyeSBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEAtlqLow1qI4OAa885h/QhEzMGTCWi7VUSl8WngLn6g8EgoPovFQ18oWBrfnks+gYPOq72G2+x0v8vKFJfg31LxHq3+GYfgFT8t8KOWUoUV0bRmpO+QZEDuxWAk1zr58wIbD8+s0r8/0tsI9VQgiZEGY4jw3HqGSRHBJ51v8imAB8CAwEAATANBgkqhkiG9w0BAQIFAAOBgQB7r6QcL8CbDjtc/Kjm0ZYPSHJJheWvGiMA4+m7gDRssj+EqDxycLNM3nP6fITSkqUANwnCAzQjA7ftdpbcPk+F/VgX9AS+7FEe3Hrb267oYXjaZThHrB0DcG3p47ugSp9A6rzbc79nTV3GfCBc5+iiCivCCXTXTP7b6WsCY105pw==";

  private String m_verisign_class3_1999 =
      "MIICMTCCAZoCBQKhAAABMA0GCSqGSIb3DQEBAgUAMF8xCzAJBgNVBAYTAlVTMRcwFQYDVQQKEw5WZXJpU2lnbiwgSW5jLjE3MDUGA1UECxMuQ2xhc3MgMyBQdWJsaWMgUHJpbWFyeSBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTAeFw05NjAxMjkwMDAwMDBaFw05OTEyMzEyMzU5NTlaMF8xCzAJBgNVBAYTAlVTMRcwFQYDVQQKEw5WZXJpU2lnbiwgSW5jLjE3MDUGA1UECxMuQ2xhc3MgMyBQdWJsaWMgUHJpbWFyeSBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEAyVxZnvIbigEUtBDfBEDb41evakVAj4QMC9Ez2dkRz+4CWB8l9yqoRAWq7AMfeH+ek7maAKojfdashaJjRcdyJ8z0TMZ1cdI5709C8HXfCpDGjiBvmA/4rCNfcCk2pMmG57GaIMtTpYXnPb59mv4kRTPcdhXtD6JxZExlLoFoRacCAwEAATANBgkqhkiG9w0BAQIFAAOBgQB1Zmw+0c2B27X4LzZRtvdCvM1Cr9wO+hVs+GeTVzrrtpLotgHKjLeOQ7RJZfk+7r11Ri7J/CVdqMcvi5uPaM+0nJcYwE3vH9mvgrPmZLiEXIqaB1JDYft0nls6NvxMsvwaPxUupVs8G5DsiCnkWRb5zget7Ond2tIxik/W2O8XjQ==";

  java.awt.MenuBar mainMenuBar;
  Menu menu1;
  java.awt.MenuItem miNew;
  java.awt.MenuItem miDelete;
  java.awt.MenuItem miOpen;
  java.awt.MenuItem miSave;
  java.awt.MenuItem miChgLoc;
  java.awt.MenuItem miSaveAs;
  java.awt.MenuItem miChgPswd;
  java.awt.MenuItem miPref;
  java.awt.MenuItem menuItem1;
  java.awt.MenuItem miExit;
  Menu menu2;
  java.awt.MenuItem miDownload;
  Menu menu3;
  java.awt.MenuItem miHelpContents;
  java.awt.MenuItem miAbout;
  java.awt.FileDialog browseDialog;
  java.awt.FileDialog saveDialog;

  BorderPanel personaPanel;
  Label labelState;
  Button personaTrustpoints;
  Button personaUpdate;
  Button personaDetail;
  TextArea textCertificate;
  Label label5;
  Label label4;
  Button back;
  Panel panelPersona;
  Label label1;
  Label location;
  BorderPanel delayPanel;
  Label label6;
  Label label7;
  Label label2;
  TextArea textPersonas;
  Button open;
  Button locationButton;
  Panel panelWrl;
  TextField textIntroWrl;
  Button newWallet;
  Button delWallet;
  Panel panelPic;
  ImageViewer imageIntro;

  /**
   * The open wallet and its loaded persona; both stay null until a wallet is opened or created,
   * and delete resets them to null.
   */
  public Wallet m_wallet;
  public Persona m_persona;

  static {
    // Runs at class initialization, before main and any constructor, so the provider is registered
    // before the first wallet or certificate operation.
    Security.addProvider(new ORACLE());

    // Register the help book found in the WMT install directory
    String installDir = new JavaWallet().NetGetDirectory();
    URL helpUrl = null;
    String fs = java.io.File.separator;
    String helpFile = "file:" + fs + fs + installDir + fs + "wmt" + fs + "bin" + fs +
        "help" + fs + "OWMHelp.hhc";
    try {
      // As with the intro image, an install directory shorter than two characters falls back to a
      // relative URL.
      if (installDir.length() < 2)
        helpUrl = RelativeURL.getURL("help" + fs + "OWMHelp.hhc");
      else
        helpUrl = new URL(helpFile);
    } catch (MalformedURLException mue) {
    }

    if (helpUrl != null) {
      String tmpstr = helpUrl.toString();
      if (java.io.File.separator.compareTo("/") != 0) // Windows: drop the URL's first '/'
        tmpstr = new String(tmpstr.substring(0, tmpstr.indexOf("/")) +
            tmpstr.substring(tmpstr.indexOf("/") + 1));
      // The help book is registered by directory: only the text before the last OWMHelp.hhc is
      // kept, so it ends at the help folder.
      int i = tmpstr.lastIndexOf("OWMHelp.hhc");
      if (i != -1)
      {
        String newhelpfile = tmpstr.substring(0, i);
        if (java.io.File.separator.compareTo("/") != 0) // Windows path separators
        {
          // On systems whose separator is not /, every remaining / in the URL text becomes a
          // backslash.
          char carray[] = newhelpfile.toCharArray();
          for (i = 0; i < carray.length; i++)
            if (carray[i] == '/')
              carray[i] = '\\';
          newhelpfile = String.copyValueOf(carray);
        }
        try {

          AdminHelp.addBook(new URL(newhelpfile), "OWMHelp",
              "Oracle Wallet Manager");
        } catch (Exception ae) {
        }
      }
    }
    // The shared preferences frame stays unset until miPref_Action creates it.
    m_preferences = null;
  }
}
