/*
 * Base fragment for an image carousel: subclasses build the slides in showBanners and can hide the
 * area through onEmptyBanners when there are none. Slide taps come in through onSliderClick and go
 * on to the listener set on the fragment, and onDestroyView destroys the indicator layout before
 * the base class tears the view down.
 */
package com.common.android.library_common.util_common.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.common.android.library_autoscrollview.InfiniteIndicatorLayout;
import com.common.android.library_autoscrollview.slideview.SliderView;
import com.common.android.library_common.R;
import com.common.android.library_common.fragment.FG_BtBase;

import java.util.List;

/**
 * A banner screen: a carousel of covers, filled by showBanners; a tap on a slide is told to the
 * banner listener with the slide's "index".
 */
public abstract class FG_BannerBase extends FG_BtBase implements SliderView.OnSliderClickListener {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    protected InfiniteIndicatorLayout indicatorLayout;
    protected InfiniteIndicatorLayout.IndicatorType indicatorType = InfiniteIndicatorLayout.IndicatorType.Default;
    protected List<String> imageUrls;
    protected View loadingView;
    protected long scrollInterval = 3000;
    protected boolean useSecondPlaceholder;
    protected boolean layoutResized;
    protected boolean bannerShown;
    protected boolean loaded;
    private OnBannerClickListener onBannerClickListener;

    /**
     * Each slide needs a bundle holding an int "index" for onSliderClick to report.
     */
    protected abstract void showBanners(List<String> covers);

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    @Override
    public void onSliderClick(SliderView slider) {
        if (onBannerClickListener != null) {
            // A slide whose bundle has no "index" is reported as position 0.
            onBannerClickListener.onBannerClick(slider.getBundle().getInt("index"));
        }
    }

    /** No covers: the banner area and the loading view go away. */
    protected void onEmptyBanners(RelativeLayout bannerLayout) {
        bannerLayout.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call runs first and its result is dropped; the banner layout is then passed to
        // addChildView with an empty title and the head view set to GONE.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fg_banner, container, false);
        loadingView = view.findViewById(R.id.pb_loading);
        setHeadViewVisable(View.GONE);
        return addChildView(view, "");
    }

    @Override
    public void onDestroyView() {
        if (indicatorLayout != null) {
            indicatorLayout.destroy();
        }
        super.onDestroyView();
    }
}
