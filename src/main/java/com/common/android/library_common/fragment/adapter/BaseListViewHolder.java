package com.common.android.library_common.fragment.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * One row of a BaseListAdapter: its views are bound with ButterKnife, then bindData fills them.
 */
public abstract class BaseListViewHolder<T> {

    void bindViews(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindData(int position, T item);
}
