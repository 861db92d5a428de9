/*
 * Provides single-call DES encryption and decryption of byte arrays, plus a token derived from the
 * clock. encrypt and decrypt both delegate to doCipher, which builds a DES key from the given
 * bytes, initialises a new Cipher in the requested mode and processes the whole array with one
 * doFinal. Every failure path logs and returns null, so callers must check the result.
 * generateToken hashes the current time with MD5Util and encodes the digest through Base64Util.
 */
package com.baidu.netdisk.kernel.encode;

import com.baidu.netdisk.kernel.log.Logger;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密工具类
 */
public class DESUtil {

    /**
     * 基于当前设备时间戳,产生128bit的值,并转换出Base64编码的字符串
     *
     * @return Base64编码的字符串
     */
    public static String generateToken() {
        // The clock value is hashed as its decimal string, so two calls in the same millisecond
        // yield the same token.
        byte[] md5Bytes = MD5Util.md5Digest(String.valueOf(System.currentTimeMillis()).getBytes());
        // The 16-byte digest encodes to 22 unpadded characters; an empty string marks a failed
        // digest.
        return  (null == md5Bytes || md5Bytes.length == 0) ? "" : Base64Util.encodeBytes(md5Bytes);
    }

    /**
     * 加密
     * @param key 密钥
     * @param data 待加密的字节数组值
     * @return 加密后的字节数组
     */
    public static byte[] encrypt(byte[] key, byte[] data) {
        return doCipher(key, data, Cipher.ENCRYPT_MODE);
    }

    private static byte[] doCipher(byte[] key, byte[] data, int cipherMode) {
        // A null or empty key or data returns null before any provider is touched.
        if (key == null || data == null || key.length == 0 || data.length == 0) {
            return null;
        }

        try {
            // The transformation names only the algorithm, so mode and padding are the provider
            // defaults.
            Cipher cipher = Cipher.getInstance("DES");
            if (null != cipher) {
                // DESKeySpec reads the first 8 key bytes and throws InvalidKeyException when fewer
                // than 8 are supplied; that exception is caught below.
                KeySpec keySpec = new DESKeySpec(key);
                SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");

                Key desKey = factory.generateSecret(keySpec);
                SecureRandom sr = new SecureRandom();
                cipher.init(cipherMode, desKey, sr);
                return cipher.doFinal(data);
            }
        } catch (NoSuchAlgorithmException e) {
            Logger.d("DESUtil", e.getMessage(), e);
        } catch (NoSuchPaddingException e) {
            Logger.d("DESUtil", e.getMessage(), e);
        } catch (IllegalBlockSizeException e) {
            Logger.d("DESUtil", e.getMessage(), e);
        } catch (BadPaddingException e) {
            Logger.d("DESUtil", e.getMessage(), e);
        } catch (InvalidKeySpecException e) {
            Logger.d("DESUtil", e.getMessage(), e);
        } catch (InvalidKeyException e) {
            Logger.d("DESUtil", e.getMessage(), e);
        }
        return null;
    }

    /**
     * 解密
     * @param key 密钥
     * @param data 待解密的字节数组值
     * @return 解密后的字节数组
     */
    public static byte[] decrypt(byte[] key, byte[] data) {
        return doCipher(key, data, Cipher.DECRYPT_MODE);
    }
}
