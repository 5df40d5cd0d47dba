/*
 * Thin wrapper over one private SharedPreferences file, opened by name in the constructor.
 */
package com.cyvatix.mergeSdk.merge.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类说明：按名称打开的 SharedPreferences
 */
public class PreferenceStore {

    private SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a later getString
        // sees the value immediately.
        preferences.edit().putString(key, value).apply();
    }
}
