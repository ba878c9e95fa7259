package oracle.network.security;

import java.io.InputStream;

/**
 * This class extends the class <code>InputStream</code> further allowing the
 * returner of information running through verify operations to quickly
 * find whether the stream was valid in terms of crypto operations. Implementations
 * of it should be returned by the corresponding verify methods of the other classes. 
 *
 */

public abstract class VerifyInputStream extends InputStream implements Verifier {

  public abstract void setIdent(Identity originator);
  /**
   * The three queries below are how the caller of a verify method learns whether the stream passed
   * its crypto operations.
   */
  public abstract boolean isComplete();
  public abstract boolean isVerified();
  public abstract boolean isValidated();
}
