/*
 * Stand-in for the JDK 1.1 class sun.security.pkcs.PKCS10, which Java 17 keeps as
 * sun.security.pkcs10.PKCS10. Written for this project from its callers.
 */
package sun.security.pkcs;

import java.io.IOException;
import java.io.PrintStream;
import java.security.SignatureException;

public class PKCS10 {

  private sun.security.pkcs10.PKCS10 request;

  public PKCS10(sun.security.pkcs10.PKCS10 request) {
    this.request = request;
  }

  /** Writes the signed request as a BEGIN NEW CERTIFICATE REQUEST block. */
  public void print(PrintStream out) throws IOException, SignatureException {
    request.print(out);
  }
}
