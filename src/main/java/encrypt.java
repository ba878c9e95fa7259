/*
 * Generates a 2048-bit RSA key pair from the security provider registered under the name ORACLE,
 * seeded by a fresh SecureRandom, and splits it into its public and private halves.
 */
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;

class encrypt {
    public static void main(String args[]) {
        Provider provider;
        KeyPair pair;    // keypair
        PublicKey pbk;   // public key from keypair
        PrivateKey pvk;  // private key from keypair
        provider = Security.getProvider("ORACLE");
        try {
            // Throws if RSA or the named provider is unavailable; that exception is handled by the
            // catch below.
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA", "ORACLE");
            SecureRandom sr = new SecureRandom();
            keyGen.initialize(2048, sr);
            pair = keyGen.generateKeyPair();
            pbk = pair.getPublic();
            pvk = pair.getPrivate();
        } catch (Exception ex) {
            // On any failure the stack trace is printed and main returns before any key exists.
            ex.printStackTrace();
            return;
        }
    }
}
