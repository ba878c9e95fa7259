/*
 * Reports whether hashing has finished and gives the hash as an int.
 */
package oracle.network.security;

public interface Hasher {
  public boolean isComplete();
  public int getHashCode();
}
