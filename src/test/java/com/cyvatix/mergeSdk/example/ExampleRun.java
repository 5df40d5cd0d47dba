/*
 * Drives GameActivity through a whole Robolectric lifecycle. setup creates, starts and resumes it,
 * so the SDK is initialised before play runs a session. Then pause, stop and destroy forward the
 * teardown.
 */
package com.cyvatix.mergeSdk.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the example game under Robolectric: mvn -q test -Dtest=ExampleRun */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        game.get().play();
        game.pause().stop().destroy();
    }
}
