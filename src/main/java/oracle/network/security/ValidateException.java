/*
 * Thrown by PersonaByte.deEnvelope when the stream reports the data as not validated.
 */
package oracle.network.security;

public class ValidateException extends Exception {
  
  public ValidateException() {
    super();
  }

  public ValidateException(String msg) {
    super(msg);
  }
}
