/*
 * Feeds a Gallery with mouth thumbnails the same way the cap adapter does: the count is the array
 * length, item and id are the position, and each view shows the drawable at that index.
 */
package com.testing.face.changer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Supplies a Gallery with the 43 mouth drawables in EditPhoto's order, mouth_38 twice as there.
 * EditPhoto's onItemClick reads its own array at the tapped position, so this list keeps the same
 * order and count.
 */
public class GalleryMouthsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * mouth_38 sits at positions 37 and 38, so from position 39 on, index i shows mouth_i rather
     * than mouth_(i+1); the last, position 42, is mouth_42.
     */
    private Integer[] mouths = {R.drawable.mouth_1, R.drawable.mouth_2, R.drawable.mouth_3, R.drawable.mouth_4,
            R.drawable.mouth_5, R.drawable.mouth_6, R.drawable.mouth_7, R.drawable.mouth_8,
            R.drawable.mouth_9, R.drawable.mouth_10, R.drawable.mouth_11, R.drawable.mouth_12,
            R.drawable.mouth_13, R.drawable.mouth_14, R.drawable.mouth_15, R.drawable.mouth_16,
            R.drawable.mouth_17, R.drawable.mouth_18, R.drawable.mouth_19, R.drawable.mouth_20,
            R.drawable.mouth_21, R.drawable.mouth_22, R.drawable.mouth_23, R.drawable.mouth_24,
            R.drawable.mouth_25, R.drawable.mouth_26, R.drawable.mouth_27, R.drawable.mouth_28,
            R.drawable.mouth_29, R.drawable.mouth_30, R.drawable.mouth_31, R.drawable.mouth_32,
            R.drawable.mouth_33, R.drawable.mouth_34, R.drawable.mouth_35, R.drawable.mouth_36,
            R.drawable.mouth_37, R.drawable.mouth_38, R.drawable.mouth_38, R.drawable.mouth_39,
            R.drawable.mouth_40, R.drawable.mouth_41, R.drawable.mouth_42};

    public GalleryMouthsAdapter(Context context) {
        mContext = context;
    }

    public int getCount() {
        return this.mouths.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Every call builds a fresh 70 by 70 pixel view with FIT_XY scaling; a position outside 0 to
     * 42 throws ArrayIndexOutOfBoundsException from the array read.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(this.mContext);
        imageView.setImageResource(this.mouths[position]);
        imageView.setLayoutParams(new Gallery.LayoutParams(70, 70));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
