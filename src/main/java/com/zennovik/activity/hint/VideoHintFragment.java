/*
 * Tab fragment whose only job is to embed the video hint list. onCreateView inflates
 * layout_video_hint with an empty title, then puts a new VideoHintListFragment into its rl_content
 * container.
 */
package com.zennovik.activity.hint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.common.android.library_common.fragment.tab.FG_Tab;
import com.zennovik.project.R;

public class VideoHintFragment extends FG_Tab {

    private void addHintList() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.rl_content, new VideoHintListFragment());
        // Allowing state loss keeps the commit from throwing if it runs after state is saved.
        // replace also drops any list fragment already in rl_content.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View baseViewRoot = addChildView(bindView(R.layout.layout_video_hint, container), "");

        addHintList();

        return baseViewRoot;
    }
}
