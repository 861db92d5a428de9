/*
 * Loads the native library keymaker when the class is initialised and exposes two native methods
 * that return key strings used by RC4Util and SHA1Util.
 */
package com.baidu.netdisk.kernel.encode;

public class KeyMaker {
    static {
        System.loadLibrary("keymaker");
    }

    public static native String converToSha1Key(long stepped, int version, String hashComposed, String stepComposed);

    public static native String convertToRC4Key(long randomValue, int stepped, String errorHashComposed,
            String stepComposed);
}
