/*
 * Creates optional plugins by reflection. For a plugin type it reads the class name from meta-data
 * CYVATIX_PLUGIN_ followed by the type number, then constructs that class with the activity
 * SdkManager holds.
 */
package com.cyvatix.mergeSdk.merge;

import android.app.Activity;

import com.cyvatix.mergeSdk.merge.log.LogUtil;

/**
 * 类说明：插件工厂，按 meta-data CYVATIX_PLUGIN_&lt;type&gt; 创建插件
 */
public class PluginFactory {

    private static PluginFactory instance;

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    private PluginFactory() {
    }

    /**
     * Creates the plugin class named for this type with an (Activity) constructor; null when none
     * is named or it cannot be created.
     */
    public IPlugin getPlugin(int type) {
        Activity activity = SdkManager.getInstance().getActivity();
        String className = SDKTools.getMetaData(activity, "CYVATIX_PLUGIN_" + type);
        if (className == null) {
            return null;
        }
        try {
            // Builds a new instance on every call, without caching. The class needs a public
            // (Activity) constructor, because getConstructor sees only public ones, and
            // SdkManager.init must have run first.
            return (IPlugin) Class.forName(className).getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            LogUtil.e("plugin " + type + " not created: " + e);
            return null;
        }
    }
}
