/*
 * Encrypts and decrypts UTF-8 text, building a fresh Cipher for each call from the key's UTF-8
 * bytes, so one key string serves both directions.
 */
package com.syvonia.core.lib.cryptology;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * <PRE>
 * 1. ClassName   : AESUtils
 * 2. FileName   : AESUtils.java
 * 3. Comment   : AES(ECB, PKCS5Padding) 암복호화. 키는 UTF-8 바이트 그대로, 암호문은 Base64 문자열.
 * </PRE>
 */
public class AESUtils
{
	public static String ecbEncryptBase64(String key, String text)
	{
		try
		{
			return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
		}
		catch (Exception e)
		{
			// Any failure, such as text that is not valid Base64, wrong padding or a bad key, is
			// printed and becomes null, so callers must check for null.
			e.printStackTrace();
			return null;
		}
	}

	public static String ecbDecryptBase64(String key, String base64)
	{
		try
		{
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The key's byte length picks the AES size; any length other than 16, 24 or 32 bytes makes
	 * init throw, which the callers turn into null.
	 */
	private static Cipher cipher(int mode, String key) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		return cipher;
	}
}
