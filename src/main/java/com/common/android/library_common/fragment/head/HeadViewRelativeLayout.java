/*
 * The view inflates layout_head_view into itself and keeps its four TextViews. Taps do nothing
 * until initHeadView installs the click listeners. Each listener reads headViewEvent at tap time,
 * so setHeadViewEvent may come before or after initHeadView. Of HeadViewEvent's twelve methods,
 * only onBackEvent, onCenterEvent, onCustomTextEvent and onMoreBtnEvent are called from here.
 */
package com.common.android.library_common.fragment.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.library_common.R;

/**
 * The head bar of a screen: back, title, a custom text on the right and a "more" button; taps go to
 * the screen through HeadViewEvent.
 */
public class HeadViewRelativeLayout extends RelativeLayout {

    public interface HeadViewEvent {
        void onTab1();

        void onTab2();

        void onImageEvent();

        void onAvatorEvent();

        void onCenterEvent();

        void onBackEvent();

        void onSearchEvent();

        void onMoreBtnEvent();

        void onScannerEvent();

        void onShoppingCartEvent();

        void onCustomTextEvent();

        void onMessageForward(int type);
    }

    private final TextView tv_back;
    private final TextView tv_title;
    private final TextView tv_custom;
    private final TextView tv_more;
    private HeadViewEvent headViewEvent;

    public HeadViewRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout makes the inflated views its children, which is what lets
        // findViewById below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_head_view, this, true);
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_custom = findViewById(R.id.tv_custom);
        tv_more = findViewById(R.id.tv_more);
    }

    public void setHeadViewEvent(HeadViewEvent headViewEvent) {
        this.headViewEvent = headViewEvent;
    }

    public void initHeadView() {
        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a HeadViewEvent is set, taps are ignored.
                if (headViewEvent != null) {
                    headViewEvent.onBackEvent();
                }
            }
        });
        tv_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headViewEvent != null) {
                    headViewEvent.onCenterEvent();
                }
            }
        });
        tv_custom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headViewEvent != null) {
                    headViewEvent.onCustomTextEvent();
                }
            }
        });
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headViewEvent != null) {
                    headViewEvent.onMoreBtnEvent();
                }
            }
        });
    }

    public void setBgColor(int colorRes) {
        // The argument is a color resource id, not a color value; an unknown id makes getColor
        // throw.
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setMoreItemVisible(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        tv_more.setVisibility(visibility);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public TextView getCustomTextView() {
        // The view is handed out so callers can set its text and visibility directly.
        return tv_custom;
    }
}
