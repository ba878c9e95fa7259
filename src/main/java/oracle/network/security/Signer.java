/*
 * Reports whether signing has finished and returns the signature bytes.
 */
package oracle.network.security;

public interface Signer {
  public boolean isComplete();
  public byte[] getSig();
}
