/*
 * Passes debug messages and an optional throwable straight to Android's log.
 */
package com.baidu.netdisk.kernel.log;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }
}
