/*
 * Gives the signature server's host and builds the MD5 key that each signature request must carry.
 */
package com.jalmefen;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名服务器的设置：服务器地址与请求的校验码
 */
public class CUtil {
	/**
	 * The signature server's host: this machine.
	 */
	private static final String SERVER_HOST = "127.0.0.1";

	public String getIP() {
		return SERVER_HOST;
	}

	/**
	 * The request's key for the names: the lowercase hex MD5 of the text's UTF-8 bytes.
	 */
	public String getKey(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder key = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns a negative byte into 0 to 255, so -1 prints as ff. Every byte
				// gives two digits, 32 in all.
				key.append(String.format("%02x", b & 0xff));
			}
			return key.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
