/*
 * Hashes a string as its MD5 digest written in base 36.
 */
package app.hash;

import db.ErrorLogger;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5哈希算法
 */
public class Md5Hasher implements Hasher {
	public static final int RADIX = 36;
	public static final String ALGORITHM = "MD5";

	@Override
	public String hash(String encryptOrderNo) {
		byte[] digest = digest(encryptOrderNo.getBytes());
		// The 16 digest bytes are read as a signed number. abs() drops the sign, so the result has
		// no minus and is at most 25 base-36 digits.
		return new BigInteger(digest).abs().toString(RADIX);
	}

	private byte[] digest(final byte[] input) {
		byte[] retval = null;
		try {
			final MessageDigest algorithm = MessageDigest.getInstance(ALGORITHM);
			algorithm.update(input);
			retval = algorithm.digest();
		} catch (NoSuchAlgorithmException e1) {
			ErrorLogger.log(e1);
		}
		return retval;
	}
}
