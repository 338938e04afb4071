/*
 * Lets the user draw red strokes with a finger on a photo file and then saves the result. onCreate
 * decodes the file into one bitmap that a Canvas draws into and the ImageView shows, so a stroke
 * appears once the view is invalidated. onTouch maps each touch from view to bitmap coordinates
 * and joins it to the previous point. The Done click writes that same bitmap back over the file
 * and moves on only if the write succeeds.
 */
package com.testing.face.changer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Finger painting over the picture at the "ImageUri" path. Done writes the painted picture back
 * over that path as JPEG, as EditPhoto does, and hands the path on to ShareActivity.
 */
public class FingerPaintingActivity extends Activity implements View.OnTouchListener,
        View.OnClickListener {

    private File imageFile;
    private Bitmap bitmap;
    private Canvas canvas;
    private ImageView imageView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix toBitmap = new Matrix();
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_painting);

        imageFile = new File(getIntent().getStringExtra("ImageUri"));
        // The decoded bitmap may be immutable, and a Canvas can only draw into a mutable one, so
        // an ARGB_8888 copy is painted and shown instead.
        bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath())
                .copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(12);
        paint.setStrokeCap(Paint.Cap.ROUND);

        imageView = findViewById(R.id.paintImage);
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener(this);
        findViewById(R.id.done).setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch is on the view; the stroke goes onto the bitmap under it.
        imageView.getImageMatrix().invert(toBitmap);
        // The image matrix maps bitmap to view, so its inverse sends the touch back: with a 100 px
        // picture shown 320 px wide, view x 160 becomes bitmap x 50.
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        // A down only records the start point, and every later event, up included, draws a segment
        // from the last point, so a lone tap leaves no mark.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            canvas.drawLine(lastX, lastY, point[0], point[1], paint);
            imageView.invalidate();
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }

    @Override
    public void onClick(View v) {
        // The stream is closed before the next screen opens; if the file cannot be opened or
        // written, the toast shows and this screen stays open.
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "changes could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(this, ShareActivity.class);
        i.putExtra("ImageUri", imageFile.getAbsolutePath());
        startActivity(i);
        finish();
    }
}
