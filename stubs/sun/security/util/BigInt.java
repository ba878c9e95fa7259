/*
 * Stand-in for the JDK 1.1 class sun.security.util.BigInt, which Java 17 no longer has.
 * Written for this project from its callers: a certificate serial number that prints itself.
 */
package sun.security.util;

import java.math.BigInteger;

public class BigInt {

  private BigInteger value;

  public BigInt(BigInteger value) {
    this.value = value;
  }

  public String toString() {
    return value.toString();
  }
}
