/*
 * Computes an MD5 digest of a string and renders it as lowercase hex, two digits per byte.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util
{

	/**
	 * 返回MD5摘要的十六进制字符串。
	 * @param pText 明文
	 * @return 返回MD5摘要的十六进制字符串。
	 * @throws RuntimeException 若不存在名为"MD5"的算法则抛出该异常。
	 */
	public static String md5Hex(String pText) throws RuntimeException
	{
		MessageDigest messageDigest = null;

		try
		{
			messageDigest = MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException ex)
		{
			throw new RuntimeException("md5");
		}

		// getBytes uses the platform default charset, so non-ASCII text hashes according to that
		// charset.
		byte[] bytes = messageDigest.digest(pText.getBytes());

		return bytesToHex(bytes);
	}

	public static String bytesToHex(byte[] bs)
	{
		if (bs == null)
		{
			return null;
		}
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < bs.length; i++)
		{
			// Masking with 0xF after the shift discards sign extension; e.g. byte 0xAB (-85) gives
			// high 0xA and low 0xB, appended as "ab".
			int high = (bs[i] >> 4) & 0xF;
			int low = bs[i] & 0xF;
			sb.append(Character.forDigit(high, 16));
			sb.append(Character.forDigit(low, 16));
		}

		return sb.toString();
	}

	public static void main(String[] args) throws Exception
	{
	}

}
