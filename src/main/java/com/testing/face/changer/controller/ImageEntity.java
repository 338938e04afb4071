/*
 * Wraps a bitmap as a movable entity whose size is the bitmap's own.
 */
package com.testing.face.changer.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** An accessory's bitmap, as PhotoSortrView places it over the photo. */
public class ImageEntity extends MultiTouchEntity {

    private final Bitmap bitmap;

    public ImageEntity(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    /**
     * Offsets by half the size so the bitmap's centre lands on the origin, where draw has already
     * moved, turned and scaled the canvas.
     */
    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawBitmap(bitmap, -getWidth() / 2f, -getHeight() / 2f, null);
    }
}
