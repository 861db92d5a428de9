/*
 * Checks that SHA1Util.hmacSha1 returns the lower-case hex HMAC-SHA1 of the text. The key is the
 * string that KeyMaker.converToSha1Key builds from these fixed arguments, and empty text gives
 * null.
 */
package com.baidu.netdisk.kernel.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SHA1UtilTest {

    @Test
    public void hmacUsesKeyMadeFromSha1UtilArguments() throws Exception {
        String key = KeyMaker.converToSha1Key(0L, 12306, "FF214M12NDS90SFAG", "LKM3636U098T");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA1"));
        String expected = HexUtil.toLowerHex(mac.doFinal("abc".getBytes()));

        String hmac = SHA1Util.hmacSha1("abc");
        // The 20-byte HMAC-SHA1 output makes 40 hex digits.
        assertEquals(40, hmac.length());
        assertEquals(expected, hmac);
    }

    @Test
    public void emptyTextGivesNull() {
        assertNull(SHA1Util.hmacSha1(""));
    }
}
