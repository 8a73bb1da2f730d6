/*
 * Binds one CheckPosition to a row showing a position picture, its name and a checked or unchecked
 * label. The picture comes from the item's id, which selects one of eight bundled drawables loaded
 * with rounded corners through the shared image loader. The status flag picks both the label text
 * and its colour. The views are filled by the matching binding class.
 */
package com.zennovik.activity.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseListViewHolder;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.common.android.library_imageloader.transformations.RoundCornerTransformation;
import com.zennovik.bean.mac.CheckPosition;
import com.zennovik.project.R;

public class CheckPositionViewHolder extends BaseListViewHolder<CheckPosition> {

    @BindView(R.id.iv_pos)
    ImageView iv_pos;
    @BindView(R.id.tv_pos_name)
    TextView tv_pos_name;
    @BindView(R.id.tv_status)
    TextView tv_status;

    private Context context;

    public CheckPositionViewHolder(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void bindData(int i, CheckPosition mL) {
        // Ids 0 to 7 map one-to-one onto icon_pos_1 to icon_pos_8, so id 3 loads icon_pos_4, each
        // with all corners rounded by 8. Any other id requests no image, and iv_pos keeps whatever
        // it currently shows.
        if(mL.getId() == 0)
            ImageLoaderManager.getInstance().getLoader().displayRoundImage(context, R.drawable.icon_pos_1, iv_pos, 8, RoundCornerTransformation.CornerType.ALL);
        else if(mL.getId() == 1)
            ImageLoaderManager.getInstance().getLoader().displayRoundImage(context, R.drawable.icon_pos_2, iv_pos, 8, RoundCornerTransformation.CornerType.ALL);
        else if(mL.getId() == 2)
            ImageLoaderManager.getInstance().getLoader().displayRoundImage(context, R.drawable.icon_pos_3, iv_pos, 8, RoundCornerTransformation.CornerType.ALL);
        else if(mL.getId() == 3)
            ImageLoaderManager.getInstance().getLoader().displayRoundImage(context, R.drawable.icon_pos_4, iv_pos, 8, RoundCornerTransformation.CornerType.ALL);
        else if(mL.getId() == 4)
            ImageLoaderManager.getInstance().getLoader().displayRoundImage(context, R.drawable.icon_pos_5, iv_pos, 8, RoundCornerTransformation.CornerType.ALL);
        else if(mL.getId() == 5)
            ImageLoaderManager.getInstance().getLoader().displayRoundImage(context, R.drawable.icon_pos_6, iv_pos, 8, RoundCornerTransformation.CornerType.ALL);
        else if(mL.getId() == 6)
            ImageLoaderManager.getInstance().getLoader().displayRoundImage(context, R.drawable.icon_pos_7, iv_pos, 8, RoundCornerTransformation.CornerType.ALL);
        else if(mL.getId() == 7)
            ImageLoaderManager.getInstance().getLoader().displayRoundImage(context, R.drawable.icon_pos_8, iv_pos, 8, RoundCornerTransformation.CornerType.ALL);

        tv_pos_name.setText(mL.getPosName());

        // The text and the colour change together, so a reused row never mixes the label of one
        // state with the colour of the other.
        if (mL.isStatus()) {
            tv_status.setText(context.getResources().getString(R.string.checked));
            tv_status.setTextColor(context.getResources().getColor(R.color.color_04));
        } else {
            tv_status.setText(context.getResources().getString(R.string.uncheck));
            tv_status.setTextColor(context.getResources().getColor(R.color.color_22));
        }
    }
}
