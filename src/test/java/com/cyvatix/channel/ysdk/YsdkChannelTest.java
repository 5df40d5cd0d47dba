/*
 * Drives the game-facing CyvaTixSDK under Robolectric, with meta-data selecting YsdkSDK as the
 * channel. It checks what reaches the recording listener and what the YSDK and icon layers logged
 * under their tags. Channel results are fed straight into YsdkSDK's listener fields, so each
 * mapping from a YSDK flag to a game event is checked on its own.
 */
package com.cyvatix.channel.ysdk;

import static com.cyvatix.mergeSdk.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.cyvatix.mergeSdk.CyvaTixSDK;
import com.cyvatix.mergeSdk.TestSupport;
import com.cyvatix.mergeSdk.merge.facade.SdkFacade;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The game's jobs through CyvaTixSDK on a build for the YSDK channel. */
@RunWith(RobolectricTestRunner.class)
public class YsdkChannelTest {

    private final TestSupport.Recorder listener = new TestSupport.Recorder();
    private final CyvaTixSDK sdk = CyvaTixSDK.getInstance();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Read by SdkManager.loadChannelSdk, so YsdkSDK becomes the channel SDK on init.
        TestSupport.putMetaData("CYVATIX_CHANNEL_SDK", YsdkSDK.class.getName());
    }

    /**
     * The listener is registered before wdInital so the init callback is recorded. That one init
     * entry is then removed, so every test starts from an empty event list.
     */
    private YsdkSDK init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.wdSetSdkListener(listener);
        sdk.wdInital(activity, true, "token", "app");
        listener.events.remove("init");
        return YsdkSDK.getInstance();
    }

    /**
     * Feeds a login result to YsdkSDK's user listener as YSDK would report it.
     */
    private void login(YsdkSDK ysdk, int flag, int ret) {
        UserLoginRet loginRet = new UserLoginRet();
        loginRet.flag = flag;
        loginRet.ret = ret;
        ysdk.mUserListener.OnLoginNotify(loginRet);
    }

    private void wakeup(YsdkSDK ysdk, int flag) {
        WakeupRet wakeupRet = new WakeupRet();
        wakeupRet.flag = flag;
        ysdk.mUserListener.OnWakeupNotify(wakeupRet);
    }

    private void pay(YsdkSDK ysdk, int ret, int flag, int payState) {
        PayRet payRet = new PayRet();
        payRet.ret = ret;
        payRet.flag = flag;
        payRet.payState = payState;
        ysdk.mPayListener.OnPayNotify(payRet);
    }

    @Test
    public void initReachesTheGameAndReportsABadState() {
        init();
        assertEquals(Arrays.asList(), listener.events);
        assertTrue(logs("YSDKApi").contains("onCreate"));

        // Configured before the second init, so the state code 2 it carries must be reported as
        // result -10.
        SdkFacade.getInstance().configure("{\"state\":{\"code\":2,\"msg\":\"off\"}}");
        init();
        assertEquals(Arrays.asList("result:-10"), listener.events);
    }

    @Test
    public void loginDialogFollowsOrientationAndLogsIn() throws Exception {
        init();
        sdk.wdLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without landscape qualifiers the portrait dialog is expected. Clicking WX must dismiss
        // it and yield login JSON with platform 2 and non-empty tokens.
        assertTrue(dialog instanceof LoginPortraitDialog);
        dialog.findViewById(activity.getResources().getIdentifier("ysdk_login_wx", "id",
                activity.getPackageName())).performClick();
        assertFalse(dialog.isShowing());
        JSONObject result = new JSONObject(listener.events.get(0).substring("login:".length()));
        assertEquals(2, result.getInt("platform"));
        assertFalse(result.getString("open_id").isEmpty());
        assertFalse(result.getString("pf").isEmpty());
        assertFalse(result.getString("accessToken").isEmpty());
        assertFalse(result.getString("payToken").isEmpty());

        // Switching to landscape and re-initialising must select the landscape dialog, and QQ
        // gives platform 1 as the second login event.
        RuntimeEnvironment.setQualifiers("+land");
        init();
        sdk.wdLogin();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginLandscapeDialog);
        dialog.findViewById(activity.getResources().getIdentifier("ysdk_login_qq", "id",
                activity.getPackageName())).performClick();
        assertTrue(listener.events.get(1), listener.events.get(1).startsWith("login:{\"platform\":1"));
    }

    @Test
    public void loginFlagsMapToResults() {
        YsdkSDK ysdk = init();
        // Each flag with ret 1 maps to one result: 1001 and 2003 give 40, 1002 and 3101 give -30,
        // and 3100 gives -60. Flag 0, and flag 9999 with ret 0, both end as logout.
        for (int flag : new int[]{1001, 2003, 1002, 3101, 3100}) {
            login(ysdk, flag, 1);
        }
        login(ysdk, 0, 1);
        login(ysdk, 9999, 0);
        assertEquals(Arrays.asList("result:40", "result:40", "result:-30", "result:-30", "result:-60",
                "logout", "logout"), listener.events);
    }

    @Test
    public void wakeupKeepsSwitchesOrLogsOut() {
        YsdkSDK ysdk = init();
        // 3302 must leave the game untouched, while 3301 and 1 each log the game out.
        wakeup(ysdk, 3302);
        assertEquals(Arrays.asList(), listener.events);
        wakeup(ysdk, 3301);
        wakeup(ysdk, 1);
        assertEquals(Arrays.asList("logout", "logout"), listener.events);

        // 3303 asks through an alert. Confirming with the positive button and running the main
        // looper adds one event, and the later check at index 2 shows it is a logout.
        wakeup(ysdk, 3303);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, listener.events.size());

        // After a YSDK login, the neutral button on a second 3303 prompt adds a fourth event.
        YSDKApi.login(ePlatform.QQ);
        wakeup(ysdk, 3303);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("logout", listener.events.get(2));
        assertEquals(4, listener.events.size());
    }

    @Test
    public void payRechargesAndMapsResults() {
        YsdkSDK ysdk = init();
        sdk.wdPay(TestSupport.payParams(), true);
        // The newest YSDKApi log line is the recharge request. Price 6.5 with ratio 10 must give
        // saveValue 65, and the pay call itself must already report result -50.
        String recharge = logs("YSDKApi").get(logs("YSDKApi").size() - 1);
        assertTrue(recharge, recharge.startsWith("recharge zoneId=1 saveValue=65 isCanChange=false"));
        assertFalse(recharge.endsWith("resData=0"));
        assertEquals(Arrays.asList("result:-50"), listener.events);

        // 0.29 * 100 is just under 29 in binary floating point; the amount charged is still 29.
        PayParams cents = TestSupport.payParams();
        cents.setPrice(0.29);
        cents.setRatio(100);
        sdk.wdPay(cents, true);
        assertTrue(logs("YSDKApi").get(logs("YSDKApi").size() - 1).contains(" saveValue=29 "));

        listener.events.clear();
        // Four pay results give five events: success with state 0 notifies order-1, state 1
        // reports payResult, flag 4002 gives 60, and flag 3100 gives -50 followed by logout.
        pay(ysdk, 0, 0, 0);
        pay(ysdk, 0, 0, 1);
        pay(ysdk, 1, 4002, 0);
        pay(ysdk, 1, 3100, 0);
        assertEquals(Arrays.asList("payNotify:order-1", "payResult", "result:60", "result:-50", "logout"),
                listener.events);
    }

    @Test
    public void logoutEndsTheYsdkSession() {
        init();
        // The YSDK login adds the first event, so the logout is checked at index 1; afterwards
        // switchUser(false) must return false.
        YSDKApi.login(ePlatform.QQ);
        sdk.wdLogout();
        assertEquals("logout", listener.events.get(1));
        assertFalse(YSDKApi.switchUser(false));
    }

    @Test
    public void lifecycleReachesYsdkAndTheIcon() {
        init();
        sdk.wdonResume();
        sdk.wdonPause();
        sdk.wdonStop();
        sdk.wdonRestart();
        sdk.wdonActivityResult(5, 0, null);
        sdk.wdonNewIntent(new Intent("wake"));
        sdk.wdonDestroy();
        // onCreate and the first handleIntent come from init. onActivityResult is logged with its
        // request code only, and the icon layer expects just resume, pause and destroy.
        assertEquals(Arrays.asList("onCreate", "handleIntent " + activity.getIntent(), "onResume", "onPause",
                "onStop", "onRestart", "onActivityResult 5", "handleIntent Intent { act=wake }", "onDestroy"),
                logs("YSDKApi"));
        assertEquals(Arrays.asList("onResume", "onPause", "onDestroy"), logs("IconApi"));
    }
}
