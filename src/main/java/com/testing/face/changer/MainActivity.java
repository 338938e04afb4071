/*
 * Gets a photo into one fixed temp file and then opens EditPhoto on it. The two buttons start the
 * camera or the gallery picker with distinct request codes. onActivityResult treats any result
 * other than OK as a cancel and copies a picked gallery image into the file. For the camera, it
 * relies on the capture app having written to the Uri it was given.
 */
package com.testing.face.changer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks the photo to dress: taken with the camera or chosen from the gallery. Either way it lands in
 * the app's own file, <external>/<app_name>/temp/TEMP_PHOTO_FILE_NAME1, whose path EditPhoto gets in
 * "ImageUri"; EditPhoto later writes over that file, never over the user's own picture.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The folder path is built from external storage and the app_name string; the file name
        // comes from EditPhoto, so both screens agree on the path.
        File myDir = new File(Environment.getExternalStorageDirectory() + "/"
                + getString(R.string.app_name) + "/temp");
        myDir.mkdirs();
        photoFile = new File(myDir, EditPhoto.TEMP_PHOTO_FILE_NAME1);

        findViewById(R.id.camera_btn).setOnClickListener(this);
        findViewById(R.id.gallery_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.camera_btn) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT points the capture app at the temp file, so nothing needs copying when
            // it returns.
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(i, REQUEST_CAMERA);
        } else {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_GALLERY) {
            // data.getData() is the content Uri of the picked picture; its bytes are streamed
            // unchanged into the temp file, which FileOutputStream truncates first.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(photoFile)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; 8 KB is only the
                // chunk size.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy stays on this screen instead of opening the editor on a partly
                // written file.
                return;
            }
        }
        Intent i = new Intent(this, EditPhoto.class);
        i.putExtra("ImageUri", photoFile.getAbsolutePath());
        startActivity(i);
    }
}
