/*
 * Each getView call builds a fresh center-cropped ImageView, routes its taps through bindClick and
 * starts a Glide bitmap load into a CustomViewTarget bound to that view. On success or failure the
 * target sets the image and then calls imageLoadCallback if one is set.
 */
package com.common.android.library_autoscrollview.slideview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A slide that shows its image, loaded through Glide, and tells the load callback.
 */
public class ImageSliderView extends SliderView {

    public ImageSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bindClick(imageView);
        // imageUrl and placeholder are read at this moment, so changing them later only affects
        // views built afterwards.
        Glide.with(context).asBitmap().load(imageUrl).placeholder(placeholder).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(bitmap);
                if (imageLoadCallback != null) {
                    // The callback runs after the bitmap is already on screen, once per built
                    // view, so a slide shown twice reports twice.
                    imageLoadCallback.onLoadSuccess(bitmap);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                imageView.setImageDrawable(errorDrawable);
                if (imageLoadCallback != null) {
                    imageLoadCallback.onLoadFailed();
                }
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // When Glide clears the request, the view goes back to the placeholder Glide hands
                // in.
                imageView.setImageDrawable(placeholder);
            }
        });
        return imageView;
    }
}
