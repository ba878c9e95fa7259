/*
 * Runs the command-line tool as separate processes against an in-memory LDAP directory: the class
 * setup stores a READY wallet with CmdWrite, and each test reads it back with CmdRead into a new
 * folder and compares the three OSS files byte for byte. The directory's URL reaches the tool's
 * JVM through JAVA_OPTS.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/** CmdWrite and CmdRead, run as a user runs them, against an in-memory directory holding ldap/base.ldif. */
public class DirectoryTest {

  /**
   * A class rule, so the wallet written once in writeWallet stays for every test; each test still
   * takes a new folder from it.
   */
  @ClassRule
  public static TemporaryFolder tmp = new TemporaryFolder();

  static final String DN = "CN=Jo Smith, OU=Dev, O=Acme, L=Here, ST=CA, C=US";
  static InMemoryDirectoryServer server;
  static String opts;
  static File wallet;

  /** Starts the directory and stores a READY wallet in it with CmdWrite. */
  @BeforeClass
  public static void writeWallet() throws Exception {
    InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("c=US");
    // Port 0 lets the system pick a free port on the loopback address, read back with
    // getListenPort once listening.
    config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
    server = new InMemoryDirectoryServer(config);
    server.importFromLDIF(true, "ldap/base.ldif");
    server.startListening();
    opts = "-Dwmt.ldap_url=ldap://localhost:" + server.getListenPort();
    LineModeTest.makeCA();
    // ready is an instance method that uses the rule folder, so an instance is made and given this
    // class's folder.
    LineModeTest lm = new LineModeTest();
    lm.tmp = tmp;
    wallet = lm.ready("secret123");
    LineModeTest.Run r = LineModeTest.walletWith(opts, "CmdWrite", "wrl", wallet.getPath(), "passwd", "secret123");
    assertEquals(r.out, 0, r.rc);
  }

  @AfterClass
  public static void stop() {
    server.shutDown(true);
  }

  /** CmdRead into dir, which must then hold the stored wallet's three files, byte for byte. */
  static void read(File dir, String... how) throws Exception {
    String[] args = new String[how.length + 3];
    args[0] = "CmdRead";
    args[1] = "wrl";
    args[2] = dir.getPath();
    System.arraycopy(how, 0, args, 3, how.length);
    LineModeTest.Run r = LineModeTest.walletWith(opts, args);
    assertEquals(r.out, 0, r.rc);
    // The stored wallet's folder holds the files CmdWrite sent, so equal bytes show the round trip
    // through the directory lost nothing.
    for (String f : new String[] { "certificate.oss", "encryptedkey.oss", "trustpts.oss" })
      assertArrayEquals(f, Files.readAllBytes(new File(wallet, f).toPath()), Files.readAllBytes(new File(dir, f).toPath()));
  }

  @Test
  public void readByDnGivesTheSameFiles() throws Exception {
    read(tmp.newFolder(), "dn", DN);
  }

  @Test
  public void readByPasswordTakesTheDnFromTheWallet() throws Exception {
    File dir = tmp.newFolder();
    // Only wallet.wlt is copied, so CmdRead has to open it with the password to learn the DN from
    // its certificate.
    Files.copy(new File(wallet, "wallet.wlt").toPath(), new File(dir, "wallet.wlt").toPath());
    read(dir, "passwd", "secret123");
  }

  @Test
  public void readByName() throws Exception {
    read(tmp.newFolder(), "name", "Jo Smith", "unit", "Dev", "org", "Acme", "loc", "Here", "state", "CA", "cntry", "US");
  }

  @Test
  public void unknownDnIsRefused() throws Exception {
    // A DN with no entry makes CmdRead exit with status 1.
    LineModeTest.Run r = LineModeTest.walletWith(opts, "CmdRead", "wrl", tmp.newFolder().getPath(), "dn", "CN=Nobody, C=US");
    assertEquals(1, r.rc);
    assertTrue(r.out, r.out.contains("Could not retrieve OSS wallet from LDAP"));
  }
}
