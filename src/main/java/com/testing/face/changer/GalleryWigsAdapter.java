/*
 * Supplies a fixed list of 59 wig drawable resource IDs to a Gallery as scrollable thumbnails.
 * getCount returns the array length, getView creates a fresh 70x70 ImageView for each index, and
 * getItem and getItemId both return the index itself. The Wigs field is read directly without a
 * this prefix but behaves like the arrays in the other gallery adapters. A selection listener
 * receives only the position and must use this same wig order.
 */
package com.testing.face.changer;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryWigsAdapter extends BaseAdapter {
    private Context mContext;
    private Integer[] Wigs = {R.drawable.wig_1, R.drawable.wig_2, R.drawable.wig_3, R.drawable.wig_4, R.drawable.wig_5,
            R.drawable.wig_6, R.drawable.wig_7, R.drawable.wig_8, R.drawable.wig_9, R.drawable.wig_10,
            R.drawable.wig_11, R.drawable.wig_12, R.drawable.wig_13, R.drawable.wig_14, R.drawable.wig_15,
            R.drawable.wig_16, R.drawable.wig_17, R.drawable.wig_18, R.drawable.wig_19, R.drawable.wig_20,
            R.drawable.wig_21, R.drawable.wig_22, R.drawable.wig_23, R.drawable.wig_24, R.drawable.wig_25,
            R.drawable.wig_26, R.drawable.wig_27, R.drawable.wig_28, R.drawable.wig_29, R.drawable.wig_30,
            R.drawable.wig_31, R.drawable.wig_32, R.drawable.wig_33, R.drawable.wig_34, R.drawable.wig_35,
            R.drawable.wig_36, R.drawable.wig_37, R.drawable.wig_38, R.drawable.wig_39, R.drawable.wig_40,
            R.drawable.wig_41, R.drawable.wig_42, R.drawable.wig_43, R.drawable.wig_44, R.drawable.wig_45,
            R.drawable.wig_46, R.drawable.wig_47, R.drawable.wig_48, R.drawable.wig_49, R.drawable.wig_50,
            R.drawable.wig_51, R.drawable.wig_52, R.drawable.wig_53, R.drawable.wig_54, R.drawable.wig_55,
            R.drawable.wig_56, R.drawable.wig_57, R.drawable.wig_58, R.drawable.wig_59};

    public GalleryWigsAdapter(Context context) {
        mContext = context;
    }

    public int getCount() {
        return Wigs.length;
    }

    /**
     * Returns the position boxed as an Integer; position 0 is wig_1 and position 58 is wig_59, so
     * index n maps to wig_(n + 1).
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Every call builds a new ImageView because the recycled convertView is not used, so scrolling
     * through all 59 wigs creates a view per shown item. Any position outside 0 to 58 makes the
     * array lookup throw. The 70x70 size is in pixels, and FIT_XY stretches each wig to fill it.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(Wigs[position]);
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
