/*
 * Converts between bytes and Base64 text using the standard alphabet at index 0 of a table of
 * alphabets. Encoding runs through encodeToBuffer, which emits four characters per three input
 * bytes and two or three for a trailing partial group, with no '=' padding; encodePadded then
 * appends '=' up to a multiple of four. Decoding runs through decodeString, which feeds
 * decodeToStream into a ByteArrayOutputStream. decodeToStream pads the text, skips blanks around
 * quartets and maps each character with decodeChar.
 */
package com.baidu.netdisk.kernel.encode;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Util {

    /**
     * 可按下标选用的Base64字母表
     */
    private final static String[] alphabets = {"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"};

    /**
     * translate a char to Base64's index.
     * <p/>
     * index is 0-63; '=' gives 0.
     *
     * @param c         char to translate
     * @param customKey index of the alphabet to use
     * @return index of the char in the alphabet
     */
    private static int decodeChar(char c, int customKey) {
        // Finds c by a linear scan over the 64 characters. '=' maps to 0 so padded quartets decode
        // without error. Any other character outside the alphabet throws, and decodeString turns
        // that into a null result.
        char[] alphabet = alphabets[customKey].toCharArray();
        if (c == '=') {
            return 0;
        }
        for (int i = 0; i < 64; i++) {
            if (alphabet[i] == c) {
                return i;
            }
        }
        throw new RuntimeException("unexpected code: " + c);
    }

    /**
     * supply useful api
     *
     * @param srcStr to encode
     * @return encoded value
     */
    public static String encodeString(String srcStr) {
        // Null or empty strings give null rather than an empty encoding; the bytes come from the
        // platform default charset.
        return TextUtils.isEmpty(srcStr) ? null : encodeBytes(srcStr.getBytes());
    }

    public static String encodeBytes(byte[] src) {
        // The output carries no '=' padding; encodePadded is the padded variant.
        return null != src ? encodeToBuffer(src, 0, src.length, null, 0).toString() : null;
    }

    /**
     * use customkey encode to transform
     *
     * @param src            src bytes
     * @param offset         start offset
     * @param len            length is
     * @param strBuilder     str builder to append str
     * @param customKeyIndex index of the alphabet to use
     * @return the buffer holding the encoded string
     */
    private static StringBuffer encodeToBuffer(byte src[], int offset, int len, StringBuffer strBuilder,
            int customKeyIndex) {

        char alphabet[] = alphabets[customKeyIndex].toCharArray();

        if (null == strBuilder) {
            // A capacity of 3 * length / 2 exceeds the roughly 4 * length / 3 characters produced,
            // so the buffer normally does not need to grow.
            strBuilder = new StringBuffer(3 * src.length / 2);
        }

        int i;
        // For the offset 0 that every caller here passes, paddingCount is the last index where a
        // full three-byte group starts. With len 5 it is 2, so the loop runs once at i = 0 and
        // leaves i = 3 for a two-byte tail.
        int paddingCount = len - 3;

        int buff;
        for (i = offset; i <= paddingCount; i += 3) {
            // Packs three bytes into the low 24 bits. Masking with 0xff stops negative bytes from
            // sign-extending, so byte -1 contributes 255.
            buff = ((src[i] & 0xff) << 16) | ((src[i + 1] & 0xff) << 8) | ((src[i + 2]) & 0xFF);
            strBuilder.append(alphabet[(buff >> 18) & 0x3f]);
            strBuilder.append(alphabet[(buff >> 12) & 0x3f]);
            strBuilder.append(alphabet[(buff >> 6) & 0x3f]);
            strBuilder.append(alphabet[buff & 0x3f]);
        }
        // Two leftover bytes hold 16 bits and need three 6-bit characters. For example, bytes 0x41
        // 0x42 give buff 0x414200 and alphabet indices 16, 20 and 8, which is "QUI".
        if (i == offset + len - 2) { // 两个字节，此时i指针指向第一个字节
            buff = ((src[i] & 0xff) << 16) | ((src[i + 1] & 0xff) << 8);
            strBuilder.append(alphabet[(buff >> 18) & 0x3f]);
            strBuilder.append(alphabet[(buff >> 12) & 0x3f]);
            strBuilder.append(alphabet[(buff >> 6) & 0x3f]);
        } else if (i == offset + len - 1) { // 一个字节，此时i指针指向该字节
            buff = (src[i] & 0xff) << 16;
            strBuilder.append(alphabet[(buff >> 18) & 0x3f]);
            strBuilder.append(alphabet[(buff >> 12) & 0x3f]);
        }
        return strBuilder;
    }

    /**
     * decode to stream,
     *
     * @param src          base64str from
     * @param outputStream stream to save data
     */
    private static void decodeToStream(String src, ByteArrayOutputStream outputStream) {

        if (TextUtils.isEmpty(src) || null == outputStream) {
            return;
        }
        // srclen is taken before padding is appended, so the whitespace scans below never run into
        // the added '=' characters.
        int srclen = src.length();
        // Padding to a multiple of four keeps the four-character read in range. For example,
        // length 6 gives pad 2, and two '=' are appended.
        int pad = src.length() % 4;
        if (pad > 0) {
            pad = 4 - pad;
        }
        while (pad > 0) {
            src = src + "=";
            pad--;
        }
        int end = 0;
        int begin = 0;
        // Skips leading characters at or below space, which covers whitespace and control
        // characters. An all-blank input returns with nothing written.
        while (begin < srclen && src.charAt(begin) <= ' ') {
            begin++;
        }

        if (begin == srclen) {
            return;
        }
        while (true) {
            // Each character supplies 6 bits, 24 in all, which are then split into up to three
            // bytes.
            int buff = (decodeChar(src.charAt(begin), 0) << 18) + (decodeChar(src.charAt(begin + 1), 0) << 12)
                    + (decodeChar(src.charAt(begin + 2), 0) << 6) + (decodeChar(src.charAt(begin + 3), 0));
            outputStream.write(0xFF & (buff >> 16)); // 左移，逻辑或，右移--去掉无意义的位
            end = begin + 2;
            // '=' in the third position means the quartet encoded only one byte, so decoding stops
            // and any later text is ignored.
            if (src.charAt(end) == '=') {
                return;
            }

            outputStream.write((0xFF & (buff >> 8)));
            end = begin + 3;
            // '=' in the fourth position means two bytes were encoded.
            if (src.charAt(end) == '=') {
                return;
            }
            outputStream.write(0xFF & buff);

            end = begin + 4;
            // Blanks between quartets are skipped, and reaching srclen ends the loop.
            while (end < srclen && src.charAt(end) <= ' ') {
                end++;
            }
            if (end == srclen) {
                break;
            }
            begin = end;
        }
    }

    /**
     * src must not be null. For example, 4 input bytes encode to 6 characters; 6 % 4 is 2, so two
     * '=' are appended to make 8.
     */
    public static String encodePadded(byte[] src) {
        String str = encodeToBuffer(src, 0, src.length, null, 0).toString();

        int pad = str.length() % 4;
        if (pad > 0) {
            for (int i = 0; i < (4 - pad); i++)
                str = str + "=";
        }
        return str;
    }

    /**
     * Returns null for null input, and also when decoding throws, because retVal is set only after
     * decodeToStream completes. Empty input yields an empty array.
     */
    public static byte[] decodeString(String src) {
        byte[] retVal = null;
        if (null == src) {
            return null;
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            decodeToStream(src, buf);
            retVal = buf.toByteArray();
            buf.close();
        } catch (Exception ex) {
            Logger.d("Base64Util","", ex);
        } finally {
            try {
                buf.close();
            } catch (IOException e) {
                Logger.d("Base64Util","", e);
            }
        }
        return retVal;
    }
}
