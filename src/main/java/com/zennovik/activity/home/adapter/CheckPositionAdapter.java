/*
 * Feeds CheckPosition items into the item_check_position row layout and creates one
 * CheckPositionViewHolder per row, which fills in the icon, the name and the checked status.
 */
package com.zennovik.activity.home.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseListAdapter;
import com.common.android.library_common.fragment.adapter.BaseListViewHolder;
import com.zennovik.bean.mac.CheckPosition;
import com.zennovik.project.R;

public class CheckPositionAdapter extends BaseListAdapter<CheckPosition> {

    /**
     * Only the most recently created holder is kept, and it is overwritten on each createHolder
     * call.
     */
    CheckPositionViewHolder checkPositionViewHolder;

    public CheckPositionAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseListViewHolder createHolder(Context context) {
        checkPositionViewHolder = new CheckPositionViewHolder(context);
        return checkPositionViewHolder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_check_position;
    }
}
