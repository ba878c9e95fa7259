package oracle.network.security;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import oracle.network.security.javalib.JavaPersona;
import oracle.network.security.javalib.JavaSelfIdent;

/**
 *  The Persona class has various operations that encompass all
 *  aspects of cryptographic capabilities. The Persona is created from
 *  and returns SelfIdentity objects. The Persona also contains a 
 *  number of TrustedIdentity objects defined by the user. Persona 
 *  objects, and by extension, Identity objects that are created, should
 *  be stored persistently.
 */

public abstract class Persona implements Cryptographer, Serializable, Cloneable {
  /**
   * Null until setDesc is called.
   */
  private String                _desc;
  private String                _prot;
  private SelfIdentity          _selfident;
  /**
   * Holds TrustedIdentity objects only. The clone, listing and lookup methods cast every element
   * to TrustedIdentity, so any other type would cause a ClassCastException.
   */
  private Vector                _trustedidents;

  /**
   * Deep copy: the self identity and each trusted identity are cloned, so changes to the copy do
   * not reach the original. Throws CloneNotSupportedException if any contained identity does.
   */
  public Object clone() throws CloneNotSupportedException {
    Persona cloned = (Persona) super.clone();
    if (_desc == null) {
      cloned._desc = null;
    } else {
      cloned._desc = new String(_desc);
    }
    if (_prot == null) {
      cloned._prot = null;
    } else {
      cloned._prot = new String(_prot);
    }
    if (_selfident == null) {
      cloned._selfident = null;
    } else {
      cloned._selfident = (SelfIdentity)_selfident.clone();
    }
    // super.clone() leaves both personas sharing one Vector, so a new one is built. Without it,
    // adding or removing on one persona would change the other. Both constructors create the
    // Vector, so it is never null here.
    Enumeration enum_ = _trustedidents.elements();
    cloned._trustedidents = new Vector();
    while (enum_.hasMoreElements()) {
      TrustedIdentity tid = (TrustedIdentity) enum_.nextElement();
      cloned._trustedidents.addElement(tid.clone());
    }
    return cloned;
  }

  /**
   * Leaves the self identity, description and protection null; only the trusted list is created.
   */
  public Persona() {
    _trustedidents = new Vector();
  }

/**
 * Creates a persona with an associated SelfIdentity. Subsequent
 * SelfIdentities can be placed in the Persona using the setSelfIdent() call
 *
 */

  public Persona(SelfIdentity selfident) throws PersonaManagementException {
    // setSelfIdent runs before the trusted list exists, so an override of it must not use
    // _trustedidents.
    setSelfIdent(selfident);
    _trustedidents = new Vector();
  }
  
  /**
   * This method sets a human-readable description of the persona. This
   * could be something like "My Work ID".
   *
   */

  public void setDesc(String desc) throws PersonaManagementException {
    _desc = desc;
  }

  public String getDesc() {
    return _desc;
  }

  public void setProtection(String prot) throws ProtectionException {
    _prot = prot;
  }
  
  public String getProtection() {
    return _prot;
  }

/**
 * This sets the Persona's SelfIdentity. The SelfIdentity is the
 * user's identity, including identification and private key. Only
 * one SelfIdentity is held per Persona.
 *
 */

  public void setSelfIdent(SelfIdentity selfident) throws PersonaManagementException {
    // Replaces any earlier self identity. Null is accepted and stored as is.
    _selfident = selfident;
  }

  public SelfIdentity getSelfIdent() {
    return _selfident;
  }

/**
 * This method will add a TrustedIdentity to a Persona
 * object. The user must handle the persistence of
 * this Identity object.
 *
 */

  public void addTrustedIdent(TrustedIdentity ti) throws PersonaManagementException {
    // There is no duplicate check. Two identities with the same description can both be added, and
    // lookups by description then find only the first. A null argument is stored too, and later
    // makes the listing and lookup methods throw NullPointerException.
    _trustedidents.addElement(ti);
  }

/**
 * Returns an array of strings corresponding to the description
 * fields of the TrustedIdentities currently part of this
 * Persona object, in the same order as the internal Vector
 * storing the TrustedIdentities.
 *
 */

  public String[] listTrustedIdents() throws PersonaManagementException {
    int                         i;
    int                         s;
    String[]                    tids;

    // An empty persona yields an empty array, never null. An entry is null where that identity has
    // no description.
    s = _trustedidents.size();
    tids = new String[s];
    for (i = 0; i < s; i++) {
      tids[i] = ((TrustedIdentity) _trustedidents.elementAt(i)).getDesc();
    }
    return tids;
  }

/**
 * Returns a specific TrustedIdentity from
 * the Persona, specified by string. The returned TrustedIdentity is still inside
 * the Persona and the Persona object still must be stored for
 * changes to be kept.
 * Returns NULL if unable to find the specified TrustedIdentity.
 *
 */ 

  public TrustedIdentity getTrustedIdent(String s) throws PersonaManagementException {
    int                         i;
    TrustedIdentity             ti;
    
    // Linear scan in insertion order; the first identity whose description equals s wins. A null s
    // matches nothing and gives null. Every stored identity must have a description, since
    // getDesc() is dereferenced.
    for (i = 0; i < _trustedidents.size(); i++) {
      ti = (TrustedIdentity) _trustedidents.elementAt(i);
      if (ti.getDesc().equals(s)) {
	return ti;
      }
    }
    return null;
  }

/**
 * Removes a specific TrustedIdentity specified by string 
 * from the Persona and returns it. Throws a
 * PersonaManagementException if there is no such TrustedIdentity in the
 * Persona.
 *
 */ 

  public TrustedIdentity removeTrustedIdent(String s) throws PersonaManagementException {
    int                         i;
    TrustedIdentity             ti;
    
    // Same matching rule as getTrustedIdent: only the first identity with the description is
    // removed, and later duplicates stay.
    for (i = 0; i < _trustedidents.size(); i++) {
      ti = (TrustedIdentity) _trustedidents.elementAt(i);
      if (ti.getDesc().equals(s)) {
	_trustedidents.removeElement(ti);
	return ti;
      }
    }
    // Unlike getTrustedIdent, a missing description is an error rather than a null result.
    throw new PersonaManagementException("Couldn't find identity in Persona");
  }
  
  /**
   * Returns a JavaPersona only for a JavaSelfIdent. Any other SelfIdentity, or null, gives null
   * rather than an exception.
   */
  public static Persona createPersona(SelfIdentity selfident) throws PersonaManagementException {
    
    JavaPersona           per = null;
    
    if (selfident instanceof JavaSelfIdent) {
      per = new JavaPersona(selfident);
    }
    return per;
  }

/**
 * The sign method is used to completely sign an input. A SelfIdentity
 * from the current Persona signs the input.
 *
 */

  public abstract byte[] sign(byte[] payload) throws CryptoException;
  
/**
 * The sign method is used to completely sign an input stream. A SelfIdentity
 * from the current Persona signs the input stream.
 *
 */
  
  public abstract SignOutputStream sign(OutputStream payload) throws CryptoException;
  
/**
 * The signDetached method is used to completely sign an input, creating a
 * detached signature which needs the original data to be verified.
 *
 */

  public abstract byte[] signDetached(byte[] payload) throws CryptoException;
  
/**
 * The signDetached method is used to completely sign an input stream, creating a
 * detached signature which needs the original data to be verified.
 *
 */
  
  public abstract DetachSignOutputStream signDetached(OutputStream payload) throws CryptoException;

/**
 * The verify method will verify the signed input data against the
 * originating Identity.
 *
 */

  public abstract boolean verify(byte[] payload, Identity originator) throws CryptoException;
  
/**
 * The verify method will verify the signed input stream against the
 * originating Identity.
 *
 */
  
  public abstract VerifyInputStream verify(InputStream payload, Identity originator) throws CryptoException; 
  
/**
 * The verifyDetached method will verify the input data with the signature passed in,
 * against the particular sender of the information.
 *
 */

  public abstract boolean verifyDetached(byte[] payload, byte[] signature, Identity originator) throws CryptoException;

/**
 * The verifyDetached method will verify the input stream with the signature passed in,
 * against the particular sender of the information.
 *
 */

  public abstract DetachVerifyInputStream verifyDetached(InputStream payload, byte[] signature, Identity originator) throws CryptoException;

/**
 * Validates the given Identity.
 *
 */

  public abstract boolean validate(Identity originator) throws CryptoException;

/**
 * The pkEncrypt method of the Persona object performs symmetric encryption on the input
 * data and uses asymmetric encryption to encrypt the symetric key for the target
 * Identities.
 *
 */

  public abstract byte[] pkEncrypt(byte[] payload, Identity[] dest) throws CryptoException;

/**
 * The pkEncrypt method of the Persona object performs symmetric encryption on the input
 * stream and uses asymmetric encryption to encrypt the symetric key for the target
 * Identities.
 *
 */
  
  public abstract EncryptOutputStream pkEncrypt(OutputStream payload, Identity[] dest) throws CryptoException;

/**
 * The pkDecrypt method of the Persona object performs symmetric decryption of the input
 * data with the aid of asymmetric decryption of the symetric key produced by the
 * pkEncrypt method.
 *
 */

  public abstract byte[] pkDecrypt(byte[] payload) throws CryptoException;

/**
 * The pkDecrypt method of the Persona object performs symmetric decryption of the input
 * stream with the aid of asymmetric decryption of the symetric key produced by the
 * pkEncrypt method.
 *
 */
  
  public abstract DecryptInputStream pkDecrypt(InputStream payload) throws CryptoException;

/**
 * The envelope method of the Persona object performs symmetric encryption on the input
 * data and uses asymmetric encryption to encrypt the symetric key for each of the passed
 * in Identities. The deEnvelope method then decrypts, verifies and validates the data.
 *
 */

  public abstract byte[] envelope(byte[] payload, Identity[] dest) throws CryptoException;

/**
 * The envelope method of the Persona object performs symmetric encryption on the input
 * stream and uses asymmetric encryption to encrypt the symetric key for each of the passed
 * in Identities. The deEnvelope method then decrypts, verifies and validates the data.
 *
 */
  
  public abstract EnvelopeOutputStream envelope(OutputStream payload, Identity[] dest) throws CryptoException;

/**
 * The deEnvelope method of the Persona object performs symmetric decryption of the input
 * data with the aid of asymmetric decryption of the symetric key, and checks that
 * the data is verified and validated.
 *
 */

  public abstract byte[] deEnvelope(byte[] payload) throws CryptoException, ValidateException, VerifyException;

/**
 * The deEnvelope method of the Persona object performs symmetric decryption of the input
 * stream with the aid of asymmetric decryption of the symetric key.
 *
 */
  
  public abstract DeEnvelopeInputStream deEnvelope(InputStream payload) throws CryptoException;

/**
 * The hash method performs a hash of the data.
 *
 */

  public abstract byte[] hash(byte[] payload) throws CryptoException;

/**
 * The hash method performs a hash of the data written to the returned stream.
 *
 */
  
  public abstract HashOutputStream hash(OutputStream payload) throws CryptoException;

/**
 * The hash method performs a hash of the data read from the returned stream.
 *
 */
  
  public abstract HashInputStream hash(InputStream payload) throws CryptoException;

/**
 * The keyedHash method will perform a hash on
 * the input using the key passed into the method.
 *
 */

  public abstract byte[] keyedHash(byte[] payload, byte[] key) throws CryptoException;
  
/**
 * The keyedHash method will perform a hash on
 * the output stream using the key passed into the method.
 *
 */

  public abstract HashOutputStream keyedHash(OutputStream payload, byte[] key) throws CryptoException;
  
/**
 * The keyedHash method will perform a hash on
 * the input stream using the key passed into the method.
 *
 */

  public abstract HashInputStream keyedHash(InputStream payload, byte[] key) throws CryptoException;

/**
 * The encrypt method of the Persona object performs symmetric encryption on the input
 * data.
 *
 */

  public abstract byte[] encrypt(byte[] payload) throws CryptoException;

/**
 * The encrypt method of the Persona object performs symmetric encryption on the output
 * stream.
 *
 */
  
  public abstract EncryptOutputStream encrypt(OutputStream payload) throws CryptoException;

/**
 * The decrypt method of the Persona object performs symmetric decryption on the input
 * data. In the event the decryption fails, this method will throw 
 * a CryptoException
 *
 */

  public abstract byte[] decrypt(byte[] payload) throws CryptoException;

/**
 * The decrypt method of the Persona object performs symmetric decryption on the input
 * stream. In the event the decryption fails, this method will throw 
 * a CryptoException
 *
 */
  
  public abstract DecryptInputStream decrypt(InputStream payload) throws CryptoException;

/**
 * Sets a particular seed value for the PRNG.
 *
 */

  public abstract void seedRandom(byte[] seedinfo) throws CryptoException;

/**
 * Returns an array of random bytes.
 *
 */

  public abstract byte[] randomBytes(int numbytes) throws CryptoException;

/**
 * Returns a random integer.
 *
 */

  public abstract int randomNumber() throws CryptoException;
}
