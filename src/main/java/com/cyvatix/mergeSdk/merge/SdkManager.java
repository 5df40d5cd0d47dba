/*
 * Central singleton between the game-facing calls and the SDK internals. The listener and channel
 * info go to absImpl, and startInit picks the channel SDK and initialises UserPlugin and
 * PayPlugin. User calls go to UserPlugin, payment goes to PayPlugin, and share goes to a share
 * plugin or else the channel SDK. Lifecycle calls reach whatever activity callback absImpl holds
 * at that moment. attachContext and configure must come before startInit, and init must come
 * before anything that needs the activity.
 */
package com.cyvatix.mergeSdk.merge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvatix.mergeSdk.CyvaTixListener;
import com.cyvatix.mergeSdk.merge.channel.ChannelSdk;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.mergeSdk.merge.plugin.PayPlugin;
import com.cyvatix.mergeSdk.merge.plugin.UserPlugin;

/**
 * 类说明：Sdk管理类，连接游戏接口与用户、支付插件及渠道SDK
 */
public class SdkManager {

    /** 渠道信息文件（assets），configure 未设置时读取 */
    public static final String CHANNEL_INFO_ASSET = "cyvatix_channel_info.json";

    private static SdkManager instance;

    private Context context;
    /**
     * Set by init. PluginFactory, absImpl.showToast and runOnGameThread all read it, so they need
     * init first.
     */
    private Activity activity;
    private String appid;
    private String cpLoginKey;
    /**
     * Null unless configure was called; in that case startInit falls back to the asset file.
     */
    private String customParams;
    /**
     * Null until startInit; share falls back to it when no share plugin exists.
     */
    private ISDK channelSdk;

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    private SdkManager() {
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public void setAppConfig(String appid, String cpLoginKey) {
        this.appid = appid;
        this.cpLoginKey = cpLoginKey;
    }

    /**
     * Only records the activity; channel and plugin setup happen in startInit.
     */
    public void init(Activity activity, Boolean oritation) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Stored in absImpl, which checks it at each dispatch, so events raised before a listener is
     * set are dropped.
     */
    public void setListener(CyvaTixListener listener) {
        absImpl.getInstance().setListener(listener);
    }

    /**
     * Sdk自定义参数：作为渠道信息使用，须在 init 前调用
     */
    public void configure(String params) {
        this.customParams = params;
    }

    /**
     * 读取渠道信息并选择渠道SDK，然后初始化用户与支付插件
     */
    public void startInit() {
        // Custom params win over the asset file even when the asset exists. The context from
        // attachContext must already be set here.
        absImpl.getInstance().setChannelInfo(customParams != null ? customParams
                : SDKTools.getAssetConfigs(context, CHANNEL_INFO_ASSET));
        channelSdk = loadChannelSdk();
        String beta = SDKTools.getMetaData(context, "CYVATIX_BETA_MODE");
        // Absent meta-data means mode 0; a non-numeric value makes parseInt throw out of
        // startInit.
        int betaMode = beta == null ? 0 : Integer.parseInt(beta);
        // channelSdk is assigned before the plugins initialise, so getChannelSdk already returns
        // it while they do.
        UserPlugin.getInstance().init(betaMode);
        PayPlugin.getInstance().init(betaMode);
    }

    /**
     * meta-data CYVATIX_CHANNEL_SDK 指定的渠道SDK（其静态 getInstance），未指定时为 ChannelSdk
     */
    private ISDK loadChannelSdk() {
        String className = SDKTools.getMetaData(context, "CYVATIX_CHANNEL_SDK");
        if (className != null) {
            try {
                // invoke(null) calls a static no-argument getInstance. A class or method that
                // cannot be found, an instance method, or a result that is not an ISDK all throw
                // and fall through to ChannelSdk. The YSDK test names YsdkSDK here.
                return (ISDK) Class.forName(className).getMethod("getInstance").invoke(null);
            } catch (Exception e) {
                LogUtil.e("channel sdk " + className + " not loaded: " + e);
            }
        }
        return ChannelSdk.getInstance();
    }

    public ISDK getChannelSdk() {
        return channelSdk;
    }

    public void login() {
        UserPlugin.getInstance().login();
    }

    public void loginCustom(String customData) {
        UserPlugin.getInstance().loginCustom(customData);
    }

    public void logout() {
        UserPlugin.getInstance().logout();
    }

    public void switchLogin() {
        UserPlugin.getInstance().switchLogin();
    }

    public void postGiftCode(String giftCode) {
        UserPlugin.getInstance().postGiftCode(giftCode);
    }

    public void realNameRegister() {
        UserPlugin.getInstance().realNameRegister();
    }

    public void queryAntiAddiction() {
        UserPlugin.getInstance().queryAntiAddiction();
    }

    public void submitExtraData(UserExtraData extraData) {
        UserPlugin.getInstance().submitExtraData(extraData);
    }

    public void showAccountCenter() {
        UserPlugin.getInstance().showAccountCenter();
    }

    public void pay(PayParams pp, boolean isServerNameEnabled) {
        PayPlugin.getInstance().pay(pp);
    }

    /**
     * 有分享插件时交给插件，否则交给渠道SDK
     */
    public void share(ShareParams sp) {
        // The factory builds a fresh plugin for each share. A class named for IShare.PLUGIN_TYPE
        // that does not implement IShare makes this cast throw.
        IShare plugin = (IShare) PluginFactory.getInstance().getPlugin(IShare.PLUGIN_TYPE);
        if (plugin != null) {
            plugin.share(sp);
        } else {
            channelSdk.share(sp);
        }
    }

    public void runOnGameThread(Runnable runnable) {
        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts it
        // there.
        activity.runOnUiThread(runnable);
    }

    private IActivityCallback callback() {
        // Looked up on every call, so a callback registered or replaced after init still receives
        // later events. With none registered, each lifecycle method does nothing.
        return absImpl.getInstance().getActivityCallback();
    }

    public void onResume() {
        if (callback() != null) {
            callback().onResume();
        }
    }

    public void onPause() {
        if (callback() != null) {
            callback().onPause();
        }
    }

    public void onStop() {
        if (callback() != null) {
            callback().onStop();
        }
    }

    public void onDestroy() {
        if (callback() != null) {
            callback().onDestroy();
        }
    }

    public void onRestart() {
        if (callback() != null) {
            callback().onRestart();
        }
    }

    public void onStart() {
        if (callback() != null) {
            callback().onStart();
        }
    }

    public void onNewIntent(Intent intent) {
        if (callback() != null) {
            callback().onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback() != null) {
            callback().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        if (callback() != null) {
            callback().onBackPressed();
        }
    }
}
