/*
 * Splash screen that makes sure storage and camera permissions are granted, plays a loading
 * animation and after 3.6 seconds opens MainActivity. On API 23 and above moveToNextScreen runs
 * only when checkPermissions finds both granted, or later from onRequestPermissionsResult once
 * every requested permission is granted; older versions go straight on.
 */
package com.testing.face.changer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class FirstActivity extends Activity {

    /**
     * Checked at runtime on API 23 and above; only the missing ones are requested.
     */
    String mulit_permissions[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, };
    Context context = this;
    Activity mActivity = this;

    /**
     * Request code matched in onRequestPermissionsResult to recognise this activity's own request.
     */
    private int REQUEST_ID_MULTIPLE_PERMISSIONS = 1000;
    private GoogleAd googleAd;
    /**
     * Holds the delayed transition so onDestroy can cancel it.
     */
    private Handler h;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first);

        googleAd = new GoogleAd(FirstActivity.this);

        permissionCheck();
    }

    private void permissionCheck() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissions()) {
                moveToNextScreen();
            }
        } else {
            moveToNextScreen();
        }
    }

    private void moveToNextScreen() {

        // The loading image's drawable must be an AnimationDrawable or the cast throws; posting
        // the start defers it until the view is attached, since an animation started during
        // onCreate may not play.
        final ImageView img = findViewById(R.id.loading);
        final AnimationDrawable loadAnimationDrawable = (AnimationDrawable) img.getDrawable();

        img.post(new Runnable() {
            @Override
            public void run() {
                loadAnimationDrawable.start();
            }
        });


        h = new Handler();
        // After 3600 ms MainActivity starts, the splash finishes so back does not return to it,
        // and the interstitial is shown.
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(FirstActivity.this, MainActivity.class);
                FirstActivity.this.startActivity(i);
                finish();
                googleAd.displayInterstitial();
            }
        }, 3600);
    }

    /**
     * Returns true when nothing is missing; otherwise sends one request for the missing
     * permissions and returns false, leaving the transition to onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : mulit_permissions) {
            result = ContextCompat.checkSelfPermission(mActivity, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            // An empty result array, which occurs when the request is interrupted, does nothing
            // and leaves the splash on screen.
            if (grantResults.length > 0) {
                boolean flag = true;
                for (int i = 0; i < permissions.length; i++) {
                    // Any single denial closes the app instead of continuing.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        flag = false;
                    }
                }
                if (flag) {
                    moveToNextScreen();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early cancels the pending move to MainActivity.
        if (h != null) {
            h.removeCallbacksAndMessages(null);
        }
    }
}
