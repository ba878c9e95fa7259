package oracle.network.security;

import java.io.IOException;
import java.util.Vector;

import oracle.network.security.javalib.JavaWallet;

/**
 * A Wallet is the password protected store of the user's Personas, kept at
 * a location (WRL). The Personas stored are the objects given: changes made to
 * them after storePersona are part of what closeWallet writes.
 */

public abstract class Wallet {
  private String  _wrl;
  private String  _passwd;
  private Vector  _personas = new Vector();

/**
 * Creates a new, empty wallet at the given location. Nothing is written
 * until the wallet is closed.
 *
 */

  public static Wallet createWallet(String wrl, String passwd) {
    JavaWallet wallet = new JavaWallet();
    wallet.create(wrl);
    wallet.setPasswd(passwd);
    return wallet;
  }

/**
 * Opens the wallet stored at the given location. Throws when there is none
 * or when the password is not the wallet's.
 *
 */

  public static Wallet openWallet(String wrl, String passwd) throws IOException {
    Wallet wallet = createWallet(wrl, passwd);
    wallet._personas = wallet.read();
    return wallet;
  }

/**
 * Writes the wallet, with all its Personas, under its password.
 *
 */

  public static void closeWallet(Wallet wallet) throws IOException {
    wallet.write(wallet._personas);
  }

  protected abstract Vector read() throws IOException;
  protected abstract void write(Vector personas) throws IOException;

  public PersonaListElement[] listPersonas() {
    PersonaListElement[] list = new PersonaListElement[_personas.size()];
    for (int i = 0; i < list.length; i++) {
      Persona p = (Persona) _personas.elementAt(i);
      list[i] = new PersonaListElement(p.getDesc(), System.identityHashCode(p));
    }
    return list;
  }

/**
 * Returns the stored Persona the element describes, or null when it is
 * no longer in the wallet.
 *
 */

  public Persona retrievePersona(PersonaListElement element) {
    for (int i = 0; i < _personas.size(); i++) {
      if (System.identityHashCode(_personas.elementAt(i)) == element.getHash())
        return (Persona) _personas.elementAt(i);
    }
    return null;
  }

  public void storePersona(Persona persona) {
    if (!_personas.contains(persona))
      _personas.addElement(persona);
  }

  public void removePersona(PersonaListElement element) {
    _personas.removeElement(retrievePersona(element));
  }

  public String getWRL() {
    return _wrl;
  }

  protected void setWRL(String wrl) {
    _wrl = wrl;
  }

  public String getPasswd() {
    return _passwd;
  }

  public void setPasswd(String passwd) {
    _passwd = passwd;
  }
}
