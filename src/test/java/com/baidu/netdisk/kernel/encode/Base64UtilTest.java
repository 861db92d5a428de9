/*
 * Checks Base64Util under Robolectric: encoding drops the '=' padding unless encodePadded is used,
 * and empty text encodes to null. Decoding accepts padded, unpadded and whitespace-broken input,
 * but gives null on a character outside the alphabet.
 */
package com.baidu.netdisk.kernel.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64UtilTest {

    @Test
    public void encodesWithoutPaddingUnlessAsked() {
        assertEquals("YWJj", Base64Util.encodeString("abc"));
        // Two bytes make three Base64 characters, and encodeBytes leaves off the fourth, padding,
        // character.
        assertEquals("YWI", Base64Util.encodeBytes("ab".getBytes()));
        assertEquals("YQ", Base64Util.encodeBytes("a".getBytes()));
        assertEquals("YWI=", Base64Util.encodePadded("ab".getBytes()));
        assertNull(Base64Util.encodeString(""));
    }

    @Test
    public void decodesPaddedUnpaddedAndSpacedText() {
        assertEquals("ab", new String(Base64Util.decodeString("YWI=")));
        // Six unpadded characters decode to four bytes: YWJj gives abc and YQ gives a.
        assertEquals("abca", new String(Base64Util.decodeString("YWJjYQ")));
        // The leading space and the newline are skipped rather than rejected.
        assertEquals("abcabc", new String(Base64Util.decodeString(" YWJj\nYWJj")));
    }

    @Test
    public void characterOutsideAlphabetGivesNull() {
        assertNull(Base64Util.decodeString("YW*j"));
    }
}
