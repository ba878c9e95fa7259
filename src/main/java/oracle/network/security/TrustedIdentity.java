/*
 * Abstract Identity kind held in Persona's trusted list; clone relies on Identity.clone for
 * copying the fields.
 */
package oracle.network.security;

import java.io.Serializable;

public abstract class TrustedIdentity extends Identity implements Serializable {
  
  public Object clone() throws CloneNotSupportedException {
    return (TrustedIdentity)super.clone();
  }
}
