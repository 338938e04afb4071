/*
 * Lets the user decorate a photo with accessory stickers and hands the combined picture on to the
 * painting screen. onCreate loads the photo named by the "ImageUri" extra into mainImgview and
 * wires six category buttons and six galleries; onStart then sizes ImageLayout as a square. A
 * category button sets galleryCode and shows its gallery, and a gallery tap decodes the matching
 * drawable and appends it to mImages, which photoSorter draws over the photo. Pressing done
 * flattens ImageLayout through its drawing cache, overwrites imageFile with a JPEG and starts
 * FingerPaintingActivity with that path.
 */
package com.testing.face.changer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.testing.face.changer.controller.ImageEntity;
import com.testing.face.changer.controller.MultiTouchEntity;
import com.testing.face.changer.multitouch.photosortr.PhotoSortrView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as the click listener for all eight buttons and the item listener for all six galleries,
 * telling them apart by view id in onClick and by galleryCode in onItemClick.
 */
public class EditPhoto extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Used only when external storage is not mounted, as the output file name inside the app's
     * private files directory.
     */
    public static final String TEMP_PHOTO_FILE_NAME1 = "Face_Changer_1.jpg";

    /**
     * Container holding the photo and the sticker overlay; its drawing cache is what gets saved,
     * so everything drawn inside it ends up in the output image.
     */
    private RelativeLayout ImageLayout;
    private ImageView mainImgview;
    /**
     * When storage is mounted this ends up as the input photo's path and is also the destination
     * of saveViewtoImage, so saving overwrites the photo the screen was opened with.
     */
    private File imageFile;

    /**
     * Decoded input photo; stays null when external storage is not mounted.
     */
    private Bitmap mainBitmap = null;

    /**
     * Every accessory placed so far, in the order added; addImage passes the whole list to
     * photoSorter each time, and nothing in this class removes entries.
     */
    public ArrayList<MultiTouchEntity> mImages = new ArrayList<MultiTouchEntity>();

    /**
     * One gallery per accessory category; the category buttons keep only the panel matching
     * galleryCode visible.
     */
    Gallery galleryCap;
    Gallery galleryGoggles;
    Gallery galleryCrown;
    Gallery galleryMustaches;
    Gallery galleryWig;
    Gallery galleryMouth;
    PhotoSortrView photoSorter;

    /**
     * Screen width in pixels, read once in onCreate and used in onStart as both sides of the
     * square photo area.
     */
    private int Dwidth;
    private Display display;
    private Point size;

    /**
     * Cap drawables, 69 entries, indexed directly by the tapped position when galleryCode is 1, so
     * the cap gallery's item order must follow this array.
     */
    private Integer[] caps = {R.drawable.cap_1, R.drawable.cap_2,
            R.drawable.cap_3, R.drawable.cap_4, R.drawable.cap_5,
            R.drawable.cap_6, R.drawable.cap_7, R.drawable.cap_8,
            R.drawable.cap_9, R.drawable.cap_10, R.drawable.cap_11,
            R.drawable.cap_12, R.drawable.cap_13, R.drawable.cap_14,
            R.drawable.cap_15, R.drawable.cap_16, R.drawable.cap_17,
            R.drawable.cap_18, R.drawable.cap_19, R.drawable.cap_20,
            R.drawable.cap_21, R.drawable.cap_22, R.drawable.cap_23,
            R.drawable.cap_24, R.drawable.cap_25, R.drawable.cap_26,
            R.drawable.cap_27, R.drawable.cap_28, R.drawable.cap_29,
            R.drawable.cap_30, R.drawable.cap_31, R.drawable.cap_32,
            R.drawable.cap_33, R.drawable.cap_34, R.drawable.cap_35,
            R.drawable.cap_36, R.drawable.cap_37, R.drawable.cap_38,
            R.drawable.cap_39, R.drawable.cap_40, R.drawable.cap_41,
            R.drawable.cap_42, R.drawable.cap_43, R.drawable.cap_44,
            R.drawable.cap_45, R.drawable.cap_46, R.drawable.cap_47,
            R.drawable.cap_48, R.drawable.cap_49, R.drawable.cap_50,
            R.drawable.cap_51, R.drawable.cap_52, R.drawable.cap_53,
            R.drawable.cap_54, R.drawable.cap_55, R.drawable.cap_56,
            R.drawable.cap_57, R.drawable.cap_58, R.drawable.cap_59,
            R.drawable.cap_60, R.drawable.cap_61, R.drawable.cap_62,
            R.drawable.cap_63, R.drawable.cap_64, R.drawable.cap_65,
            R.drawable.cap_66, R.drawable.cap_67, R.drawable.cap_68,
            R.drawable.cap_69};
    /**
     * Goggle drawables, 47 entries, indexed by position when galleryCode is 3.
     */
    private Integer[] goggles = {R.drawable.goggle_1, R.drawable.goggle_2,
            R.drawable.goggle_3, R.drawable.goggle_4, R.drawable.goggle_5,
            R.drawable.goggle_6, R.drawable.goggle_7, R.drawable.goggle_8,
            R.drawable.goggle_9, R.drawable.goggle_10, R.drawable.goggle_11,
            R.drawable.goggle_12, R.drawable.goggle_13, R.drawable.goggle_14,
            R.drawable.goggle_15, R.drawable.goggle_16, R.drawable.goggle_17,
            R.drawable.goggle_18, R.drawable.goggle_19, R.drawable.goggle_20,
            R.drawable.goggle_21, R.drawable.goggle_22, R.drawable.goggle_23,
            R.drawable.goggle_24, R.drawable.goggle_25, R.drawable.goggle_26,
            R.drawable.goggle_27, R.drawable.goggle_28, R.drawable.goggle_29,
            R.drawable.goggle_30, R.drawable.goggle_31, R.drawable.goggle_32,
            R.drawable.goggle_33, R.drawable.goggle_34, R.drawable.goggle_35,
            R.drawable.goggle_36, R.drawable.goggle_37, R.drawable.goggle_38,
            R.drawable.goggle_39, R.drawable.goggle_40, R.drawable.goggle_41,
            R.drawable.goggle_42, R.drawable.goggle_43, R.drawable.goggle_44,
            R.drawable.goggle_45, R.drawable.goggle_46, R.drawable.goggle_47,};

    /**
     * Crown drawables, 36 entries, indexed by position when galleryCode is 2.
     */
    private Integer[] crowns = {R.drawable.crown_1, R.drawable.crown_2,
            R.drawable.crown_3, R.drawable.crown_4, R.drawable.crown_5,
            R.drawable.crown_6, R.drawable.crown_7, R.drawable.crown_8,
            R.drawable.crown_9, R.drawable.crown_10, R.drawable.crown_11,
            R.drawable.crown_12, R.drawable.crown_13, R.drawable.crown_14,
            R.drawable.crown_15, R.drawable.crown_16, R.drawable.crown_17,
            R.drawable.crown_18, R.drawable.crown_19, R.drawable.crown_20,
            R.drawable.crown_21, R.drawable.crown_22, R.drawable.crown_23,
            R.drawable.crown_24, R.drawable.crown_25, R.drawable.crown_26,
            R.drawable.crown_27, R.drawable.crown_28, R.drawable.crown_29,
            R.drawable.crown_30, R.drawable.crown_31, R.drawable.crown_32,
            R.drawable.crown_33, R.drawable.crown_34, R.drawable.crown_35,
            R.drawable.crown_36};

    /**
     * Indexed by position when galleryCode is 4; the four beards come first, so position 0 gives
     * beared_1 and position 4 gives moustaches_1.
     */
    private Integer[] mustaches = {R.drawable.beared_1, R.drawable.beared_2,
            R.drawable.beared_3, R.drawable.beared_4, R.drawable.moustaches_1,
            R.drawable.moustaches_2, R.drawable.moustaches_3,
            R.drawable.moustaches_4, R.drawable.moustaches_5,
            R.drawable.moustaches_6, R.drawable.moustaches_7,
            R.drawable.moustaches_8, R.drawable.moustaches_9,
            R.drawable.moustaches_10, R.drawable.moustaches_11,
            R.drawable.moustaches_12, R.drawable.moustaches_13,
            R.drawable.moustaches_14, R.drawable.moustaches_15,
            R.drawable.moustaches_16, R.drawable.moustaches_17,
            R.drawable.moustaches_18, R.drawable.moustaches_19,
            R.drawable.moustaches_20, R.drawable.moustaches_21,
            R.drawable.moustaches_22, R.drawable.moustaches_23,
            R.drawable.moustaches_24, R.drawable.moustaches_25,
            R.drawable.moustaches_26, R.drawable.moustaches_27,
            R.drawable.moustaches_28, R.drawable.moustaches_29,
            R.drawable.moustaches_30, R.drawable.moustaches_31,
            R.drawable.moustaches_32, R.drawable.moustaches_33};

    /**
     * Wig drawables, 59 entries, indexed by position when galleryCode is 5.
     */
    private Integer[] wigs = {R.drawable.wig_1, R.drawable.wig_2,
            R.drawable.wig_3, R.drawable.wig_4, R.drawable.wig_5,
            R.drawable.wig_6, R.drawable.wig_7, R.drawable.wig_8,
            R.drawable.wig_9, R.drawable.wig_10, R.drawable.wig_11,
            R.drawable.wig_12, R.drawable.wig_13, R.drawable.wig_14,
            R.drawable.wig_15, R.drawable.wig_16, R.drawable.wig_17,
            R.drawable.wig_18, R.drawable.wig_19, R.drawable.wig_20,
            R.drawable.wig_21, R.drawable.wig_22, R.drawable.wig_23,
            R.drawable.wig_24, R.drawable.wig_25, R.drawable.wig_26,
            R.drawable.wig_27, R.drawable.wig_28, R.drawable.wig_29,
            R.drawable.wig_30, R.drawable.wig_31, R.drawable.wig_32,
            R.drawable.wig_33, R.drawable.wig_34, R.drawable.wig_35,
            R.drawable.wig_36, R.drawable.wig_37, R.drawable.wig_38,
            R.drawable.wig_39, R.drawable.wig_40, R.drawable.wig_41,
            R.drawable.wig_42, R.drawable.wig_43, R.drawable.wig_44,
            R.drawable.wig_45, R.drawable.wig_46, R.drawable.wig_47,
            R.drawable.wig_48, R.drawable.wig_49, R.drawable.wig_50,
            R.drawable.wig_51, R.drawable.wig_52, R.drawable.wig_53,
            R.drawable.wig_54, R.drawable.wig_55, R.drawable.wig_56,
            R.drawable.wig_57, R.drawable.wig_58, R.drawable.wig_59};

    /**
     * Mouth drawables, indexed by position when galleryCode is 6.
     */
    private Integer[] mouths = {R.drawable.mouth_1, R.drawable.mouth_2,
            R.drawable.mouth_3, R.drawable.mouth_4, R.drawable.mouth_5,
            R.drawable.mouth_6, R.drawable.mouth_7, R.drawable.mouth_8,
            R.drawable.mouth_9, R.drawable.mouth_10, R.drawable.mouth_11,
            R.drawable.mouth_12, R.drawable.mouth_13, R.drawable.mouth_14,
            R.drawable.mouth_15, R.drawable.mouth_16, R.drawable.mouth_17,
            R.drawable.mouth_18, R.drawable.mouth_19, R.drawable.mouth_20,
            R.drawable.mouth_21, R.drawable.mouth_22, R.drawable.mouth_23,
            R.drawable.mouth_24, R.drawable.mouth_25, R.drawable.mouth_26,
            R.drawable.mouth_27, R.drawable.mouth_28, R.drawable.mouth_29,
            R.drawable.mouth_30, R.drawable.mouth_31, R.drawable.mouth_32,
            R.drawable.mouth_33, R.drawable.mouth_34, R.drawable.mouth_35,
            R.drawable.mouth_36, R.drawable.mouth_37, R.drawable.mouth_38,
            R.drawable.mouth_38, R.drawable.mouth_39, R.drawable.mouth_40,
            R.drawable.mouth_41, R.drawable.mouth_42
    };

    /**
     * Shows the interstitial ad when done is pressed.
     */
    private GoogleAd googleAd;

    /**
     * Selected category: 0 until a category button is tapped, so gallery taps add nothing before
     * that; then 1 cap, 2 crown, 3 goggles, 4 mustaches, 5 wig, 6 mouth.
     */
    private int galleryCode = 0;
    /**
     * How many times the help dialog has been shown, mirrored in the "Help1" preference.
     */
    private int setHelp1Code = 0;
    SharedPreferences helpSharedPrefrences;
    SharedPreferences.Editor helpSharedPrefrencesEditor;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editphoto);

        // Requests a banner ad for the layout's AdView as soon as the screen is created.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        googleAd = new GoogleAd(EditPhoto.this);

        helpSharedPrefrences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        helpSharedPrefrencesEditor = helpSharedPrefrences.edit();
        setHelp1Code = helpSharedPrefrences.getInt("Help1", 0);
        // Shows help on the first two visits only: a stored 0 shows it and saves 1, a stored 1
        // shows it and saves 2, and from 2 onward it is skipped. commit writes synchronously, so
        // the new count is stored before the method goes on.
        if (setHelp1Code < 2) {
            Help1_Activity help1_activity = new Help1_Activity(EditPhoto.this);
            help1_activity.setCancelable(true);
            help1_activity.show();
            setHelp1Code++;
            helpSharedPrefrencesEditor.putInt("Help1", setHelp1Code);
            helpSharedPrefrencesEditor.commit();
        }

        // getting Screen Width
        display = ((WindowManager) getBaseContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        size = new Point();
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // Display.getSize exists from API 13, one above HONEYCOMB_MR1; older devices fall back to
        // getWidth, and both yield the width in pixels.
        if (currentapiVersion > Build.VERSION_CODES.HONEYCOMB_MR1) {
            display.getSize(size);
            Dwidth = size.x;
        } else {
            Dwidth = display.getWidth();
        }

        // ImageLayout is the square container that gets saved; mainImgview inside it shows the
        // input photo.
        ImageLayout = findViewById(R.id.mainPhoto);
        mainImgview = findViewById(R.id.mainImgview);

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.cap_btn).setOnClickListener(this);
        findViewById(R.id.crown_btn).setOnClickListener(this);
        findViewById(R.id.goggle_btn).setOnClickListener(this);
        findViewById(R.id.mustache_btn).setOnClickListener(this);
        findViewById(R.id.wig_btn).setOnClickListener(this);
        findViewById(R.id.mouth_btn).setOnClickListener(this);

        // Each gallery gets 5 px spacing, its own adapter and this activity as item listener; the
        // same setup repeats for the five other categories below.
        galleryCap = findViewById(R.id.gallery_Cap);
        galleryCap.setSpacing(5);
        galleryCap.setAdapter(new GalleryCapAdapter(this));
        galleryCap.setOnItemClickListener(this);

        galleryCrown = findViewById(R.id.gallery_Crown);
        galleryCrown.setSpacing(5);
        galleryCrown.setAdapter(new GalleryCrownAdapter(this));
        galleryCrown.setOnItemClickListener(this);

        galleryGoggles = findViewById(R.id.gallery_Goggles);
        galleryGoggles.setSpacing(5);
        galleryGoggles.setAdapter(new GalleryGogglesAdapter(this));
        galleryGoggles.setOnItemClickListener(this);

        galleryMustaches = findViewById(R.id.gallery_Mustaches);
        galleryMustaches.setSpacing(5);
        galleryMustaches.setAdapter(new GalleryMustachesAdapter(this));
        galleryMustaches.setOnItemClickListener(this);

        galleryWig = findViewById(R.id.gallery_Wig);
        galleryWig.setSpacing(5);
        galleryWig.setAdapter(new GalleryWigsAdapter(this));
        galleryWig.setOnItemClickListener(this);

        galleryMouth = findViewById(R.id.gallery_Mouth);
        galleryMouth.setSpacing(5);
        galleryMouth.setAdapter(new GalleryMouthsAdapter(this));
        galleryMouth.setOnItemClickListener(this);

        // The overlay that draws the entries of mImages over the photo.
        photoSorter = findViewById(R.id.photoSorter);
        photoSorter.setVisibility(View.VISIBLE);

        // Creates the app's temp folder on external storage before anything is written there;
        // mkdirs simply returns false if it already exists.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + getString(R.string.app_name)
                + "/temp");
        myDir.mkdirs();

        // The input photo is loaded only when external storage is mounted; otherwise nothing is
        // shown under the stickers and saving targets the private files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            String filePath = Environment.getExternalStorageDirectory() + "/"
                    + getString(R.string.app_name) + "/temp/";

            imageFile = new File(filePath, "TEMP_PHOTO_FILE_NAME1");

            // Opening and then closing the stream creates an empty file at that path, or truncates
            // an existing one.
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(imageFile);
                out.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // The launching intent must carry an "ImageUri" extra holding a file path; that file
            // replaces the temp file as both the photo shown and the save target.
            imageFile = new File(getIntent().getExtras().getString("ImageUri"));
            mainBitmap = BitmapFactory.decodeFile(imageFile
                    .getAbsolutePath());
            mainImgview.setImageBitmap(mainBitmap);

        } else {
            // Fallback save target in private storage when external storage is unavailable.
            imageFile = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME1);
        }
    }

    /**
     * Flattens the photo and every placed accessory into one bitmap by using ImageLayout's drawing
     * cache. The result is written to imageFile as JPEG at quality 90 out of 100. Returns false
     * when the file cannot be written.
     */
    protected boolean saveViewtoImage() {
        // Enabling here builds a fresh cache; the done handler disables it first, which discards
        // any earlier cached bitmap so this one reflects the current stickers.
        ImageLayout.setDrawingCacheEnabled(true);
        int w = ImageLayout.getMeasuredWidth();
        int h = ImageLayout.getMeasuredHeight();
        // Lays the view out from the origin at its measured size so the cache covers the whole
        // square, e.g. 1080 by 1080 on a 1080-pixel-wide screen.
        ImageLayout.layout(0, 0, w, h);
        Bitmap bitmap = ImageLayout.getDrawingCache(true);
        // try-with-resources closes the stream on success and on failure alike.
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.cancel:
                this.finish();
                break;
            // The interstitial is requested before saving; a failed save shows a toast and keeps
            // the user here, while success opens FingerPaintingActivity on the saved path and
            // closes this screen.
            case R.id.done:
                googleAd.displayInterstitial();
                // Disabling drops the previous cache so saveViewtoImage does not write a stale
                // picture.
                ImageLayout.setDrawingCacheEnabled(false);
                if (!saveViewtoImage()) {
                    Toast.makeText(getApplicationContext(), "changes could not be saved", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent i = new Intent(getBaseContext(), FingerPaintingActivity.class);
                i.putExtra("ImageUri", imageFile.getAbsolutePath());
                startActivity(i);
                Toast.makeText(getApplicationContext(), "changes are saved successfully", Toast.LENGTH_SHORT).show();
                finish();
                break;

            // Each category button first resets every panel and button background through
            // Invisiable, then records its galleryCode, shows its own gallery and switches itself
            // to the hover background, so exactly one category looks selected.
            case R.id.cap_btn:
                Invisiable();
                galleryCode = 1;
                findViewById(R.id.galley_cap_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.cap_btn).setBackgroundResource(R.drawable.btn_cap_hover);
                break;

            case R.id.crown_btn:
                Invisiable();
                galleryCode = 2;
                findViewById(R.id.galley_crown_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.crown_btn).setBackgroundResource(R.drawable.btn_crown_hover);
                break;

            case R.id.goggle_btn:
                Invisiable();
                galleryCode = 3;
                findViewById(R.id.galley_goggle_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.goggle_btn).setBackgroundResource(R.drawable.btn_goggle_hover);
                break;

            case R.id.mustache_btn:
                Invisiable();
                galleryCode = 4;
                findViewById(R.id.galley_mustaches_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.mustache_btn).setBackgroundResource(R.drawable.btn_mustache_hover);
                break;

            case R.id.wig_btn:
                Invisiable();
                galleryCode = 5;
                findViewById(R.id.galley_wig_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.wig_btn).setBackgroundResource(R.drawable.btn_wig_hover);
                break;

            case R.id.mouth_btn:
                Invisiable();
                galleryCode = 6;
                findViewById(R.id.galley_mouth_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.mouth_btn).setBackgroundResource(R.drawable.btn_mouth_hover);
                break;
        }
    }

    /**
     * Hides all six gallery panels and restores the normal background of all six category buttons;
     * called before a single category is shown.
     */
    private void Invisiable() {
        findViewById(R.id.galley_cap_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_goggle_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_crown_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_mustaches_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_wig_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_mouth_layout).setVisibility(View.GONE);

        findViewById(R.id.cap_btn).setBackgroundResource(R.drawable.btn_cap);
        findViewById(R.id.crown_btn).setBackgroundResource(R.drawable.btn_crown);
        findViewById(R.id.goggle_btn).setBackgroundResource(R.drawable.btn_goggle);
        findViewById(R.id.mustache_btn).setBackgroundResource(R.drawable.btn_mustache);
        findViewById(R.id.wig_btn).setBackgroundResource(R.drawable.btn_wig);
        findViewById(R.id.mouth_btn).setBackgroundResource(R.drawable.btn_mouth);
    }

    /**
     * Wraps the bitmap in an ImageEntity, appends it, reloads the entire list into photoSorter and
     * forces a redraw so the new sticker appears at once.
     */
    private void addImage(Bitmap bmp) {
        mImages.add(new ImageEntity(bmp));
        photoSorter.loadImages(this, mImages);
        photoSorter.invalidate();
    }

    /**
     * A D-pad centre press is forwarded to photoSorter and consumed; every other key gets the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            photoSorter.trackballClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps the tapped position into the array chosen by galleryCode, decodes that drawable and
     * adds it as a new sticker, e.g. galleryCode 3 with position 0 adds goggle_1. The parent view
     * is not consulted, so the array always follows the last category button pressed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long arg3) {

        if (galleryCode == 1) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    caps[position]);
            Log.i("Bitmap", "" + bitmap);
            addImage(bitmap);
        } else if (galleryCode == 2) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    crowns[position]);
            Log.i("Bitmap", "" + bitmap);
            addImage(bitmap);
        } else if (galleryCode == 3) {
            addImage(BitmapFactory.decodeResource(getResources(), goggles[position]));
        } else if (galleryCode == 4) {
            addImage(BitmapFactory.decodeResource(getResources(), mustaches[position]));
        } else if (galleryCode == 5) {
            addImage(BitmapFactory.decodeResource(getResources(), wigs[position]));
        } else if (galleryCode == 6) {
            addImage(BitmapFactory.decodeResource(getResources(), mouths[position]));
        }
    }

    /**
     * Runs on every start, forcing ImageLayout to a Dwidth-by-Dwidth square centred in its parent;
     * Dwidth must already have been set in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Dwidth, Dwidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        ImageLayout.setLayoutParams(params);
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Back keeps the default behaviour and leaves without saving, like cancel.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
