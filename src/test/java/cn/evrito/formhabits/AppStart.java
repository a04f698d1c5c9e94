/*
 * Launches the app's launcher activity against the replacement backend, lets it run for a set
 * time, then prints its visible texts and any activity it started next.
 */
package cn.evrito.formhabits;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host here: the replacement backend runs, the manifest's launcher starts,
 * and what the screen shows is printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The backend starts first so the app's settings already point at it when the activity
        // makes requests.
        TestApp.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The run time comes from the start.seconds system property, 3 seconds by default;
        // waitUntil keeps running the main looper in the meantime.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 3) * 1000;
        TestApp.waitUntil(() -> System.currentTimeMillis() > end);
        System.out.println("== " + activity.getClass().getName());
        for (String text : TestApp.visibleTexts(activity)) {
            System.out.println(text);
        }
        // Null when the launcher started no other activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            System.out.println("== started next: " + next.getComponent().getClassName());
        }
    }
}
