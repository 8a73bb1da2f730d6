/*
 * Ties a presenter's lifetime to the fragment's view. onCreateView builds the base view, gets a
 * new presenter from the subclass hook and attaches the fragment to it. onDestroyView then
 * detaches it.
 */
package com.common.android.library_common.fragment.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.fragment.FG_BtBase;

public abstract class FG_PresenterBase<V , T extends MvpPresenter<V>> extends FG_BtBase {

	protected T presenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		presenter = createPresenter();
		// The cast is unchecked because of erasure, so the subclass must itself implement V for
		// the presenter's view calls to work.
		presenter.attach((V) this);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		presenter.detach();
	}

	/**
	 * 子类必须在此方法中声明具体的Presenter类型
	 */
	protected abstract T createPresenter();

}
