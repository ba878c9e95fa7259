/*
 * Lets a caller ask whether a stream has finished and which Identity it reports.
 */
package oracle.network.security;

public interface DeComposer {
  public boolean isComplete();
  public Identity getIdent();
}
