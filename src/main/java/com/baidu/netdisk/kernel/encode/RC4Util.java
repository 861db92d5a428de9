/*
 * Offers RC4 in two forms. encrypt and decrypt use the platform Cipher with a caller key and
 * Base64 text. The remaining methods run the hand-written rc4Crypt keystream over raw bytes.
 * Because RC4 XORs data with a keystream, the same rc4Crypt call both encrypts and decrypts, so
 * the Default variants share one key from getDefaultKey, fetched from the native KeyMaker and
 * cached in a static field.
 */
package com.baidu.netdisk.kernel.encode;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class RC4Util {

    /**
     * Stays empty until the first default-key call. If the native call returns empty, it stays
     * empty and the next call asks again.
     */
    private static String cachedKey = "";

    private static String getDefaultKey(){

        if(TextUtils.isEmpty(cachedKey)){
            cachedKey = KeyMaker.convertToRC4Key(System.currentTimeMillis(), 12306,
                    "FF214M12NSSFD7J8G6SDS90SFAG", "LKM3636U098FUCJSDGST");
        }
        return cachedKey;
    }

	/**
	 * 使用传递进来的字符串按照RC4算法进行加密，并对加密后的字节数据进行Base64编码
	 * 
	 * @param plainText
	 *            明文
	 * @param key
	 *            用于RC4加解密的key
	 * @return 返回一个表示结果的Base64编码后的字符串，若加密失败，则返回""
	 */
	public static String encrypt(String plainText, byte[] key) {
		try {
			Cipher cipher = Cipher.getInstance("RC4");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "RC4"));
			// For the stream cipher RC4, update already returns one output byte per input byte, so
			// doFinal is not needed. The result is padded Base64.
			return Base64Util.encodePadded(cipher.update(plainText.getBytes("UTF-8")));
		} catch (Exception e) {
			Logger.d("RC4Util",e.getMessage(), e);
		}
		return "";
	}

	public static byte[] encryptDefault(String text) {
		
		// rc4Crypt is symmetric, so this encrypts the UTF-8 bytes of text with the default key.
		return rc4DecryptChars(text, getDefaultKey());
	}
	
	/**
	 * @param input 输入文本
	 * @param charsetName 字符编码
	 *            示例：GBK, UTF-8
	 */
	public static byte[] encryptWithCharset(String input, String charsetName) {
		return encryptWithKeyAndCharset(input, getDefaultKey(), charsetName);
	}

	/**
	 * @param input 输入文本
	 * @param key 密钥
	 * @param charsetName 字符编码
	 *            示例：GBK, UTF-8
	 */
	public static byte[] encryptWithKeyAndCharset(String input, String key, String charsetName) {
		byte[] data;
		try {
			data = input.getBytes(charsetName);
		} catch (UnsupportedEncodingException e) {
			// An unknown charset falls back to the platform default encoding instead of failing.
			data = input.getBytes();
		}
		return rc4Crypt(data, key);
	}

	public static byte[] encryptBytesDefault(byte[] data) {
		return rc4Crypt(data, getDefaultKey());
	}
	
	/**
	 * Standard RC4: key scheduling over a 256-entry state, then one keystream byte XORed into each
	 * data byte. The output has the same length as data. key must be non-empty, since its length
	 * is used as a modulus.
	 */
	public static byte[] rc4Crypt(byte[] data, String key) {
		 int i = 0, j = 0, k, t;  
	     int[] sbox = new int[256];  
	     byte[] encryptData = new byte[data.length];  
	  
	     for (i = 0; i < 256; i++) {  
	         sbox[i] = i;  
	     }  
	     byte[] stringKey = new byte[256];  
	     // The key repeats to fill 256 bytes, and each char keeps only its low 8 bits; key "ab"
	     // fills a, b, a, b and so on.
	     for (short n = 0; n < 256; n++) {  
	         int index = n % key.length();  
	         char ch = key.charAt(index);  
	         stringKey[n] = (byte) ch;  
	     }  
	     for (i = 0, j = 0; i < 256; i++) {  
	         j = (j + sbox[i] + (stringKey[i] & 0xff)) % 256;  
	         t = sbox[i];  
	         sbox[i] = sbox[j];  
	         sbox[j] = t;  
	     }  
	     // Each step advances i, moves j by sbox[i], swaps the two entries and XORs data[k] with
	     // sbox[(sbox[i] + sbox[j]) % 256].
	     for (i = 0, j = 0, k = 0; k < data.length; k++) {  
	         i = (i + 1) % 256;  
	         j = (j + sbox[i]) % 256;  
	         t = sbox[i];  
	         sbox[i] = sbox[j];  
	         sbox[j] = t;  
	         t = (sbox[i] + (sbox[j] % 256)) % 256;  
	         encryptData[k] = (byte) (data[k] ^ sbox[t]);  
	     }  
		
		 return encryptData;
	}

	
	/**
	 * 先对密文进行Base64解码，再按照RC4算法进行解密
	 * 
	 * @param cipherText
	 *            密文
	 * @param key
	 *            用于RC4加解密的key
	 * @return 返回一个UTF-8形式的解密结果字符串，若解密失败，则返回""
	 */
	public static String decrypt(String cipherText, byte[] key) {
		try {
			Cipher cipher = Cipher.getInstance("RC4");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "RC4"));
			// Invalid Base64 decodes to null, which the cipher rejects, and the catch then returns
			// "".
			return new String(cipher.update(Base64Util.decodeString(cipherText)), "UTF-8");
		} catch (Exception e) {
			Logger.d("RC4Util",e.getMessage(), e);
		}
		return "";
	}
	
	public static byte[] rc4DecryptChars(String data, String key) {
		return rc4Crypt(data.getBytes(StandardCharsets.UTF_8), key);
	}
	
	/**
	 * 使用默认的key 解密字节数组
	 */
	public static byte[] decryptBytesDefault(byte[] data) {
		// This does the same as encryptBytesDefault, because XORing with the same keystream
		// reverses itself.
		return rc4Crypt(data, getDefaultKey());
	}
}
