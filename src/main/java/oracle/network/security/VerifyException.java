/*
 * Thrown by PersonaByte.deEnvelope when the stream reports that verification failed.
 */
package oracle.network.security;

public class VerifyException extends Exception {
  
  public VerifyException() {
    super();
  }

  public VerifyException(String msg) {
    super(msg);
  }
}
