/*
 * LoginDialog on the ysdk_login_landscape layout; the YSDK test expects it under landscape
 * qualifiers.
 */
package com.cyvatix.channel.ysdk;

import android.app.Activity;

/**
 * 横屏登录框：QQ 与微信按钮排成一行
 */
public class LoginLandscapeDialog extends LoginDialog {

    public LoginLandscapeDialog(Activity activity) {
        super(activity, "ysdk_login_landscape");
    }
}
