/*
 * Shared fixtures for the Robolectric tests. reset nulls every SDK singleton's instance field and
 * clears recorded calls and logs, and putMetaData edits the application meta-data the SDK reads.
 * logs reads messages back by tag. Recorder, RecordingPlugin and RecordingProxy turn callbacks
 * into strings, the last two in the static calls list.
 */
package com.cyvatix.mergeSdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cyvatix.mergeSdk.merge.IApplicationListener;
import com.cyvatix.mergeSdk.merge.IPay;
import com.cyvatix.mergeSdk.merge.IShare;
import com.cyvatix.mergeSdk.merge.IUser;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the tests share: singletons cleared, a recording listener, plugin and proxy, meta-data. */
public class TestSupport {

    /** Calls that reached the recording plugin or proxy. */
    public static final List<String> calls = new ArrayList<>();

    /**
     * Every class listed must declare a static field named instance and be on the test classpath,
     * or reset throws. A new singleton must be added here to be reset.
     */
    private static final String[] SINGLETONS = {
            "com.cyvatix.mergeSdk.CyvaTixSDK", "com.cyvatix.mergeSdk.merge.facade.SdkFacade",
            "com.cyvatix.mergeSdk.merge.SdkManager", "com.cyvatix.mergeSdk.merge.absImpl",
            "com.cyvatix.mergeSdk.merge.PluginFactory", "com.cyvatix.mergeSdk.merge.plugin.UserPlugin",
            "com.cyvatix.mergeSdk.merge.plugin.PayPlugin", "com.cyvatix.mergeSdk.merge.channel.ChannelSdk",
            "com.cyvatix.channel.ysdk.YsdkSDK", "com.cyvatix.sdk.CyvaTixChannelSDK"};

    /** Robolectric keeps static fields between tests: start each one from fresh singletons. */
    public static void reset() throws Exception {
        for (String name : SINGLETONS) {
            java.lang.reflect.Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            // setAccessible opens the private field, and set(null, null) writes the static value,
            // so the next getInstance builds a fresh object.
            field.set(null, null);
        }
        calls.clear();
        // Clearing ShadowLog means logs returns only this test's messages.
        ShadowLog.clear();
    }

    public static void putMetaData(String key, String value) {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager's internal package info is edited in place, and the meta-data Bundle
        // is created on first use. Later meta-data lookups by the SDK see the value.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString(key, value);
    }

    /** Messages logged under a tag, oldest first. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the message text is kept; level and throwable are dropped.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Fills every field. The YSDK test expects price 6.5 and ratio 10 to become saveValue 65, and
     * order-1 to come back through onPayNotify.
     */
    public static PayParams payParams() {
        PayParams pp = new PayParams();
        pp.setOrderID("order-1");
        pp.setPrice(6.5);
        pp.setRatio(10);
        pp.setBuyNum(2);
        pp.setServerID(3);
        pp.setServerName("S3");
        pp.setRoleID("r1");
        pp.setRoleName("hero");
        pp.setRoleLevel(5);
        pp.setProductID("60");
        pp.setProductName("gems");
        pp.setExtension("ext");
        return pp;
    }

    /** The game's listener: each callback as a line. */
    public static class Recorder implements CyvaTixListener {
        /**
         * In callback order; tests compare the whole list, so any extra event fails them.
         */
        public final List<String> events = new ArrayList<>();

        public void onInit() {
            events.add("init");
        }

        public void onResult(int code, String msg) {
            // Only the code is kept, so tests cannot assert on messages.
            events.add("result:" + code);
        }

        public void onLoginResult(String result) {
            events.add("login:" + result);
        }

        public void onLogout() {
            events.add("logout");
        }

        public void onPayNotify(String orderId) {
            events.add("payNotify:" + orderId);
        }

        public void onPayResult() {
            events.add("payResult");
        }
    }

    /** A user, pay and share plugin as PluginFactory creates them. */
    public static class RecordingPlugin implements IUser, IPay, IShare {
        /**
         * PluginFactory looks up exactly this public (Activity) constructor; the activity is
         * ignored.
         */
        public RecordingPlugin(Activity activity) {
        }

        public boolean isSupportMethod(String methodName) {
            return true;
        }

        public void postGiftCode(String giftCode) {
            calls.add("postGiftCode:" + giftCode);
        }

        public void realNameRegister() {
            calls.add("realNameRegister");
        }

        public void queryAntiAddiction() {
            calls.add("queryAntiAddiction");
        }

        public boolean showAccountCenter() {
            calls.add("showAccountCenter");
            return true;
        }

        public void submitExtraData(UserExtraData extraData) {
            calls.add("submitExtraData");
        }

        public void login() {
            calls.add("login");
        }

        public void loginCustom(String customData) {
            calls.add("loginCustom:" + customData);
        }

        public void switchLogin() {
            calls.add("switchLogin");
        }

        public void logout() {
            calls.add("logout");
        }

        public void exit() {
            calls.add("exit");
        }

        public void pay(PayParams params) {
            // Only the order id is recorded, so tests can tell which PayParams arrived.
            calls.add("pay:" + params.getOrderID());
        }

        public void share(ShareParams params) {
            calls.add("share");
        }
    }

    /** An application proxy as CyvaTixApplication creates it. */
    public static class RecordingProxy implements IApplicationListener {
        /**
         * With no declared constructor, the class gets the public no-argument one that
         * absApplication's newInstance needs. Each hook adds one word to calls.
         */
        public void onProxyCreate() {
            calls.add("create");
        }

        public void onProxyAttachBaseContext(Context context) {
            calls.add("attach");
        }

        public void onProxyConfigurationChanged(Configuration newConfig) {
            calls.add("configuration");
        }
    }
}
