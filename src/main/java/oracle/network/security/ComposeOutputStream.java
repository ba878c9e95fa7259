/*
 * Empty abstract OutputStream base, so subclasses still have to supply write(int).
 */
package oracle.network.security;

import java.io.OutputStream;

public abstract class ComposeOutputStream extends OutputStream {
}
