/*
 * Runs the game-facing CyvaTixSDK calls end to end on the default channel and checks two outputs:
 * the events the Recorder listener collects, and the log lines the channel SDK writes under its
 * tag, read back through TestSupport.logs. Each test turns on plugins, beta mode or the
 * application proxy by putting class names or values into meta data. TestSupport.calls records
 * what RecordingPlugin and RecordingProxy receive. The SDK is one shared instance, so every test
 * starts from TestSupport.reset and a fresh activity.
 */
package com.cyvatix.mergeSdk.merge;

import static com.cyvatix.mergeSdk.TestSupport.calls;
import static com.cyvatix.mergeSdk.TestSupport.logs;
import static com.cyvatix.mergeSdk.TestSupport.putMetaData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.cyvatix.mergeSdk.CyvaTixApplication;
import com.cyvatix.mergeSdk.CyvaTixSDK;
import com.cyvatix.mergeSdk.TestSupport;
import com.cyvatix.mergeSdk.merge.facade.SdkFacade;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.sdk.CyvaTixChannelSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game's jobs through CyvaTixSDK on the default channel (ChannelSdk and the channel SDK). */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    /**
     * Collects each callback as a short text such as "init", "result:-10" or "login:..." in
     * events, which the tests compare in order.
     */
    private final TestSupport.Recorder listener = new TestSupport.Recorder();
    private final CyvaTixSDK sdk = CyvaTixSDK.getInstance();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Sets the listener first and initialises second, the same order GameActivity uses.
     */
    private CyvaTixSDK init() {
        sdk.wdSetSdkListener(listener);
        sdk.wdInital(activity, true, "token", "app");
        return sdk;
    }

    @Test
    public void initUsesTheAssetChannelInfo() {
        init();
        // Initialisation reports exactly one event.
        assertEquals(Arrays.asList("init"), listener.events);
        // The channel SDK logs appid 100001, not the "app" passed to wdInital. The appid therefore
        // comes from the asset channel info the test name refers to.
        assertEquals(Arrays.asList("wdInital 100001"), logs("CyvaTixChannelSDK"));
    }

    @Test
    public void initReportsBadStateAndEmptyAppid() {
        // A state code of 0 makes init report -10 twice.
        SdkFacade.getInstance().configure("{\"state\":{\"code\":0,\"msg\":\"off\"}}");
        init();
        assertEquals(Arrays.asList("result:-10", "result:-10"), listener.events);

        listener.events.clear();
        // With state code 1 but an extension that holds only cpLoginKey, one -10 remains. The test
        // name ties this to the empty appid.
        SdkFacade.getInstance().configure(
                "{\"state\":{\"code\":1},\"data\":{\"extension\":\"{\\\"cpLoginKey\\\":\\\"k\\\"}\"}}");
        init();
        assertEquals(Arrays.asList("result:-10"), listener.events);
    }

    @Test
    public void loginReportsTheExtension() {
        init().wdLogin();
        // Index 0 is the init event, so index 1 is the login. The channel SDK's extension JSON
        // starts with the appid, here 100001. The event itself doubles as the failure message.
        assertTrue(listener.events.get(1), listener.events.get(1).startsWith("login:{\"appid\":\"100001\""));
    }

    @Test
    public void logoutReachesTheGame() {
        init().wdLogout();
        assertEquals("logout", listener.events.get(1));
    }

    @Test
    public void payIsUnpaidUntilTheChannelSaysPaid() {
        init().wdPay(TestSupport.payParams(), true);
        // The channel SDK receives the pay fields in its own argument order. Its log line sits
        // after the wdInital one.
        assertEquals("wdPay [13.0, S3, 3, hero, r1, 5, gems, 60, order-1, ext]", logs("CyvaTixChannelSDK").get(1));
        // The channel SDK answers unpaid with -3, and the game receives it as -50.
        assertEquals("result:-50", listener.events.get(1));

        // setPaid changes the channel SDK's shared instance, so the second pay succeeds and
        // reports payResult.
        CyvaTixChannelSDK.getInstance().setPaid(true);
        sdk.wdPay(TestSupport.payParams(), true);
        assertEquals("payResult", listener.events.get(2));
    }

    @Test
    public void extraDataAndRealNameReachTheChannelSdk() {
        UserExtraData data = new UserExtraData();
        data.setDataType(2);
        data.setServerID(3);
        data.setServerName("S3");
        data.setRoleID("r1");
        data.setRoleName("hero");
        data.setRoleLevel("10");
        data.setPayLevel("1");
        data.setExtension("ext");
        init().wdSubmitExtraData(data);
        sdk.wdRealName();
        // Extra data reaches wdSubExtraData field by field, and wdRealName reaches
        // wdIDVerification, in call order after init.
        assertEquals(Arrays.asList("wdInital 100001", "wdSubExtraData [2, 3, S3, r1, hero, 10, 1, ext]",
                "wdIDVerification"), logs("CyvaTixChannelSDK"));
    }

    @Test
    public void shareGoesToThePluginOrTheChannel() {
        // With no share plugin declared, sharing writes one log line under the tag "share".
        init().wdShare(new ShareParams());
        assertEquals(1, logs("share").size());

        // Once CYVATIX_PLUGIN_4 names a plugin class, the same call goes to the plugin and adds no
        // further share log line.
        putMetaData("CYVATIX_PLUGIN_4", TestSupport.RecordingPlugin.class.getName());
        sdk.wdShare(new ShareParams());
        assertEquals(Arrays.asList("share"), calls);
        assertEquals(1, logs("share").size());
    }

    @Test
    public void userCallsReachTheUserPlugin() {
        // Without a user plugin, wdIsSupportExit is false.
        assertFalse(init().wdIsSupportExit());

        // After CYVATIX_PLUGIN_1 is declared and the SDK is initialised again, these user calls go
        // to the plugin in call order. That includes showAccountCenter, which is called on
        // SdkFacade directly. wdIsSupportExit then turns true.
        putMetaData("CYVATIX_PLUGIN_1", TestSupport.RecordingPlugin.class.getName());
        init();
        sdk.wdLogin("custom");
        sdk.wdSwitchAcc();
        sdk.wdPostGiftCode("GIFT");
        sdk.wdQueryAntiAddiction();
        sdk.wdExit();
        SdkFacade.getInstance().showAccountCenter();
        assertEquals(Arrays.asList("loginCustom:custom", "switchLogin", "postGiftCode:GIFT",
                "queryAntiAddiction", "exit", "showAccountCenter"), calls);
        assertTrue(sdk.wdIsSupportExit());
    }

    @Test
    public void pluginsGiveWayInBetaMode() {
        // A plugin under CYVATIX_PLUGIN_2 takes the payment.
        putMetaData("CYVATIX_PLUGIN_2", TestSupport.RecordingPlugin.class.getName());
        init().wdPay(TestSupport.payParams(), true);
        assertEquals(Arrays.asList("pay:order-1"), calls);

        // With CYVATIX_BETA_MODE set to "2" and a new init, the plugin gets no second call. The
        // channel SDK's unpaid answer, -50, is then the last event.
        putMetaData("CYVATIX_BETA_MODE", "2");
        init().wdPay(TestSupport.payParams(), true);
        assertEquals(1, calls.size());
        assertEquals("result:-50", listener.events.get(listener.events.size() - 1));
    }

    @Test
    public void runOnMainThreadRunsOnTheUiThread() throws Exception {
        init();
        final List<Thread> ranOn = new ArrayList<>();
        // wdRunOnMainThread is called from a worker thread, yet the check below expects the
        // runnable on the main thread.
        Thread worker = new Thread(() -> sdk.wdRunOnMainThread(() -> ranOn.add(Thread.currentThread())));
        worker.start();
        worker.join();
        // Idling the main looper runs the task that was queued there. Without this step, ranOn
        // would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), ranOn);
    }

    @Test
    public void lifecycleReachesTheActivityCallback() {
        init();
        // Resume, pause and destroy go straight to the channel SDK's activity callbacks.
        sdk.wdonResume();
        sdk.wdonPause();
        sdk.wdonDestroy();
        assertEquals(Arrays.asList("wdInital 100001", "onActivityResume", "onActivityPause", "onActivityDestroy"),
                logs("CyvaTixChannelSDK"));

        // The remaining lifecycle calls reach whatever ActivityCallback absImpl holds. This
        // adapter records them so their order can be checked.
        absImpl.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            public void onStart() { calls.add("start"); }
            public void onRestart() { calls.add("restart"); }
            public void onStop() { calls.add("stop"); }
            public void onNewIntent(Intent intent) { calls.add("intent"); }
            public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result:" + requestCode); }
        });
        sdk.wdonStart();
        sdk.wdonRestart();
        sdk.wdonStop();
        sdk.wdonNewIntent(new Intent());
        sdk.wdonActivityResult(7, 0, null);
        assertEquals(Arrays.asList("start", "restart", "stop", "intent", "result:7"), calls);
    }

    @Test
    public void applicationForwardsToItsProxy() {
        // Robolectric builds the application from the app's declared application class, which is
        // CyvaTixApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CyvaTixApplication);

        // CYVATIX_APPLICATION_PROXY names the class that receives each application callback.
        putMetaData("CYVATIX_APPLICATION_PROXY", TestSupport.RecordingProxy.class.getName());
        CyvaTixApplication app = new CyvaTixApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        app.onConfigurationChanged(new Configuration());
        assertEquals(Arrays.asList("attach", "create", "configuration"), calls);
        // getInstance returns the application built here by hand, not Robolectric's own.
        assertEquals(app, CyvaTixApplication.getInstance());
    }
}
