/*
 * Checked exception that can be created with or without a detail message.
 */
package oracle.network.security;

public class BadPasswordException extends Exception {

  public BadPasswordException() {
    super();
  }

  public BadPasswordException(String s) {
    super(s);
  }
}
