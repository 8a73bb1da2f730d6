/*
 * Each instance holds one slide's data, which concrete subclasses read when they build the slide's
 * view in getView. The setters for url, scale type and tap listener return this so calls can be
 * chained. A subclass calls bindClick on the view it builds so that taps reach the listener.
 */
package com.common.android.library_autoscrollview.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.common.android.library_imageloader.ImageLoadCallback;

/**
 * One slide of a carousel: an image url, a placeholder, a bundle of the caller's data, and a tap
 * listener.
 */
public abstract class SliderView {

    public enum ScaleType {
        CenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(SliderView slider);
    }

    protected final Context context;
    /**
     * The bundle is made once per slide and handed out by reference, so a caller can put data in
     * it and read it back from the slide passed to the tap listener.
     */
    private final Bundle bundle = new Bundle();
    protected String imageUrl;
    protected int placeholder;
    protected ScaleType scaleType = ScaleType.CenterCrop;
    protected OnSliderClickListener onSliderClickListener;
    protected ImageLoadCallback imageLoadCallback;

    protected SliderView(Context context) {
        this.context = context;
    }

    /** A new view showing this slide. */
    public abstract View getView();

    public void setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
    }

    public SliderView setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public SliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public SliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
        return this;
    }

    public void setImageLoadCallback(ImageLoadCallback callback) {
        this.imageLoadCallback = callback;
    }

    public Bundle getBundle() {
        return bundle;
    }

    protected void bindClick(View view) {
        // The listener is read at tap time, so one set after the view was built still applies; a
        // null listener makes the tap do nothing.
        view.setOnClickListener(v -> {
            if (onSliderClickListener != null) {
                onSliderClickListener.onSliderClick(this);
            }
        });
    }
}
