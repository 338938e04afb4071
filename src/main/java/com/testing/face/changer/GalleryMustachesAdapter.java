/*
 * Supplies a fixed list of 37 facial-hair drawable resource IDs to a Gallery as thumbnails, made
 * up of 4 beard images followed by 33 moustache images. getCount returns the array length, getView
 * builds a new 70x70 ImageView per index, and getItem and getItemId both return the index itself.
 * Any code turning a selection back into a picture must follow the same mixed order.
 */
package com.testing.face.changer;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryMustachesAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Order sets the positions. Indices 0 to 3 are beared_1 to beared_4, and index 4 is
     * moustaches_1, so moustaches_n sits at position n + 3; inserting an entry shifts every later
     * position.
     */
    private Integer[] mustaches = {R.drawable.beared_1, R.drawable.beared_2, R.drawable.beared_3, R.drawable.beared_4,
            R.drawable.moustaches_1, R.drawable.moustaches_2, R.drawable.moustaches_3
            , R.drawable.moustaches_4, R.drawable.moustaches_5, R.drawable.moustaches_6,
            R.drawable.moustaches_7, R.drawable.moustaches_8, R.drawable.moustaches_9,
            R.drawable.moustaches_10, R.drawable.moustaches_11, R.drawable.moustaches_12,
            R.drawable.moustaches_13, R.drawable.moustaches_14, R.drawable.moustaches_15,
            R.drawable.moustaches_16, R.drawable.moustaches_17, R.drawable.moustaches_18,
            R.drawable.moustaches_19, R.drawable.moustaches_20, R.drawable.moustaches_21,
            R.drawable.moustaches_22, R.drawable.moustaches_23, R.drawable.moustaches_24,
            R.drawable.moustaches_25, R.drawable.moustaches_26, R.drawable.moustaches_27,
            R.drawable.moustaches_28, R.drawable.moustaches_29, R.drawable.moustaches_30,
            R.drawable.moustaches_31, R.drawable.moustaches_32, R.drawable.moustaches_33
    };

    public GalleryMustachesAdapter(Context context) {
        mContext = context;
    }

    public int getCount() {
        return this.mustaches.length;
    }

    /**
     * Returns the position, not the drawable ID, so the caller gets the array index.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A new ImageView is created on each call because convertView is not reused. The position must
     * be 0 to 36, or the array lookup throws. FIT_XY stretches the picture to fill the 70x70 pixel
     * box.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(this.mContext);
        imageView.setImageResource(this.mustaches[position]);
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
