/*
 * Stand-in for the CyvaTix channel SDK (a sign-in and billing service that cannot be had here):
 * the results the channel SDK reports to its caller.
 */
package com.cyvatix.sdk;

import com.cyvatix.sdk.inner.base.LoginResult;

public interface CyvaTixChannelListener {

    void onInitSuccess();

    void onPaySuccess(String channelOrderId);

    void onLoginSuccess(LoginResult loginResult);

    /** Failures: -1 init, -2 login, -3 pay (unpaid), -4 other. */
    void onResult(int code, String desc);

    void onLogout();

    void onSwitchAccount();

    void onIDVerification();
}
