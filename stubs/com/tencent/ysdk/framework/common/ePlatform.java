/*
 * Stand-in for Tencent's YSDK (a sign-in and billing service that cannot be had here): only the
 * members the YSDK channel calls.
 */
package com.tencent.ysdk.framework.common;

/** Login platforms, with the numbers login results carry. */
public enum ePlatform {
    None(0), QQ(1), WX(2), Guest(7);

    private final int value;

    ePlatform(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }

    /** The platform of that name (case ignored), None when there is none. */
    public static ePlatform getEnum(String name) {
        for (ePlatform platform : values()) {
            if (platform.name().equalsIgnoreCase(name)) {
                return platform;
            }
        }
        return None;
    }
}
