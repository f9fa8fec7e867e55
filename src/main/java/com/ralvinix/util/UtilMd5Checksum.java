package com.ralvinix.util;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class for creating MD5 check sums
 */
public class UtilMd5Checksum {

	/**
	 * This byte array is appended to the input bytes before the MD5 digest is calculated.
	 */
	final static byte[] cnf_md5_key = new byte[] { 
		         0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 
	 };
	
	
	public static String calculate(String pcStringToMd5)
			throws NoSuchAlgorithmException {

		// The sum depends on the platform default charset, so non-ASCII text can give different
		// sums on different machines.
		return buildMD5(pcStringToMd5, Charset.defaultCharset());
	}


	public static String calculate(String pcStringToMd5, String pcCharset)
			throws UnsupportedCharsetException, NoSuchAlgorithmException {

		return buildMD5(pcStringToMd5, Charset.forName(pcCharset));
	}
	
	 

	private static String buildMD5(String pcStringToMd5, Charset pcCharset)
			throws NoSuchAlgorithmException {

		 StringBuffer lcMd5 = new StringBuffer();
		 MessageDigest lcMd5Sum = MessageDigest.getInstance("MD5");
		 // calculate md5 hash
		 lcMd5Sum.reset();
		 lcMd5Sum.update(pcStringToMd5.getBytes(pcCharset));
		 // The key bytes follow the text bytes, so a sum only matches one built with the same key
		 // appended in the same order.
		 lcMd5Sum.update(cnf_md5_key);
		 byte lcBinaryMD5Sum[] = lcMd5Sum.digest();
		 // converting byte array to Hexadecimal String
		 for (int i = 0; i < lcBinaryMD5Sum.length; i++) {
		       // Masking stops negative bytes from sign-extending; each byte becomes two lowercase
		       // hex digits, e.g. -1 gives "ff", so 16 bytes give 32 characters.
		       lcMd5.append(String.format("%02x", 0xFF & lcBinaryMD5Sum[i]));
		 }

		 return lcMd5.toString();
	}



}
