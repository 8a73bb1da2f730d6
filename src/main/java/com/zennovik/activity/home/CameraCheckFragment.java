/*
 * Shows a camera preview for one check position and plays a timed scan on request. The position
 * arrives as JSON in the arguments built by createBundle, is parsed in initData and supplies the
 * title. A tap on the check button starts a looping scan-line animation and queues a finish
 * message six seconds out on handler. That message reveals the result and mask, and the screen
 * closes one second later. Every tap with a position marks it checked and posts a refresh event;
 * onDestroy releases the camera view and drops pending messages.
 */
package com.zennovik.activity.home;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.util_common.ToastUtil;
import com.zennovik.bean.eventtypes.ET_CheckPosLogic;
import com.zennovik.bean.mac.CheckPosition;
import com.zennovik.customview.CameraSurfaceView;
import com.zennovik.project.R;
import com.zennovik.utils.AnalyticsEvents;
import com.zennovik.utils.JsonUtils;

import density.DensityUtil;

import drawable.DrawableUtils;

import org.greenrobot.eventbus.EventBus;

public class CameraCheckFragment extends FG_BtBase {
    private static final String ARG_ITEM_JSON = "arg_item_json";
    private static final int MSG_FINISH_SCAN = 1;

    @BindView(R.id.surface_view)
    CameraSurfaceView mSurfaceView;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.frame_scan)
    FrameLayout mFrameScan;
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    protected CheckPosition checkPosition;

    /**
     * Builds the arguments this fragment reads; itemJson is read back in initData as a
     * CheckPosition.
     */
    public static Bundle createBundle(String itemJson) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ITEM_JSON, itemJson);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = addChildView(bindView(R.layout.layout_check_camera, container), "");
        initData();

        return rootView;
    }

    private void initData() {
        try {
            checkPosition = JsonUtils.fromJson(getArguments().getString(ARG_ITEM_JSON), CheckPosition.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHeadViewRelativeLayout.setTitle(checkPosition.getPosName());

        //设置按钮样式
        GradientDrawable bg = DrawableUtils.createGradientDrawable(getActivity()
                , DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_07)
                , getResources().getColor(R.color.color_07), 0, 22);
        mTvCheck.setBackgroundDrawable(bg);
    }

    @OnClick(R.id.tv_check)
    public void onViewClicked() {
        if (checkPosition != null) {
            // A pending finish message means a scan is running, so the animation is not restarted.
            // The status update and event below still run on every tap.
            if (!handler.hasMessages(MSG_FINISH_SCAN)) {//执行扫描过程中点击无效
                AnalyticsEvents.onEvent("check_scan");
                mIvScan.animate().alpha(1).start();
                mTvResult.animate().alpha(0).start();
                // The animation is created once and restarted on later taps.
                if (mIvScan.getAnimation() != null) {
                    mIvScan.getAnimation().startNow();
                } else {
                    // The scan line sweeps from 150dp above to 150dp below its place every 2000 ms
                    // and restarts each time, so a 6000 ms scan shows three sweeps.
                    float slHeight = DensityUtil.dpToPx(getActivity(), 150);
                    TranslateAnimation animation = new TranslateAnimation(0, 0, -slHeight, slHeight);
                    animation.setDuration(2000);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setRepeatMode(Animation.RESTART);

                    mIvScan.setAnimation(animation);
                    animation.startNow();
                }
                mFrameScan.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                // This delayed message both ends the scan and is what hasMessages checks to block
                // a second start.
                handler.sendEmptyMessageDelayed(MSG_FINISH_SCAN, 6000);

                mTvCheck.setText("检测中……");
                mTvCheck.setAlpha(0.6f);
            } else {
                ToastUtil.showToast(SApplication.getAppContext(), "正在检测中……");
            }

            // The position is marked checked as soon as a scan is requested, not when the scan
            // ends.
            checkPosition.setStatus(true);

            ET_CheckPosLogic event = new ET_CheckPosLogic(ET_CheckPosLogic.TASKID_REFRESH_POS);
            event.id = checkPosition.getId();
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Bound to the main looper so the finish step can touch views, and created as a field
     * initializer so it exists before any click. Once the finish message is handled, hasMessages
     * is false for the remaining second, so a tap in that window starts another scan.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_FINISH_SCAN) {//扫描完成
                mIvScan.animate().alpha(0).start();
                mTvResult.animate().alpha(1).start();
                mFrameScan.animate().alpha(1).start();

                mFrameScan.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_mask));

                // Posted on the same handler, so the cleanup in onDestroy also cancels this close
                // if the screen is destroyed first.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishActivity();
                    }
                }, 1000);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mSurfaceView != null) {
            mSurfaceView.release();
        }

        if (handler != null) {
            // A null token removes every pending message and runnable, including the finish step
            // and the delayed close.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
