/*
 * Every cryptographic operation of this Persona fails: each override throws a CryptoException
 * built by the shared unsupported helper, and the only working part is the constructor, which
 * hands the SelfIdentity to Persona. Stream overloads throw before any wrapper stream exists, so
 * the caller's stream is never written to, read or closed.
 */
package oracle.network.security.javalib;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.network.security.CryptoException;
import oracle.network.security.DeEnvelopeInputStream;
import oracle.network.security.DecryptInputStream;
import oracle.network.security.DetachSignOutputStream;
import oracle.network.security.DetachVerifyInputStream;
import oracle.network.security.EncryptOutputStream;
import oracle.network.security.EnvelopeOutputStream;
import oracle.network.security.HashInputStream;
import oracle.network.security.HashOutputStream;
import oracle.network.security.Identity;
import oracle.network.security.Persona;
import oracle.network.security.PersonaManagementException;
import oracle.network.security.SelfIdentity;
import oracle.network.security.SignOutputStream;
import oracle.network.security.ValidateException;
import oracle.network.security.VerifyException;
import oracle.network.security.VerifyInputStream;

/**
 * The Persona of the Java wallet. It holds the user's SelfIdentity and
 * trustpoints; the Java wallet offers none of the cryptographic operations.
 */

public class JavaPersona extends Persona {

  public JavaPersona(SelfIdentity selfident) throws PersonaManagementException {
    super(selfident);
  }

  /**
   * This returns the exception instead of throwing it, so each method can write "throw
   * unsupported(...)" and the compiler accepts a method that declares a return value but never
   * returns one. For "sign" the message reads "The Java wallet does not offer sign".
   */
  private static CryptoException unsupported(String operation) {
    return new CryptoException("The Java wallet does not offer " + operation);
  }

  /**
   * The operation name is the method name, shared by all overloads, so the message does not tell
   * the byte[] form from the stream form.
   */
  public byte[] sign(byte[] payload) throws CryptoException {
    throw unsupported("sign");
  }

  public SignOutputStream sign(OutputStream payload) throws CryptoException {
    throw unsupported("sign");
  }

  public byte[] signDetached(byte[] payload) throws CryptoException {
    throw unsupported("signDetached");
  }

  public DetachSignOutputStream signDetached(OutputStream payload) throws CryptoException {
    throw unsupported("signDetached");
  }

  /**
   * This never returns false, so a caller cannot treat a false result as a failed check; the
   * failure comes only as a CryptoException.
   */
  public boolean verify(byte[] payload, Identity originator) throws CryptoException {
    throw unsupported("verify");
  }

  public VerifyInputStream verify(InputStream payload, Identity originator) throws CryptoException {
    throw unsupported("verify");
  }

  /**
   * The signature bytes and originator are not examined; even null arguments give the same
   * CryptoException.
   */
  public boolean verifyDetached(byte[] payload, byte[] signature, Identity originator) throws CryptoException {
    throw unsupported("verifyDetached");
  }

  public DetachVerifyInputStream verifyDetached(InputStream payload, byte[] signature, Identity originator) throws CryptoException {
    throw unsupported("verifyDetached");
  }

  /**
   * Callers that expect a boolean here must catch CryptoException instead.
   */
  public boolean validate(Identity originator) throws CryptoException {
    throw unsupported("validate");
  }

  public byte[] pkEncrypt(byte[] payload, Identity[] dest) throws CryptoException {
    throw unsupported("pkEncrypt");
  }

  public EncryptOutputStream pkEncrypt(OutputStream payload, Identity[] dest) throws CryptoException {
    throw unsupported("pkEncrypt");
  }

  public byte[] pkDecrypt(byte[] payload) throws CryptoException {
    throw unsupported("pkDecrypt");
  }

  public DecryptInputStream pkDecrypt(InputStream payload) throws CryptoException {
    throw unsupported("pkDecrypt");
  }

  public byte[] envelope(byte[] payload, Identity[] dest) throws CryptoException {
    throw unsupported("envelope");
  }

  public EnvelopeOutputStream envelope(OutputStream payload, Identity[] dest) throws CryptoException {
    throw unsupported("envelope");
  }

  /**
   * ValidateException and VerifyException are declared but never thrown; only CryptoException
   * leaves this method.
   */
  public byte[] deEnvelope(byte[] payload) throws CryptoException, ValidateException, VerifyException {
    throw unsupported("deEnvelope");
  }

  public DeEnvelopeInputStream deEnvelope(InputStream payload) throws CryptoException {
    throw unsupported("deEnvelope");
  }

  public byte[] hash(byte[] payload) throws CryptoException {
    throw unsupported("hash");
  }

  public HashOutputStream hash(OutputStream payload) throws CryptoException {
    throw unsupported("hash");
  }

  public HashInputStream hash(InputStream payload) throws CryptoException {
    throw unsupported("hash");
  }

  /**
   * The key is not read or checked, so a null or empty key fails the same way as any other.
   */
  public byte[] keyedHash(byte[] payload, byte[] key) throws CryptoException {
    throw unsupported("keyedHash");
  }

  public HashOutputStream keyedHash(OutputStream payload, byte[] key) throws CryptoException {
    throw unsupported("keyedHash");
  }

  public HashInputStream keyedHash(InputStream payload, byte[] key) throws CryptoException {
    throw unsupported("keyedHash");
  }

  public byte[] encrypt(byte[] payload) throws CryptoException {
    throw unsupported("encrypt");
  }

  public EncryptOutputStream encrypt(OutputStream payload) throws CryptoException {
    throw unsupported("encrypt");
  }

  public byte[] decrypt(byte[] payload) throws CryptoException {
    throw unsupported("decrypt");
  }

  public DecryptInputStream decrypt(InputStream payload) throws CryptoException {
    throw unsupported("decrypt");
  }

  /**
   * The seed is ignored and no random state changes.
   */
  public void seedRandom(byte[] seedinfo) throws CryptoException {
    throw unsupported("seedRandom");
  }

  /**
   * numbytes is not checked: zero or a negative count gives the same CryptoException, not an empty
   * array.
   */
  public byte[] randomBytes(int numbytes) throws CryptoException {
    throw unsupported("randomBytes");
  }

  public int randomNumber() throws CryptoException {
    throw unsupported("randomNumber");
  }
}
