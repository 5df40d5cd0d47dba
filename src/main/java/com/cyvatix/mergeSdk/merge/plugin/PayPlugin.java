/*
 * Holds the payment channel used for every pay call. init takes an IPay plugin from PluginFactory,
 * or a ChannelPay when betaMode is 2 or no plugin is found. pay logs and forwards the parameters,
 * and does nothing until init has run.
 */
package com.cyvatix.mergeSdk.merge.plugin;

import com.cyvatix.mergeSdk.merge.IPay;
import com.cyvatix.mergeSdk.merge.PluginFactory;
import com.cyvatix.mergeSdk.merge.SdkManager;
import com.cyvatix.mergeSdk.merge.channel.ChannelPay;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.PayParams;

/**
 * 类说明：支付插件
 */
public class PayPlugin {

    private static PayPlugin instance;

    private IPay channel;

    public static PayPlugin getInstance() {
        if (instance == null) {
            instance = new PayPlugin();
        }
        return instance;
    }

    private PayPlugin() {
    }

    public void init(int betaMode) {
        LogUtil.d("init plgPay");
        if (betaMode == 2) {
            // 渠道测试模式
            channel = new ChannelPay(SdkManager.getInstance().getActivity());
        } else {
            // 加载支付插件，未加载到时使用渠道实现
            channel = (IPay) PluginFactory.getInstance().getPlugin(IPay.PLUGIN_TYPE);
            if (channel == null) {
                channel = new ChannelPay(SdkManager.getInstance().getActivity());
            }
        }
    }

    public void pay(PayParams pp) {
        // Skipped silently while channel is still null, that is, before init.
        if (channel != null) {
            LogUtil.d("pay");
            LogUtil.d("PayParams:" + pp);
            channel.pay(pp);
        }
    }

}
