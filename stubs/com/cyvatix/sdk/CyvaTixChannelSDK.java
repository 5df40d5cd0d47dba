/*
 * Stand-in for the CyvaTix channel SDK, a sign-in and billing service that cannot be had here.
 * Init fails (-1) without an appid; login signs in a local guest account; pay answers unpaid (-3)
 * unless a test's own call to setPaid says otherwise. Each call is logged under the tag
 * "CyvaTixChannelSDK" with its arguments.
 */
package com.cyvatix.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvatix.sdk.inner.base.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.UUID;

public class CyvaTixChannelSDK {

    private static final String TAG = "CyvaTixChannelSDK";

    private static CyvaTixChannelSDK instance;

    private CyvaTixChannelListener listener;
    private String appId;
    private boolean paid;

    public static CyvaTixChannelSDK getInstance() {
        if (instance == null) {
            instance = new CyvaTixChannelSDK();
        }
        return instance;
    }

    private CyvaTixChannelSDK() {
    }

    /** Test-only: whether the billing stand-in reports payments as paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void wdSetListener(CyvaTixChannelListener listener) {
        this.listener = listener;
    }

    public void wdInital(Context context, String appId, String cpLoginKey) {
        Log.i(TAG, "wdInital " + appId);
        if (TextUtils.isEmpty(appId)) {
            this.appId = null;
            listener.onResult(-1, "appid is empty");
        } else {
            this.appId = appId;
            listener.onInitSuccess();
        }
    }

    public void wdLogin() {
        if (appId == null) {
            listener.onResult(-2, "not initialised");
            return;
        }
        String uuid = UUID.randomUUID().toString();
        String username = "guest_" + uuid.substring(0, 8);
        JSONObject extension = new JSONObject();
        try {
            extension.put("appid", appId).put("uuid", uuid).put("username", username);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onLoginSuccess(new LoginResult(uuid, username, extension.toString()));
    }

    public void wdLogout() {
        listener.onLogout();
    }

    public void wdPay(String cpmoney, String svrName, String svrId, String roleName, String roleID,
                      String roleLevel, String productName, int money, String cpOrder, String cpUrlPara) {
        Log.i(TAG, "wdPay " + Arrays.asList(cpmoney, svrName, svrId, roleName, roleID, roleLevel,
                productName, money, cpOrder, cpUrlPara));
        if (paid) {
            listener.onPaySuccess("ch-" + cpOrder);
        } else {
            listener.onResult(-3, "unpaid");
        }
    }

    public void wdIDVerification() {
        Log.i(TAG, "wdIDVerification");
        listener.onIDVerification();
    }

    public void wdSubExtraData(String type, String svrId, String svrName, String roleId, String roleName,
                               String roleLevel, String vipLv, String roleUrlParas) {
        Log.i(TAG, "wdSubExtraData " + Arrays.asList(type, svrId, svrName, roleId, roleName, roleLevel,
                vipLv, roleUrlParas));
    }

    public void onActivityResume() {
        Log.i(TAG, "onActivityResume");
    }

    public void onActivityPause() {
        Log.i(TAG, "onActivityPause");
    }

    public void onActivityDestroy() {
        Log.i(TAG, "onActivityDestroy");
    }
}
