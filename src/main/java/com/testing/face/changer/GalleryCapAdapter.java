/*
 * Feeds a Gallery with cap thumbnails: the count is the array's length and each view shows the
 * drawable stored at that position. Item and id are both just the position, so a click listener
 * learns only the index, which another array must map back to the same drawable.
 */
package com.testing.face.changer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Supplies a Gallery with the 69 cap drawables in array order. EditPhoto's onItemClick reads its
 * own array at the tapped position, so this list keeps the same order and count.
 */
public class GalleryCapAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Position i shows cap_(i+1), 69 entries in numeric order; adding, removing or moving one here
     * without the same change in the array the click handler reads would make a tap add a
     * different cap than the one shown.
     */
    private Integer[] caps = {R.drawable.cap_1, R.drawable.cap_2, R.drawable.cap_3, R.drawable.cap_4,
            R.drawable.cap_5, R.drawable.cap_6, R.drawable.cap_7, R.drawable.cap_8,
            R.drawable.cap_9, R.drawable.cap_10, R.drawable.cap_11, R.drawable.cap_12,
            R.drawable.cap_13, R.drawable.cap_14, R.drawable.cap_15, R.drawable.cap_16,
            R.drawable.cap_17, R.drawable.cap_18, R.drawable.cap_19, R.drawable.cap_20,
            R.drawable.cap_21, R.drawable.cap_22, R.drawable.cap_23, R.drawable.cap_24,
            R.drawable.cap_25, R.drawable.cap_26, R.drawable.cap_27, R.drawable.cap_28,
            R.drawable.cap_29, R.drawable.cap_30, R.drawable.cap_31, R.drawable.cap_32,
            R.drawable.cap_33, R.drawable.cap_34, R.drawable.cap_35, R.drawable.cap_36,
            R.drawable.cap_37, R.drawable.cap_38, R.drawable.cap_39, R.drawable.cap_40,
            R.drawable.cap_41, R.drawable.cap_42, R.drawable.cap_43, R.drawable.cap_44,
            R.drawable.cap_45, R.drawable.cap_46, R.drawable.cap_47, R.drawable.cap_48,
            R.drawable.cap_49, R.drawable.cap_50, R.drawable.cap_51, R.drawable.cap_52,
            R.drawable.cap_53, R.drawable.cap_54, R.drawable.cap_55, R.drawable.cap_56,
            R.drawable.cap_57, R.drawable.cap_58, R.drawable.cap_59, R.drawable.cap_60,
            R.drawable.cap_61, R.drawable.cap_62, R.drawable.cap_63, R.drawable.cap_64,
            R.drawable.cap_65, R.drawable.cap_66, R.drawable.cap_67, R.drawable.cap_68,
            R.drawable.cap_69};

    public GalleryCapAdapter(Context context) {
        mContext = context;
    }

    public int getCount() {
        return this.caps.length;
    }

    /**
     * Returns the boxed position, not the drawable id.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call and convertView is not reused; each thumbnail is
        // 70 by 70 pixels, and FIT_XY stretches the drawable to fill that square whatever its own
        // proportions.
        ImageView imageView = new ImageView(this.mContext);
        imageView.setImageResource(this.caps[position]);
        imageView.setLayoutParams(new Gallery.LayoutParams(70, 70));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
