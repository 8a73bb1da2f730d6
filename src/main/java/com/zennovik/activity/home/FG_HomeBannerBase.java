/*
 * Builds and runs an auto-scrolling image carousel for banner entries, and opens each entry's
 * target when it is tapped. updateBanners stores the entries and passes their cover URLs, in
 * order, to showBanners. showBanners replaces the indicator layout with one slider per URL, or
 * hands the empty case to onEmptyBanners. The first image to finish loading resizes the banner
 * container to screen width, keeping that image's aspect ratio. Clicks come back as slide
 * positions that index into banners, which has the same order as the URL list.
 */
package com.zennovik.activity.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.android.library_autoscrollview.InfiniteIndicatorLayout;
import com.common.android.library_autoscrollview.indicator.CircleIndicator;
import com.common.android.library_autoscrollview.slideview.ImageSliderView;
import com.common.android.library_autoscrollview.slideview.SliderView;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.logutil.LogUtil;
import com.common.android.library_common.util_common.view.FG_BannerBase;
import com.common.android.library_imageloader.ImageLoadCallback;
import com.zennovik.bean.op.BN_OpVo;
import com.zennovik.project.R;
import com.zennovik.utils.OpJumpHelper;

import display.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class FG_HomeBannerBase extends FG_BannerBase implements FG_BannerBase.OnBannerClickListener {

    protected InfiniteIndicatorLayout.IndicatorPosition indicatorPosition = InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom;
    /**
     * Must stay index-aligned with imageUrls, since onBannerClick reads entries by slide position.
     */
    protected List<BN_OpVo> banners = new ArrayList<>();

    @Override
    public void onBannerClick(int position) {
        if (banners != null) {
            // Valid only while banners and the displayed slides come from the same list.
            BN_OpVo bean = banners.get(position);
            OpJumpHelper.jump(getActivity(), bean);
        }
    }

    @Override
    protected void showBanners(List<String> covers) {
        // Reset on every rebuild so the first image loaded for the new slides can resize the
        // container again.
        layoutResized = false;
        if (getView() == null) {
            return;
        }
        // When the URLs match the current ones, this only logs. The carousel is still rebuilt
        // below.
        if (imageUrls != null && imageUrls.size() == covers.size() && imageUrls.containsAll(covers)) {
            if (bannerShown) {
                LogUtil.logVerbose("###########RRRRRRRR BANNER NOT CHANGED");
            }
        }
        imageUrls = covers;
        final RelativeLayout bannerLayout = getView().findViewById(R.id.rlScrlooView);
        if (imageUrls != null && imageUrls.size() > 0) {
            // Any previous indicator layout is destroyed and discarded before a new one is
            // built.
            if (indicatorLayout != null) {
                // The previous layout is destroyed before a new one is built.
                indicatorLayout.destroy();
                indicatorLayout = null;
            }
            // Only AnimLine and CircleNew use the type-taking constructor. Any other type uses the
            // default one.
            if (indicatorType == InfiniteIndicatorLayout.IndicatorType.AnimLine || indicatorType == InfiniteIndicatorLayout.IndicatorType.CircleNew) {
                indicatorLayout = new InfiniteIndicatorLayout(indicatorType, SApplication.getAppContext());
            } else {
                indicatorLayout = new InfiniteIndicatorLayout(SApplication.getAppContext());
            }
            indicatorLayout.setIndicatorPosition(indicatorPosition);

            int size = imageUrls.size();
            for (int k = 0; k < size; k++) {
                SliderView sliderView = new ImageSliderView(getActivity());
                // useSecondPlaceholder picks which default image is shown until the URL loads.
                sliderView.setPlaceholder(useSecondPlaceholder ? R.drawable.bg_nomal_two : R.drawable.img_default_banner);
                sliderView.setImageUrl(imageUrls.get(k)).setScaleType(SliderView.ScaleType.CenterCrop).setOnSliderClickListener(this);
                indicatorLayout.addSlider(sliderView);
                // Each slider records its own position k under "index".
                sliderView.getBundle().putInt("index", k);
                sliderView.setImageLoadCallback(new ImageLoadCallback() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        try {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                            }
                            if (bannerLayout != null) {
                                bannerLayout.setVisibility(View.VISIBLE);
                            }
                            if (bitmap != null) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();

                                // 1280 is the fallback width when the fragment has no activity at
                                // load time.
                                int cWidth = 1280;
                                if (getActivity() != null) {
                                    cWidth = ScreenUtil.getScreenWidth(getActivity());
                                }
                                // Width is scaled to the screen and height follows the same ratio.
                                // For example, a 1280x640 bitmap on a 1080-pixel screen gives s =
                                // 0.84375 and cHeight = 540.
                                float s = (float) cWidth / width;
                                int cHeight = (int) (height * s);

                                // Because the flag is set here, only the first image that loads in
                                // a rebuild sets the container size. Later images keep it.
                                if (!layoutResized) {
                                    layoutResized = true;
                                    ViewGroup.MarginLayoutParams lp = null;
                                    // The LayoutParams class has to match the parent's type. Any
                                    // other parent leaves lp null, and the size is not changed.
                                    if (bannerLayout.getParent() instanceof FrameLayout) {
                                        lp = new FrameLayout.LayoutParams(cWidth, cHeight);
                                    } else if (bannerLayout.getParent() instanceof RelativeLayout) {
                                        lp = new RelativeLayout.LayoutParams(cWidth, cHeight);
                                    } else if (bannerLayout.getParent() instanceof LinearLayout) {
                                        lp = new LinearLayout.LayoutParams(cWidth, cHeight);
                                    }
                                    if (lp != null) {
                                        if (null != bannerLayout) {
                                            bannerLayout.setLayoutParams(lp);
                                            bannerLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                                    R.anim.scale_in));
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                });
            }

            indicatorLayout.setStopScrollWhenTouch(false);
            // The circle styling applies only when the layout created a CircleIndicator.
            if (indicatorLayout.getPagerIndicator() instanceof CircleIndicator) {
                CircleIndicator circleIndicator = (CircleIndicator) indicatorLayout.getPagerIndicator();
                circleIndicator.setCentered(true);
                circleIndicator.setPageColor(Color.argb(126, 255, 255, 255));
                circleIndicator.setFillColor(SApplication.getAppContext().getResources().getColor(R.color.color_05));
                circleIndicator.setStrokeWidth(0);
            }
            // Clearing the container first leaves exactly one indicator layout in it.
            bannerLayout.removeAllViews();
            bannerLayout.addView(indicatorLayout);
            bannerShown = true;

            // With more than one image, startAutoScroll gets scrollInterval and the carousel wraps around. A
            // single image does not wrap.
            if (imageUrls.size() > 1) {
                indicatorLayout.startAutoScroll(scrollInterval);
                indicatorLayout.setInfinite(true);
            } else {
                indicatorLayout.setInfinite(false);
            }
        } else {
            // An empty or null URL list skips the whole build and goes to onEmptyBanners.
            onEmptyBanners(bannerLayout);
        }
    }

    @Override
    public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The indicator type is set after the base view is created, and showBanners reads it later
        // when it builds the layout.
        indicatorType = InfiniteIndicatorLayout.IndicatorType.AnimLine;
        setOnBannerClickListener(this);
        return view;
    }

    /**
     * Banners that have no cover still add a null entry, so each URL keeps the index of its
     * banner.
     */
    protected List<String> getCoverUrls() {
        List<String> coverUrls = new ArrayList<>();
        if (banners != null) {
            for (BN_OpVo bean : banners) {
                coverUrls.add(bean.getCover());
            }
        }
        return coverUrls;
    }

    protected void markLoaded() {
        if (!loaded) {
            loaded = true;
        }
    }

    /**
     * This path runs when a subclass does not override it.
     */
    protected void updateBanners(List<BN_OpVo> banners) {
        markLoaded();
        this.banners = banners;
        showBanners(getCoverUrls());
    }
}
