/*
 * Keeps a wallet's Personas in one file, wallet.wlt, as a serialized Vector sealed by encrypt
 * under the wallet password, and turns the first Persona into the three PEM files of the OSS
 * wallet. read and write serve Wallet.openWallet and closeWallet. export builds the PEM files from
 * the Persona, StoreLDAP puts them on a directory entry named by the certificate's subject, and
 * RetrieveLDAP writes them back from an entry. encrypt and decrypt share one password-based
 * format, used both for wallet.wlt and for the private key in encryptedkey.oss.
 */
package oracle.network.security.javalib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Hashtable;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import oracle.network.security.Persona;
import oracle.network.security.SelfIdentity;
import oracle.network.security.Wallet;

/**
 * The Java wallet: a folder holding wallet.wlt, its Personas serialized and
 * encrypted under the wallet password. Its OSS wallet, the form SSL uses, is
 * three PEM files beside it: certificate.oss (the certificate), encryptedkey.oss
 * (the private key as PKCS#8, encrypted under the wallet password) and
 * trustpts.oss (the trustpoints' certificates). The OSS wallet can be stored
 * in and read from an LDAP directory, named by the wmt.ldap_url setting.
 */

public class JavaWallet extends Wallet {
  /**
   * Password-based AES-256 whose key comes from PBKDF2 with HMAC-SHA256; the key factory and the
   * cipher both take this one name, so key() and encrypt stay in step.
   */
  private static final String PBE = "PBEWithHmacSHA256AndAES_256";
  /**
   * Names of the OSS wallet's files; writePem and readPem resolve them against getWRL().
   */
  private static final String CERT = "certificate.oss";
  private static final String KEY = "encryptedkey.oss";
  private static final String TRUSTPTS = "trustpts.oss";

  public JavaWallet() {
  }

/**
 * The install directory: the ORACLE_HOME environment variable, "" when unset.
 *
 */

  public String NetGetDirectory() {
    String dir = System.getenv("ORACLE_HOME");
    return (dir == null) ? "" : dir;
  }

/**
 * Places the wallet in the given folder. The folder is not made here.
 *
 */

  public void create(String dir) {
    setWRL(dir);
  }

  /**
   * A missing wallet.wlt gives FileNotFoundException, which is how openWallet fails when there is
   * no wallet; the whole file is read first because decrypt parses it as one DER structure.
   */
  protected Vector read() throws IOException {
    FileInputStream in = new FileInputStream(new File(getWRL(), "wallet.wlt"));
    byte[] data = in.readAllBytes();
    in.close();
    try {
      // decrypt takes salt, IV and iteration count from the stored data, so only the password is
      // needed; the cast expects the Vector that write serialized.
      return (Vector) new ObjectInputStream(new ByteArrayInputStream(decrypt(data, getPasswd()))).readObject();
    } catch (GeneralSecurityException e) {
      // Any GeneralSecurityException from decrypt, as a wrong password typically gives, becomes an
      // IOException so callers handle one exception type.
      throw new IOException("Wrong password or damaged wallet: " + e);
    } catch (ClassNotFoundException e) {
      throw new IOException("Damaged wallet: " + e);
    }
  }

  protected void write(Vector personas) throws IOException {
    ByteArrayOutputStream data = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(data);
    // Every Persona and what it holds must be Serializable, or NotSerializableException is thrown
    // here, before the file is touched.
    out.writeObject(personas);
    out.close();
    byte[] sealed;
    try {
      sealed = encrypt(data.toByteArray(), getPasswd());
    } catch (GeneralSecurityException e) {
      throw new IOException("Can't encrypt wallet: " + e);
    }
    // Opening the stream truncates wallet.wlt, so it happens only once sealed is ready: a
    // serialization or encryption failure above leaves the old file as it was.
    FileOutputStream file = new FileOutputStream(new File(getWRL(), "wallet.wlt"));
    try {
      file.write(sealed);
    } finally {
      file.close();
    }
  }

/**
 * Writes the OSS wallet of the wallet's Persona into the wallet's folder,
 * the encrypted private key only when withKey is set.
 *
 */

  public void export(boolean withKey) throws Exception {
    // Only the first Persona is exported; on a wallet with none, listPersonas returns an empty
    // array and indexing it throws ArrayIndexOutOfBoundsException.
    Persona persona = retrievePersona(listPersonas()[0]);
    SelfIdentity self = persona.getSelfIdent();
    writePem(CERT, "CERTIFICATE", new byte[][] { self.getCert() });
    if (withKey)
      writePem(KEY, "ENCRYPTED PRIVATE KEY", new byte[][] { encrypt(self.getKey(), getPasswd()) });
    // Trustpoint certificates are written in the order listTrustedIdents returns names, one PEM
    // block each; with no trustpoints trustpts.oss is written empty.
    String[] names = persona.listTrustedIdents();
    byte[][] trustpts = new byte[names.length][];
    for (int i = 0; i < names.length; i++)
      trustpts[i] = persona.getTrustedIdent(names[i]).getCert();
    writePem(TRUSTPTS, "CERTIFICATE", trustpts);
  }

/**
 * Stores the OSS wallet on the directory entry named by the subject of the
 * wallet's certificate, exporting it first where the folder has none.
 *
 */

  public void StoreLDAP() throws Exception {
    // The key file stands for a complete export: when it is missing all three files are rewritten,
    // otherwise the files already in the folder are sent as they are, even if the Persona changed
    // since.
    if (!new File(getWRL(), KEY).exists())
      export(true);
    SelfIdentity self = retrievePersona(listPersonas()[0]).getSelfIdent();
    // The DN is the certificate subject's text; LdapName throws InvalidNameException if that text
    // does not parse as a DN.
    LdapName dn = new LdapName(JavaSelfIdent.decodeCert(self.getCert()).getSubjectName().toString());
    Attributes attrs = new BasicAttributes(true);
    attrs.put(values("userCertificate;binary", readPem(CERT)));
    // The encrypted PKCS#8 key goes into userPKCS12, which directory() marks as binary so it is
    // sent and returned as bytes.
    attrs.put(values("userPKCS12", readPem(KEY)));
    attrs.put(values("cACertificate;binary", readPem(TRUSTPTS)));
    DirContext ctx = directory();
    try {
      // Creates each ancestor entry, from the suffix down, before the leaf: LdapName counts RDNs
      // from the right, so getRdn(i - 1) is the last RDN of getPrefix(i). For CN=x, OU=y, C=US
      // (size 3), i=1 adds C=US as a country and i=2 adds OU=y,C=US as an organizationalUnit; the
      // CN entry is left to the step below.
      for (int i = 1; i < dn.size(); i++) {
        Rdn rdn = dn.getRdn(i - 1);
        Attributes parent = new BasicAttributes(true);
        parent.put("objectClass", objectClass(rdn.getType()));
        parent.put(rdn.getType(), rdn.getValue());
        try {
          ctx.createSubcontext(dn.getPrefix(i), parent).close();
        } catch (NameAlreadyBoundException e) {
        }
      }
      try {
        // REPLACE_ATTRIBUTE overwrites all values of the three attributes on an existing entry, so
        // storing again replaces the earlier wallet rather than adding to it.
        ctx.modifyAttributes(dn, DirContext.REPLACE_ATTRIBUTE, attrs);
      } catch (NameNotFoundException e) {
        // A missing leaf is made with object classes that admit the three attributes; sn is
        // required by person, so it gets the RDN's value.
        Attribute oc = new BasicAttribute("objectClass");
        oc.add("top");
        oc.add("person");
        oc.add("organizationalPerson");
        oc.add("inetOrgPerson");
        oc.add("pkiCA");
        attrs.put(oc);
        Rdn rdn = dn.getRdn(dn.size() - 1);
        attrs.put(rdn.getType(), rdn.getValue());
        attrs.put("sn", rdn.getValue());
        ctx.createSubcontext(dn, attrs).close();
      }
    } finally {
      ctx.close();
    }
  }

/**
 * Reads the OSS wallet stored on the directory entry for dn and writes it
 * into the wallet's folder.
 *
 */

  public void RetrieveLDAP(String dn) throws Exception {
    // The context is closed as soon as the attributes are read, before any file is written.
    DirContext ctx = directory();
    Attributes attrs;
    try {
      attrs = ctx.getAttributes(new LdapName(dn),
          new String[] { "userCertificate;binary", "userPKCS12", "cACertificate;binary" });
    } finally {
      ctx.close();
    }
    // Files are written in this order and each values call checks its attribute first, so an entry
    // lacking userPKCS12 leaves a new certificate.oss behind and throws before the key file.
    writePem(CERT, "CERTIFICATE", values(attrs, "userCertificate;binary"));
    writePem(KEY, "ENCRYPTED PRIVATE KEY", values(attrs, "userPKCS12"));
    writePem(TRUSTPTS, "CERTIFICATE", values(attrs, "cACertificate;binary"));
  }

  private static DirContext directory() throws Exception {
    String url = System.getProperty("wmt.ldap_url");
    if (url == null)
      throw new IOException("No directory set: give its LDAP URL in wmt.ldap_url");
    Hashtable env = new Hashtable();
    // JNDI's LDAP provider returns attributes with the ;binary option, and through the next
    // setting userPKCS12, as byte[] rather than String; values(Attributes, String) casts to that.
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, url);
    env.put("java.naming.ldap.attributes.binary", "userPKCS12");
    return new InitialDirContext(env);
  }

  /**
   * Object class for an ancestor entry made by StoreLDAP, chosen by RDN type in any case; every
   * other type, ST and L included, becomes locality.
   */
  private static String objectClass(String type) {
    if (type.equalsIgnoreCase("c"))
      return "country";
    if (type.equalsIgnoreCase("o"))
      return "organization";
    if (type.equalsIgnoreCase("ou"))
      return "organizationalUnit";
    if (type.equalsIgnoreCase("dc"))
      return "domain";
    if (type.equalsIgnoreCase("cn"))
      return "organizationalRole";
    return "locality";
  }

  private static Attribute values(String name, byte[][] parts) {
    Attribute attr = new BasicAttribute(name, true);
    for (int i = 0; i < parts.length; i++)
      attr.add(parts[i]);
    return attr;
  }

  /**
   * Each value is cast to byte[], which holds because directory() returns these attributes as
   * binary.
   */
  private static byte[][] values(Attributes attrs, String name) throws Exception {
    Attribute attr = attrs.get(name);
    if (attr == null)
      throw new IOException("The directory entry has no " + name);
    byte[][] parts = new byte[attr.size()][];
    for (int i = 0; i < parts.length; i++)
      parts[i] = (byte[]) attr.get(i);
    return parts;
  }

  private void writePem(String name, String type, byte[][] ders) throws IOException {
    PrintStream out = new PrintStream(new FileOutputStream(new File(getWRL(), name)));
    // Wraps at 64 characters with bare \n line ends, the usual PEM layout: a 100-byte DER gives
    // 136 characters, written as lines of 64, 64 and 8.
    Base64.Encoder b64 = Base64.getMimeEncoder(64, new byte[] { '\n' });
    for (int i = 0; i < ders.length; i++) {
      out.print("-----BEGIN " + type + "-----\n" + b64.encodeToString(ders[i]) + "\n-----END " + type + "-----\n");
    }
    // PrintStream swallows IOExceptions, so its error flag is checked after close, which flushes;
    // a failed write then surfaces as IOException.
    out.close();
    if (out.checkError())
      throw new IOException("Can't write " + name);
  }

  private byte[][] readPem(String name) throws IOException {
    FileInputStream in = new FileInputStream(new File(getWRL(), name));
    // Splitting on END lines keeps each block's text, BEGIN line included, in one piece. Two
    // certificates give three pieces: two with a BEGIN line, and the trailing newline, which has
    // none and is skipped below.
    String[] blocks = new String(in.readAllBytes(), "US-ASCII").split("-----END [A-Z ]+-----");
    in.close();
    Vector ders = new Vector();
    for (int i = 0; i < blocks.length; i++) {
      int start = blocks[i].indexOf("-----BEGIN");
      if (start >= 0)
        ders.addElement(Base64.getMimeDecoder().decode(blocks[i].substring(blocks[i].indexOf('\n', start) + 1)));
    }
    byte[][] parts = new byte[ders.size()][];
    ders.copyInto(parts);
    return parts;
  }

  private static SecretKey key(String passwd) throws GeneralSecurityException {
    // The spec carries only the password; salt and iteration count reach the cipher through the
    // parameters given to init. A null password throws NullPointerException here.
    return SecretKeyFactory.getInstance(PBE).generateSecret(new PBEKeySpec(passwd.toCharArray()));
  }

  /** Encrypts under the password, as a PKCS#8 EncryptedPrivateKeyInfo (PBES2). */
  static byte[] encrypt(byte[] data, String passwd) throws GeneralSecurityException, IOException {
    // Fresh random salt and IV on each call, so the same data and password give different output
    // each time; 10000 is the iteration count recorded in the result.
    byte[] salt = new byte[16];
    byte[] iv = new byte[16];
    SecureRandom random = new SecureRandom();
    random.nextBytes(salt);
    random.nextBytes(iv);
    Cipher cipher = Cipher.getInstance(PBE);
    cipher.init(Cipher.ENCRYPT_MODE, key(passwd), new PBEParameterSpec(salt, 10000, new IvParameterSpec(iv)));
    // The cipher's own parameters are re-read as PBES2 AlgorithmParameters, the form
    // EncryptedPrivateKeyInfo needs to name the algorithm and carry salt, IV and iteration count.
    AlgorithmParameters pbes2 = AlgorithmParameters.getInstance("PBES2");
    pbes2.init(cipher.getParameters().getEncoded());
    return new EncryptedPrivateKeyInfo(pbes2, cipher.doFinal(data)).getEncoded();
  }

  static byte[] decrypt(byte[] der, String passwd) throws GeneralSecurityException, IOException {
    // Whatever salt, IV and iteration count der holds are used, so anything made by encrypt
    // decrypts with just the password.
    EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(der);
    Cipher cipher = Cipher.getInstance(PBE);
    cipher.init(Cipher.DECRYPT_MODE, key(passwd), info.getAlgParameters());
    return cipher.doFinal(info.getEncryptedData());
  }
}
