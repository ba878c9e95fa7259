/*
 * Checked exception that Persona throws, for example when removeTrustedIdent finds no matching
 * description.
 */
package oracle.network.security;

public class PersonaManagementException extends Exception {
  
  public PersonaManagementException() {
    super();
  }

  public PersonaManagementException(String msg) {
    super(msg);
  }
}
