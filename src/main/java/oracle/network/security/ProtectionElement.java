package oracle.network.security;

/**
 *  In the Persona interface to cryptographic methods, wrappers are used
 *  to convey the information to the common API.
 *
 */

public class ProtectionElement {
  private String  _crypto;
  private String  _algorithm;
  private String  _format;

  /**
   * Values are fixed at construction and there are no setters. Nulls are kept as given.
   */
  public ProtectionElement(String crypto, String algorithm, String format) {
    _crypto = crypto;
    _algorithm = algorithm;
    _format = format;
  }

  public String getCrypto() {
    return _crypto;
  }

  public String getAlgorithm() {
    return _algorithm;
  }
  
  public String getFormat() {
    return _format;
  }
}
