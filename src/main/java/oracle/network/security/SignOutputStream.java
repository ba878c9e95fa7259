/*
 * Empty abstract OutputStream base returned by the stream form of sign.
 */
package oracle.network.security;

import java.io.OutputStream;

public abstract class SignOutputStream extends OutputStream {
}
