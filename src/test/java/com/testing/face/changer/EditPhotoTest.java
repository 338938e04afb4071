/*
 * Robolectric tests of EditPhoto, driven through its real views. A 100 px white picture is written
 * where MainActivity would put it, and the activity is opened on that path. Each test clicks
 * buttons, taps gallery items or sends touch events, then reads pixels off the accessory view or
 * the saved file. The helpers share the parallel category arrays, so index i means the same
 * accessory kind in every one.
 */
package com.testing.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.testing.face.changer.multitouch.photosortr.PhotoSortrView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * NATIVE graphics mode makes drawing produce real pixels, which every colour assertion here needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {

    /**
     * BUTTONS, PANELS, GALLERIES and HOVERS are indexed alike: entry i of each belongs to the same
     * category, caps at 0 and goggles at 2, and the tests walk them together.
     */
    private static final int[] BUTTONS = {R.id.cap_btn, R.id.crown_btn, R.id.goggle_btn,
            R.id.mustache_btn, R.id.wig_btn, R.id.mouth_btn};
    private static final int[] PANELS = {R.id.galley_cap_layout, R.id.galley_crown_layout,
            R.id.galley_goggle_layout, R.id.galley_mustaches_layout, R.id.galley_wig_layout,
            R.id.galley_mouth_layout};
    private static final int[] GALLERIES = {R.id.gallery_Cap, R.id.gallery_Crown,
            R.id.gallery_Goggles, R.id.gallery_Mustaches, R.id.gallery_Wig, R.id.gallery_Mouth};
    private static final int[] HOVERS = {R.drawable.btn_cap_hover, R.drawable.btn_crown_hover,
            R.drawable.btn_goggle_hover, R.drawable.btn_mustache_hover, R.drawable.btn_wig_hover,
            R.drawable.btn_mouth_hover};

    private File photo;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A fresh picture is written at the temp path before each test, so a save in one test does
        // not carry into the next.
        photo = Pictures.write(new File(Environment.getExternalStorageDirectory(),
                "Face Changer/temp/" + EditPhoto.TEMP_PHOTO_FILE_NAME1), 100, Color.WHITE);
    }

    private EditPhoto open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPhoto.class)
                .putExtra("ImageUri", photo.getAbsolutePath());
        EditPhoto activity = Robolectric.buildActivity(EditPhoto.class, intent).setup().get();
        // Idling the main looper runs work posted during start-up before the test looks at views
        // or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens category {@code index} and taps {@code position}; returns the tapped item's colour. */
    private static int add(EditPhoto activity, int index, int position) {
        activity.findViewById(BUTTONS[index]).performClick();
        Gallery gallery = activity.findViewById(GALLERIES[index]);
        // The position is passed as both position and id, the same values the adapters report,
        // with no child view.
        gallery.performItemClick(null, position, position);
        // The thumbnail is rebuilt from the adapter and its centre pixel sampled, to compare with
        // the accessory drawn at the centre of the sorter.
        ImageView item = (ImageView) gallery.getAdapter().getView(position, null, gallery);
        Bitmap shown = ((BitmapDrawable) item.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static int pixel(EditPhoto activity, int x, int y) {
        return Pictures.draw(activity.findViewById(R.id.photoSorter)).getPixel(x, y);
    }

    private static void touch(View view, int action, float... xy) {
        // Each x, y pair becomes one pointer whose id is its index, so pointer 0 is the first
        // pair.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Pressure and size are 1 and everything else is zero; dispatching through the view
        // delivers the event as a real touch would.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void helpShowsOnTheFirstTwoOpeningsOnly() {
        open();
        assertTrue(ShadowDialog.getLatestDialog() instanceof Help1_Activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.help1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Only the first two openings count: the third shows no dialog, which leaves the
        // shown-dialog total at two.
        open();
        open();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void categoryButtonShowsOnlyItsGalleryAndHighlightsItself() {
        EditPhoto activity = open();
        for (int i = 0; i < BUTTONS.length; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            for (int j = 0; j < PANELS.length; j++) {
                // Clicking one category's button must hide every other panel as GONE, not
                // INVISIBLE.
                assertEquals(i == j ? View.VISIBLE : View.GONE,
                        activity.findViewById(PANELS[j]).getVisibility());
            }
            Bitmap background = ((BitmapDrawable) activity.findViewById(BUTTONS[i])
                    .getBackground()).getBitmap();
            // The pressed button's background must be the hover drawable, compared pixel by pixel.
            assertTrue(background.sameAs(
                    BitmapFactory.decodeResource(activity.getResources(), HOVERS[i])));
        }
    }

    @Test
    public void tappedItemIsTheAccessoryAdded() {
        EditPhoto activity = open();
        for (int i = 0; i < GALLERIES.length; i++) {
            Gallery gallery = activity.findViewById(GALLERIES[i]);
            // Tapping the last position ties each adapter's count and order to the array EditPhoto
            // reads: the accessory added must match the thumbnail shown there.
            int shown = add(activity, i, gallery.getAdapter().getCount() - 1);
            assertEquals(i + 1, activity.mImages.size());
            // Each new accessory is placed at the centre and drawn last, so the centre pixel of
            // the 320 px view is the one just added.
            assertEquals(shown, pixel(activity, 160, 160));
        }
    }

    @Test
    public void doneSavesTheFrameAndOpensPainting() {
        EditPhoto activity = open();
        int cap = add(activity, 0, 3);

        activity.findViewById(R.id.done).performClick();

        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        // The saved frame is 320 px square, not the 100 px source, and near allows for JPEG loss.
        assertEquals(320, saved.getWidth());
        assertEquals(320, saved.getHeight());
        assertTrue(Pictures.near(cap, saved.getPixel(160, 160)));
        // The corner away from the cap still shows the white photo under it.
        assertTrue(Pictures.near(Color.WHITE, saved.getPixel(10, 10)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FingerPaintingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), next.getStringExtra("ImageUri"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneThatCannotSaveStaysOpen() {
        EditPhoto activity = open();
        File folder = photo.getParentFile();
        // Removing the temp folder makes opening the output file fail, which drives the error
        // path.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();

        activity.findViewById(R.id.done).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("changes could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelCloses() {
        EditPhoto activity = open();
        activity.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneFingerDragsOnlyTheAccessoryUnderIt() {
        EditPhoto activity = open();
        int goggle = add(activity, 2, 0);
        PhotoSortrView sorter = activity.findViewById(R.id.photoSorter);

        // A touch at 20, 20 misses the goggle at the centre, so this drag moves nothing.
        touch(sorter, MotionEvent.ACTION_DOWN, 20, 20);
        touch(sorter, MotionEvent.ACTION_MOVE, 220, 200);
        touch(sorter, MotionEvent.ACTION_UP, 220, 200);
        assertEquals(goggle, pixel(activity, 160, 160));

        // Grabbed at its centre and moved by 60, 40, the goggle's centre follows to 220, 200, and
        // the old spot is left empty.
        touch(sorter, MotionEvent.ACTION_DOWN, 160, 160);
        touch(sorter, MotionEvent.ACTION_MOVE, 220, 200);
        touch(sorter, MotionEvent.ACTION_UP, 220, 200);
        assertEquals(goggle, pixel(activity, 220, 200));
        assertEquals(Color.TRANSPARENT, pixel(activity, 160, 160));
    }

    @Test
    public void twoFingersScaleAndTurnIt() {
        EditPhoto activity = open();
        int goggle = add(activity, 2, 0);
        PhotoSortrView sorter = activity.findViewById(R.id.photoSorter);
        assertNotEquals(goggle, pixel(activity, 160, 210));

        touch(sorter, MotionEvent.ACTION_DOWN, 160, 160);
        // The second finger starts 40 px to the right of the first: distance 40, angle 0.
        touch(sorter, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                160, 160, 200, 160);
        // Moving it 80 px below the first gives distance 80 and angle pi/2, so the scale goes from
        // 1 to 2 and the goggle turns a quarter.
        touch(sorter, MotionEvent.ACTION_MOVE, 160, 160, 160, 240);

        // Twice as far apart and a quarter turn: the wide goggle now stands tall and long.
        assertEquals(goggle, pixel(activity, 160, 210));
        assertEquals(Color.TRANSPARENT, pixel(activity, 210, 160));
    }

    @Test
    public void centreKeyBringsTheBottomAccessoryToTheTop() {
        EditPhoto activity = open();
        int cap = add(activity, 0, 0);
        int crown = add(activity, 1, 0);
        assertEquals(crown, pixel(activity, 160, 160));

        // The first accessory added lies at the bottom; the centre key sends it to the top.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        assertEquals(cap, pixel(activity, 160, 160));
    }
}
