/*
 * Paged, refreshable list of video hints. The base list fragment calls initAdapter and loadData,
 * and loadData requests one page from HomeApi. The returned items go to onDataLoaded; on failure
 * the error text is shown as a toast. Tapping an item opens FG_VideoPlay in a container activity,
 * with the item's video URL and description as its arguments.
 */
package com.zennovik.activity.hint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_RefreshListview;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.zennovik.activity.hint.adapter.VideoHintAdapter;
import com.zennovik.api.home.HomeApi;
import com.zennovik.bean.mac.VideoHint;
import com.zennovik.bean.mac.VideoHintList;
import com.zennovik.project.R;

public class VideoHintListFragment extends FG_RefreshListview<VideoHint> {

    @Override
    protected void initAdapter() {
        adapter = new VideoHintAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Sets the image and text shown when there are no items to display.
        setNothingView(R.drawable.no_result, R.string.no_data_hint, 0);
        return root;
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // page and pageSize come from the base class, and isRefresh is passed unchanged to
        // onDataLoaded on success.
        HomeApi.getVideos(getActivity(), page, pageSize, new HttpSubscriber<VideoHintList>(getActivity(), true) {

            @Override
            protected void onFailure(BN_Exception exception) {
                // On failure onDataLoaded is not called, so the list keeps its current contents
                // and only the message appears.
                ToastUtil.showToast(SApplication.getAppContext(), exception.getErrorDesc());
            }

            @Override
            protected void onSuccess(VideoHintList result) {
                onDataLoaded(result.getList(), isRefresh);
            }
        }, false, mLifeCycleEvents);
    }

    @Override
    protected void onItemClicked(VideoHint item) {
        // The activity title is left empty, and the description travels as FG_VideoPlay's title
        // argument. FG_VideoPlay is chosen by class name.
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_VideoPlay.class.getName(), "",
                FG_VideoPlay.newArguments(item.getVideoUrl(), item.getDescription())));
    }
}
