/*
 * Helpers that drive the app as a device would. launch runs the launcher activity until it
 * finishes itself, and start follows the intent that activity left into MainActivity. tab switches
 * tabs and drains the main looper. Tests rely on start's executor override, which also makes every
 * later AsyncTask run inline.
 */
package com.ixtenia.trivia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as its launcher does, and waits for its threads and tasks. */
final class TestApp {

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) {
        // 1000 rounds of a 10 ms sleep give the 10 s limit. idle first runs whatever other threads
        // posted to the main looper, and the sleep lets those threads make progress between
        // checks.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than ending the wait early.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Starts the launcher's activity and returns it once its thread has started the next
     * activity (whose intent is then the application's next started one) and finished.
     */
    static Activity launch() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher names a class that is not an
        // Activity. setup() takes the activity through create, start and resume.
        Activity first = Robolectric.buildActivity(Class.forName(launcher.getComponent()
                .getClassName()).asSubclass(Activity.class), launcher).setup().get();
        waitFor(() -> first.isFinishing());
        return first;
    }

    /** The app from its launcher to its main screen; AsyncTasks then run on the calling thread. */
    static MainActivity start() throws ClassNotFoundException {
        // This is set before launch so that tasks started during the splash screen also run
        // inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        launch();
        // getNextStartedActivity removes the intent the launcher started, so later calls see only
        // newer ones.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Shows tab index and returns its activity, with its loading done. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tab(MainActivity main, int index) {
        main.getTabHost().setCurrentTab(index);
        shadowOf(Looper.getMainLooper()).idle();
        return (T) main.getLocalActivityManager().getCurrentActivity();
    }
}
