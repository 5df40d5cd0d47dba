/*
 * Application subclass that stores itself in a static field before the parent absApplication
 * onCreate runs, so code run during that setup can already reach getInstance; before onCreate,
 * getInstance returns null.
 */
package com.cyvatix.mergeSdk;

import com.cyvatix.mergeSdk.merge.absApplication;

public class CyvaTixApplication extends absApplication {

    private static CyvaTixApplication instance;

    public static CyvaTixApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }
}
