/*
 * Computes an HMAC-SHA1 of text as lowercase hex, under a key fetched once from the native
 * KeyMaker and cached. hmacSha1 gets the key through getDefaultKey, encodes key and text with the
 * platform default charset and hands them to computeHmacSha1, then formats the MAC with HexUtil.
 */
package com.baidu.netdisk.kernel.encode;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SHA1Util {

    /**
     * 缓存的HMAC密钥
     */
    private static String cachedKey = "";


    private static String getDefaultKey() {
        // An empty cached key triggers a native call; a non-empty one is reused for the life of
        // the process.
        if (TextUtils.isEmpty(cachedKey)){
            cachedKey =  KeyMaker.converToSha1Key(System.currentTimeMillis(), 12306,
                    "FF214M12NDS90SFAG", "LKM3636U098T");
        }
        return cachedKey;
    }

    /**
     * HMAC-SHA-1加密算法
     * 
     * @param text 输入文本
     * @return 小写十六进制的结果，失败时返回null
     */
    public static String hmacSha1(String text) {

        String result = null;

        String key = getDefaultKey();
        // An empty key or empty text yields null without computing; checked exceptions are logged
        // and also leave null.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(text)) {
            try {
                result = HexUtil.toLowerHex(computeHmacSha1(key.getBytes(), text.getBytes()));
            } catch (InvalidKeyException e) {
                Logger.d("SHA1Util",e.getMessage(), e);
            } catch (NoSuchAlgorithmException e) {
                Logger.d("SHA1Util",e.getMessage(), e);
            }
        }
        return result;

    }

    private static byte[] computeHmacSha1(byte[] key, byte[] value) throws InvalidKeyException,
            NoSuchAlgorithmException {
        if (null == key || null == value) {
            return null;
        }
        Mac mac;
        try {
            mac = Mac.getInstance("HmacSHA1");
        } catch (NoSuchAlgorithmException ignored) {
        	// 找不到 "HmacSHA1" 时换用 "HMAC-SHA-1" 再试
            mac = Mac.getInstance("HMAC-SHA-1");
        }

        // HMAC accepts a key of any length, so the key bytes are used as given.
        mac.init(new SecretKeySpec(key, "RAW"));
        return mac.doFinal(value);
    }
}
