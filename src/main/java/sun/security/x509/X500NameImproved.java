package sun.security.x509;

import java.io.IOException;
import java.util.Properties;

import sun.security.util.DerInputStream;
import sun.security.util.DerOutputStream;
import sun.security.util.DerValue;
import sun.security.util.ObjectIdentifier;

/**
 * The class is supposed to improve upon the class X500Name by
 * adding methods to construct X500Names.
 */
public class X500NameImproved extends X500Name {
    
    protected String DN;
    protected RDN nameAttrs[];

    public static final String CN = "cn";
    public static final String OU = "ou";
    public static final String O = "o";
    public static final String L = "l";
    public static final String ST = "ST";
    public static final String C = "c";
    
    /**
     * Constructs an X.500 X509Name from a common name and optional
     * extra attributes keyed by "ou", "o", "l", "ST" and "c".
     */
    public X500NameImproved(String commonName, Properties extraAttributes) throws IOException {
        // This class reads its name only from its own nameAttrs and DN, never from what this
        // superclass constructor stores.
        super("boo", "boo", "boo", "boo");
        
        // A missing or blank common name is an error.
        if( (commonName == null) || (commonName.trim().length() == 0) )
            throw new IOException("Missing common name attribute !");
            
        // One slot for each known attribute that is set; other keys are not part of the name.
        String known[] = { OU, O, L, ST, C };
        // Starts at 1 for the common name. Keys are case-sensitive: only "ST" is upper case, so
        // "st" or "OU" are not counted. This loop and the blocks below must test the same keys, or
        // currAtt leaves slots null or runs past index 0.
        int nReqAtt = 1;
        for (int i = 0; extraAttributes != null && i < known.length; i++)
            if (extraAttributes.getProperty(known[i]) != null)
                nReqAtt++;
        
        // The array is filled from its end; the common name takes the last slot.
        int currAtt = nReqAtt-1;
        nameAttrs = new RDN[nReqAtt];
        
        // The array is filled from index 0 in the order c, ST, l, o, ou, with the common name at
        // the end. With "ou" and "c" set, it holds [c, ou, cn].
        nameAttrs[currAtt] = new RDN(1);
        nameAttrs[currAtt].assertion[0] = new AVA(X500Name.commonName_oid, new DerValue(commonName));
        currAtt--;
        
        if (extraAttributes != null) {
        if (extraAttributes.getProperty("ou")!=null){
            nameAttrs[currAtt] = new RDN(1);
            nameAttrs[currAtt].assertion[0] = new AVA(X500Name.orgUnitName_oid, new DerValue(extraAttributes.getProperty("ou")));
            currAtt--;
        }
        
        if (extraAttributes.getProperty("o")!=null){
            nameAttrs[currAtt] = new RDN(1);
            nameAttrs[currAtt].assertion[0] = new AVA(X500Name.orgName_oid, new DerValue(extraAttributes.getProperty("o")));
            currAtt--;
        }
        
        if (extraAttributes.getProperty("l")!=null){
            nameAttrs[currAtt] = new RDN(1);
            nameAttrs[currAtt].assertion[0] = new AVA(X500Name.localityName_oid, new DerValue(extraAttributes.getProperty("l")));
            currAtt--;
        }
        
        if (extraAttributes.getProperty("ST")!=null){
            nameAttrs[currAtt] = new RDN(1);
            nameAttrs[currAtt].assertion[0] = new AVA(X500Name.stateName_oid, new DerValue(extraAttributes.getProperty("ST")));
            currAtt--;
        }
            
        if (extraAttributes.getProperty("c")!=null){
            nameAttrs[currAtt] = new RDN(1);
            nameAttrs[currAtt].assertion[0] = new AVA(X500Name.countryName_oid, new DerValue(extraAttributes.getProperty("c")));
            currAtt--;
        }
        }
    }
        
    /**
     * Constructs an X500 name from an ASN.1 DER encoded value.
     *
     * @param derValue the binary ASN.1 DER encoded name
     * @exception IOException if parsing error
     */
    public X500NameImproved(DerValue derValue) throws IOException {
        this(derValue.toDerInputStream());
    }
    
    /**
     * Constructs an X500 name from an ASN.1 encoded input stream.
     *
     * @param derIn the ASN.1 encoded input stream
     * @exception IOException if parsing error
     */
    public X500NameImproved(DerInputStream derIn) throws IOException {
        super("boo", "boo", "boo", "boo");
        parseDER2(derIn);
    }

    /**
     * Names match only when both hold the same RDNs in the same order. An argument that is not an
     * X500NameImproved compares unequal.
     */
    public boolean equals(X500Name another) {
        System.out.println("X500Name.equals being used !");
        if (this == another)
            return true;
        if (DN == null)
            generateDN2();
            
        try{
            if (nameAttrs.length!=(((X500NameImproved)another).nameAttrs).length)
                return false;
        for (int i=0; i<nameAttrs.length; i++)
            if (nameAttrs[i].equals(((X500NameImproved)another).nameAttrs[i])==false)
                return false;
        }catch(ClassCastException e){
            System.out.println(e);
            return false;
        }

        return true;
    }
	
    /**
     * A component that is absent or not a string raises IOException instead of returning null, so
     * every getter below can throw.
     */
    private String getString2(DerValue attr) throws IOException {
        if (attr == null)
            throw new IOException("attribute not present");
        String value = attr.getAsString();
        if (value == null) {
            throw new IOException("not a DER string encoding, " + attr.tag);
        }
        return value;
    }

    /** Returns the country name component as a string. */
    public String getCountry() throws IOException {
        return getString2(findAttribute2(X500Name.countryName_oid));
    }

    /** Returns the name component as a string */
    public String getOrganization() throws IOException {
        return getString2(findAttribute2(X500Name.orgName_oid));
    }

    /** Returns the name component as a string. */
    public String getOrganizationalUnit() throws IOException {
        return getString2(findAttribute2(X500Name.orgUnitName_oid));
    }

    public String getCommonName() throws IOException {
        return getString2(findAttribute2(X500Name.commonName_oid));
    }

    /** Returns the name component as a string. */
    public String getLocality() throws IOException {
        return getString2(findAttribute2(X500Name.localityName_oid));
    }

    /** Returns the name component as a string. */
    public String getState() throws IOException {
        return getString2(findAttribute2(X500Name.stateName_oid));
    }

    /**
     * Returns a string representation of the X.500 name.
     */
    public String toString() {
        // DN is computed once and then reused.
        if (DN == null)
            generateDN2();
        return DN;
    }

    public String getName()
    {
        return toString();
    }




    /**
     * Returns the value of the attribute requested, if
     * it is set; else returns null.
     */
    private DerValue findAttribute2(ObjectIdentifier attribute) {
        DerValue value = null;

        // The first RDN in array order that holds the attribute wins.
        for (int i=0; i<nameAttrs.length; i++) {
            if ((value = nameAttrs[i].findAttribute(attribute)) != null)
                break;
        }
        return value;
    }

    /**
     * Parse the DER encoded X.500 name.
     *
     * @param derIn the encoded name, as a DER input stream
     */
    private void parseDER2(DerInputStream derIn) throws IOException {
        DerValue[] values = derIn.getSequence(5);

        // Parsed RDNs keep the order in which they were encoded.
        nameAttrs = new RDN[values.length];
        for (int i = 0; i < values.length; i++)
            nameAttrs[i] = new RDN(values[i]);
    }

    /*
     * Emits a DER encoded X500 distinguished name.
     */
    public void encode(DerOutputStream out) throws IOException {
        DerOutputStream tmp = new DerOutputStream();

        for (int i = 0; i < nameAttrs.length; i++) {
            nameAttrs[i].encode(tmp);
        }
        // The RDNs are written from index 0 upward inside one SEQUENCE, so the built example above
        // encodes c, ou, cn in that order.
        out.write(DerValue.tag_Sequence, tmp);
    }

    /*
     * Constructs a string representation of the X500Name.
     */
    private void generateDN2() {
        String dn = null;

        // Order is reverse: the last RDN comes first
        for (int i = nameAttrs.length - 1; i >= 0; i--) {
            if (dn == null) {
                dn = nameAttrs[i].toString();
            } else {
                dn = (dn + ", " + nameAttrs[i].toString());
            }
        }
        DN = dn;
    }
}
