import java.io.IOException;

/**
 * EOF encountered during base 64 decoding
**/
public class IncompleteInputException extends IOException {

  int gotBytes;

  public IncompleteInputException(int inputlength) {
    super(new StringBuffer().append("Only got ").append(inputlength).append(" bytes instead of 4 !").toString());
    this.gotBytes=inputlength;

  }

}
