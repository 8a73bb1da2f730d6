/*
 * Pager adapter that takes its page count and page titles from a title array set through
 * setTitles. Subclasses supply the actual pages by overriding getItem.
 */
package com.common.android.library_common.fragment.tab;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 带标题的简单选项卡式Fragment适配器
 */
public class AD_Tab_Base extends FragmentPagerAdapter {

	public Context context;

	protected String[] titles;

	/**
	 * 适配器使用的标题，默认为空，在子类使用setTitles()方法改变
	 * 
	 * @param fm
	 */
	public AD_Tab_Base(Context ctx, FragmentManager fm) {
		super(fm);
		context = ctx;
		// Starting with an empty array makes getCount zero, so no page is requested before titles
		// arrive.
		titles = new String[] {};
	}

	/**
	 * set titles
	 * 
	 * @param titles
	 */
	public void setTitles(String[] titles) {
		// A null array is ignored and the current titles stay.
		if (titles == null) {
			return;
		}
		this.titles = titles;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside the array, so position 5 with 3 titles gives title 2.
		// An empty array would throw ArithmeticException.
		return titles[position % titles.length];
	}

	/**
	 * 选项卡对应的frgment，必须在继承此适配器的类中重写
	 * 
	 * @param position
	 */
	@Override
	public Fragment getItem(int position) {
		return null;
	}

}
