/*
 * Declares a full set of cryptographic operations: signing, verifying, public-key and symmetric
 * encryption, enveloping, hashing and random numbers, most of them in both a byte-array form and a
 * stream form. Producing operations take an OutputStream and return a wrapper that the caller
 * writes plain data into. Consuming operations take an InputStream of protected data and return a
 * wrapper that the caller reads; the verifying and de-enveloping wrappers then report the outcome
 * through status methods. PersonaByte builds each array form by driving the matching stream form.
 */
package oracle.network.security;

import java.io.InputStream;
import java.io.OutputStream;

public interface Cryptographer {

  public byte[] sign(byte[] arr) throws CryptoException;
  public SignOutputStream sign(OutputStream output_stream) 
    throws CryptoException;
  /**
   * Returns only the signature, so the original data must be passed to verifyDetached with it.
   */
  public byte[] signDetached(byte[] buf) 
    throws CryptoException;
  public DetachSignOutputStream signDetached(OutputStream output_stream)
    throws CryptoException;
  public boolean verify(byte[] signed, Identity originator) 
    throws CryptoException;
  public VerifyInputStream verify(InputStream signed_stream, 
                                  Identity originator) 
    throws CryptoException;
  public boolean verifyDetached(byte[] buf, byte[] signature, 
                                Identity originator) 
    throws CryptoException;
  public DetachVerifyInputStream verifyDetached(InputStream buf, 
                                                byte[] signature, 
                                                Identity originator) 
    throws CryptoException;
  public boolean validate(Identity originator) 
    throws CryptoException;
  /**
   * Persona describes this as symmetric encryption of the data, with the symmetric key encrypted
   * for each Identity in targets.
   */
  public byte[] pkEncrypt(byte[] input, Identity[] targets) 
    throws CryptoException;
  public EncryptOutputStream pkEncrypt(OutputStream output_stream, 
                                       Identity[] targets) 
    throws CryptoException;
  public byte[] pkDecrypt(byte[] input) 
    throws CryptoException;
  public DecryptInputStream pkDecrypt(InputStream input_stream) 
    throws CryptoException;
  public byte[] envelope(byte[] input, Identity[] targets) 
    throws CryptoException;
  public EnvelopeOutputStream envelope(OutputStream output_stream, 
                                       Identity[] targets) 
    throws CryptoException;
  /**
   * Only this array form declares ValidateException and VerifyException; the stream form leaves
   * those checks to the caller through the returned stream's isVerified and isValidated.
   */
  public byte[] deEnvelope(byte[] input) 
    throws CryptoException, ValidateException, VerifyException;
  public DeEnvelopeInputStream deEnvelope(InputStream encrypted_stream) 
    throws CryptoException;
  public byte[] hash(byte[] input) 
   throws CryptoException;
  public HashOutputStream hash(OutputStream output_stream) 
    throws CryptoException;
  /**
   * This overload hashes data as it is read, while the OutputStream overload above hashes data as
   * it is written.
   */
  public HashInputStream hash(InputStream input_stream) 
    throws CryptoException;
  public byte[] keyedHash(byte[] input, byte[] key) 
    throws CryptoException;
  public HashOutputStream keyedHash(OutputStream output_stream, 
				    byte[] key) 
    throws CryptoException;
  public HashInputStream keyedHash(InputStream input_stream, 
				   byte[] key) 
    throws CryptoException;
  public byte[] encrypt(byte[] input) 
    throws CryptoException;
  public EncryptOutputStream encrypt(OutputStream output_stream) 
    throws CryptoException;
  public byte[] decrypt(byte[] input) 
    throws CryptoException;
  public DecryptInputStream decrypt(InputStream encrypted_stream) 
    throws CryptoException;
  public void seedRandom(byte[] seedinfo) 
    throws CryptoException;
  public byte[] randomBytes(int numbytes) 
    throws CryptoException;
  public int randomNumber() 
    throws CryptoException;
}
