/*
 * Static wrappers over android.util.Log that tag every debug and error message MergeSDK.
 */
package com.cyvatix.mergeSdk.merge.log;

import android.util.Log;

/**
 * 类说明：日志工具，统一使用 MergeSDK 标签
 */
public class LogUtil {

    private static final String TAG = "MergeSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
