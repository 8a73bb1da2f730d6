package com.common.android.library_imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.common.android.library_imageloader.transformations.RoundCornerTransformation;

import density.DensityUtil;

/**
 * Loads images (a drawable resource id or a url) into views through Glide.
 */
public class ImageLoader {

    public void displayImage(Context context, int resId, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(resId).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }

    /**
     * source is a drawable resource id (Integer) or a url (String); radius is in dp.
     */
    public void displayRoundImage(Context context, Object source, ImageView imageView, int radius,
                                  RoundCornerTransformation.CornerType cornerType) {
        int radiusPx = DensityUtil.dpToPx(context, radius);
        Glide.with(context).load(source)
                .transform(new CenterCrop(), new RoundCornerTransformation(radiusPx, cornerType))
                .into(imageView);
    }
}
