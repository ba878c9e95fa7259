/*
 * Empty abstract InputStream base returned by the stream forms of decrypt and pkDecrypt.
 */
package oracle.network.security;

import java.io.InputStream;

public abstract class DecryptInputStream extends InputStream {
}
