/*
 * Walks the app's screens end to end and saves a picture of each. The single test starts the stub
 * server and publishes its URL in the api.baseUrl system property. It then launches SplashActivity
 * and follows the chain of activities the app starts. Each pass idles the main looper for three
 * seconds of simulated time, renders the current screen to a PNG under target/screens, and builds
 * the next activity from the intent that was started. The loop ends when no activity was started,
 * and the server is stopped in finally even if a screen throws.
 */
package com.zaldevex.agricultural.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zaldevex.agricultural.mobile.business.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: starts the stand-in server, then the launcher activity under Robolectric,
 * lets the app run, and starts each activity the app asks for, saving a PNG of each screen shown.
 * README: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        // The port comes from the stub.port system property, and is 0 when that property is unset.
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        System.out.println("Stand-in server on " + server.baseUrl());
        // Set before any activity is built, so code that reads api.baseUrl at start-up sees the
        // stub's address.
        System.setProperty("api.baseUrl", server.baseUrl());
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (int screen = 1; activity != null; screen++) {
                // Runs everything posted to the main looper within three simulated seconds, so
                // delayed work on the screen can fire before it is captured and before its next
                // screen is looked for.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                save(activity, screen);
                // getNextStartedActivity consumes the recorded intent; null here ends the loop
                // after this screen.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // The class is resolved from the intent's component name, and the intent itself is
                // passed on so the new screen sees its extras.
                activity = next == null ? null
                        : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    private static void save(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A forced measure and layout at exactly 720x1280, so the drawing fills the bitmap created
        // below.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Screen number plus class name, e.g. the first screen, a SplashActivity, becomes
        // target/screens/1-SplashActivity.png; a file from an earlier run with the same name is
        // overwritten.
        File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
