package oracle.network.security;

import java.io.OutputStream;

/**
 * This class extends the class <code>OutputStream</code> further allowing the
 * returner of information running through detached sign operations to find
 * whether the stream was fully processed and to obtain the signature. Implementations
 * of it should be returned by the corresponding sign methods of the other classes. 
 *
 */

public abstract class DetachSignOutputStream extends OutputStream implements Signer {

  /**
   * PersonaByte.signDetached reads getSig only after isComplete returns true.
   */
  public abstract boolean isComplete();
  public abstract byte[] getSig();
}
