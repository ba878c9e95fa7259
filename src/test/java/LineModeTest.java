/*
 * Checks the command-line tool by running wallet.sh through bash in a separate process per command
 * and reading its merged output and exit status. Wallets are built in steps: request makes a
 * REQUESTED wallet with CmdReq, signed signs its certificate request with a test CA through
 * openssl, and ready installs the result with CmdInstall. trustpoints opens a wallet in this JVM
 * to list its trustpoint names. DirectoryTest and WindowTest reuse these helpers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import oracle.network.security.Persona;
import oracle.network.security.Wallet;

/** The line mode, run as a user runs it: ./wallet.sh with a command word. */
public class LineModeTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Folder of the test CA's key and certificate, shared by every test, and by other test classes
   * once makeCA has run.
   */
  static File ca;

  /** A 2048-bit test CA, made once, whose PEM is longer than a pipe's default 1024 bytes. */
  @BeforeClass
  public static void makeCA() throws Exception {
    ca = Files.createTempDirectory("ca").toFile();
    // -nodes leaves ca.key unencrypted, so the signing in signed needs no passphrase.
    sh(ca, "openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-keyout", "ca.key",
        "-out", "ca.pem", "-subj", "/CN=TestCA");
  }

  static class Run {
    int rc;
    String out;
  }

  static Run sh(File dir, String... cmd) throws Exception {
    return shWith(dir, null, cmd);
  }

  static Run shWith(File dir, String javaOpts, String... cmd) throws Exception {
    // Standard error is merged into the output, so r.out holds the tool's messages from either
    // stream.
    ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
    if (javaOpts != null)
      pb.environment().put("JAVA_OPTS", javaOpts);
    Process p = pb.start();
    Run r = new Run();
    // All output is read before waitFor: with the order reversed, a child writing more than the
    // pipe holds would block on the full pipe and never exit.
    r.out = new String(p.getInputStream().readAllBytes());
    r.rc = p.waitFor();
    return r;
  }

  static Run wallet(String... args) throws Exception {
    return walletWith(null, args);
  }

  static Run walletWith(String javaOpts, String... args) throws Exception {
    String[] cmd = new String[args.length + 2];
    cmd[0] = "bash";
    // The script path is made absolute against the test's working directory, because the process
    // itself runs in /.
    cmd[1] = new File("wallet.sh").getAbsolutePath();
    System.arraycopy(args, 0, cmd, 2, args.length);
    return shWith(new File("/"), javaOpts, cmd);
  }

  static String read(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()));
  }

  File request(String passwd) throws Exception {
    File dir = tmp.newFolder();
    // All six identity fields are given; the test below checks they come out as the request's
    // subject.
    Run r = wallet("CmdReq", "wrl", dir.getPath(), "passwd", passwd, "rand", "some random data here please",
        "name", "Jo Smith", "unit", "Dev", "org", "Acme", "loc", "Here", "state", "CA", "cntry", "US");
    assertEquals(r.out, 0, r.rc);
    return dir;
  }

  static File signed(File dir) throws Exception {
    // -set_serial 5 fixes the serial number that WindowTest reads back later; the certificate goes
    // to cert.pem beside the request.
    sh(dir, "openssl", "x509", "-req", "-in", "certreq.txt", "-CA", new File(ca, "ca.pem").getPath(),
        "-CAkey", new File(ca, "ca.key").getPath(), "-set_serial", "5", "-days", "30", "-out", "cert.pem");
    return new File(dir, "cert.pem");
  }

  File ready(String passwd) throws Exception {
    File dir = request(passwd);
    Run r = wallet("CmdInstall", "wrl", dir.getPath(), "passwd", passwd, "certfile", signed(dir).getPath());
    assertEquals(r.out, 0, r.rc);
    return dir;
  }

  static List<String> trustpoints(File dir, String passwd) throws Exception {
    // Opens the wallet in this JVM, so a wrong password throws here rather than giving an exit
    // status.
    Wallet w = Wallet.openWallet(dir.getPath(), passwd);
    Persona p = w.retrievePersona(w.listPersonas()[0]);
    return Arrays.asList(p.listTrustedIdents());
  }

  @Test
  public void helpPrintsTheUsage() throws Exception {
    Run r = wallet("-help");
    assertEquals(r.out, 0, r.rc);
    assertTrue(r.out, r.out.contains("wallet.sh CmdInstall wrl <wlt dir>")
        && r.out.contains("    the information supplied\n\n")
        && r.out.contains("Writes the OSS wallet located at 'wlt dir' to LDAP"));
  }

  @Test
  public void reqMakesWalletRequestAndDefaultTrustpoints() throws Exception {
    File dir = request("secret123");
    assertEquals("This wallet contains a REQUESTED certificate.\n", read(new File(dir, "wallet.ini")));
    // openssl checks the request's own signature and prints its subject, key size and signature
    // algorithm for the checks below.
    Run v = sh(dir, "openssl", "req", "-in", "certreq.txt", "-verify", "-noout", "-subject", "-text");
    assertEquals(v.out, 0, v.rc);
    assertTrue(v.out, v.out.contains("C = US, ST = CA, L = Here, O = Acme, OU = Dev, CN = Jo Smith")
        && v.out.contains("Public-Key: (2048 bit)") && v.out.contains("Signature Algorithm: sha256WithRSAEncryption"));
    // A wallet made by CmdReq starts with 7 trustpoints.
    assertEquals(7, trustpoints(dir, "secret123").size());
  }

  @Test
  public void reqIntoMissingFolderIsRefused() throws Exception {
    File dir = new File(tmp.getRoot(), "missing");
    Run r = wallet("CmdReq", "wrl", dir.getPath(), "passwd", "secret123", "rand", "some random data here please",
        "name", "Jo");
    assertEquals(1, r.rc);
    assertTrue(r.out, r.out.contains("Cannot write to the wallet directory " + dir.getPath()));
  }

  @Test
  public void installMakesWalletReadyAndOpenExportsIt() throws Exception {
    File dir = ready("secret123");
    assertEquals("This wallet contains a READY certificate.\n", read(new File(dir, "wallet.ini")));
    // Deleting the OSS files makes CmdOpen's export the only source of the files checked next.
    for (String f : new String[] { "certificate.oss", "encryptedkey.oss", "trustpts.oss" })
      new File(dir, f).delete();
    Run r = wallet("CmdOpen", "wrl", dir.getPath(), "passwd", "secret123");
    assertEquals(r.out, 0, r.rc);
    Run cert = sh(dir, "openssl", "x509", "-in", "certificate.oss", "-noout", "-pubkey");
    // The key must open with the wallet password, and its public half must equal the certificate's
    // public key, showing the two belong together.
    Run key = sh(dir, "openssl", "pkey", "-in", "encryptedkey.oss", "-passin", "pass:secret123", "-pubout");
    assertEquals(key.out, 0, key.rc);
    assertEquals(cert.out, key.out);
    Run tps = sh(dir, "openssl", "storeutl", "-noout", "-certs", "trustpts.oss");
    // One certificate block per trustpoint.
    assertTrue(tps.out, tps.out.contains("Total found: 7"));

    // CmdClose takes no password and removes the three OSS files.
    r = wallet("CmdClose", "wrl", dir.getPath());
    assertEquals(r.out, 0, r.rc);
    assertFalse(new File(dir, "certificate.oss").exists() || new File(dir, "encryptedkey.oss").exists()
        || new File(dir, "trustpts.oss").exists());
  }

  @Test
  public void installOfCertificateForAnotherKeyIsRefused() throws Exception {
    File dir = request("secret123");
    // other has its own key pair, so its signed certificate carries a key this wallet does not
    // hold.
    File other = request("secret123");
    Run r = wallet("CmdInstall", "wrl", dir.getPath(), "passwd", "secret123", "certfile", signed(other).getPath());
    assertEquals(1, r.rc);
    assertTrue(r.out, r.out.contains(
        "The public key in this certificate does not match the certificate request for your wallet."));
  }

  @Test
  public void trustpointsAreAddedAndDeleted() throws Exception {
    File dir = request("secret123");
    Run r = wallet("CmdTPAdd", "wrl", dir.getPath(), "passwd", "secret123",
        "tpfile", new File(ca, "ca.pem").getPath(), "tpname", "Test CA");
    assertEquals(r.out, 0, r.rc);
    assertTrue(trustpoints(dir, "secret123").contains("Test CA"));

    r = wallet("CmdTPDel", "wrl", dir.getPath(), "passwd", "secret123", "tpname", "Test CA");
    assertEquals(r.out, 0, r.rc);
    assertFalse(trustpoints(dir, "secret123").contains("Test CA"));

    // Deleting a name that is no longer there fails with status 1.
    r = wallet("CmdTPDel", "wrl", dir.getPath(), "passwd", "secret123", "tpname", "Test CA");
    assertEquals(1, r.rc);
  }

  @Test
  public void trustpointThatIsNoCertificateIsRefused() throws Exception {
    File dir = request("secret123");
    File junk = new File(dir, "junk.txt");
    Files.write(junk.toPath(), "this is not a certificate at all".getBytes());
    Run r = wallet("CmdTPAdd", "wrl", dir.getPath(), "passwd", "secret123",
        "tpfile", junk.getPath(), "tpname", "Junk");
    assertEquals(1, r.rc);
    assertTrue(r.out, r.out.contains("not recognized as being a base64 encoded certificate."));
  }

  @Test
  public void changePasswordByArgumentsAndByProperties() throws Exception {
    File dir = request("secret123");
    Run r = wallet("CmdChgPswd", "wrl", dir.getPath(), "passwd", "secret123", "newpasswd", "newsecret1");
    assertEquals(r.out, 0, r.rc);
    assertEquals(7, trustpoints(dir, "newsecret1").size());

    // No command word here: the folder, password and new password come only as system properties,
    // and the opens below show the change took effect.
    r = walletWith("-Dwmt.command_line=true -Dwmt.wrl=" + dir.getPath()
        + " -Dwmt.password=newsecret1 -Dwmt.newpassword=third1234");
    assertEquals(r.out, 0, r.rc);
    // The previous password no longer opens the wallet.
    assertEquals(1, wallet("CmdOpen", "wrl", dir.getPath(), "passwd", "newsecret1").rc);
    assertEquals(0, wallet("CmdOpen", "wrl", dir.getPath(), "passwd", "third1234").rc);

    // Without newpasswd the command fails, and the next open shows the password stayed as it was.
    assertEquals(1, wallet("CmdChgPswd", "wrl", dir.getPath(), "passwd", "third1234").rc); // no new password
    assertEquals(0, wallet("CmdOpen", "wrl", dir.getPath(), "passwd", "third1234").rc);
  }

  @Test
  public void wrongPasswordIsRefused() throws Exception {
    File dir = request("secret123");
    Run r = wallet("CmdTPDel", "wrl", dir.getPath(), "passwd", "notthepassword", "tpname", "VeriSign Class 1");
    assertEquals(1, r.rc);
    assertTrue(r.out, r.out.contains("Failed to open wallet!"));
  }

  @Test
  public void genEmptyMakesEmptyWalletUnderDefaultPassword() throws Exception {
    File dir = tmp.newFolder();
    Run r = wallet("CmdGenEmpty", "wrl", dir.getPath());
    assertEquals(r.out, 0, r.rc);
    // CmdGenEmpty seals the wallet under the password "password" and gives it 3 trustpoints.
    assertEquals(3, trustpoints(dir, "password").size());
    assertTrue(read(new File(dir, "wallet.ini")).contains("EMPTY"));
  }
}
