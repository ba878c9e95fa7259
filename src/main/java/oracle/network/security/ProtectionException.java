/*
 * Checked exception declared by setProtection on Identity and Persona.
 */
package oracle.network.security;

public class ProtectionException extends Exception {
  
  public ProtectionException() {
    super();
  }

  public ProtectionException(String msg) {
    super(msg);
  }
}
