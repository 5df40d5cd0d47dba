/*
 * Singleton relay that holds the game's CyvaTixListener, the registered activity callback and the
 * channel info string. Channel code reports through its on* methods, and each forwards to the
 * listener only when one is set. Events raised without a listener are lost rather than queued.
 * showToast depends on the activity held by SdkManager.
 */
package com.cyvatix.mergeSdk.merge;

import android.app.Activity;
import android.widget.Toast;

import com.cyvatix.mergeSdk.CyvaTixListener;

/**
 * 类说明：渠道回调汇总，把渠道结果转交给游戏的 CyvaTixListener
 */
public class absImpl {

    private static absImpl instance;

    private CyvaTixListener listener;
    /**
     * SdkManager reads this on each lifecycle call; null means lifecycle events go nowhere.
     */
    private IActivityCallback activityCallback;
    /**
     * Set by SdkManager.startInit from the configure params or the channel info asset.
     */
    private String channelInfo;

    public static absImpl getInstance() {
        if (instance == null) {
            instance = new absImpl();
        }
        return instance;
    }

    private absImpl() {
    }

    public void setListener(CyvaTixListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    public IActivityCallback getActivityCallback() {
        return activityCallback;
    }

    public void setChannelInfo(String channelInfo) {
        this.channelInfo = channelInfo;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public void onInit() {
        if (listener != null) {
            listener.onInit();
        }
    }

    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onLoginResult(String result) {
        if (listener != null) {
            listener.onLoginResult(result);
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    public void onPayNotify(String orderId) {
        if (listener != null) {
            listener.onPayNotify(orderId);
        }
    }

    public void onPayResult() {
        if (listener != null) {
            listener.onPayResult();
        }
    }

    /**
     * 在游戏 Activity 的 UI 线程上显示提示
     */
    public void showToast(final String msg) {
        // Read at call time, so showToast before SdkManager.init has no activity to post to.
        // runOnUiThread lets channel callbacks call this from any thread.
        final Activity activity = SdkManager.getInstance().getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
