/*
 * Stores a certificate and private key as bytes through SelfIdentity's setCert and setKey, and
 * converts them to and from Java objects. Certificates go in DER form through encodeCert and come
 * back as X509Cert through decodeCert; keys are kept in their encoded form and rebuilt with an RSA
 * KeyFactory from PKCS#8. verifyCertKey reads both back and compares them.
 */
package oracle.network.security.javalib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.Certificate;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;

import oracle.network.security.IdentityManagementException;
import oracle.network.security.SelfIdentity;
import oracle.security.x509.X509Cert;

/**
 * The SelfIdentity of the Java wallet: an X.509 certificate (DER) and its
 * RSA private key (PKCS#8), and while the certificate is still requested,
 * the PKCS#10 request that was sent for it.
 */

public class JavaSelfIdent extends SelfIdentity {
  /**
   * The requested flag and the request text are set separately; nothing clears one when the other
   * changes.
   */
  private boolean _requested = false;
  private String  _request = null;

  public void setJavaCert(Certificate cert) throws IdentityManagementException {
    setCert(encodeCert(cert));
  }

  public X509Cert getJavaCert() throws IOException {
    return decodeCert(getCert());
  }

  public void setJavaKey(PrivateKey key) throws IdentityManagementException {
    setKey(key.getEncoded());
  }

  /**
   * Works only for an RSA key stored in PKCS#8 form; any other key bytes make KeyFactory throw.
   */
  public PrivateKey getJavaKey() throws Exception {
    return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(getKey()));
  }

/**
 * Throws when the private key is not the one the certificate's public key
 * belongs to.
 *
 */

  public void verifyCertKey() throws Exception {
    RSAPublicKey pub = (RSAPublicKey) getJavaCert().getPublicKey();
    RSAPrivateKey prv = (RSAPrivateKey) getJavaKey();
    // An RSA public and private key belong to the same pair when they share the modulus n, so
    // comparing moduli is enough to match them.
    if (!pub.getModulus().equals(prv.getModulus()))
      throw new IdentityManagementException("Private Key and Certificate don't match");
  }

  public void setRequested(boolean requested) {
    _requested = requested;
  }

  public boolean getRequested() {
    return _requested;
  }

  public void setCertificateRequest(String request) {
    _request = request;
  }

  public String getCertificateRequest() {
    return _request;
  }

  public boolean isReadOnly() {
    return false;
  }

  /**
   * Any failure, checked or not, becomes an IdentityManagementException that keeps only the
   * cause's message.
   */
  static byte[] encodeCert(Certificate cert) throws IdentityManagementException {
    try {
      ByteArrayOutputStream der = new ByteArrayOutputStream();
      cert.encode(der);
      return der.toByteArray();
    } catch (Exception e) {
      throw new IdentityManagementException("Can't encode certificate: " + e.getMessage());
    }
  }

  static X509Cert decodeCert(byte[] der) throws IOException {
    X509Cert cert = new X509Cert();
    cert.decode(new ByteArrayInputStream(der));
    return cert;
  }
}
