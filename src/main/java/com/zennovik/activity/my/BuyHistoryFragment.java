/*
 * Shows the user's purchase records as a paged, refreshable list. The base class calls loadData
 * with a refresh flag, the request uses the base's page and pageSize, and a successful reply's
 * list is handed to onDataLoaded together with that same flag. initAdapter supplies
 * BuyHistoryAdapter for the rows, and onCreateView sets the background, shows and titles the
 * header and sets the empty-state view.
 */
package com.zennovik.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.fragment.FG_RefreshListview;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.zennovik.activity.my.adapter.BuyHistoryAdapter;
import com.zennovik.api.home.HomeApi;
import com.zennovik.bean.mac.CheckDataList;
import com.zennovik.bean.mac.CheckDataRequest;
import com.zennovik.project.R;

/**
 * 购买记录
 *
 */
public class BuyHistoryFragment extends FG_RefreshListview<CheckDataRequest> {

    @Override
    protected void loadData(final boolean refresh) {
        // refresh is final so the anonymous callback can forward the exact value this call was
        // made with.
        HomeApi.getCheckLogs(getActivity(), page, pageSize, new HttpSubscriber<CheckDataList>(getActivity()) {
            @Override
            protected void onSuccess(CheckDataList appBean) {
                BuyHistoryFragment.this.onDataLoaded(appBean.getList(), refresh);
            }

            @Override
            protected void onFailure(BN_Exception fault) {
            }
        }, false, mLifeCycleEvents);
    }

    /**
     * Tapping a record has no effect.
     */
    @Override
    protected void onItemClicked(CheckDataRequest item) {

    }


    @Override
    protected void initAdapter() {
        adapter = new BuyHistoryAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        onCreateView.setBackgroundColor(getResources().getColor(R.color.color_06));
        // mHeadViewRelativeLayout is used only after super.onCreateView has returned, and here it
        // is made visible and given the my_hint_5 title.
        mHeadViewRelativeLayout.setVisibility(View.VISIBLE);
        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.my_hint_5));
        // Sets the empty-state image and no_data_hint text shown when the list has no rows.
        setNothingView(R.drawable.nodata, R.string.no_data_hint, 0);
        return onCreateView;
    }
}
