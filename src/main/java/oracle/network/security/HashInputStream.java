package oracle.network.security;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class extends the class <code>InputStream</code> further allowing the
 * returner of information running through hash operations to return a hashcode.
 * This base version reads no data, is never complete and always reports a
 * hashcode of 0.
 *
 */

public class HashInputStream extends InputStream implements Hasher {

  /**
   * The given stream is not kept, so subclasses must hold their own reference to read from.
   */
  public HashInputStream(InputStream input_stream) {
  }

  public int getHashCode() {
    return 0;
  }

  /**
   * Always end of input, so a drain loop stops at once.
   */
  public int read() throws IOException {
    return -1;
  }

  public boolean isComplete() {
    return false;
  }
}
