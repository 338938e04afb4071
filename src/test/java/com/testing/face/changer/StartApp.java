/*
 * Launches the app's entry activity from the package's launch intent. It grants whatever
 * permissions it requested, both in the shadow application and through
 * `onRequestPermissionsResult`, then advances the main looper 3.6 s so the delayed hand-off fires.
 * The activity started next is built, idled, drawn and saved as a PNG.
 */
package com.testing.face.changer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: starts the app as a phone's launcher does, allows both permissions,
 * lets the splash run, and saves a PNG of the screen it reached. Its name matches none of the test
 * run's patterns, so only -Dtest=StartApp runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Builds whichever activity the intent's component names, by reflection; the intent must carry
     * an explicit component.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Drops the intent the permission request itself started, so the later
        // `getNextStartedActivity` returns the screen that follows the splash.
        shadowOf(splash).getNextStartedActivity();
        // A fresh `int` array is all zeros, and 0 is `PERMISSION_GRANTED`, so every permission
        // reads as allowed.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // Runs main-looper tasks due within 3600 ms; a splash delay longer than that would leave
        // nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));

        Activity screen = start(shadowOf(splash).getNextStartedActivity());
        // Runs posted work so layout settles before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        // Relative to the working directory; made absolute so the printed path can be opened
        // directly.
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Pictures.draw(screen.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getName() + "; screen saved to " + png);
    }
}
