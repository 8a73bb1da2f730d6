/*
 * A Glide bitmap transformation that rounds the corners of a bitmap by a fixed radius in pixels.
 * Glide compares transformations through equals and hashCode for its memory cache and through
 * updateDiskCacheKey for its disk cache. All three are built from radius and cornerType, so two
 * instances with the same values share cached results.
 */
package com.common.android.library_imageloader.transformations;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the corners of a bitmap, by a radius in pixels.
 */
public class RoundCornerTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL
    }

    private final int radius;
    private final CornerType cornerType;

    public RoundCornerTransformation(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // ALL is the only CornerType, and every corner is rounded by the same radius.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransformation && ((RoundCornerTransformation) o).radius == radius
                && ((RoundCornerTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ("RoundCornerTransformation" + radius + cornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RoundCornerTransformation" + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
