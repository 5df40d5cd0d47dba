/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that cannot be had here): only the
 * members the YSDK channel calls.
 */
package com.tencent.ysdk.module.pay;

import com.tencent.ysdk.framework.common.BaseRet;

/** A recharge result: with ret 0, payState 0 paid, 1 cancelled, 2 failed. */
public class PayRet extends BaseRet {
    public int payState;
}
