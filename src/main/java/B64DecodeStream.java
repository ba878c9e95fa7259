import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class is used to decode BASE 64 chunks coming from some stream. 
 * If there is an error in the chunk, an IncompleteInputException 
 * is thrown when reading the last (incomplete) 4 bytes group. 
 */
public class B64DecodeStream 
extends FilterInputStream 
{
	/**
	 * Maps every byte value to its 6-bit digit. '=' maps to EQUAL and every other byte to SKIP, so
	 * line breaks and spaces are ignored.
	 */
	protected static int[] decodeArray;
	public final static int EQUAL = 64;
	public final static int SKIP = 200;
	public final static int EOF = -1;

	/** One level buffer for the decoded bytes of a 4 chars group
	 ** that have not been returned yet.
	**/
	private int[] myBytes = new int[2];

	/**
	 * Pending bytes are returned from the highest index down: the second byte of the group, then
	 * the third.
	 */
	private int numBytes;	// number of bytes in myBytes
	
	/**
	 * Static initializer for the lookup array "decodeArray"
	 */
	static {
		decodeArray = new int[256];
		for (int i=0;i<256;++i)
			decodeArray[i]= SKIP;
		decodeArray['A']	= 0;	
		decodeArray['B']	= 1;	
		decodeArray['C']	= 2;	
		decodeArray['D']	= 3;	
		decodeArray['E']	= 4;	
		decodeArray['F']	= 5;	
		decodeArray['G']	= 6;	
		decodeArray['H']	= 7;	
		decodeArray['I']	= 8;	
		decodeArray['J']	= 9;	
		decodeArray['K']	= 10;	
		decodeArray['L']	= 11;	
		decodeArray['M']	= 12;	
		decodeArray['N']	= 13;	
		decodeArray['O']	= 14;	
		decodeArray['P']	= 15;	
		decodeArray['Q']	= 16;	
		decodeArray['R']	= 17;	
		decodeArray['S']	= 18;	
		decodeArray['T']	= 19;	
		decodeArray['U']	= 20;	
		decodeArray['V']	= 21;	
		decodeArray['W']	= 22;	
		decodeArray['X']	= 23;	
		decodeArray['Y']	= 24;	
		decodeArray['Z']	= 25;	
		decodeArray['a']	= 26;	
		decodeArray['b']	= 27;	
		decodeArray['c']	= 28;	
		decodeArray['d']	= 29;	
		decodeArray['e']	= 30;	
		decodeArray['f']	= 31;	
		decodeArray['g']	= 32;	
		decodeArray['h']	= 33;	
		decodeArray['i']	= 34;	
		decodeArray['j']	= 35;	 
		decodeArray['k']	= 36;
		decodeArray['l'] 	= 37;
		decodeArray['m'] 	= 38;
		decodeArray['n'] 	= 39; 
		decodeArray['o'] 	= 40;
		decodeArray['p'] 	= 41;
		decodeArray['q'] 	= 42;
		decodeArray['r'] 	= 43;
		decodeArray['s'] 	= 44;
		decodeArray['t'] 	= 45;
		decodeArray['u'] 	= 46;
		decodeArray['v'] 	= 47;
		decodeArray['w'] 	= 48;
		decodeArray['x'] 	= 49;
		decodeArray['y'] 	= 50;
		decodeArray['z'] 	= 51;
		decodeArray['0'] 	= 52;
		decodeArray['1'] 	= 53;
		decodeArray['2'] 	= 54;
		decodeArray['3'] 	= 55;
		decodeArray['4'] 	= 56;
		decodeArray['5'] 	= 57;
		decodeArray['6'] 	= 58;
		decodeArray['7'] 	= 59;
		decodeArray['8'] 	= 60;
		decodeArray['9'] 	= 61;
		decodeArray['+'] 	= 62;
		decodeArray['/'] 	= 63;
		decodeArray['='] 	= EQUAL;
	}

	public B64DecodeStream(InputStream input) {
		super(input);

	}

	public void printArray()
	{
		for(int i=0;i<255;i+=4){
			System.out.println(decodeArray[i] + " "+decodeArray[i+1]+" "+decodeArray[i+2]+" "+decodeArray[i+3]);
		}

	}
	/**
	 * Custom read method that skips non base64 characters and checks end of input
	 */
	// In case of errors the consumed input is not pushed back into the stream.
	public int read() throws IOException{
		int[] abcd = new int[4];
		
		/** decoded bytes left ? **/
		if(numBytes>0){
			numBytes--;
			return myBytes[numBytes]&0xff;
		}

		int k=super.read();
		while(k!=EOF){
			// Input values from 0 to 255 index the table directly. EOF (-1) ends the loop first.
			if(decodeArray[k]!=SKIP){
				abcd[0]=k;
				break;
			}
			k=super.read();
		}

		// now "peek" at B
		if(k!=EOF){
			abcd[0] = decodeArray[k]&0xff;
			k=super.read();
			while(k!=EOF){
				if(decodeArray[k]!=SKIP){
					abcd[1]=k;
					break;
				}
				k=super.read();
			}
		}else return EOF;
		
		// do we have a B ?
		if(k!=EOF){
			abcd[1] = decodeArray[k]&0xff;
			k=super.read();
			while(k!=EOF){
				if(decodeArray[k]!=SKIP){
					abcd[2]=k;
					break;
				}
				k=super.read();
			}
		}else throw new IncompleteInputException(1);
		
		
		// do we have a C ?
		if(k!=EOF){
			abcd[2] = decodeArray[k]&0xff;
			k=super.read();
			while(k!=EOF){
				if(decodeArray[k]!=SKIP){
					abcd[3]=k;
					break;
				}
				k=super.read();
			}
		}else throw new IncompleteInputException(2);
		
		// do we have a D ?
		if(k!=EOF){
			abcd[3] = decodeArray[k]&0xff;
		}else throw new IncompleteInputException(3);
		
		
		// check for equals signs
		if(abcd[0]==EQUAL || abcd[1]==EQUAL || (abcd[2]==EQUAL && abcd[3]!=EQUAL)) throw new EqualSignException();

		// check equals signs in 3/4 chunk
		if(abcd[3]==EQUAL){
			if(abcd[2]==EQUAL){
				// ONE byte output only
			}else{
				// Example: "TWE=" gives 19, 22, 4. The first byte is (19<<2)+(22>>4)=77 and this
				// byte is (6<<4)+(4>>2)=97, so the output is "Ma".
				myBytes[0] = ((abcd[1] & 0x0f ) << 4) + (abcd[2] >>2 ); // second byte
				numBytes=1;
			}
		}else{
			// Example: "TWFu" gives 19, 22, 5, 46. The bytes are 77, then (6<<4)+(5>>2)=97, then
			// (1<<6)+46=110, so the output is "Man".
			myBytes[1] = ((abcd[1] & 0x0f ) << 4) + (abcd[2] >>2); // second byte
			myBytes[0] = ((abcd[2] & 0x03 ) << 6) + abcd[3]; // third byte
			numBytes=2;
		}
		k= (abcd[0] <<2) + (abcd[1] >>4);
		return k&0xff;
	}

	public int read(byte buf[], int offset, int howmuch)throws IOException{
		int k=0;
		int c;
		// A non-positive length returns 0 without consuming any input.
		if(howmuch<=0) return 0;
		do{
			c=read();
			if(c==EOF) break;
			if(buf!=null)
				buf[offset + k++]=(byte) c;
		}while(k<howmuch);
		// EOF is returned only when no byte at all was read.
		if(k>0)	return k;
		return EOF;
	}
	
	/**
	 * Decodes the standard input to the standard output.
	 **/
	public static void main(String args[] ){
		B64DecodeStream b64stream =new B64DecodeStream(new BufferedInputStream(System.in));
		DataOutputStream dos = new DataOutputStream(System.out);
		int k;
		try {
			// With no arguments the input is decoded in blocks; with any argument it is decoded
			// byte by byte.
			if(args.length==0){
				byte[] buffer = new byte[50];
				int howmuch=50;
				int offset=0;
				k=b64stream.read(buffer, offset, howmuch);
				while(k!=EOF){
					dos.write(buffer,offset,k);
					k = b64stream.read(buffer,offset,k);
				}
			}else{
				k = b64stream.read();
				while(k!=EOF){
					dos.writeByte(k);
					k = b64stream.read();	
				}
			}
			dos.flush();
		}catch(IOException ioe){ System.out.flush(); System.err.println(ioe); System.exit(1); }
	}
}
