/*
 * Singleton front end whose wd methods each forward their arguments unchanged to SdkFacade, which
 * is fetched once in the constructor and kept as the only state. Several calls change name on the
 * way, for example wdSwitchAcc to switchLogin, wdRealName to realNameRegister and
 * wdRunOnMainThread to runOnGameThread. The lifecycle methods, from wdonStart to wdonDestroy, plus
 * wdonNewIntent and wdonActivityResult, are plain pass-throughs.
 */
package com.cyvatix.mergeSdk;

import android.app.Activity;
import android.content.Intent;

import com.cyvatix.mergeSdk.merge.facade.SdkFacade;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

public class CyvaTixSDK {

    private SdkFacade sdk;

    private CyvaTixSDK() {
        sdk = SdkFacade.getInstance();
    }

    private static CyvaTixSDK instance = null;

    public static CyvaTixSDK getInstance() {
        // The instance is created on the first call and the same object is returned after that.
        if (instance == null) {
            instance = new CyvaTixSDK();
        }
        return instance;
    }


    public void wdExit() {
        sdk.exit();
    }

    public void wdInital(Activity activity, Boolean isVoiceOn, String token, String appID) {
        sdk.init(activity, isVoiceOn, token, appID);
    }

    public boolean wdIsSupportExit() {
        return sdk.isExitSupported();
    }

    public void wdLogin() {
        sdk.login();
    }

    /**
     * The string overload goes to the facade's loginCustom, not to login.
     */
    public void wdLogin(String loginParams) {
        sdk.loginCustom(loginParams);
    }

    public void wdLogout() {
        sdk.logout();
    }

    /**
     * The caller supplies network availability, for example from SDKTools.isNetworkAvailable; this
     * class does no check of its own.
     */
    public void wdPay(PayParams params, boolean networkAvailable) {
        sdk.pay(params, networkAvailable);
    }

    public void wdPostGiftCode(String couponCodeStr) {
        sdk.postGiftCode(couponCodeStr);
    }

    public void wdQueryAntiAddiction() {
        sdk.queryAntiAddiction();
    }

    public void wdRealName() {
        sdk.realNameRegister();
    }

    /**
     * The action goes to the facade's runOnGameThread, which decides the thread it runs on.
     */
    public void wdRunOnMainThread(Runnable action) {
        sdk.runOnGameThread(action);
    }

    public void wdSetSdkListener(CyvaTixListener listener) {
        sdk.setListener(listener);
    }


    public void wdShare(ShareParams params) {
        sdk.share(params);
    }

    public void wdSubmitExtraData(UserExtraData extraData) {
        sdk.submitExtraData(extraData);
    }

    public void wdSwitchAcc() {
        sdk.switchLogin();
    }

    /**
     * The three values are passed on as the activity's own callback received them.
     */
    public void wdonActivityResult(int requestCode, int resultCode, Intent data) {
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    public void wdonDestroy() {
        sdk.onDestroy();
    }

    public void wdonNewIntent(Intent intent) {
        sdk.onNewIntent(intent);
    }

    public void wdonPause() {
        sdk.onPause();
    }

    public void wdonRestart() {
        sdk.onRestart();
    }

    public void wdonResume() {
        sdk.onResume();
    }

    public void wdonStart() {
        sdk.onStart();
    }

    public void wdonStop() {
        sdk.onStop();
    }

}
