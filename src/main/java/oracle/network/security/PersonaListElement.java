package oracle.network.security;

/**
 * Describes an available persona by its description and hashcode.
 * 
 */

public class PersonaListElement {
  private String  _desc;
  private int     _hash;

  public PersonaListElement(String desc, int hash) {
    _desc = desc;
    _hash = hash;
  }

/**
 * The toString method in a PersonaListElement returns the description
 * of the particular Persona.
 *
 */

  public String toString() {
    // Returns null when the element was built with a null description.
    return _desc;
  }

/**
 * Returns the hashcode of this PersonaListElement.
 *
 */

  protected int getHash() {
    return _hash;
  }
}
