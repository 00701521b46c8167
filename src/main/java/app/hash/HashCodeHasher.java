/*
 * Hashes a string to the decimal text of its hashCode(), sign included.
 */
package app.hash;

/**
 * 调用原始hashcode哈希算法
 */

public class HashCodeHasher implements Hasher {

	@Override
	public String hash(String encryptOrderNo) {
		return String.valueOf(encryptOrderNo.hashCode());
	}
}
