/*
 * Runs the test and encrypt programs from target/classes in a fresh JVM, with security properties
 * read from java.security.properties, and checks their exit status and output.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** test and encrypt, run as the README runs them. */
public class ProgramsTest {

  static LineModeTest.Run run(String program) throws Exception {
    return LineModeTest.sh(new File("."), new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Djava.security.properties=java.security.properties", "-cp", "target/classes", program);
  }

  @Test
  public void testSignsTwiceThroughTheOracleProvider() throws Exception {
    LineModeTest.Run r = run("test");
    assertEquals(r.out, 0, r.rc);
    // The regex needs, in that order, two lines reading 256, each followed by a line starting [B@,
    // the default toString of a byte array.
    assertTrue(r.out, r.out.startsWith("My provider name is ORACLE\n") && r.out.contains("Sun RSA public key, 2048 bits")
        && r.out.matches("(?s).*\n256\n\\[B@[^\n]*\n.*\n256\n\\[B@.*"));
  }

  @Test
  public void encryptMakesAKeyPairSilently() throws Exception {
    LineModeTest.Run r = run("encrypt");
    assertEquals(r.out, 0, r.rc);
    // Success prints nothing, so any output fails the test.
    assertEquals("", r.out);
  }
}
