/*
 * LoginDialog on the ysdk_login_portrait layout, which the YSDK test expects in the default
 * orientation.
 */
package com.cyvatix.channel.ysdk;

import android.app.Activity;

/**
 * 竖屏登录框：QQ 与微信按钮排成一列
 */
public class LoginPortraitDialog extends LoginDialog {

    public LoginPortraitDialog(Activity activity) {
        super(activity, "ysdk_login_portrait");
    }
}
