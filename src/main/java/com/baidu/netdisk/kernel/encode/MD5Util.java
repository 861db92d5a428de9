/*
 * Computes MD5 digests of strings, byte arrays and files through MessageDigest. Strings are
 * encoded with a charset, UTF-8 by default, and passed to md5Digest. md5HexString and md5File
 * format digests with HexUtil. Failures are logged and become null or an empty string instead of
 * exceptions.
 */
package com.baidu.netdisk.kernel.encode;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 for Android
 * 
 */
public class MD5Util {

	public static byte[] md5BytesWithCharset(String input, String charset){
		byte[] md5Bytes = null;
		// Null or empty input returns null, and so does an unknown charset name.
		if(!TextUtils.isEmpty(input)){
			try {
				md5Bytes = md5Digest(input.getBytes(charset));
			} catch (UnsupportedEncodingException e) {
				Logger.d("MD5Util",e.getMessage(), e);
			}
		}
		return md5Bytes;
	}
	
	/**
	 * 对输入字符串进行md5加密
	 * 
	 * @param input
	 *            输入字符串
	 * @param uppercase
	 *            是否大写
	 * @return 十六进制的MD5字符串，无法计算时返回""
	 */
	public static String md5HexString(String input, boolean uppercase) {
		byte[] md5Bytes = md5Bytes(input);
		return null == md5Bytes || md5Bytes.length == 0 ? "" : HexUtil.toHexString(md5Bytes, uppercase);
	}

	/**
	 * 计算一段字符串的MD5哈希值
	 * 
	 * @param input
	 *            输入字符串
	 * @return 128bit 的哈希值
	 */
	public static byte[] md5Bytes(String input){
        return md5BytesWithCharset(input, "UTF-8");
    }
	
	/**
	 * 计算一段二进制数据的MD5哈希值
	 * 
	 * @param input
	 *            二进制数据
	 * @return 128bit 的哈希值
	 */
	public static byte[] md5Digest(byte[] input) {
		// An empty array returns null rather than the digest of zero bytes.
		if (input == null || input.length == 0) {
			return null;
		}
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(input, 0, input.length);
			return null == md5 ? null : md5.digest();
		} catch (NoSuchAlgorithmException e) {
			Logger.d("MD5Util", e.getMessage(), e);
		}
		return null;
	}

	/**
	 * 计算一个文件的MD5哈希值
	 * 
	 * @param filePath
	 *            文件路径
	 * @return 一个表示该文件MD5值的十六进制字符串；路径为空或不是文件时返回""，读取出错时返回null
	 */
	public static String md5File(String filePath) {
		// An empty path, a missing file or a directory give "". Read or algorithm errors fall
		// through to null, so callers can tell the two cases apart.
		if (TextUtils.isEmpty(filePath)) {
			return "";
		}
		File file = new File(filePath);
		if (!file.exists() || file.isDirectory()) {
			return "";
		}
		FileInputStream input = null;
		try {
			input = new FileInputStream(filePath);
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Reading in 32 KiB chunks keeps memory use fixed for any file size; the loop ends
			// when read returns 0 or -1.
			byte[] buffer = new byte[32 * 1024];
			int len;
			while ((len = input.read(buffer)) > 0) {
				md.update(buffer, 0, len);
			}
			return null == md ? null : HexUtil.toLowerHex(md.digest());
		} catch (FileNotFoundException e) {
			Logger.d("MD5Util",e.getMessage(), e);
		} catch (NoSuchAlgorithmException e) {
			Logger.d("MD5Util",e.getMessage(), e);
		} catch (IOException e) {
			Logger.d("MD5Util",e.getMessage(), e);
		}finally{
			// The stream is closed on every path, including after a successful return.
			if(null != input){
				try {
					input.close();
				} catch (IOException e) {
					Logger.d("MD5Util", "", e);
				}
			}
		}
		return null;
	}
}
