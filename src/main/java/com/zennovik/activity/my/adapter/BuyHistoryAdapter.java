/*
 * Shows a list of CheckDataRequest records as rows inflated from item_buy_history, giving each row
 * a new BuyHistoryViewHolder through the BaseListAdapter hooks.
 */
package com.zennovik.activity.my.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseListAdapter;
import com.common.android.library_common.fragment.adapter.BaseListViewHolder;
import com.zennovik.bean.mac.CheckDataRequest;
import com.zennovik.project.R;

public class BuyHistoryAdapter extends BaseListAdapter<CheckDataRequest> {

    BuyHistoryViewHolder viewHolder;

    public BuyHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_buy_history;
    }

    @Override
    protected BaseListViewHolder createHolder(Context context) {
        // Each call replaces this field, so it only ever refers to the most recently created
        // holder.
        viewHolder = new BuyHistoryViewHolder(context);
        return viewHolder;
    }
}
