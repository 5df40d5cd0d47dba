/*
 * Base of the user, pay, share, analytics and download plugin contracts; it lets callers ask, by
 * method name, whether a plugin supports an operation.
 */
package com.cyvatix.mergeSdk.merge;

public interface IPlugin {
    boolean isSupportMethod(String methodName);
}
