/*
 * Robolectric tests of MainActivity's gallery and camera buttons. Each test clicks a button, takes
 * the activity-for-result request it started, feeds a result back, and checks what the activity
 * launches next. `answer` must run before `openedPhoto`: it also drains the request from the plain
 * started-activity queue, so the next intent `openedPhoto` reads is the one launched in reply to
 * the result.
 */
package com.testing.face.changer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // The copied photo is expected under external storage, so the storage state has to be
        // mounted before the activity is created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // `setup()` drives the activity through create, start and resume, so its buttons exist for
        // `findViewById`.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Presses the button and answers the activity it starts for a result. */
    private Intent answer(int buttonId, int resultCode, Intent data) {
        activity.findViewById(buttonId).performClick();
        ShadowActivity.IntentForResult request =
                shadowOf(activity).getNextStartedActivityForResult();
        // A request started for a result is also queued as a plain started activity, and this
        // drops that copy.
        shadowOf(activity).getNextStartedActivity();
        // Routes the result to `onActivityResult` under the request code recorded for this intent.
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        return request.intent;
    }

    /**
     * The "ImageUri" extra is read as a file path, not parsed as a Uri.
     */
    private File openedPhoto() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditPhoto.class.getName(), next.getComponent().getClassName());
        return new File(next.getStringExtra("ImageUri"));
    }

    @Test
    public void galleryPickIsCopiedAndOpensEditPhoto() throws Exception {
        // A 30×30 green PNG is written and its bytes are read back, so the copy can be compared
        // byte for byte.
        byte[] picture = Files.readAllBytes(Pictures.write(
                new File(activity.getCacheDir(), "picked.png"), 30, Color.GREEN).toPath());
        Uri content = Uri.parse("content://media/external/images/media/7");
        // Makes the resolver return these bytes when the activity opens this content Uri; nothing
        // exists at the Uri itself.
        shadowOf(activity.getContentResolver()).registerInputStream(content,
                new ByteArrayInputStream(picture));

        Intent pick = answer(R.id.gallery_btn, Activity.RESULT_OK, new Intent().setData(content));

        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = openedPhoto();
        assertEquals(new File(Environment.getExternalStorageDirectory(),
                "Face Changer/temp/" + EditPhoto.TEMP_PHOTO_FILE_NAME1), photo);
        // Equal bytes show the picked picture was copied as is, not decoded and re-encoded.
        assertArrayEquals(picture, Files.readAllBytes(photo.toPath()));
    }

    /**
     * The device's media scanner, as far as a capture with a file Uri asks it: the platform turns
     * that Uri into the content Uri that the scanner gives for the file.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the camera test reads
         * the path from here.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // The path argument is the file the capture asked the scanner about.
            scanned = path;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only `call` serves the capture; the remaining operations answer with null or zero.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                            String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void cameraWritesToTheAppFileAndOpensEditPhoto() {
        // Registering under the media authority routes the platform's file-Uri conversion to
        // `MediaScanner`.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        Intent capture = answer(R.id.camera_btn, Activity.RESULT_OK, new Intent());

        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The opened photo must be the very file whose path went to the scanner, i.e. the file the
        // camera was told to write.
        assertEquals(MediaScanner.scanned, openedPhoto().getPath());
    }

    @Test
    public void cancelledPickOpensNothing() {
        answer(R.id.gallery_btn, Activity.RESULT_CANCELED, new Intent());

        // The request itself was already consumed by `answer`, so null means nothing was started
        // after the cancel.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
