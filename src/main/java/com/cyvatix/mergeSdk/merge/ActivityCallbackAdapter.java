/*
 * Empty IActivityCallback: subclass it, override only the events needed and register it with
 * absImpl.setActivityCallback. SdkManager then forwards the game activity's lifecycle calls to it,
 * and skips them while none is registered.
 */
package com.cyvatix.mergeSdk.merge;

import android.content.Intent;

/**
 * Every callback does nothing; receivers override only the events they need.
 */
public class ActivityCallbackAdapter implements IActivityCallback {

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onBackPressed() {
    }
}
