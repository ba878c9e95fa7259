/*
 * Abstract Cryptographer that implements each byte-array operation by wrapping the array in a
 * ByteArrayInputStream or ByteArrayOutputStream and calling the matching abstract stream method,
 * which subclasses supply. Producing operations write the whole payload into the returned wrapper
 * and return the bytes collected in the buffer; consuming operations read the wrapper to end of
 * stream, then check its status flags. Every IOException becomes CryptoException("IO Error").
 * validate and the random-number methods have fixed defaults here.
 */
package oracle.network.security;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 *  Implements the byte array operations purely in terms of the OutputStream
 *  and InputStream operations, which are left to subclasses.
 */
public abstract class PersonaByte implements Cryptographer, Serializable {
  
  public byte[] sign(byte[] payload) throws CryptoException {
    ByteArrayOutputStream   result = new ByteArrayOutputStream();
    // Because result is a ByteArrayOutputStream, this call resolves to the abstract OutputStream
    // overload, not to this method again.
    OutputStream            output = sign(result);

    try {
      // A null payload throws NullPointerException here, after the wrapper has already been
      // created.
      output.write(payload, 0, payload.length);
    } catch (IOException ioe) {
      throw new CryptoException("IO Error");
    }
    // Returns only what the wrapper has written into result by the time write returns.
    return result.toByteArray();
  }

  public byte[] signDetached(byte[] payload) throws CryptoException {
    ByteArrayOutputStream   result = new ByteArrayOutputStream();
    DetachSignOutputStream  output = signDetached(result);

    try {
      output.write(payload, 0, payload.length);
    } catch (IOException ioe) {
      throw new CryptoException("IO Error");
    }
    // The signature is only trusted once the wrapper reports that all input was consumed.
    if (output.isComplete() == false) {
      throw new CryptoException("Array was not fully processed");
    }
    // The result comes from getSig, not from result, so any bytes the wrapper forwards to result
    // are discarded.
    return output.getSig();    
  }

  public boolean verify(byte[] payload, Identity originator) throws CryptoException {
    ByteArrayInputStream  input = new ByteArrayInputStream(payload);
    // The wrapper yields the payload's bytes, and the verification outcome is read only after it
    // reaches end of stream.
    VerifyInputStream  output = verify(input, originator);

    try {
      // drain the stream so the whole payload is processed
      while (output.read() != -1) {
      }
    } catch (IOException ioe) {
      throw new CryptoException("IO Error");
    }
    // For a 3-byte payload, the loop reads three bytes and then -1, and only then are the flags
    // consulted.
    if (output.isComplete() == false) {
      throw new CryptoException("Array was not fully processed");
    }
    // A false result means the signature did not check; I/O errors and incomplete processing throw
    // instead.
    return output.isVerified();
  }

  public boolean verifyDetached(byte[] payload, byte[] signature, Identity originator) throws CryptoException {
    ByteArrayInputStream  input = new ByteArrayInputStream(payload);
    DetachVerifyInputStream  output = verifyDetached(input, signature, originator);

    try {
      // drain the stream so the whole payload is processed
      while (output.read() != -1) {
      }
    } catch (IOException ioe) {
      throw new CryptoException("IO Error");
    }
    if (output.isComplete() == false) {
      throw new CryptoException("Array was not fully processed");
    }
    return output.isVerified();
  }

  public boolean validate(Identity originator) throws CryptoException {
    // Reports every Identity as not validated unless a subclass overrides this.
    return false;
  }

  public byte[] pkEncrypt(byte[] payload, Identity[] dest) throws CryptoException {
    ByteArrayOutputStream   result = new ByteArrayOutputStream();
    OutputStream            output = pkEncrypt(result, dest);

    try {
      output.write(payload, 0, payload.length);
    } catch (IOException ioe) {
      throw new CryptoException("IO Error");
    }
    return result.toByteArray();
  }

  public byte[] pkDecrypt(byte[] payload) throws CryptoException {
    ByteArrayInputStream  input = new ByteArrayInputStream(payload);
    InputStream           output = pkDecrypt(input);
    byte[]                ret=null;

    try {
      // InputStream.readAllBytes reads until end of stream, so an empty payload yields whatever
      // the wrapper emits for no input, possibly an empty array.
      ret = output.readAllBytes();
    } catch (IOException ioe) {
      throw new CryptoException("IO Error");
    }
    return ret;
  }

  public byte[] envelope(byte[] payload, Identity[] dest) throws CryptoException {
    ByteArrayOutputStream   result = new ByteArrayOutputStream();
    OutputStream            output = envelope(result, dest);

    try {
      output.write(payload, 0, payload.length);
    } catch (IOException ioe) {
      throw new CryptoException("IO Error");
    }
    return result.toByteArray();
  }

  /**
   * The three checks run in a fixed order and the first one that fails decides the exception; for
   * example, an input that is complete but unverified and unvalidated throws VerifyException.
   */
  public byte[] deEnvelope(byte[] data) throws CryptoException, ValidateException, VerifyException {
    ByteArrayInputStream  input = new ByteArrayInputStream(data);
    DeEnvelopeInputStream  output = deEnvelope(input);
    byte[]                ret=null;
    
    try {
      // All plaintext is read before any check, so ret is only returned after every flag has been
      // inspected.
      ret = output.readAllBytes();
    } catch (IOException ioe) {
      throw new CryptoException("IO Error");
    }
    if (output.isComplete() == false) {
      throw new CryptoException("Array was not fully processed");
    }
    if (output.isVerified() == false) {
      throw new VerifyException();
    }
    if (output.isValidated() == false) {
      throw new ValidateException();
    }
    return ret;
  }
  
  public byte[] hash(byte[] payload) throws CryptoException {
    ByteArrayOutputStream   result = new ByteArrayOutputStream();
    // Resolves to the OutputStream overload of hash; the result is whatever bytes that wrapper
    // writes into result, not getHashCode.
    OutputStream            output = hash(result);

    try {
      output.write(payload, 0, payload.length);
    } catch (IOException ioe) {
      throw new CryptoException("IO Error");
    }
    return result.toByteArray();
  }

  public byte[] keyedHash(byte[] payload, byte[] key) throws CryptoException {
    ByteArrayOutputStream   result = new ByteArrayOutputStream();
    // The key goes to the stream form unchanged, so any checks on a null or empty key are left to
    // the subclass.
    OutputStream            output = keyedHash(result, key);

    try {
      output.write(payload, 0, payload.length);
    } catch (IOException ioe) {
      throw new CryptoException("IO Error");
    }
    return result.toByteArray();
  }
 
  public byte[] encrypt(byte[] payload) throws CryptoException {
    ByteArrayOutputStream   result = new ByteArrayOutputStream();
    OutputStream            output = encrypt(result);

    try {
      output.write(payload, 0, payload.length);
    } catch (IOException ioe) {
      throw new CryptoException("IO Error");
    }
    return result.toByteArray();
  }

  public byte[] decrypt(byte[] payload) throws CryptoException {
    ByteArrayInputStream  input = new ByteArrayInputStream(payload);
    InputStream           output = decrypt(input);
    byte[]                ret=null;

    try {
      ret = output.readAllBytes();
    } catch (IOException ioe) {
      throw new CryptoException("IO Error");
    }
    return ret;
  }
  
  /**
   * Defaults: the seed is ignored, randomBytes returns null for any count, and randomNumber
   * returns 0 while dropping the throws clause, which an implementation may narrow.
   */
  public void seedRandom (byte[] seedinfo) throws CryptoException {}
  public byte[] randomBytes (int numbytes) throws CryptoException { return null; } 
  public int randomNumber() { return 0; }
  /**
   * These are the stream forms each concrete subclass must provide; all the array methods above
   * depend on them.
   */
  public abstract SignOutputStream sign(OutputStream payload) throws CryptoException;
  public abstract DetachSignOutputStream signDetached(OutputStream payload) throws CryptoException;
  public abstract VerifyInputStream verify(InputStream payload, Identity originator) throws CryptoException;
  public abstract DetachVerifyInputStream verifyDetached(InputStream payload, byte[] signature, Identity originator) throws CryptoException;
  public abstract EncryptOutputStream pkEncrypt(OutputStream payload, Identity[] dest) throws CryptoException;
  public abstract DecryptInputStream pkDecrypt(InputStream payload) throws CryptoException;
  public abstract EnvelopeOutputStream envelope(OutputStream payload, Identity[] dest) throws CryptoException;
  public abstract DeEnvelopeInputStream deEnvelope(InputStream payload) throws CryptoException;
  public abstract HashOutputStream hash(OutputStream payload) throws CryptoException;
  public abstract HashInputStream hash(InputStream payload) throws CryptoException;
  public abstract HashOutputStream keyedHash(OutputStream payload, byte[] key) throws CryptoException;
  public abstract HashInputStream keyedHash(InputStream payload, byte[] key) throws CryptoException;
  public abstract EncryptOutputStream encrypt(OutputStream payload) throws CryptoException;
  public abstract DecryptInputStream decrypt(InputStream payload) throws CryptoException;
}
