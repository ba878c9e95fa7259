/*
 * Checked exception that PersonaByte throws for I/O errors and for input that was not fully
 * processed.
 */
package oracle.network.security;

public class CryptoException extends Exception {

  public CryptoException() {
    super();
  }

  public CryptoException(String s) {
    super(s);
  }
}
