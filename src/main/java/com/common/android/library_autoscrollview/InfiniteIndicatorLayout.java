/*
 * Slides are shown in a ViewPager whose inner adapter reads the shared slide list, with a
 * CircleIndicator pinned to the bottom. The indicator is kept on the real slide index, which is
 * the pager position modulo the slide count. In infinite mode the adapter reports ROUNDS times the
 * slide count, and setInfinite jumps to the middle so the user can swipe either way. A main-looper
 * Handler re-posts one Runnable every interval to advance a page, and touches can pause it.
 * addSlider, setInfinite and destroy all end in refresh, which reloads both the adapter and the
 * indicator.
 */
package com.common.android.library_autoscrollview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.android.library_autoscrollview.indicator.CircleIndicator;
import com.common.android.library_autoscrollview.slideview.SliderView;

import java.util.ArrayList;
import java.util.List;

import density.DensityUtil;

/**
 * A carousel of slides with a page indicator; it can wrap around and scroll on by itself.
 */
public class InfiniteIndicatorLayout extends RelativeLayout {
    /** How many rounds of the slides an infinite carousel can be swiped through. */
    private static final int ROUNDS = 1000;

    public enum IndicatorPosition {
        Center_Bottom
    }

    public enum IndicatorType {
        Default, AnimLine, CircleNew
    }

    private final List<SliderView> sliders = new ArrayList<>();
    private final ViewPager pager;
    private final CircleIndicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean infinite;
    private boolean stopScrollWhenTouch = true;
    private long interval;

    /**
     * The Runnable re-posts itself on every run, so the loop only ends through removeCallbacks.
     * With one slide or none it keeps ticking without moving the pager.
     */
    private final Runnable scrollOn = new Runnable() {
        @Override
        public void run() {
            if (getRealCount() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public InfiniteIndicatorLayout(Context context) {
        this(IndicatorType.Default, context);
    }

    public InfiniteIndicatorLayout(IndicatorType type, Context context) {
        super(context);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only AnimLine turns on line marks; Default and CircleNew both draw dots.
        indicator = new CircleIndicator(context, type == IndicatorType.AnimLine);
        setIndicatorPosition(IndicatorPosition.Center_Bottom);
        pager.setAdapter(new SlideAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the virtual position to a dot. For example, with 3 slides, position 1501
                // gives dot 1501 % 3 = 2. Math.max keeps the modulo from dividing by zero when
                // there are no slides.
                indicator.setPages(getRealCount(), position % Math.max(1, getRealCount()));
            }
        });
    }

    public void setIndicatorPosition(IndicatorPosition position) {
        // The indicator is removed first because adding a view that already has a parent throws,
        // so this method can be called more than once.
        removeView(indicator);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(), 16));
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, params);
    }

    public void addSlider(SliderView slider) {
        sliders.add(slider);
        refresh();
    }

    public View getPagerIndicator() {
        return indicator;
    }

    public void setStopScrollWhenTouch(boolean stop) {
        stopScrollWhenTouch = stop;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        refresh();
        if (infinite && getRealCount() > 0) {
            // Integer order gives 1000 / 2 = 500 rounds, then times the count; with 3 slides that
            // is 1500. Being a multiple of the count, it shows the first slide with 1500 pages on
            // either side.
            int middle = ROUNDS / 2 * getRealCount();
            // With no slides yet no jump is made, and slides added later leave the pager at its
            // current item.
            pager.setCurrentItem(middle, false);
        }
    }

    public void startAutoScroll(long interval) {
        this.interval = interval;
        // Dropping any pending tick first means repeated calls leave exactly one scheduled, and
        // the first move comes a full interval later.
        handler.removeCallbacks(scrollOn);
        handler.postDelayed(scrollOn, interval);
    }

    /** Stops scrolling and drops every slide. */
    public void destroy() {
        handler.removeCallbacks(scrollOn);
        sliders.clear();
        refresh();
    }

    public int getRealCount() {
        return sliders.size();
    }

    private void refresh() {
        pager.getAdapter().notifyDataSetChanged();
        indicator.setPages(getRealCount(), pager.getCurrentItem() % Math.max(1, getRealCount()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // interval is only above zero after startAutoScroll, so touches never start scrolling that
        // was not started before.
        if (stopScrollWhenTouch && interval > 0) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(scrollOn);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Releasing or cancelling the touch restarts the loop with a full delay rather
                // than resuming the old one.
                startAutoScroll(interval);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // In infinite mode, for example, 3 slides give 3000 pages; with no slides the count is
            // 0 either way.
            return infinite ? getRealCount() * ROUNDS : getRealCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each virtual position maps back to a slide by modulo. For ImageSliderView, each call
            // builds a new ImageView, so repeats of a slide never share a view.
            View view = sliders.get(position % getRealCount()).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page,
            // so added or cleared slides show at once.
            return POSITION_NONE;
        }
    }
}
