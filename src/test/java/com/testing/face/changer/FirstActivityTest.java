/*
 * Robolectric tests of FirstActivity's start-up. It asks for whichever of the storage and camera
 * permissions it lacks. When they are granted, it opens MainActivity after a 3600 ms splash; on a
 * denial, it finishes at once.
 */
package com.testing.face.changer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    private static final String[] BOTH = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Grants are given in the order of BOTH; 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
     */
    private FirstActivity answer(int... grants) {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both permissions must be requested together, storage first.
        assertArrayEquals(BOTH, request.requestedPermissions);
        // The permission request itself shows up as a started activity.
        shadowOf(activity).getNextStartedActivity();
        // The answer is delivered by calling the callback with the same request code the activity
        // used.
        activity.onRequestPermissionsResult(request.requestCode, BOTH, grants);
        return activity;
    }

    @Test
    public void grantedPermissionsOpenMainActivityAfterSplash() {
        FirstActivity activity = answer(0, 0);

        // One millisecond short of 3600 nothing has started; the last millisecond opens
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3599));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anyDenialClosesTheApp() {
        // Granting one permission and denying the other is enough to finish the app.
        FirstActivity activity = answer(0, -1);

        assertTrue(activity.isFinishing());
        // Even past the splash delay nothing is started, so the delayed start must not fire after
        // a denial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void asksOnlyForMissingPermissions() {
        // With the camera already granted, only the storage permission is asked for, and the
        // activity keeps running while it waits.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();

        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(activity.isFinishing());
    }
}
