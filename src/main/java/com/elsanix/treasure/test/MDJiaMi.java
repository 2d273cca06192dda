/*
 * Hashes a string with MD5 and writes the digest as lower-case hex.
 */
package com.elsanix.treasure.test;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a password, as the server stores it.
 */
public class MDJiaMi {

	/**
	 * The 32-character lower-case hex MD5 of the UTF-8 bytes of str.
	 */
	public static String get32MD5Str(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0..255, so "%02x" always gives two digits.
				// For example, byte -1 becomes ff and byte 10 becomes 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
