/*
 * List adapter for video hints: every row uses item_video_list and a VideoListViewHolder created
 * by createHolder.
 */
package com.zennovik.activity.hint.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseListAdapter;
import com.common.android.library_common.fragment.adapter.BaseListViewHolder;
import com.zennovik.bean.mac.VideoHint;
import com.zennovik.project.R;

public class VideoHintAdapter extends BaseListAdapter<VideoHint> {

    /**
     * Points only at the most recently created holder, because each createHolder call overwrites
     * it.
     */
    VideoListViewHolder holder;

    public VideoHintAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseListViewHolder createHolder(Context context) {
        // The context is passed on so the holder can load thumbnails.
        holder = new VideoListViewHolder(context);
        return holder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_video_list;
    }

}
