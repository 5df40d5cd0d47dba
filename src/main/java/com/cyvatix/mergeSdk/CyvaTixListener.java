/*
 * Callbacks the game implements; absImpl forwards each channel event here and drops events while
 * no listener is set.
 */
package com.cyvatix.mergeSdk;

/**
 * The game's receiver of SDK results. Error and state codes arrive through onResult.
 */
public interface CyvaTixListener {

    void onInit();

    void onResult(int code, String msg);

    void onLoginResult(String result);

    void onLogout();

    void onPayNotify(String orderId);

    void onPayResult();
}
