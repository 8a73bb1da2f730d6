/*
 * Feeds scanned DeviceItem entries into the item_preview_result row layout and creates a
 * ResultPreviewViewHolder per row to label each device.
 */
package com.zennovik.activity.home.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseListAdapter;
import com.common.android.library_common.fragment.adapter.BaseListViewHolder;
import com.zennovik.project.R;
import com.zennovik.utils.network.networktools.subnet.DeviceItem;

public class ResultPreviewAdapter extends BaseListAdapter<DeviceItem> {

    /**
     * This field ends up holding only the last holder created.
     */
    ResultPreviewViewHolder resultPreviewViewHolder;

    public ResultPreviewAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseListViewHolder createHolder(Context context) {
        resultPreviewViewHolder = new ResultPreviewViewHolder(context);
        return resultPreviewViewHolder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_preview_result;
    }
}
