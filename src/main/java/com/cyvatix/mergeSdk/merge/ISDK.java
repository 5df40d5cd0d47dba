/*
 * Contract for a full SDK: init with a Context, then login, logout, real-name, anti-addiction,
 * payment, gift code, share and account-center calls. Unlike IUser, it declares no PLUGIN_TYPE,
 * does not extend IPlugin, returns void from showAccountCenter and names its extra-data call
 * submitExtendData.
 */
package com.cyvatix.mergeSdk.merge;

import android.content.Context;

import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

public interface ISDK {
    void init(Context context);

    void login();

    void loginCustom(String customData);

    void logout();

    void realNameRegister();

    void queryAntiAddiction();

    void submitExtendData(UserExtraData extraData);

    void switchLogin();

    void exit();

    void pay(PayParams params);

    void postGiftCode(String giftCode);

    void share(ShareParams params);

    void showAccountCenter();
}
