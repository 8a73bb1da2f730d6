/*
 * Binds one VipCard to a purchase-option row with its name, its price, a struck-through market
 * price and an optional sale tip. The card's selected flag decides the row's border colours and
 * radio icon. Prices go through formatTwoDecimals. The view fields are filled by the matching
 * binding class before bindData runs.
 */
package com.zennovik.activity.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseListViewHolder;
import com.common.android.library_common.fragment.utils.NumberFormatUtils;
import com.zennovik.bean.mac.VipCard;
import com.zennovik.project.R;

import drawable.DrawableUtils;

public class BuyCardViewHolder extends BaseListViewHolder<VipCard> {

    @BindView(R.id.ll_buy_card)
    CardView ll_buy_card;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_orginal_price)
    TextView tv_orginal_price;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.iv_image)
    ImageView iv_image;

    @BindView(R.id.ll_item_container )
    LinearLayout ll_item_container;

    private Context context;

    public BuyCardViewHolder(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void bindData(int i, VipCard mL) {

        // This replaces the paint's whole flag set with the strike-through flag and is reapplied
        // on every bind.
        tv_orginal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_card_name.setText(mL.getVipCardName());
        tv_price.setText(NumberFormatUtils.formatTwoDecimals(mL.getPrice()));
        // The market price is shown after the home_hint_17 text, for example that text followed by
        // the formatted value of 99.
        tv_orginal_price.setText(context.getResources().getString(R.string.home_hint_17) + NumberFormatUtils.formatTwoDecimals(mL.getMarketPrice()));
        // Both branches set the background and the icon, so a reused row never keeps the look of
        // the item it showed last.
        if(mL.isSelected()){
            GradientDrawable bg = DrawableUtils.createGradientDrawable(context, DrawableUtils.Shape.RECTANGLE,
                    context.getResources().getColor(R.color.card_tran_88),
                    context.getResources().getColor(R.color.color_13),
                    2,
                    8);
            ll_item_container.setBackgroundDrawable(bg);
            iv_image.setImageResource(R.drawable.icon_selected);
        } else {
            GradientDrawable bg = DrawableUtils.createGradientDrawable(context, DrawableUtils.Shape.RECTANGLE,
                    context.getResources().getColor(R.color.color_05),
                    context.getResources().getColor(R.color.color_15),
                    2,
                    8);
            ll_item_container.setBackgroundDrawable(bg);
            iv_image.setImageResource(R.drawable.ic_buy_vip_radio_normal);
        }

        // A null or empty tip hides the label with GONE, so it takes up no space in the row.
        if (!TextUtils.isEmpty(mL.getSaleTip())) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(mL.getSaleTip());
        } else {
            tv_tips.setVisibility(View.GONE);
        }
    }
}
