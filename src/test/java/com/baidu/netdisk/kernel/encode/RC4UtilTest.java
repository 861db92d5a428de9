/*
 * Checks RC4Util against the JCE "RC4" cipher as a reference. The byte-key pair works on UTF-8
 * text and padded Base64, string keys run plain RC4 over the key's bytes, and the default-key
 * methods must round-trip and agree with each other. RC4 XORs a keystream, so encrypting twice
 * with one key gives the input back.
 */
package com.baidu.netdisk.kernel.encode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RC4UtilTest {

    /**
     * A new Cipher is built on each call, so each result starts from the beginning of the
     * keystream.
     */
    private static byte[] jceRc4(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RC4");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "RC4"));
        return cipher.doFinal(data);
    }

    @Test
    public void byteKeyGivesBase64OfJceCipherAndBack() throws Exception {
        byte[] key = "secret".getBytes();
        String encrypted = RC4Util.encrypt("héllo", key);
        assertEquals(Base64Util.encodePadded(jceRc4(key, "héllo".getBytes("UTF-8"))), encrypted);
        assertEquals("héllo", RC4Util.decrypt(encrypted, key));
        // Text that is not Base64 decrypts to an empty string instead of throwing.
        assertEquals("", RC4Util.decrypt("not*base64", key));
    }

    @Test
    public void stringKeyIsStandardRc4() throws Exception {
        byte[] data = "plain text".getBytes();
        byte[] encrypted = RC4Util.rc4Crypt(data, "Key");
        assertArrayEquals(jceRc4("Key".getBytes(), data), encrypted);
        assertArrayEquals(data, RC4Util.rc4Crypt(encrypted, "Key"));
        // encryptWithKeyAndCharset must equal encoding the text with the named charset and then
        // calling rc4Crypt.
        assertArrayEquals(RC4Util.rc4Crypt("héllo".getBytes("GBK"), "Key"),
                RC4Util.encryptWithKeyAndCharset("héllo", "Key", "GBK"));
        // A non-ASCII key is compared with its ISO-8859-1 bytes, so each key char becomes one
        // byte.
        assertArrayEquals(jceRc4("é".getBytes("ISO-8859-1"), data), RC4Util.rc4Crypt(data, "é"));
    }

    @Test
    public void defaultKeyEncryptsAndDecrypts() {
        byte[] data = "plain text".getBytes();
        byte[] encrypted = RC4Util.encryptBytesDefault(data);
        // The default key is not visible here, so the test only checks that the output differs
        // from the plaintext.
        assertFalse(new String(encrypted).equals("plain text"));
        assertArrayEquals(data, RC4Util.decryptBytesDefault(encrypted));
        assertArrayEquals(encrypted, RC4Util.encryptDefault("plain text"));
        assertArrayEquals(encrypted, RC4Util.encryptWithCharset("plain text", "UTF-8"));
        // Decrypted bytes are read back as UTF-8, so Chinese text shows that encryptDefault
        // encodes with UTF-8.
        assertEquals("中文", new String(RC4Util.decryptBytesDefault(RC4Util.encryptDefault("中文")),
                StandardCharsets.UTF_8));
    }
}
