/*
 * Reports an '=' padding sign where base64 decoding does not allow one.
 */
import java.io.IOException;

public class EqualSignException extends IOException {

  public EqualSignException() {
    super("Unexpected '=' sign in base64 chunk");
  }

}
