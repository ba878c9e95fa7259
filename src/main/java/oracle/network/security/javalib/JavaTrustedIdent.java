package oracle.network.security.javalib;

import java.io.IOException;
import java.security.Certificate;

import oracle.network.security.IdentityManagementException;
import oracle.network.security.TrustedIdentity;
import oracle.security.x509.X509Cert;

/**
 * A trustpoint of the Java wallet: the X.509 certificate (DER) of an
 * authority the user trusts.
 */

public class JavaTrustedIdent extends TrustedIdentity {

  public void setJavaCert(Certificate cert) throws IdentityManagementException {
    setCert(JavaSelfIdent.encodeCert(cert));
  }

  public X509Cert getJavaCert() throws IOException {
    return JavaSelfIdent.decodeCert(getCert());
  }

  public boolean isReadOnly() {
    return false;
  }
}
