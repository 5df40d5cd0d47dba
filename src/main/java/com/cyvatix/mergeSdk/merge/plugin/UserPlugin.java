/*
 * Singleton that owns the user/account channel and relays each account operation to it after a
 * debug log line. The channel is chosen by init, which must run first: until then every method
 * returns without effect and isSupported returns false. Each later call to init replaces the
 * previous channel.
 */
package com.cyvatix.mergeSdk.merge.plugin;

import com.cyvatix.mergeSdk.merge.IUser;
import com.cyvatix.mergeSdk.merge.PluginFactory;
import com.cyvatix.mergeSdk.merge.SdkManager;
import com.cyvatix.mergeSdk.merge.channel.ChannelUser;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

/**
 * 用户插件
 */
public class UserPlugin {

    private static UserPlugin instance;

    /**
     * Either the IUser returned by PluginFactory or a ChannelUser; null until init.
     */
    private IUser channel;

    public static UserPlugin getInstance() {
        if (instance == null) {
            instance = new UserPlugin();
        }
        return instance;
    }

    private UserPlugin() {
    }

    /**
     * Same selection as PayPlugin but with plugin type 1 and ChannelUser. Falling back to
     * ChannelUser also runs the channel SDK's init.
     */
    public void init(int betaMode) {
        LogUtil.d("init plgUser");
        if (betaMode == 2) {
            // 渠道测试模式
            channel = new ChannelUser(SdkManager.getInstance().getActivity());
        } else {
            // 加载用户插件，未加载到时使用渠道实现
            channel = (IUser) PluginFactory.getInstance().getPlugin(IUser.PLUGIN_TYPE);
            // A null result from PluginFactory means no user plugin was loaded, so the channel
            // implementation is used instead.
            if (channel == null) {
                channel = new ChannelUser(SdkManager.getInstance().getActivity());
            }
        }
    }

    public void submitExtraData(UserExtraData ued) {
        if (channel != null) {
            LogUtil.d("submitExtraData:" + ued);
            channel.submitExtraData(ued);
        }
    }

    /**
     * Lets callers such as SdkFacade.isExitSupported ask by name whether the current channel
     * implements a method.
     */
    public boolean isSupported(String name) {
        if (channel == null) {
            return false;
        }
        return channel.isSupportMethod(name);
    }

    public void login() {
        if (channel != null) {
            LogUtil.d("login");
            channel.login();
        }
    }

    public void loginCustom(String param) {
        if (channel != null) {
            LogUtil.d("loginCustom");
            channel.loginCustom(param);
        }
    }

    public void switchLogin() {
        if (channel != null) {
            LogUtil.d("switchLogin");
            channel.switchLogin();
        }
    }

    public void postGiftCode(String giftCode) {
        if (channel != null) {
            LogUtil.d("postGiftCode");
            channel.postGiftCode(giftCode);
        }
    }

    public void logout() {
        if (channel != null) {
            LogUtil.d("logout");
            channel.logout();
        }
    }

    public void realNameRegister() {
        if (channel != null) {
            LogUtil.d("realNameRegister");
            channel.realNameRegister();
        }
    }

    public void exit() {
        if (channel != null) {
            LogUtil.d("exit");
            channel.exit();
        }
    }

    public void showAccountCenter() {
        if (channel != null) {
            LogUtil.d("showAccountCenter");
            // The channel's boolean result is discarded, so callers cannot learn through this
            // method whether an account center exists.
            channel.showAccountCenter();
        }
    }

    public void queryAntiAddiction() {
        if (channel != null) {
            LogUtil.d("queryAntiAddiction");
            channel.queryAntiAddiction();
        }
    }
}
