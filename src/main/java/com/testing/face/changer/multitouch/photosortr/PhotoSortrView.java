package com.testing.face.changer.multitouch.photosortr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.testing.face.changer.controller.MultiTouchEntity;

import java.util.ArrayList;

/**
 * Shows the accessories over the photo and arranges them by touch: one finger drags the topmost
 * entity under it; with a second finger down, that entity scales with the change of the fingers'
 * distance and turns with the change of their angle. The list is drawn in order, the last on top.
 */
public class PhotoSortrView extends View {

    private ArrayList<MultiTouchEntity> images = new ArrayList<MultiTouchEntity>();
    private MultiTouchEntity dragged;
    private float lastX, lastY;
    private float startDistance, startAngle, startScale, startEntityAngle;

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the list and places each entity not yet placed at the centre, at its own size. */
    public void loadImages(Context context, ArrayList<MultiTouchEntity> images) {
        this.images = images;
        for (MultiTouchEntity entity : images) {
            if (!entity.isPlaced()) {
                entity.setPos(getWidth() / 2f, getHeight() / 2f, 1, 0);
            }
        }
    }

    /** Brings the bottom entity to the top. */
    public void trackballClicked() {
        if (images.size() > 1) {
            images.add(images.remove(0));
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (MultiTouchEntity entity : images) {
            entity.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (int i = images.size() - 1; i >= 0 && dragged == null; i--) {
                    if (images.get(i).containsPoint(event.getX(), event.getY())) {
                        dragged = images.get(i);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (dragged != null) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startScale = dragged.getScale();
                    startEntityAngle = dragged.getAngle();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null) {
                    break;
                }
                if (event.getPointerCount() > 1) {
                    dragged.setPos(dragged.getCenterX(), dragged.getCenterY(),
                            startScale * distance(event) / startDistance,
                            startEntityAngle + angle(event) - startAngle);
                } else {
                    dragged.setPos(dragged.getCenterX() + event.getX() - lastX,
                            dragged.getCenterY() + event.getY() - lastY,
                            dragged.getScale(), dragged.getAngle());
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries the drag on from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }
}
