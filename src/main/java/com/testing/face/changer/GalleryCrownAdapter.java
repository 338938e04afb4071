/*
 * Supplies a fixed list of 36 crown drawable resource IDs to a Gallery so the user can scroll
 * through them as thumbnails. getCount reports the array length, getView builds a fresh 70x70
 * ImageView for the requested index, and getItem and getItemId both return the index itself. A
 * caller that wants the picture for a selection must map the index back to the same order used in
 * the crowns array.
 */
package com.testing.face.changer;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryCrownAdapter extends BaseAdapter {
    private Context mContext;
    private Integer[] crowns = {R.drawable.crown_1, R.drawable.crown_2, R.drawable.crown_3, R.drawable.crown_4,
            R.drawable.crown_5, R.drawable.crown_6, R.drawable.crown_7, R.drawable.crown_8,
            R.drawable.crown_9, R.drawable.crown_10, R.drawable.crown_11, R.drawable.crown_12,
            R.drawable.crown_13, R.drawable.crown_14, R.drawable.crown_15, R.drawable.crown_16,
            R.drawable.crown_17, R.drawable.crown_18, R.drawable.crown_19, R.drawable.crown_20,
            R.drawable.crown_21, R.drawable.crown_22, R.drawable.crown_23, R.drawable.crown_24,
            R.drawable.crown_25, R.drawable.crown_26, R.drawable.crown_27, R.drawable.crown_28,
            R.drawable.crown_29, R.drawable.crown_30, R.drawable.crown_31, R.drawable.crown_32,
            R.drawable.crown_33, R.drawable.crown_34, R.drawable.crown_35, R.drawable.crown_36};

    public GalleryCrownAdapter(Context context) {
        mContext = context;
    }

    public int getCount() {
        return this.crowns.length;
    }

    /**
     * The item is the boxed position, not the drawable ID; tapping the third thumbnail yields 2,
     * which corresponds to crown_3 in the array.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The passed convertView is ignored, so every call allocates a new ImageView. The position
     * must lie in 0 to 35, or the array lookup throws. FIT_XY stretches each crown to the 70x70
     * pixel box whatever its own proportions.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(this.mContext);
        imageView.setImageResource(this.crowns[position]);
        imageView.setLayoutParams(new Gallery.LayoutParams(70, 70));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 0;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isEmpty() {
        return false;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
