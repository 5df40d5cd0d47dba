/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that cannot be had here): only the
 * members the YSDK channel calls.
 */
package com.tencent.ysdk.framework.common;

/** Fields every YSDK result carries: ret 0 means success, flag tells why not. */
public class BaseRet {
    public int ret;
    public int flag;
    public String msg = "";
    public int platform;
}
