/*
 * Payment plugin contract, type 2, taking one PayParams object per pay call.
 */
package com.cyvatix.mergeSdk.merge;

import com.cyvatix.mergeSdk.merge.param.PayParams;

public interface IPay extends IPlugin{
    int PLUGIN_TYPE = 2;
    void pay(PayParams params);
}
