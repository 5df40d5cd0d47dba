/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that cannot be had here): only the
 * members the YSDK channel calls.
 */
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
