package com.testing.face.changer.controller;

import android.graphics.Canvas;

/**
 * Something that PhotoSortrView shows and moves: its centre, scale and angle (in radians) on the
 * view, and whether it has been placed there yet.
 */
public abstract class MultiTouchEntity {

    protected float centerX, centerY, scale = 1, angle;
    protected boolean placed;

    /** Unscaled width and height, in pixels. */
    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the entity unscaled and unturned, centred on the origin. */
    protected abstract void drawContent(Canvas canvas);

    public boolean isPlaced() {
        return placed;
    }

    public void setPos(float centerX, float centerY, float scale, float angle) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        this.angle = angle;
        placed = true;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getScale() {
        return scale;
    }

    public float getAngle() {
        return angle;
    }

    /** Turns the point back into the entity's own frame and checks it against the bounds. */
    public boolean containsPoint(float x, float y) {
        double dx = x - centerX, dy = y - centerY;
        double cos = Math.cos(-angle), sin = Math.sin(-angle);
        double localX = (dx * cos - dy * sin) / scale;
        double localY = (dx * sin + dy * cos) / scale;
        return Math.abs(localX) <= getWidth() / 2.0 && Math.abs(localY) <= getHeight() / 2.0;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate((float) Math.toDegrees(angle));
        canvas.scale(scale, scale);
        drawContent(canvas);
        canvas.restore();
    }
}
