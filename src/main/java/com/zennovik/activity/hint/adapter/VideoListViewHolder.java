/*
 * Fills one item_video_list row from a VideoHint. It loads the icon as a rounded thumbnail, shows
 * the description as the title and the view number as the count. The three view fields are
 * assigned by VideoListViewHolder_ViewBinding.
 */
package com.zennovik.activity.hint.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseListViewHolder;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.common.android.library_imageloader.transformations.RoundCornerTransformation;
import com.zennovik.bean.mac.VideoHint;
import com.zennovik.project.R;

public class VideoListViewHolder extends BaseListViewHolder<VideoHint> {

    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_count)
    TextView tv_count;


    /**
     * Held for the image loader call in bindData.
     */
    private Context context;

    public VideoListViewHolder(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(int position, VideoHint object) {

        // A corner radius of 5 is applied to every corner, as CornerType.ALL selects.
        ImageLoaderManager.getInstance().getLoader().displayRoundImage(context,object.getIconUrl(),iv_video,5, RoundCornerTransformation.CornerType.ALL);

        tv_title.setText(object.getDescription());
        tv_count.setText(object.getViewNumber());
    }
}
