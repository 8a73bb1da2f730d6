/*
 * Builds one equal-width TextView per adapter page inside a horizontal strip and keeps a selected
 * index that drives both the tab colours and the underline drawn in onDraw. A page change from the
 * pager updates that index, recolours the tabs and scrolls the strip to centre the chosen tab; a
 * tab tap sets the pager's current item, which in turn fires that change. Each style setter stores
 * its value and reapplies it through updateTabs.
 */
package com.common.android.library_common.util_common.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * The tab strip over a ViewPager: one tab per page title, the selected one coloured and
 * underlined; a tap on a tab turns to its page.
 */
public class PagerSlidingTab extends HorizontalScrollView {
    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    /**
     * Index of the highlighted tab; an index past the last tab draws no underline.
     */
    private int selected;
    private int textColor = 0xFF999999;
    private int selectedTextColor = 0xFF222222;
    /**
     * Pixels, not sp: updateTabs applies it with COMPLEX_UNIT_PX.
     */
    private int textSize = 14;
    private Typeface typeface;
    private int typefaceStyle;

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip to the full width, so the weighted tabs share it when they fit.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, so without this the underline is never painted.
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFF2F6BFF);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                updateTabs();
                View tab = strip.getChildAt(position);
                if (tab != null) {
                    // Centres the tab: left 300, tab width 100 and view width 400 give a scroll to
                    // 300 - 150 = 150.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
        strip.removeAllViews();
        // The pager needs its adapter before this call; with none the strip stays empty.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int position = 0; position < count; position++) {
            final int page = position;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(position));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            // Width 0 with weight 1 gives each tab an equal share of the strip.
            strip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        selected = pager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        for (int position = 0; position < strip.getChildCount(); position++) {
            TextView tab = (TextView) strip.getChildAt(position);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTypeface(typeface, typefaceStyle);
            tab.setTextColor(position == selected ? selectedTextColor : textColor);
        }
        invalidate();
    }

    public void setTabSelectedTextColorResource(int colorRes) {
        selectedTextColor = getResources().getColor(colorRes);
        updateTabs();
    }

    public void setIndicatorColorResource(int colorRes) {
        indicatorPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabs();
    }

    /** The tab text size, in pixels. */
    public void setTextSize(int px) {
        textSize = px;
        updateTabs();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabs();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = strip.getChildAt(selected);
        if (tab != null) {
            // The underline is 3 dp thick, e.g. 6 px at density 2, along the bottom edge under the
            // selected tab's span.
            float height = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
