/*
 * Checks DESUtil: encryption with an eight-byte key round-trips, and a seven-byte key or empty
 * data gives null. generateToken must return an MD5 digest in unpadded Base64.
 */
package com.baidu.netdisk.kernel.encode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DESUtilTest {

    private static final byte[] KEY = "8bytekey".getBytes();

    @Test
    public void decryptGivesEncryptedDataBack() {
        byte[] data = "some data to hide".getBytes();
        byte[] encrypted = DESUtil.encrypt(KEY, data);
        // The 17 data bytes are padded up to the next multiple of the 8-byte block, which is 24.
        assertEquals(24, encrypted.length);
        assertArrayEquals(data, DESUtil.decrypt(KEY, encrypted));
    }

    @Test
    public void shortKeyOrEmptyDataGivesNull() {
        assertNull(DESUtil.encrypt("7 bytes".getBytes(), "data".getBytes()));
        assertNull(DESUtil.encrypt(KEY, new byte[0]));
    }

    @Test
    public void tokenIsUnpaddedBase64OfMd5() {
        String token = DESUtil.generateToken();
        // A 16-byte digest is 24 Base64 characters, and 22 once its two '=' are dropped.
        assertEquals(22, token.length());
        assertEquals(16, Base64Util.decodeString(token).length);
    }
}
