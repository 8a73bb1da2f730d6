/*
 * Feeds VipCard items into the buy-card row layout and creates one BuyCardViewHolder per row,
 * which does all of the binding.
 */
package com.zennovik.activity.home.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseListAdapter;
import com.common.android.library_common.fragment.adapter.BaseListViewHolder;
import com.zennovik.bean.mac.VipCard;
import com.zennovik.project.R;

public class BuyCardAdapter extends BaseListAdapter<VipCard> {

    /**
     * Only the holder created most recently is kept here, and each call to createHolder replaces
     * it.
     */
    BuyCardViewHolder buyCardViewHolder;

    public BuyCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseListViewHolder createHolder(Context context) {
        buyCardViewHolder = new BuyCardViewHolder(context);
        return buyCardViewHolder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_buy_vip_list_item;
    }
}
