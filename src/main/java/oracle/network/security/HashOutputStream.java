package oracle.network.security;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class extends the class <code>OutputStream</code> further allowing the
 * returner of information running through hash operations to return a hashcode.
 * This base version discards the written data, is never complete and always
 * reports a hashcode of 0.
 *
 */

public class HashOutputStream extends OutputStream implements Hasher {

  /**
   * The given stream is not kept, so subclasses must hold their own reference to write to.
   */
  public HashOutputStream(OutputStream output_stream) {
  }

  public int getHashCode() {
    return 0;
  }

  public void write(int b) throws IOException {
    return;
  }

  public boolean isComplete() {
    return false;
  }
}
