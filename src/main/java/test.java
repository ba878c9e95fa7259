/*
 * Runs a command-line check of a named security provider: it generates a 2048-bit RSA key pair and
 * prints the public key and its encoded length. It then signs the same four bytes twice with
 * MD5WithRSA and prints each signature's length and bytes. Exceptions from the signing steps are
 * printed and the next step still runs, while any other exception ends the run with a stack trace.
 */
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;

class test {

    public static void main (String s[]) {

        Provider provider = Security.getProvider ("ORACLE");
        System.out.println ("My provider name is " + provider.getName ());

        try {

            // The message is the bytes of "abc" followed by a newline, used unchanged for both
            // signatures.
            byte[] ba = new byte[4];

            ba[0] = (byte)'a';
            ba[1] = (byte)'b';
            ba[2] = (byte)'c';
            ba[3] = (byte)'\n';

            KeyPairGenerator keys = KeyPairGenerator.getInstance ("RSA", "ORACLE");

            // Sets a 2048-bit modulus, so each RSA signature below is 256 bytes long.
            keys.initialize (2048, new SecureRandom ());
            System.out.println ("done keygen initialize\n");

            KeyPair keyPair = keys.generateKeyPair ();
            System.out.println ("done generate keys\n");
            Key oKey = keyPair.getPublic ();
            System.out.println (oKey.toString ());

            byte[] b = oKey.getEncoded ();
            System.out.println (b.length);

            PrivateKey privateKey = keyPair.getPrivate ();

            System.out.println ("Getting instance of signature");
            Signature sig = Signature.getInstance ("MD5WithRSA", "ORACLE");
            System.out.println ("Done Getting instance of signature");

            try {
                 sig.initSign (privateKey);
            } catch (InvalidKeyException ike) {
               ike.printStackTrace ();
            }

            try {
                sig.update (ba);
                byte[] res = sig.sign ();
                System.out.println (res.length);
                System.out.println (res.toString ());
                // Prints each byte as a signed decimal from -128 to 127, one per line.
                for (int i=0;i<res.length;i++)
                  System.out.println (res[i]);
            }
            catch (SignatureException e) {
               e.printStackTrace ();
            }


            // Re-initializing with the same key starts a fresh signing operation over the same
            // message, so the two printed signatures can be compared.
            try {
                 sig.initSign (privateKey);
            } catch (InvalidKeyException ike) {
               ike.printStackTrace ();
            }
             try {
                sig.update (ba);
                byte[] res = sig.sign ();
                System.out.println (res.length);
                System.out.println (res.toString ());
                for (int i=0;i<res.length;i++)
                  System.out.println (res[i]);
            }
            catch (SignatureException e) {
               e.printStackTrace ();
            }

        }
        catch (Exception e) { e.printStackTrace (); }
    }
}
