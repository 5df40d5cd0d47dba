/*
 * Mirrors the Activity lifecycle callbacks and the new-intent, activity-result and back-press
 * events, so an implementer can receive each one.
 */
package com.cyvatix.mergeSdk.merge;

import android.content.Intent;

public interface IActivityCallback {


    void onCreate();

    void onResume();


    void onPause();


    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onStart();

    void onActivityResult(int requestCode, int resultCode, Intent data);


    void onRestart();


    void onBackPressed();

}
