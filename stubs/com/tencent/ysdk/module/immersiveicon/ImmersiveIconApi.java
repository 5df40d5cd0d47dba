/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that cannot be had here): only the
 * members the YSDK channel calls.
 */
package com.tencent.ysdk.module.immersiveicon;

/** Keeps the listener; no icon is shown here, so it is never called. */
public class ImmersiveIconApi {
    private static final ImmersiveIconApi INSTANCE = new ImmersiveIconApi();

    private OnStateChangeListener listener;

    public static ImmersiveIconApi getInstance() {
        return INSTANCE;
    }

    public void regOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }
}
