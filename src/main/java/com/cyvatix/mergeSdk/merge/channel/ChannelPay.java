/*
 * Payment adapter that sends each pay request straight to the shared ChannelSdk obtained through
 * SdkManager, and reports support for any method name it is asked about.
 */
package com.cyvatix.mergeSdk.merge.channel;

import android.app.Activity;

import com.cyvatix.mergeSdk.merge.IPay;
import com.cyvatix.mergeSdk.merge.SdkManager;
import com.cyvatix.mergeSdk.merge.param.PayParams;

/**
 * 类说明：渠道支付
 */
public class ChannelPay implements IPay {

        private Activity activity;

        public ChannelPay(Activity host) {
                this.activity = host;
        }

        @Override
        public boolean isSupportMethod(String name) {
                return true;
        }

        @Override
        public void pay(PayParams pp) {
                SdkManager.getInstance().getChannelSdk().pay(pp);
        }
}
