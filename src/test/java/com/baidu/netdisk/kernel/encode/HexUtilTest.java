/*
 * Checks HexUtil's byte formatting: each byte gives two digits in upper or lower case, the
 * separator follows every byte including the last, and null gives an empty string.
 */
package com.baidu.netdisk.kernel.encode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HexUtilTest {

    @Test
    public void formatsEachByteAsTwoDigits() {
        byte[] value = {0x0a, (byte) 0xff};
        assertEquals("0AFF", HexUtil.toHex(value));
        assertEquals("0aff", HexUtil.toLowerHex(value));
        assertEquals("0a:ff:", HexUtil.toHexWithSeparator(value, ":", false));
        assertEquals("", HexUtil.toHex(null));
    }
}
