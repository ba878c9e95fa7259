/*
 * Abstract, serializable holder for an identity's certificate bytes, description and protection
 * string, with subclasses deciding isReadOnly. The setters store the caller's objects as they are,
 * so later changes to a cert array passed in show through getCert. The setters declare checked
 * exceptions that these bodies never throw.
 */
package oracle.network.security;

import java.io.Serializable;

public abstract class Identity implements Serializable, Cloneable {
  
  /**
   * Copies the cert array so the clone's bytes are independent of the original's, and gives each
   * non-null string a new but equal String.
   */
  public Object clone() throws CloneNotSupportedException {
    Identity cloned = (Identity)super.clone();
    if (_cert == null) {
      cloned._cert = null;
    } else {
      cloned._cert = (byte[]) _cert.clone();
    }
    if (_desc == null) {
      cloned._desc = null;
    } else {
      cloned._desc = new String(_desc);
    }
    if (_prot == null) {
      cloned._prot = null;
    } else {
      cloned._prot = new String(_prot);
    }
    return cloned;
  }

  private byte[]  _cert = null;
  private String  _desc = null;
  private String  _prot = null;
  
  public void setDesc(String desc) throws IdentityManagementException {
    _desc = desc;
  }
  
  public String getDesc() {
    return _desc;
  }
  
  public void setCert(byte[] cert) throws IdentityManagementException {
    _cert = cert;
  }

  public byte[] getCert() {
    return _cert;
  }

  public void setProtection(String prot) throws ProtectionException {
    _prot = prot;
  }
  
  public String getProtection() {
    return _prot;
  }
  
  public abstract boolean isReadOnly();
}
