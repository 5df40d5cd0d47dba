/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that cannot be had here): only the
 * members the YSDK channel calls. login signs in a local account of the given platform and
 * reports it to the UserListener; recharge always answers unpaid (failed) to its PayListener;
 * switchUser succeeds only while a user is logged in. Every call is logged under the tag "YSDKApi".
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.UUID;

public class YSDKApi {

    private static final String TAG = "YSDKApi";

    private static UserListener userListener;
    private static BuglyListener buglyListener;
    private static IScreenImageCapturer screenCapturer;
    private static UserLoginRet user;

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void handleIntent(Intent intent) {
        Log.i(TAG, "handleIntent " + intent);
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        buglyListener = listener;
    }

    public static void setScreenCapturer(IScreenImageCapturer capturer) {
        screenCapturer = capturer;
    }

    public static void login(ePlatform platform) {
        Log.i(TAG, "login " + platform);
        UserLoginRet ret = new UserLoginRet();
        ret.platform = platform.val();
        ret.open_id = UUID.randomUUID().toString();
        ret.pf = "local-" + platform.name();
        ret.pf_key = UUID.randomUUID().toString();
        ret.payToken = UUID.randomUUID().toString();
        ret.accessToken = UUID.randomUUID().toString();
        user = ret;
        userListener.OnLoginNotify(ret);
    }

    public static void logout() {
        Log.i(TAG, "logout");
        user = null;
    }

    /** Keeps the session of the logged-in user; false when nobody is logged in. */
    public static boolean switchUser(boolean useWakeupAccount) {
        Log.i(TAG, "switchUser " + useWakeupAccount);
        return user != null;
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData,
                                String ysdkExt, PayListener listener) {
        Log.i(TAG, "recharge zoneId=" + zoneId + " saveValue=" + saveValue + " isCanChange=" + isCanChange
                + " ysdkExt=" + ysdkExt + " resData=" + appResData.length);
        PayRet ret = new PayRet();
        ret.payState = 2;
        ret.msg = "unpaid";
        listener.OnPayNotify(ret);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }
}
