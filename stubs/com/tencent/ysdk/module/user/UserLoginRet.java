/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that cannot be had here): only the
 * members the YSDK channel calls.
 */
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.BaseRet;

public class UserLoginRet extends BaseRet {
    public String open_id;
    public String pf;
    public String pf_key;
    public int userType;
    public int loginType;
    public String payToken;
    public String accessToken;

    public int getUserType() {
        return userType;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
