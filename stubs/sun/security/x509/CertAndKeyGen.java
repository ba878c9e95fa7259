/*
 * Stand-in for the JDK 1.1 class sun.security.x509.CertAndKeyGen, which Java 17 keeps as
 * sun.security.tools.keytool.CertAndKeyGen. Written for this project from its callers:
 * the key pair, the self-signed certificate and the PKCS#10 request are Java 17's.
 */
package sun.security.x509;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.SecureRandom;

import sun.security.pkcs.PKCS10;

public class CertAndKeyGen {

  private sun.security.tools.keytool.CertAndKeyGen gen;
  private String sigAlg;

  public CertAndKeyGen(String keyType, String sigAlg) throws GeneralSecurityException {
    gen = new sun.security.tools.keytool.CertAndKeyGen(keyType, sigAlg);
    this.sigAlg = sigAlg;
  }

  public void setRandom(SecureRandom random) {
    gen.setRandom(random);
  }

  public void generate(int bits) throws GeneralSecurityException {
    gen.generate(bits);
  }

  public PrivateKey getPrivateKey() {
    return gen.getPrivateKey();
  }

  /** A certificate for the key pair, signed by itself, valid for the given seconds. */
  public X509Cert getSelfCert(X500Name name, long seconds) throws GeneralSecurityException, IOException {
    return new X509Cert(gen.getSelfCertificate(name, seconds).getEncoded());
  }

  public PKCS10 getCertRequest(X500Name name) throws GeneralSecurityException, IOException {
    sun.security.pkcs10.PKCS10 request = new sun.security.pkcs10.PKCS10(gen.getPublicKeyAnyway());
    request.encodeAndSign(name, gen.getPrivateKey(), sigAlg);
    return new PKCS10(request);
  }
}
