/*
 * Account plugin contract, type 1, covering login, custom login, switching, logout, exit,
 * real-name, anti-addiction, gift codes and extra data; showAccountCenter returns a boolean here.
 */
package com.cyvatix.mergeSdk.merge;

import com.cyvatix.mergeSdk.merge.param.UserExtraData;

public interface IUser extends IPlugin {
    int PLUGIN_TYPE = 1;

    void postGiftCode(String giftCode);

    void realNameRegister();

    void queryAntiAddiction();

    boolean showAccountCenter();

    void submitExtraData(UserExtraData extraData);

    void login();

    void loginCustom(String customData);

    void switchLogin();

    void logout();

    void exit();
}
