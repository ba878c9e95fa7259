/*
 * Drives the wallet manager's AWT window in this JVM with the events a user's clicks would make.
 * click dispatches a control's action on the test's own thread, where the program's modal dialogs
 * then block, while a second thread runs the answers: it waits for each window with shown, fills
 * its fields and presses its buttons through events posted to the event queue. The static fields
 * failed, acted and clicker let the two threads see each other's progress. Wallets come from the
 * line mode's code, signed by LineModeTest's CA.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import oracle.network.security.Wallet;
import symantec.itools.awt.MultiList;

/** The window, clicked through as a user does: frameLaunch in-process, on the test's X display. */
public class WindowTest {
  /**
   * RAND is 32 characters, over the 20 the random-data check asks for.
   */
  static final String PW = "secret123", RAND = "twenty or more random characters";
  static final String[] OSS = { "certificate.oss", "encryptedkey.oss", "trustpts.oss" };

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Set by the answers thread when its steps throw; click rethrows it on the test's thread.
   */
  static volatile Throwable failed;
  /**
   * Set once click's dispatch returns, that is once the control's action, with any modal dialogs
   * it showed, has ended.
   */
  static volatile boolean acted;
  /**
   * The thread dispatching in click, whose state settled inspects.
   */
  static volatile Thread clicker;

  /**
   * Like Runnable but allowed to throw checked exceptions, so answers can call shown and press
   * directly.
   */
  interface Steps {
    void run() throws Exception;
  }

  @BeforeClass
  public static void makeCA() throws Exception {
    System.setProperty("sun.awt.disableGtkFileDialogs", "true"); // AWT's own file dialog, whose fields a test can fill
    LineModeTest.makeCA();
  }

  @After
  public void closeWindows() {
    // Disposes every window after each test, so shown in the next test cannot find one left over.
    for (Window w : Window.getWindows())
      w.dispose();
  }

  // ---- driving the window ----

  /** Clicks control (a Button, MenuItem, or a TextField's Enter) on the test's thread, which the program's
   *  modal dialogs block, while answers deal with the windows it opens from a thread beside it. */
  static void click(Object control, Steps answers) throws Exception {
    // Reset on every click, since the fields are static and shared by all clicks.
    failed = null;
    acted = false;
    clicker = Thread.currentThread();
    Thread t = new Thread(() -> {
      try {
        if (answers != null)
          answers.run();
      } catch (Throwable e) {
        failed = e;
        // After a failure, hides every showing dialog until the action ends or 30 s pass: hiding a
        // modal dialog ends its loop, so the test's thread gets past dispatchEvent and click can
        // report the failure instead of hanging.
        for (long end = System.currentTimeMillis() + 30000; !acted && System.currentTimeMillis() < end; Thread.yield())
          for (Window w : Window.getWindows())
            if (w instanceof Dialog && w.isShowing())
              w.setVisible(false); // frees the test's thread
      }
    });
    // Daemon, so an answers thread still stuck after the join timeout does not keep the JVM alive.
    t.setDaemon(true);
    t.start();
    ActionEvent e = new ActionEvent(control, ActionEvent.ACTION_PERFORMED, "");
    if (control instanceof MenuItem) {
      // A disabled control cannot act for a user, so it fails the test instead of being
      // dispatched.
      assertTrue(((MenuItem) control).getLabel(), ((MenuItem) control).isEnabled());
      ((MenuItem) control).dispatchEvent(e);
    } else {
      assertTrue(((Component) control).isEnabled());
      ((Component) control).dispatchEvent(e);
    }
    acted = true;
    // Waits at most 30 s for the answers, which may still be handling windows the action left
    // open.
    t.join(30000);
    if (failed != null)
      throw new AssertionError(failed);
    assertFalse("the answers did not finish", t.isAlive());
  }

  /** The showing window whose title or class is name, once it shows. */
  @SuppressWarnings("unchecked")
  static <W extends Window> W shown(String name) throws Exception {
    // One-element array so the lambda can hand the window out; (found[0] = w) != null is always
    // true and only stores it.
    Window[] found = new Window[1];
    until(() -> {
      for (Window w : Window.getWindows())
        if (w.isShowing() && (name.equals(w.getClass().getSimpleName())
            || name.equals(w instanceof Frame ? ((Frame) w).getTitle() : ((Dialog) w).getTitle())))
          return (found[0] = w) != null;
      return false;
    });
    synchronized (found[0].getTreeLock()) { // till its peer has shown it
      return (W) found[0];
    }
  }

  static void until(BooleanSupplier c) throws Exception {
    // Checks up to 200 times, 100 ms apart, then once more inside the assertion, so a condition
    // that turns true during the last wait still passes.
    for (int i = 0; i < 200 && !c.getAsBoolean(); i++)
      Thread.sleep(100);
    assertTrue("waited 20 s", c.getAsBoolean());
  }

  static <T> List<T> all(Component c, Class<T> type, List<T> found) {
    // Depth-first with c itself first, so found lists components in container order.
    if (type.isInstance(c))
      found.add(type.cast(c));
    if (c instanceof Container)
      for (Component k : ((Container) c).getComponents())
        all(k, type, found);
    return found;
  }

  /** The showing, enabled button labelled label in c, once there is one. */
  static Button button(Container c, String label) throws Exception {
    Button[] b = new Button[1];
    // Labels are trimmed, so " OK " matches "OK"; anyMatch stops at the first match, which it
    // stores in b[0].
    until(() -> all(c, Button.class, new ArrayList<>()).stream().anyMatch(x -> x.isShowing() && x.isEnabled()
        && x.getLabel().trim().equals(label) && (b[0] = x) != null));
    return b[0];
  }

  /** Presses the button from a thread beside the program's: its action runs on the event thread. */
  static void press(Container c, String label) throws Exception {
    post(button(c, label));
  }

  static void post(Component c) throws Exception {
    // An event posted before the test's thread is inside a modal loop can be lost, as settled
    // explains, so it waits first.
    settled();
    // Posting runs the action on the event thread, unlike click's dispatch on the test's thread.
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
    EventQueue.invokeAndWait(() -> {}); // till the action has run, or shown a modal dialog
  }

  /** Till the test's thread waits in a modal dialog's loop, or its action has ended: a dialog that the test's
   *  thread shows and an event hides before that thread enters the dialog's loop leaves it waiting for good. */
  static void settled() throws Exception {
    // WaitDispatchSupport runs a modal dialog's secondary loop; seeing it on the stack of a
    // WAITING clicker means that loop is pumping events.
    until(() -> acted || clicker.getState() == Thread.State.WAITING && Arrays.stream(clicker.getStackTrace())
        .anyMatch(e -> e.getClassName().equals("java.awt.WaitDispatchSupport")));
  }

  /** Sets a text area's text on the event thread: Java 17's X11 peer of a TextArea unhooks its parent
   *  while the event thread lays it out, and a setText beside that fails. */
  static void type(TextArea a, String text) throws Exception {
    EventQueue.invokeAndWait(() -> a.setText(text));
  }

  /** Closes the window from its title bar; the action that showed it must end there. */
  static void closeBox(Window w) throws Exception {
    settled();
    // Goes through the queue like a click on the window's close box, so the window's own listener
    // handles it.
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
    // Waits for click's dispatch to return, that is for the action that showed w to end.
    until(() -> acted);
  }

  /** Chooses item in the choice, as a user does. */
  static void choose(Choice c, String item) throws Exception {
    // select alone sends no ItemEvent to listeners, so one is posted as a user's choice would send
    // it, and invokeAndWait lets the listener run before returning.
    c.select(item);
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
        new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
    EventQueue.invokeAndWait(() -> {});
  }

  static MenuItem item(Frame f, String menu, String label) {
    MenuBar bar = f.getMenuBar();
    // The menu's label is part of the inner loop's condition, so items of other menus are never
    // compared.
    for (int i = 0; i < bar.getMenuCount(); i++)
      for (int j = 0; bar.getMenu(i).getLabel().equals(menu) && j < bar.getMenu(i).getItemCount(); j++)
        if (bar.getMenu(i).getItem(j).getLabel().equals(label))
          return bar.getMenu(i).getItem(j);
    throw new AssertionError("no " + menu + " > " + label);
  }

  /** Chooses file in the file dialog: its path typed into the file name field, then Enter. */
  static void pick(FileDialog d, File file) throws Exception {
    List<TextField> fields = new ArrayList<>();
    until(() -> {
      fields.clear();
      // The dialog counts as built once it holds at least three text fields; the last one found is
      // the file name field.
      return all(d, TextField.class, fields).size() >= 3;
    });
    TextField name = fields.get(fields.size() - 1);
    name.setText(file.getPath());
    // Posting the field's action does what Enter in it would, making the dialog take the name.
    post(name);
  }

  /** Presses and clicks the mouse on a row of the list. */
  static void choose(MultiList l, int row) {
    // h is a row's height, the font height plus 2; y skips h + 2 pixels at the top and lands
    // mid-row. With a font 13 high, h = 15 and row 1 gives y = 15 + 2 + 15 + 7 = 39, at x = 20.
    int h = l.getFontMetrics(l.getFont()).getHeight() + 2, y = h + 2 + h * row + h / 2;
    // Press, release and click in turn, as a real click arrives; each dispatchEvent runs the
    // list's handlers at once on the test's thread.
    for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
      l.dispatchEvent(new MouseEvent(l, id, 0, 0, 20, y, 1, false, MouseEvent.BUTTON1));
  }

  // ---- wallets ----

  /** A wallet made by the line mode's code: REQUESTED, or READY with a certificate of the test CA. */
  File wallet(boolean ready) throws Exception {
    File dir = tmp.newFolder();
    // Built through frameLaunch's command methods in this JVM, without a window.
    new frameLaunch().cmd_GenCertReq(dir.getPath(), PW, RAND, "Jo Smith", "Dev", "Acme", "Here", "CA", "US");
    if (ready) {
      // signed writes cert.pem into the wallet folder, which is why it is removed after the
      // install.
      File cert = LineModeTest.signed(dir);
      new frameLaunch().cmd_InstallCert(dir.getPath(), PW, cert.getPath());
      cert.delete(); // the folder holds the wallet's files only
    }
    return dir;
  }

  static frameLaunch launch(File dir) {
    frameLaunch f = new frameLaunch(dir.getPath(), null, null, null, false);
    f.show();
    return f;
  }

  static frameLaunch open(File dir) throws Exception {
    frameLaunch f = launch(dir);
    click(button(f, "Open"), () -> {
      dialogOpen o = shown("Open a Wallet");
      o.walletPassword.setText(PW);
      press(o, "OK");
    });
    // The persona panel shows only once a wallet is open, so this confirms the password was taken.
    assertTrue(f.personaPanel.isShowing());
    return f;
  }

  // ---- the jobs ----

  @Test
  public void mainWindowFollowsTheLocation() throws Exception {
    File empty = tmp.newFolder(), w = wallet(false);
    frameLaunch f = launch(empty);
    assertEquals(empty.getPath(), f.textIntroWrl.getText());
    assertEquals("No wallet read at this location", f.textPersonas.getText());
    // With no wallet at the location, Create is enabled and Open and Delete are not.
    assertTrue(f.imageIntro.isShowing() && f.newWallet.isEnabled() && !f.open.isEnabled() && !f.delWallet.isEnabled());
    // item throws when a label is missing, so this loop checks each menu entry exists.
    for (String m : new String[] { "Create", "Delete", "Open", "Save", "Save As...", "Change Password...",
        "Change Directory...", "Preferences", "Exit" })
      item(f, "File", m);
    item(f, "Help", "Help Contents");

    f.textIntroWrl.setText(w.getPath());
    // click on a TextField dispatches its action, as Enter would, which makes the window read the
    // new location.
    click(f.textIntroWrl, null);
    assertEquals("This wallet contains a REQUESTED certificate.\n", f.textPersonas.getText());
    assertTrue(f.open.isEnabled() && f.delWallet.isEnabled());
    click(button(f, "Browse..."), () -> pick(shown("FileDialog"), new File(empty, "wallet.wlt")));
    // Picking a file sets the location to its folder, ending in "/"; that folder holds no wallet,
    // so Open and Delete turn off again.
    assertEquals(empty.getPath() + "/", f.textIntroWrl.getText());
    assertFalse(f.open.isEnabled() || f.delWallet.isEnabled());
    click(item(f, "File", "Change Directory..."), () -> pick(shown("FileDialog"), new File(w, "wallet.wlt")));
    assertEquals("This wallet contains a REQUESTED certificate.\n", f.textPersonas.getText());
    assertTrue(f.open.isEnabled() && f.delWallet.isEnabled());
  }

  /** Through the identity dialog and the wallet's location to its password, typed and Next>>> pressed. */
  static dialogNew toPassword(Steps identity, String pw) throws Exception {
    // The identity dialog comes first and must be filled and confirmed by identity.
    identity.run();
    dialogNew n = shown("dialogNew");
    // The first Next>>> keeps the location as offered.
    press(n, "Next>>>");
    n.walletPassword.setText(pw);
    n.passwordVerify.setText(pw);
    press(n, "Next>>>");
    return n;
  }

  @Test
  public void createWalletThroughTheDialogs() throws Exception {
    File dir = new File(tmp.getRoot(), "new");
    frameLaunch f = launch(tmp.getRoot());
    Steps identity = () -> {
      dialogNewPersona p = shown("dialogNewPersona");
      p.commonName.setText("Jo Smith");
      p.organization.setText("Acme");
      // Each choice is posted as a user's, so the country list's listener runs for each; the last
      // one must stay selected.
      for (String c : new String[] { "SJ-ZW", "AD-CV", "CA" }) // a country from one range, then another
        choose(p.country, c);
      assertEquals("CA", p.country.getSelectedItem());
      press(p, "OK");
    };
    // Both rounds end in an error dialog and then close the wizard from its close box, so no
    // wallet is written.
    for (String pw : new String[] { "short1", PW }) // closed after the password's, then the random data's error
      click(button(f, "Create"), () -> {
        dialogNew n = toPassword(identity, pw);
        if (pw.equals(PW)) {
          n.textRandom.setText("too short");
          press(n, "OK");
        }
        press(shown("dialogOpenFailed"), "OK");
        closeBox(n);
      });
    // Neither failed round left a wallet in the default location.
    assertFalse(new File(tmp.getRoot(), "wallet.wlt").exists());
    click(button(f, "Create"), () -> {
      identity.run();
      dialogNew n = shown("dialogNew");
      n.walletLocation.setText(dir.getPath());
      press(n, "Next>>>");
      // The location does not exist yet; Yes has the dialog create the folder.
      press(n, "Yes"); // makes the folder
      n.walletPassword.setText("short1");
      n.passwordVerify.setText("short1");
      press(n, "Next>>>");
      dialogOpenFailed e = shown("dialogOpenFailed");
      assertEquals("Password needs to be at least 8 characters.", e.label1.getText());
      press(e, "OK");
      n.walletPassword.setText(PW);
      n.passwordVerify.setText(PW);
      press(n, "Next>>>");
      n.textRandom.setText("too short");
      press(n, "OK");
      e = shown("dialogOpenFailed");
      assertEquals("Input data needs to be at least 20 characters.", e.label1.getText());
      press(e, "OK");
      n.textRandom.setText(RAND);
      press(n, "OK");
      notifyDialog d = shown("notifyDialog");
      // The notice names the request file written into the new folder.
      assertEquals(new File(dir, "certreq.txt").getPath(), d.wrlText.getText());
      press(d, "View...");
      frameViewCertificate v = shown("Certificate Request");
      until(() -> v.pkcs10Text.getText().startsWith("-----BEGIN NEW CERTIFICATE REQUEST-----"));
      press(d, "Close");
    });
    assertEquals("REQUESTED", f.labelState.getText());
    // New wallets carry 7 trustpoints, as the line mode test also finds.
    assertEquals(7, f.m_persona.listTrustedIdents().length);
    assertTrue(LineModeTest.read(new File(dir, "certreq.txt")).contains("NEW CERTIFICATE REQUEST"));
    // Save writes the wallet to disk, so the next Create finds one there.
    click(item(f, "File", "Save"), null);

    // Close shuts the open wallet and returns to the start panel.
    click(button(f, "Close"), null);
    for (String answer : new String[] { "Cancel", "OK" }) // a wallet is there already: Cancel, or OK and the window closed
      click(button(f, "Create"), () -> {
        dialogNew n = toPassword(identity, PW);
        n.textRandom.setText(RAND);
        press(n, "OK");
        dialogReuse r = shown("dialogReuse");
        assertEquals("This operation will overwrite the wallet already existing at", r.label11.getText());
        press(r, answer);
        if (answer.equals("OK"))
          closeBox(r);
      });
    // The state line still reads REQUESTED after both rounds.
    assertEquals("This wallet contains a REQUESTED certificate.\n", LineModeTest.read(new File(dir, "wallet.ini")));
  }

  @Test
  public void openAsksForThePassword() throws Exception {
    frameLaunch f = launch(wallet(true));
    click(button(f, "Open"), () -> {
      dialogOpen o = shown("Open a Wallet");
      o.walletPassword.setText("wrongpass1");
      press(o, "OK");
      // A wrong password brings up the failure dialog, and the persona panel stays hidden.
      press(shown("Failed to open wallet!"), "OK");
    });
    assertFalse(f.personaPanel.isShowing());
    click(button(f, "Open"), () -> {
      dialogOpen o = shown("Open a Wallet");
      o.walletPassword.setText(PW);
      press(o, "OK");
    });
    assertEquals("READY", f.labelState.getText());
    click(button(f, "View..."), null);
    shown("Certificate");
  }

  @Test
  public void viewCopyAndSaveTheRequest() throws Exception {
    File dir = wallet(false), saved = new File(dir, "saved.txt");
    // Carriage returns are removed because the text area's text is compared without them.
    String req = LineModeTest.read(new File(dir, "certreq.txt")).replace("\r", "");
    frameLaunch f = open(dir);
    click(button(f, "View..."), null);
    frameViewCertificate v = shown("Requested Certificate");
    assertEquals(req, v.pkcs10Text.getText());
    click(button(v, "Copy"), null);
    // Copy puts the same text on the system clipboard as a string.
    assertEquals(req, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    click(button(v, "Save"), () -> pick(shown("FileDialog"), saved));
    // Compared trimmed, so trailing line breaks in the saved file do not matter.
    assertEquals(req.trim(), LineModeTest.read(saved).trim());
  }

  @Test
  public void installACertificate() throws Exception {
    // other is another wallet's signed certificate, for a key this wallet does not hold.
    File dir = wallet(false), other = LineModeTest.signed(wallet(false));
    frameLaunch f = open(dir);
    click(button(f, "Install..."), () -> {
      dialogInstall d = shown("Install a new Certificate");
      // Typing and then clearing leaves an empty text area, so OK checks empty input.
      type(d.installText, "x");
      type(d.installText, "");
      press(d, "OK");
      AttentionDialog a = shown("AttentionDialog");
      assertEquals("Your input was not recognized as", a.label1.getText());
      assertEquals("valid base64 encoded text.", a.label2.getText());
      press(a, "OK");
      press(d, "Cancel");
    });
    // Paste reads the system clipboard, filled here with the other wallet's certificate.
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(LineModeTest.read(other)), null);
    click(button(f, "Install..."), () -> {
      dialogInstall d = shown("Install a new Certificate");
      press(d, "Paste");
      press(d, "OK");
      dialogOpenFailed e = shown("dialogOpenFailed");
      assertEquals("The public key in this certificate does", e.label1.getText());
      press(e, "OK");
    });
    // The refused certificate leaves the wallet REQUESTED.
    assertEquals("REQUESTED", f.labelState.getText());
    File cert = LineModeTest.signed(dir);
    click(button(f, "Install..."), () -> {
      dialogInstall d = shown("Install a new Certificate");
      press(d, "Browse...");
      pick(shown("FileDialog"), cert);
      press(d, "OK");
    });
    assertEquals("READY", f.labelState.getText());
    // The subject's fields, one per line, from common name down to country.
    assertEquals("Jo Smith\nDev\nAcme\nHere\nCA\nUS", f.textCertificate.getText());

    click(button(f, "View..."), null);
    frameViewCertificate v = shown("Certificate");
    assertEquals("Jo Smith\nDev\nAcme\nHere\nCA\nUS", v.certText.getText());
    assertEquals("TestCA\n", v.issuedText.getText());
    // Serial 5 is what signed sets with -set_serial.
    assertEquals("5", v.serialnum.getText());
    assertEquals("X509 v.1", v.ver.getText());
    // Two-digit, two-digit, then a four-digit year; the order of day and month is not checked.
    assertTrue(v.expdate.getText(), v.expdate.getText().matches("\\d\\d-\\d\\d-20\\d\\d"));
    click(button(v, "Extensions..."), null);
    shown("dialogDetailCertificate");
  }

  @Test
  public void trustpointsAreListedViewedDeletedAndAdded() throws Exception {
    frameLaunch f = open(wallet(false));
    click(button(f, "Trustpoints..."), null);
    frameTrustpoints t = shown("Trustpoints");
    MultiList l = t.trustpointMultiList;
    // Row 1 holds the second trustpoint.
    assertEquals("VeriSign Class 2", l.getCellText(1, 0));
    // View and Delete stay off until a row is chosen.
    assertFalse(t.trustpointView.isEnabled() || t.trustpointRemove.isEnabled());
    choose(l, 1);
    click(button(t, "View..."), null);
    frameViewCertificate v = shown("Trustpoint Certificate");
    assertTrue(v.certText.getText().startsWith("Class 2 Public Primary Certification Authority"));
    click(button(t, "Delete"), () -> press(shown("ConfirmDialog"), "Yes"));
    // After the delete, the next trustpoint moves up into row 1.
    assertEquals("VeriSign Class 3", l.getCellText(1, 0));
    assertFalse(Arrays.asList(f.m_persona.listTrustedIdents()).contains("VeriSign Class 2"));
    click(button(t, "Add..."), () -> {
      dialogInstall d = shown("Install a new Trustpoint");
      type(d.installText, "not a certificate");
      press(d, "Next>>>");
      until(d.textAlias::isShowing);
      // Text that is no certificate gets a generated alias, Trustpoint0.
      assertEquals("Trustpoint0", d.textAlias.getText());
      press(d, "OK");
      dialogOpenFailed e = shown("dialogOpenFailed");
      assertEquals("The text given for this certificate", e.label1.getText());
      assertEquals("was not recognized as being base64", e.label2.getText());
      assertEquals("encoded certificate", e.label3.getText());
      press(e, "OK");
    });
    click(button(t, "Add..."), () -> { // a bundle longer than the decoder's 8 KB buffer: refused, not added empty
      dialogInstall d = shown("Install a new Trustpoint");
      type(d.installText, LineModeTest.read(new File(LineModeTest.ca, "ca.pem")).repeat(10));
      press(d, "Next>>>");
      until(d.textAlias::isShowing);
      press(d, "OK");
      press(shown("dialogOpenFailed"), "OK");
    });
    // The 7 starting trustpoints minus the one deleted: neither failed Add added anything.
    assertEquals(6, f.m_persona.listTrustedIdents().length);
    click(button(t, "Add..."), () -> {
      dialogInstall d = shown("Install a new Trustpoint");
      type(d.installText, LineModeTest.read(new File(LineModeTest.ca, "ca.pem")));
      press(d, "Next>>>");
      until(d.textAlias::isShowing);
      // For a real certificate the alias offered is the subject's common name, TestCA from makeCA.
      assertEquals("TestCA", d.textAlias.getText());
      press(d, "OK");
    });
    assertEquals("TestCA", l.getCellText(6, 0));
    // Added last, at index 6, both in the list and in the Persona.
    assertEquals("TestCA", f.m_persona.listTrustedIdents()[6]);
  }

  @Test
  public void saveCloseAndDelete() throws Exception {
    File dir = wallet(true);
    for (String n : OSS)
      new File(dir, n).delete();
    // With the OSS files and wallet.ini gone, Save alone must recreate them.
    new File(dir, "wallet.ini").delete();
    frameLaunch f = open(dir);
    click(item(f, "File", "Save"), null);
    for (String n : OSS)
      assertTrue(n, new File(dir, n).exists());
    assertEquals("This wallet contains a READY certificate.\n", LineModeTest.read(new File(dir, "wallet.ini")));
    // The saved wallet opens in this JVM with the password.
    assertNotNull(Wallet.openWallet(dir.getPath(), PW));

    // Enter on back returns to the start panel; the state text shown there lacks the trailing
    // newline wallet.ini has.
    f.back.dispatchEvent(new KeyEvent(f.back, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
    assertTrue(f.introPanel.isShowing() && !f.personaPanel.isShowing());
    assertEquals("This wallet contains a READY certificate.", f.textPersonas.getText());

    click(button(f, "Delete"), () -> press(shown("ConfirmDialog"), "Yes"));
    // Delete removes every file in the folder.
    assertEquals(0, dir.list().length);
    assertEquals("No wallet read at this location", f.textPersonas.getText());
    assertFalse(f.open.isEnabled() || f.delWallet.isEnabled());
  }

  @Test // up to the System.exit of Frame1_WindowClosing
  public void exitAsksToQuitAndSavesTheWallet() throws Exception {
    File dir = wallet(true);
    frameLaunch f = open(dir);
    new File(dir, "wallet.ini").delete();
    // Removes the frame's own close handling, which ends in System.exit, and records the close
    // instead.
    for (WindowListener l : f.getWindowListeners())
      f.removeWindowListener(l);
    boolean[] closing = { false };
    f.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closing[0] = true;
      }
    });
    click(item(f, "File", "Exit"), () -> press(shown("Wallet Management Tool - Quit"), "No"));
    // No keeps the window open and writes nothing.
    assertFalse(closing[0] || new File(dir, "wallet.ini").exists());
    click(item(f, "File", "Exit"), () -> {
      QuitDialog q = shown("QuitDialog");
      assertEquals("Save Wallet", q.checkboxSave.getLabel());
      // The quit dialog offers saving, checked by default; Yes then saves and closes.
      assertTrue(q.checkboxSave.getState());
      press(q, "Yes");
    });
    assertTrue(closing[0]);
    assertEquals("This wallet contains a READY certificate.\n", LineModeTest.read(new File(dir, "wallet.ini")));
  }

  @Test
  public void helpShowsTheBookFromTheMenuAndTheHelpButtons() throws Exception {
    frameLaunch f = open(wallet(false));
    click(item(f, "Help", "Help Contents"), null);
    Frame h = shown("Help");
    // The help window's first component is the list of contents.
    java.awt.List l = (java.awt.List) h.getComponent(0);
    assertEquals("Oracle Wallet Manager", l.getItem(0));
    assertEquals("    Creating a wallet", l.getItem(1));
    h.setVisible(false);
    click(button(f, "Trustpoints..."), null);
    click(button(shown("Trustpoints"), "Help"), null);
    // Each help window is hidden before the next, so shown finds the new one.
    shown("Help").setVisible(false);
    click(button(f, "Close"), null);
    click(button(f, "Create"), () -> {
      dialogNewPersona p = shown("dialogNewPersona");
      press(p, "Help");
      shown("Help").setVisible(false);
      // Cancel closes the identity dialog, which ends the Create action.
      press(p, "Cancel");
    });
  }

  @Test
  public void aboutAndItsCredits() throws Exception {
    frameLaunch f = launch(tmp.getRoot());
    click(item(f, "Help", "About"), () -> {
      AboutDialog a = shown("AboutDialog");
      assertEquals("Oracle Wallet Manager version 1.8", a.label1.getText());
      press(a, "More...");
      press(shown("Slainte!"), "OK");
      press(a, "OK");
    });
  }

  @Test
  public void changePassword() throws Exception {
    File dir = wallet(false);
    frameLaunch f = open(dir);
    for (String pw : new String[] { "short1", "newsecret1" })
      click(item(f, "File", "Change Password..."), () -> {
        chgPswdDialog c = shown("Change Password");
        c.oldPassword.setText(PW);
        c.newPassword.setText(pw);
        c.verifyPassword.setText(pw);
        press(c, "OK");
        if (pw.length() < 8) {
          dialogOpenFailed e = shown("dialogOpenFailed");
          assertEquals("Password needs to be at least 8 characters.", e.label1.getText());
          press(e, "OK");
        }
      });
    assertNotNull(Wallet.openWallet(dir.getPath(), "newsecret1"));
  }

  @Test
  public void preferences() throws Exception {
    frameLaunch f = launch(tmp.getRoot());
    click(item(f, "File", "Preferences"), null);
    framePreferences p = shown("Preferences");
    // Preferences start with a default common name.
    assertEquals("My Name", p.commonName.getText());
    click(button(p, "OK"), null);
    // OK hides the preferences window.
    assertFalse(p.isShowing());
  }

  @Test
  public void saveAsToAndDownloadFromTheDirectory() throws Exception {
    InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("c=US");
    // Port 0 lets the system pick a free port, read back with getListenPort.
    config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
    InMemoryDirectoryServer ds = new InMemoryDirectoryServer(config);
    ds.importFromLDIF(true, "ldap/base.ldif");
    ds.startListening();
    // The window runs in this JVM, so the wallet code reads wmt.ldap_url from this JVM's
    // properties.
    System.setProperty("wmt.ldap_url", "ldap://localhost:" + ds.getListenPort());
    try {
      File dir = wallet(true);
      frameLaunch f = open(dir);
      click(item(f, "File", "Save As..."), null);
      // Save As stores the OSS wallet on the entry named by the certificate subject, creating the
      // entry and its ancestors.
      assertNotNull(ds.getEntry("cn=Jo Smith,ou=Dev,o=Acme,l=Here,st=CA,c=US"));
      for (String n : OSS)
        new File(dir, n).delete();
      click(item(f, "Directory Service", "Download"), () -> {
        // Download asks for the identity that names the entry; country is left as the dialog
        // offers it.
        dialogNewPersona p = shown("dialogNewPersona");
        p.commonName.setText("Jo Smith");
        p.unit.setText("Dev");
        p.organization.setText("Acme");
        p.locality.setText("Here");
        p.state.setText("CA");
        press(p, "OK");
      });
      for (String n : OSS)
        assertTrue(n, new File(dir, n).exists());
    } finally {
      // Cleared and stopped in finally, so later tests run without the directory.
      System.clearProperty("wmt.ldap_url");
      ds.shutDown(true);
    }
  }
}
