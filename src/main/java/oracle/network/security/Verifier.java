/*
 * Status interface for verifying streams: set the originator, then query completion, verification
 * and validation.
 */
package oracle.network.security;

public interface Verifier {
  public void setIdent(Identity idt);
  public boolean isComplete();
  public boolean isVerified();
  public boolean isValidated();
}
