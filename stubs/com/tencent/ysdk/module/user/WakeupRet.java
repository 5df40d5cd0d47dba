/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that cannot be had here): only the
 * members the YSDK channel calls.
 */
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.BaseRet;

/** A wake-up by another app: flag 3302 same account, 3303 another account, 3301 login needed. */
public class WakeupRet extends BaseRet {
}
