/*
 * Starts the backend replacement, points the app at it through the melvono.server property and
 * grants the listed runtime permissions. It then creates the splash activity and prints its
 * visible texts. After two seconds of main looper time it starts whatever activity the splash
 * asked for, with that same intent, and prints that screen too. Only one hop is followed, and the
 * server is stopped at the end.
 */
package com.cn.melvono;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.melvono.ui.activity.SplashActivity;

import backend.BackendServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * The start command (README): the backend replacement, then the launcher under Robolectric, as a user who grants
 * the permissions it asks for. Prints each screen it reaches with its visible texts. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // The port is the melvono.port system property, 0 when unset; the URL below uses
        // server.port(), the port the server reports.
        BackendServer server = BackendServer.start(Integer.getInteger("melvono.port", 0));
        // Set before any activity is built, with a trailing slash so names can be appended.
        System.setProperty("melvono.server", "http://127.0.0.1:" + server.port() + "/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO");
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(activity);
        // Lets the main looper run two seconds of posted and delayed work; any activity the splash
        // starts in that time is recorded on its shadow.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // Null when the splash started nothing in that time; then only the splash screen is
        // printed.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            try {
                // The class named by the intent is loaded and checked to be an Activity, so
                // Robolectric can build it with the same intent and extras.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity screen = Robolectric.buildActivity(type, next).setup().get();
                ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
                print(screen);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        server.stop();
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + "\n  texts:" + texts);
    }

    /**
     * Depth-first over the view tree. A view that is not shown, because it or an ancestor is
     * hidden, is skipped with its whole subtree. Only non-empty TextViews are listed, each on its
     * own indented line; buttons and edit fields count too, since they extend TextView.
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append("\n    ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
