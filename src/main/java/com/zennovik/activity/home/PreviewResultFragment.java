/*
 * Shows the saved device scan read from the "pref_mac_info" preference as JSON. It sorts the
 * devices into safe, warn and danger groups, shows a count for each plus a risk hint, and lists
 * them in a grid with danger first. onCreateView binds the layout, then initViews creates the
 * adapter, then loadDevices parses the list and calls updateResultCounts. The fragment receives
 * HomeEvent and closes itself on TASKID_CHECK_RESULT. Its header text button posts
 * TASKID_CHECK_REFRESH and closes, while tv_check opens CheckPositionFragment on top.
 */
package com.zennovik.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.zennovik.activity.home.adapter.ResultPreviewAdapter;
import com.zennovik.bean.eventtypes.HomeEvent;
import com.zennovik.project.R;
import com.zennovik.utils.JsonUtils;
import com.zennovik.utils.PrefUtil;
import com.zennovik.utils.WifiUtils;
import com.zennovik.utils.network.networktools.MacUtils;
import com.zennovik.utils.network.networktools.subnet.DeviceItem;

import drawable.DrawableUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.center.blurview.ShapeBlurView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewResultFragment extends FG_BtBase {

    @BindView(R.id.tv_danger_count)
    TextView mTvDangerCount;

    @BindView(R.id.tv_warn_count)
    TextView mTvWarnCount;

    @BindView(R.id.tv_safe_count)
    TextView mTvSafeCount;

    @BindView(R.id.ll_warn)
    LinearLayout mLlWarn;

    @BindView(R.id.lv_result)
    GridView mLvResult;

    @BindView(R.id.tv_check)
    TextView mTvCheck;


    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @BindView(R.id.blurview)
    ShapeBlurView blurview;

    /**
     * Created in initViews; updateResultCounts writes to it, so initViews must run before
     * loadDevices.
     */
    protected ResultPreviewAdapter resultAdapter;

    /**
     * Replaced by the parsed list when stored JSON exists, then reordered in place by
     * updateResultCounts and handed to the adapter.
     */
    private List<DeviceItem> deviceItems = new ArrayList<>();

    private void initViews() {

        mHeadViewRelativeLayout.getCustomTextView().setText(R.string.home_recheck);
        mHeadViewRelativeLayout.getCustomTextView().setTextColor(getResources().getColor(R.color.color_05));
        GradientDrawable rectangle = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_07), getResources().getColor(R.color.color_07), 0, 19);
        mTvCheck.setBackgroundDrawable(rectangle);


        GradientDrawable rectangle1 = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_21), getResources().getColor(R.color.color_21), 0, 15);
        mLlWarn.setBackgroundDrawable(rectangle1);

        resultAdapter = new ResultPreviewAdapter(getActivity());
        mLvResult.setAdapter(resultAdapter);
        mLvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // When the "PROTOCL" user preference is true the blur overlay is hidden; otherwise it
        // stays as the layout defines it.
        boolean isTishi = userSharedPreferences.getBoolean("PROTOCL", false);
        if (isTishi) {
            blurview.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on in onCreate, before the view exists, so that onEventMainThread can receive
        // HomeEvent.
        setNeedEventBus(true);
    }

    private void updateResultCounts() {
        final String selfIP = WifiUtils.getWifiIpAddress(getActivity());
        // A LinkedList so this device can be put at the head.
        LinkedList<DeviceItem> normalDevices = new LinkedList<>();
        List<DeviceItem> warnDevices = new ArrayList<>();
        List<DeviceItem> dangerDevices = new ArrayList<>();

        // A device with mMacDataItem is safe. One without it but with a suspicious non-empty MAC
        // is danger, and every other device, including those with an empty MAC, is warn. For
        // example: own IP with data, a suspicious MAC, and an empty MAC give counts of 1 safe, 1
        // danger and 1 warn.
        for (DeviceItem item : deviceItems) {

            if (item.mMacDataItem != null) {
                if (selfIP.equals(item.ip)) {
                    //优先显示自己的设备
                    normalDevices.addFirst(item);
                } else {
                    normalDevices.add(item);
                }
            } else {
                if (!TextUtils.isEmpty(item.mac) && MacUtils.isSuspiciousMac(item.mac)) {
                    dangerDevices.add(item);
                } else {
                    warnDevices.add(item);
                }
            }
        }
        mTvSafeCount.setText(normalDevices.size() + "");
        mTvWarnCount.setText(warnDevices.size() + "");
        mTvDangerCount.setText(dangerDevices.size() + "");
        // The low-risk hint appears only when warn and danger are both empty; a single warn device
        // gives the high-risk hint.
        if((dangerDevices.size() + warnDevices.size()) == 0 ){
            tv_hint.setText("风险较低，建议去排查");
            SpannableStringBuilder spannableString = new SpannableStringBuilder();  //实例化一个SpannableStringBuilder对象
            spannableString.append("检测出 ");                                     //向spannableString中添加字符串
            final int startSafeIndex = spannableString.length();
            final String safeCount = normalDevices.size() + "";
            spannableString.append(safeCount);
            final int endSafeIndex = startSafeIndex + safeCount.length();
            spannableString.append(" 台联网设备 ");
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), startSafeIndex, endSafeIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }else{
            tv_hint.setText("风险较高，请排查");
        }
        // Rebuilds the shared list as danger, then warn, then safe, with this device leading the
        // safe group. The adapter is given this same list instance.
        deviceItems.clear();
        deviceItems.addAll(dangerDevices);
        deviceItems.addAll(warnDevices);
        deviceItems.addAll(normalDevices);
        resultAdapter.setData(deviceItems);

    }


    protected void loadDevices() {
        // An empty default means nothing is stored. The list then stays empty, and all three
        // counts show 0 with the low-risk hint.
        String macinfo = PrefUtil.getString("pref_mac_info", "");

        if (!TextUtils.isEmpty(macinfo)) {
            deviceItems = JsonUtils.fromJson(macinfo, new TypeToken<List<DeviceItem>>() {
            }.getType());
        }
        updateResultCounts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // result_6 is the screen title. The header's custom text is set afterwards in initViews.
        View rootView = addChildView(bindView(R.layout.layout_preview_result, container), getResources().getString(R.string.result_6));
        // initViews must come first because loadDevices ends up calling resultAdapter.setData.
        initViews();
        loadDevices();
        return rootView;
    }

    @OnClick(R.id.tv_check)
    public void onViewClicked() {
        // Opens CheckPositionFragment with an empty title; this screen stays open underneath.
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), CheckPositionFragment.class.getName(), "");
        startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeEvent event) {
        // Other task ids are ignored, so only a finished check closes this screen.
        if (event.taskId == HomeEvent.TASKID_CHECK_RESULT) {
           finishActivity();
        }
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        EventBus.getDefault().post(new HomeEvent(HomeEvent.TASKID_CHECK_REFRESH));
        finishActivity();
    }


}
