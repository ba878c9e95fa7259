package oracle.network.security;

/**
 * This exception is the exception that is thrown when anything in relation to an
 * identity goes wrong.
 *
 */

public class IdentityManagementException extends Exception {

  /**
   * Thrown by the Identity setters and by SelfIdentity.createSelfIdentity.
   */
  public IdentityManagementException() {
    super();
  }
  
  public IdentityManagementException(String msg) {
    super(msg);
  }
}
