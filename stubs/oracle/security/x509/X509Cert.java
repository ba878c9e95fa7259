/*
 * Stand-in for Oracle's oracle.security.x509.X509Cert, written for this project from its
 * callers: a sun.security.x509.X509Cert that also tells its extensions and expiry date.
 */
package oracle.security.x509;

import java.text.SimpleDateFormat;
import java.util.Set;
import java.util.TreeSet;

import sun.security.util.ObjectIdentifier;

public class X509Cert extends sun.security.x509.X509Cert {

  /** The certificate's extensions as text, one after another; "" when it has none. */
  public String getExtensionsInfo() {
    Set<String> oids = new TreeSet<String>();
    if (impl.getCriticalExtensionOIDs() != null)
      oids.addAll(impl.getCriticalExtensionOIDs());
    if (impl.getNonCriticalExtensionOIDs() != null)
      oids.addAll(impl.getNonCriticalExtensionOIDs());
    StringBuffer text = new StringBuffer();
    for (String oid : oids) {
      try {
        text.append(impl.getExtension(ObjectIdentifier.of(oid))).append("\n");
      } catch (java.io.IOException e) {
        text.append(oid).append("\n");
      }
    }
    return text.toString();
  }

  /** The last day the certificate is valid, as DD-MM-YYYY. */
  public String getExpDate() {
    return new SimpleDateFormat("dd-MM-yyyy").format(impl.getNotAfter());
  }
}
