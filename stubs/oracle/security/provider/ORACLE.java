/*
 * Stand-in for Oracle's JCA provider oracle.security.provider.ORACLE, written for this
 * project from its callers (test, encrypt, frameLaunch): a provider named ORACLE whose
 * KeyPairGenerator.RSA and Signature.MD5WithRSA are the JDK's own.
 */
package oracle.security.provider;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;

public class ORACLE extends Provider {

  public ORACLE() {
    super("ORACLE", "1.0", "Acme stand-in for the ORACLE provider: RSA keys and MD5WithRSA signatures");
    put("KeyPairGenerator.RSA", RSAKeyPairGenerator.class.getName());
    put("Signature.MD5WithRSA", MD5WithRSA.class.getName());
  }

  public static final class RSAKeyPairGenerator extends KeyPairGeneratorSpi {
    private KeyPairGenerator jdk;

    public RSAKeyPairGenerator() throws Exception {
      jdk = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
    }

    public void initialize(int keysize, SecureRandom random) {
      jdk.initialize(keysize, random);
    }

    public KeyPair generateKeyPair() {
      return jdk.generateKeyPair();
    }
  }

  public static final class MD5WithRSA extends SignatureSpi {
    private Signature jdk;

    public MD5WithRSA() throws Exception {
      jdk = Signature.getInstance("MD5withRSA", "SunRsaSign");
    }

    protected void engineInitVerify(PublicKey key) throws InvalidKeyException {
      jdk.initVerify(key);
    }

    protected void engineInitSign(PrivateKey key) throws InvalidKeyException {
      jdk.initSign(key);
    }

    protected void engineUpdate(byte b) throws SignatureException {
      jdk.update(b);
    }

    protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
      jdk.update(b, off, len);
    }

    protected byte[] engineSign() throws SignatureException {
      return jdk.sign();
    }

    protected boolean engineVerify(byte[] sig) throws SignatureException {
      return jdk.verify(sig);
    }

    protected void engineSetParameter(String param, Object value) {
      throw new InvalidParameterException(param);
    }

    protected Object engineGetParameter(String param) {
      throw new InvalidParameterException(param);
    }
  }
}
