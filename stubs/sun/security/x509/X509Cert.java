/*
 * Stand-in for the JDK 1.1 class sun.security.x509.X509Cert, which Java 17 no longer has.
 * Written for this project from its callers: it reads and writes one DER certificate and
 * hands the parsing to Java 17's sun.security.x509.X509CertImpl.
 */
package sun.security.x509;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.CertificateException;

import sun.security.util.BigInt;
import sun.security.util.DerInputStream;

public class X509Cert implements java.security.Certificate {

  protected X509CertImpl impl;

  public X509Cert() {
  }

  X509Cert(byte[] der) throws IOException {
    parse(der);
  }

  /**
   * Reads exactly one DER value and parses it. The callers hand in a pipe they still
   * hold open, read through a base64 decoder: a read past what was written would wait
   * for good, so text that is no certificate must fail before it gets there.
   */
  public void decode(InputStream in) throws IOException {
    ByteArrayOutputStream der = new ByteArrayOutputStream();
    int start = in.available();
    next(in, der, 4);
    int len = next(in, der, 4);
    if (len > 0x80) {
      int n = len & 0x7f;
      if (n > 3)
        throw new IOException("DER length too long");
      len = 0;
      for (int i = 0; i < n; i++)
        len = (len << 8) | next(in, der, 4);
    } else if (len == 0x80) {
      throw new IOException("indefinite DER length");
    }
    // a stream that took more input than it gave is base64: 3 bytes at most for 4
    // characters, and 2 may wait decoded already
    int left = in.available();
    if (len > ((start - left > der.size()) ? left * 3 / 4 + 2 : left))
      throw new IOException("incomplete DER certificate");
    for (int i = len; i > 0; i--)
      next(in, der, i);
    parse(der.toByteArray());
  }

  // A base64 decoder hands out 3 bytes a group of 4 characters: start a group only
  // when the input holds what it needs.
  private static int next(InputStream in, ByteArrayOutputStream der, int needed) throws IOException {
    if (der.size() % 3 == 0 && in.available() < Math.min(4, needed))
      throw new IOException("incomplete DER certificate");
    int b = in.read();
    if (b < 0)
      throw new IOException("incomplete DER certificate");
    der.write(b);
    return b;
  }

  private void parse(byte[] der) throws IOException {
    try {
      impl = new X509CertImpl(der);
    } catch (CertificateException e) {
      throw new IOException(e.getMessage());
    }
  }

  public void encode(OutputStream out) throws IOException {
    try {
      out.write(impl.getEncoded());
    } catch (CertificateException e) {
      throw new IOException(e.getMessage());
    }
  }

  // A certificate that was never decoded answers null for its names, as JDK 1.1's did.
  public X500Name getSubjectName() {
    return impl == null ? null : improved(impl.getSubjectDN());
  }

  public X500Name getIssuerName() {
    return impl == null ? null : improved(impl.getIssuerDN());
  }

  // Java 17's X500Name answers null for a missing attribute where JDK 1.1's threw,
  // as the callers expect and the project's X500NameImproved does.
  private static X500Name improved(Principal name) {
    try {
      return new X500NameImproved(new DerInputStream(((X500Name) name).getEncoded()));
    } catch (IOException e) {
      throw new IllegalStateException(e.getMessage());
    }
  }

  public BigInt getSerialNumber() {
    return new BigInt(impl.getSerialNumber());
  }

  /** The version as JDK 1.1 gave it: 0 for v1 ... 2 for v3. */
  public int getVersion() {
    return impl.getVersion() - 1;
  }

  public PublicKey getPublicKey() {
    return impl.getPublicKey();
  }

  public Principal getPrincipal() {
    return getSubjectName();
  }

  public Principal getGuarantor() {
    return getIssuerName();
  }

  public String getFormat() {
    return "X.509";
  }

  public String toString(boolean detailed) {
    return detailed ? impl.toString() : getSubjectName().toString();
  }
}
