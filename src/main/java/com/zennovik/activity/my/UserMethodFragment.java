/*
 * Shows the usage guide. onCreateView binds layout_use_method under the my_hint_7 title string
 * through the base class and calls initUi before returning the view. Because initUi has an empty
 * body, the screen is the layout exactly as inflated.
 */
package com.zennovik.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.fragment.FG_BtBase;
import com.zennovik.project.R;

public class UserMethodFragment extends FG_BtBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = addChildView(bindView(R.layout.layout_use_method, container),
                getResources().getString(R.string.my_hint_7));
        initUi();
        return rootView;
    }



    /**
     * 初始化ui
     */
    private void initUi() {

    }
}
