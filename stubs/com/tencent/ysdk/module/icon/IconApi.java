/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that cannot be had here): only the
 * members the YSDK channel calls.
 */
package com.tencent.ysdk.module.icon;

import android.app.Activity;
import android.util.Log;

/** The floating icon: each call is logged under the tag "IconApi". */
public class IconApi {
    private static final String TAG = "IconApi";
    private static final IconApi INSTANCE = new IconApi();

    public static IconApi getInstance() {
        return INSTANCE;
    }

    public void loadIcon() {
        Log.i(TAG, "loadIcon");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
