/*
 * Supplies a fixed list of 47 goggle drawable resource IDs to a Gallery as scrollable thumbnails.
 * getCount returns the array length, getView creates a new 70x30 ImageView for each requested
 * index, and getItem and getItemId both return the index itself. Selection handling elsewhere
 * therefore receives a plain position and must use the same goggle order to find the matching
 * picture.
 */
package com.testing.face.changer;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryGogglesAdapter extends BaseAdapter {
    private Context mContext;
    private Integer[] goggles = {R.drawable.goggle_1, R.drawable.goggle_2, R.drawable.goggle_3, R.drawable.goggle_4,
            R.drawable.goggle_5, R.drawable.goggle_6, R.drawable.goggle_7, R.drawable.goggle_8, R.drawable.goggle_9,
            R.drawable.goggle_10, R.drawable.goggle_11, R.drawable.goggle_12, R.drawable.goggle_13, R.drawable.goggle_14,
            R.drawable.goggle_15, R.drawable.goggle_16, R.drawable.goggle_17, R.drawable.goggle_18, R.drawable.goggle_19,
            R.drawable.goggle_20, R.drawable.goggle_21, R.drawable.goggle_22, R.drawable.goggle_23, R.drawable.goggle_24,
            R.drawable.goggle_25, R.drawable.goggle_26, R.drawable.goggle_27, R.drawable.goggle_28, R.drawable.goggle_29,
            R.drawable.goggle_30, R.drawable.goggle_31, R.drawable.goggle_32, R.drawable.goggle_33, R.drawable.goggle_34,
            R.drawable.goggle_35, R.drawable.goggle_36, R.drawable.goggle_37, R.drawable.goggle_38, R.drawable.goggle_39,
            R.drawable.goggle_40, R.drawable.goggle_41, R.drawable.goggle_42, R.drawable.goggle_43, R.drawable.goggle_44,
            R.drawable.goggle_45, R.drawable.goggle_46, R.drawable.goggle_47};

    public GalleryGogglesAdapter(Context context) {
        mContext = context;
    }

    public int getCount() {
        return this.goggles.length;
    }

    /**
     * Returns the position boxed as an Integer rather than the resource ID; position 0 stands for
     * goggle_1, position 46 for goggle_47.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Unlike the square thumbnails used for the other accessories, each goggle thumbnail is 70
     * pixels wide and 30 high, matching a wide, short shape. FIT_XY forces the picture into
     * exactly that box, so proportions are not kept. The convertView is ignored, so a new view is
     * built on every call. Any position outside 0 to 46 throws from the array lookup.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(this.mContext);
        imageView.setImageResource(this.goggles[position]);
        imageView.setLayoutParams(new Gallery.LayoutParams(70, 30));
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
