/*
 * Robolectric tests of ShareActivity opened on a 40×40 blue picture whose absolute path goes in
 * the "ImageUri" extra. Each `open` builds a fresh activity through resume. The tests check that
 * every start saves a numbered PNG copy and hands it to the media scanner, that the picture still
 * shows when the copy cannot be written, and that the share and back buttons behave.
 */
package com.testing.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    /**
     * Rewritten before every test in the app's files directory.
     */
    private File picture;

    @Before
    public void setUp() throws Exception {
        // Mounted so ShareActivity can write its copies to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        picture = Pictures.write(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "painted.jpg"), 40, Color.BLUE);
    }

    private ShareActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("ImageUri", picture.getAbsolutePath());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void eachStartSavesTheNextNumberedCopy() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Face Changer");
        open();
        // The second start must produce `_2`, so numbering follows the copies already present
        // rather than restarting at 1.
        open();

        for (int count = 1; count <= 2; count++) {
            File copy = new File(folder, "Face_Changer_" + count + ".png");
            // Pixel (20, 20) lies inside the 40×40 picture. The source and the copy are both PNG,
            // so the colour must match exactly.
            assertEquals(Color.BLUE, BitmapFactory.decodeFile(copy.getPath()).getPixel(20, 20));
            // Robolectric records every path passed to the media scanner, and each copy has to be
            // among them.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.getAbsolutePath()));
        }
    }

    @Test
    public void pictureStillShowsWhenItsCopyCannotBeWritten() throws Exception {
        // A file where the app's folder belongs: the folder can't be made, nor the copy in it.
        new File(Environment.getExternalStorageDirectory(), "Face Changer").createNewFile();

        // The folder's path is taken by a plain file, yet the activity must still start and show
        // the picture.
        ImageView image = open().findViewById(R.id.imageView);

        assertEquals(Color.BLUE,
                ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(20, 20));
    }

    @Test
    public void shareOffersThePictureAndBackCloses() {
        ShareActivity activity = open();

        activity.findViewById(R.id.otherButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream is the file Uri of the picture that was passed in, not of a numbered copy.
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
        ImageView image = activity.findViewById(R.id.imageView);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // After back starts finishing the activity, the bitmap still on screen must not have been
        // recycled.
        assertFalse(shown.isRecycled());
    }
}
