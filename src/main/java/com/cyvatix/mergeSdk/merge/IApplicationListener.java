/*
 * Hooks that match Application's onCreate, attachBaseContext and onConfigurationChanged, for a
 * listener that receives these application events.
 */
package com.cyvatix.mergeSdk.merge;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context context);

    void onProxyConfigurationChanged(Configuration newConfig);
}
