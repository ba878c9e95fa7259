/*
 * Interface for storing and looking up private keys and certificates by X500Name subject, looking
 * up certificates by integer serial, listing all stored certificates and submitting certificate
 * requests. Every operation reports failure through KeyManagementException.
 */
package oracle.network.security;

import java.security.Certificate;
import java.security.KeyManagementException;
import java.security.PrivateKey;

import sun.security.x509.X500Name;

public interface ServerAdmin {

  public PrivateKey retrievePrivateKey(X500Name user) throws KeyManagementException;
  public Certificate retrieveCertificate(X500Name user) throws KeyManagementException;
  public Certificate retrieveCertificate(int serial) throws KeyManagementException;
  public void storePrivateKey(X500Name user, PrivateKey key) throws KeyManagementException;
  public void storeCertificate(Certificate cert) throws KeyManagementException;
  public Certificate [] listCertificates() throws KeyManagementException;
  public void submitCertificateRequest(Certificate tosubmit) throws KeyManagementException;
}
