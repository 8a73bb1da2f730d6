/*
 * Parent fragment for tabbed screens. It reuses the base fragment's view and hides the head view
 * with GONE right after the base onCreateView builds it, while onCreate adds nothing to the base
 * behavior.
 */
package com.common.android.library_common.fragment.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.fragment.FG_BtBase;

/**
 * 简单的选项卡式界面的母选项卡式的Fragment，隐藏标题栏
 */
public class FG_Tab extends FG_BtBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		setHeadViewVisable(View.GONE);
		return root;
	}

}
