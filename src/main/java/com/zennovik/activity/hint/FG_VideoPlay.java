/*
 * Plays one video from a URL passed in the fragment arguments, loops it, and pauses and restarts
 * it with the fragment lifecycle. newArguments builds the bundle that playVideo later reads, and
 * onCreateView binds the layout and starts playback immediately. Tapping the video shows a media
 * controller that never hides. While the controller has focus, it turns the back key into
 * finishing the activity and swallows every other key.
 */
package com.zennovik.activity.hint;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.fragment.FG_BtBase;
import com.zennovik.customview.video.FullVideoView;
import com.zennovik.project.R;
import com.zennovik.utils.AnalyticsEvents;

public class FG_VideoPlay extends FG_BtBase {

    private static final String ARG_VIDEO_URL = "arg_video_url";
    private static final String ARG_VIDEO_TITLE = "arg_video_title";

    @BindView(R.id.video_view)
    FullVideoView mVideoView;
    private MediaController mediaController;

    /**
     * The title is stored alongside the URL, but this fragment only reads the URL back.
     */
    public static Bundle newArguments(String url, String title) {
        Bundle arg = new Bundle();
        arg.putString(ARG_VIDEO_URL, url);
        arg.putString(ARG_VIDEO_TITLE, title);
        return arg;
    }

    private void playVideo() {
        AnalyticsEvents.onEvent("recommend_video");
        // The empty default means nothing is set up or played when there are no arguments or no
        // URL.
        String path = "";
        if (getArguments() != null) {
            path = getArguments().getString(ARG_VIDEO_URL);
        }
        if (!TextUtils.isEmpty(path)) {
            mVideoView.setVideoURI(Uri.parse(path));

            mediaController = new MediaController(getActivity()) {
                @Override
                public void hide() {

                }
                // Because this override never calls the superclass, keys sent to the controller
                // never reach its own play or seek handling.
                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_BACK:
                            finishActivity(); // 让activity处理后退事件
                            return true;
                    }
                    return true; // 吞下其他事件

                }
            };
            // Looping is set in the prepared callback, because that is where the MediaPlayer
            // instance is handed over.
            mVideoView.setOnPreparedListener(mp -> enableLooping(mp));
            mediaController.setAnchorView(mVideoView);
            mediaController.setMediaPlayer(mVideoView);
            mVideoView.start();
        }
    }

    private static void enableLooping(MediaPlayer mp) {
        mp.setLooping(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = addChildView(bindView(R.layout.fragment_video, container), "详情");
        playVideo();
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and starting in onResume keeps playback tied to visibility. On first
        // display, start runs both here in onResume and in playVideo.
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.start();
    }

    @OnClick(R.id.video_view)
    public void onVideoViewClick(){
        if(mediaController != null){
            // A timeout of 0 keeps the controller up until hide() is called, and hide does nothing
            // here.
            mediaController.show(0);
        }
    }
}
