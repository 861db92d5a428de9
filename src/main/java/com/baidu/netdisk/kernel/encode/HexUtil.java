/*
 * Formats byte arrays as hexadecimal text, two digits per byte, with an optional separator after
 * each byte and a choice of letter case. toHex, toLowerHex and toHexString all pass an empty
 * separator to toHexWithSeparator.
 */
package com.baidu.netdisk.kernel.encode;

/**
 * Hex转码工具
 */
public class HexUtil {

	/**
	 * 将字节数组转换为大写16进制数的字符串
	 * 
	 * @param value byte[] type
	 * @return String
	 */
	public static String toHex(byte[] value){
	    return HexUtil.toHexString(value,true);
	}

    public static String toHexWithSeparator(byte[] value, String separator, boolean uppercase) {
        if (null == value) {
           // Null input gives an empty string, not null.
           return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : value) {
            // Masking with 0xFF prints negative bytes as 80 to ff. Values below 16 get a leading
            // zero, so 0x0A becomes "0a".
            String hex = Integer.toHexString(b & 0xFF);
            if (uppercase) {
                hex = hex.toUpperCase();
            }
            if (hex.length() == 1) {
                sb.append("0") ;
            }
            // The separator follows every byte including the last, so {1, 2} with ":" gives
            // "01:02:".
            sb.append(hex).append(separator);
        }
        return sb.toString();
    }

	/**
	 * 将字节数组按约定格式转换为16进制数的字符串
	 *
	 * @param value     byte 数组
	 * @param uppercase 是否以大写的格式输出字符串
	 * @return String
	 */
	public static String toHexString(byte[] value, boolean uppercase) {
	    return HexUtil.toHexWithSeparator(value,"",uppercase);
	}

	/**
	 * 将字节数组按约定格式转换为小写的16进制数字字符串
	 *
	 * @return String
	 */
	public static String toLowerHex(byte[] value){
	    return HexUtil.toHexString(value, false);
	}
}
