/*
 * Reports input ending inside a base64 group; gotBytes keeps how many of its four characters
 * arrived.
 */
import java.io.IOException;

/**
 * EOF encountered during base 64 decoding
**/
public class IncompleteInputException extends IOException {

  int gotBytes;

  public IncompleteInputException(int inputlength) {
    super("Only got " + inputlength + " bytes instead of 4 !");
    this.gotBytes=inputlength;

  }

}
