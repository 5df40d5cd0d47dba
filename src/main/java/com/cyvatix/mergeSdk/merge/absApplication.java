/*
 * Application base that hands its lifecycle to a proxy. attachBaseContext creates the class named
 * by meta-data CYVATIX_APPLICATION_PROXY, then attach, create and configuration changes are
 * forwarded to it. With no class named, or a failed creation, the proxy stays null and nothing is
 * forwarded.
 */
package com.cyvatix.mergeSdk.merge;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.cyvatix.mergeSdk.merge.log.LogUtil;

/**
 * 类说明：Application 基类，把生命周期转交给 meta-data CYVATIX_APPLICATION_PROXY 指定的代理
 */
public class absApplication extends Application {

    private IApplicationListener proxy;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        String className = SDKTools.getMetaData(base, "CYVATIX_APPLICATION_PROXY");
        if (className != null) {
            try {
                // Class.newInstance needs a public no-argument constructor. A class that does not
                // implement IApplicationListener fails the cast and is logged like any other
                // failure.
                proxy = (IApplicationListener) Class.forName(className).newInstance();
            } catch (Exception e) {
                LogUtil.e("application proxy not created: " + e);
            }
        }
        if (proxy != null) {
            proxy.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (proxy != null) {
            proxy.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (proxy != null) {
            proxy.onProxyConfigurationChanged(newConfig);
        }
    }
}
