package oracle.network.security;

import java.io.Serializable;
import java.security.Certificate;
import java.security.PrivateKey;

import oracle.network.security.javalib.JavaSelfIdent;

import sun.security.x509.X509Cert;

/**
 * The SelfIdentity is an Identity that relates to the physical User
 * of the program. It specifies the user's Identity and the cert used
 * to encode that information into the message as well as the private key
 * used for that same Identity.
 */

public abstract class SelfIdentity extends Identity implements Serializable {
  
  /**
   * Identity.clone already copies the cert, description and protection. This adds a separate copy
   * of the private key bytes.
   */
  public Object clone() throws CloneNotSupportedException {
    SelfIdentity cloned = (SelfIdentity)super.clone();
    if (_key == null) {
      cloned._key = null;
    } else {
      cloned._key = (byte[]) _key.clone();
    }
    return cloned;
  }

  private byte[]          _key = null;

/**
 * This sets the Private (secret) key in the SelfIdentity.
 *
 */

  public void setKey(byte[] key) throws IdentityManagementException {
    // Stored as given, not copied; getKey returns this same array.
    _key = key;
  } 

/**
 * Retrieves the Private key set in the call to setKey.
 *
 */

  public byte[] getKey() {
    return _key;
  }

/**
 * Creates a SelfIdentity from the cert and private key passed in, verifying
 * that they conform to each other. Returns null if the cert is not an X509Cert.
 *
 */

  public static SelfIdentity createSelfIdentity(Certificate crt, PrivateKey prvt) throws IdentityManagementException {
    
    JavaSelfIdent         si = null;
    
    // Any certificate that is not an X509Cert, including null, gives null without the key being
    // checked.
    if (crt instanceof X509Cert) {
      si = new JavaSelfIdent();
      si.setJavaCert(crt);
      si.setJavaKey(prvt);
      try {
        si.verifyCertKey();
      } catch (Exception e) {
        // Every failure maps to this one message. The original exception is not kept as the cause.
        throw new IdentityManagementException("Private Key and Certificate don't match");
      }
    }
    return si;
  }
}
