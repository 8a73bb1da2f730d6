/*
 * Tab page that pairs a PagerSlidingTab with a ViewPager. Subclasses create pagerAdapter in
 * initPages, which runs in onCreate before any view exists; onCreateView then inflates the tab
 * layout and setupTabs wires adapter, pager and tab style together.
 */
package com.common.android.library_common.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.android.library_common.R;
import com.common.android.library_common.util_common.view.tab.PagerSlidingTab;

public abstract class FG_TabPager extends FG_BtBase {

    protected ViewPager viewPager;
    protected PagerSlidingTab tabIndicator;
    protected View lineView;
    protected abstract void initPages();
    protected PagerAdapter pagerAdapter;

    /**
     * Does nothing while pagerAdapter is null; it needs viewPager and tabIndicator, so it can only
     * run after onCreateView has found them.
     */
    public void setupTabs() {
        if (pagerAdapter != null)
        {
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            tabIndicator.setViewPager(viewPager);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float density = dm.density;
            tabIndicator.setTabSelectedTextColorResource(R.color.color_01);
            tabIndicator.setIndicatorColorResource(R.color.color_06);
            tabIndicator.setTypeface(null, 0);
            // 14 scaled by density gives pixels: 42 at a density of 3.0.
            tabIndicator.setTextSize((int)(14*density));
            tabIndicator.setTextColor(this.getResources().getColor(R.color.color_03));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The frame built by super is not used: this layout is returned instead, so FG_BtBase's
        // header and state panels are not on screen.
        super.onCreateView(inflater, container, savedInstanceState);
        final View contentView = inflater.inflate(
                R.layout.fg_tab_viewpager, container, false);
        tabIndicator = contentView.findViewById(R
                .id.title_indicator);
        viewPager = contentView.findViewById(R.id.tab1ViewPager);
        lineView = contentView.findViewById(R.id.view_line);
        setupTabs();
        return contentView;
    }
}
