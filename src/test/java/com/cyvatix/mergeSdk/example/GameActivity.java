/*
 * Shows how a game hosts CyvaTixSDK. onCreate registers a listener that prints every callback and
 * then initialises the SDK with this activity. play runs one session of SDK calls. Each lifecycle
 * callback, new intent and activity result is passed to the matching wd method. The listener is
 * set before wdInital so that callbacks raised during initialisation already have a receiver;
 * SdkJobsTest's init helper uses the same order and sees its init event at once.
 */
package com.cyvatix.mergeSdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyvatix.mergeSdk.CyvaTixListener;
import com.cyvatix.mergeSdk.CyvaTixSDK;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

/** Example: the part a game plays. It listens, initialises, forwards its lifecycle and calls the SDK. */
public class GameActivity extends Activity {

    /**
     * Fetched when the activity object is built, before onCreate runs. Every forward and call
     * below then goes to the one instance that getInstance hands out.
     */
    private final CyvaTixSDK sdk = CyvaTixSDK.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each method only prints its name and arguments to standard output, which is all that
        // ExampleRun shows of the session.
        sdk.wdSetSdkListener(new CyvaTixListener() {
            public void onInit() {
                System.out.println("onInit");
            }

            public void onResult(int code, String msg) {
                System.out.println("onResult " + code + " " + msg);
            }

            public void onLoginResult(String result) {
                System.out.println("onLoginResult " + result);
            }

            public void onLogout() {
                System.out.println("onLogout");
            }

            public void onPayNotify(String orderId) {
                System.out.println("onPayNotify " + orderId);
            }

            public void onPayResult() {
                System.out.println("onPayResult");
            }
        });
        sdk.wdInital(this, true, "token", "appid");
    }

    /** A session: log in, buy, report the role, log out. */
    public void play() {
        sdk.wdLogin();
        PayParams pay = new PayParams();
        pay.setOrderID("order-1");
        pay.setPrice(6);
        pay.setRatio(10);
        pay.setBuyNum(1);
        pay.setServerID(1);
        pay.setServerName("S1");
        pay.setRoleID("role-1");
        pay.setRoleName("hero");
        pay.setRoleLevel(1);
        pay.setProductID("60");
        pay.setProductName("60 gems");
        // The channel SDK here answers unpaid unless setPaid(true) was called. This purchase
        // therefore comes back through onResult with -50, not through onPayResult, as
        // payIsUnpaidUntilTheChannelSaysPaid in SdkJobsTest shows.
        sdk.wdPay(pay, true);
        UserExtraData role = new UserExtraData();
        role.setDataType(1);
        role.setServerID(1);
        role.setServerName("S1");
        role.setRoleID("role-1");
        role.setRoleName("hero");
        role.setRoleLevel("1");
        role.setPayLevel("0");
        sdk.wdSubmitExtraData(role);
        sdk.wdLogout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.wdonStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.wdonRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.wdonResume();
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy reach the SDK before super runs. Start, restart, resume, new
        // intents and activity results reach it after super.
        sdk.wdonPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        sdk.wdonStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        sdk.wdonDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.wdonNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.wdonActivityResult(requestCode, resultCode, data);
    }
}
