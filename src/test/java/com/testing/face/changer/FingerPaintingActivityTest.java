/*
 * Robolectric tests of FingerPaintingActivity. A 100 px white picture is opened and a stroke is
 * drawn with raw touch events. The file on disk is then decoded to check what Done wrote and which
 * screen it opened.
 */
package com.testing.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerPaintingActivityTest {

    /**
     * Opens the activity on the picture path through its intent and runs pending main-looper work,
     * so the view is laid out before the test measures it.
     */
    private static FingerPaintingActivity open(File picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FingerPaintingActivity.class)
                .putExtra("ImageUri", picture.getAbsolutePath());
        FingerPaintingActivity activity =
                Robolectric.buildActivity(FingerPaintingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void strokeIsSavedIntoThePictureAndSharingOpens() throws Exception {
        File picture = Pictures.write(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "dressed.jpg"), 100, Color.WHITE);
        FingerPaintingActivity activity = open(picture);
        View image = activity.findViewById(R.id.paintImage);
        // The 100 px picture is shown 320 px wide: view y 160 is picture y 50.
        assertEquals(320, image.getWidth());

        long t = 0;
        // Down at view x 32 sets the start at picture x 10 without drawing; the move to 160 draws
        // from 10 to 50, and the up at 288 draws from 50 to 90, all on picture row 50.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 32, 160, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 160, 160, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 288, 160, 0));
        activity.findViewById(R.id.done).performClick();

        Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
        // Points on the line are red, and a point 30 px above it stays white since the stroke is
        // only 12 px wide; near allows for JPEG loss.
        assertTrue(Pictures.near(Color.RED, saved.getPixel(20, 50)));
        assertTrue(Pictures.near(Color.RED, saved.getPixel(80, 50)));
        assertTrue(Pictures.near(Color.WHITE, saved.getPixel(50, 20)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), next.getStringExtra("ImageUri"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneThatCannotSaveStaysOpen() throws Exception {
        File picture = Pictures.write(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "gone/dressed.jpg"), 100, Color.WHITE);
        FingerPaintingActivity activity = open(picture);
        // The picture is already decoded into memory, so removing it and its folder leaves
        // painting working but makes the save on Done fail.
        picture.delete();
        picture.getParentFile().delete();

        activity.findViewById(R.id.done).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
