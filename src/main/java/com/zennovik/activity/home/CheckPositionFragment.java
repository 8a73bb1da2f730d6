/*
 * Shows a grid of body positions to check and tracks which ones are done. The list comes from
 * UserDataManager, or from the posArr string array when nothing is stored. Tapping a cell opens
 * PreviewCameraFragment for that position, unless a server usage check first sends the user to a
 * membership prompt. ET_CheckPosLogic refresh events mark a position done and persist the list.
 * Once every position is done, CheckResultDialog appears, and its confirmation comes back as a
 * HomeEvent that finishes the activity.
 */
package com.zennovik.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DialogHelper;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.CustomDialog;
import com.zennovik.activity.home.adapter.CheckPositionAdapter;
import com.zennovik.api.home.HomeApi;
import com.zennovik.bean.eventtypes.ET_CheckPosLogic;
import com.zennovik.bean.eventtypes.HomeEvent;
import com.zennovik.bean.mac.CheckPosition;
import com.zennovik.bean.my.UsageBean;
import com.zennovik.project.R;
import com.zennovik.utils.AnalyticsEvents;
import com.zennovik.utils.UserDataManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckPositionFragment extends FG_BtBase {
    /**
     * Replaced by the stored list when one exists, so later appends go into that list object.
     */
    protected List<CheckPosition> positions = new ArrayList<>();
    protected CheckPositionAdapter adapter;
    @BindView(R.id.ll_warn)
    LinearLayout mLlWarn;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.lv_position)
    GridView mLvPosition;

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private CustomDialog vipDialog;

    /**
     * Must run after initAdapter, because it pushes data into the adapter and assumes mLvPosition
     * already has it.
     */
    private void initPositionList() {
        List<CheckPosition> dbPositions = UserDataManager.getInstance().getCheckPositions();
        if (dbPositions != null && dbPositions.size() > 0) {
            positions = dbPositions;
        }
        // The field starts as an empty list, so this branch runs whenever storage returned null or
        // an empty list.
        if (positions == null || positions.size() == 0) {
            String[] posArr = getResources().getStringArray(R.array.posArr);
            for (int i=0; i < posArr.length; i++) {
                String posName = posArr[i];
                CheckPosition checkPos = new CheckPosition();
                // The default ids equal the array index, for example 0, 1, 2 for a three-entry
                // array. Refresh events match on these ids.
                checkPos.setId(i);
                checkPos.setPosName(posName);
                positions.add(checkPos);
            }
        }
        adapter.setData(positions);
        mLvPosition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                AdapterView<?> parent, final View view, final int position, long id) {
                // The usage-count request runs only when the "PROTOCL" preference is false and
                // LOGIN_RELEASE is true. In every other case the preview opens directly.
                if (!userSharedPreferences.getBoolean("PROTOCL", false) && LOGIN_RELEASE) {
                    HomeApi.getDeviceUsageCount(getActivity(), new HttpSubscriber<UsageBean>(getActivity()) {

                        @Override
                        protected void onFailure(BN_Exception ex) {
                            ToastUtil.showToast(SApplication.getAppContext(), ex.getErrorDesc());
                        }

                        @Override
                        protected void onSuccess(UsageBean usageBean) {
                            Log.e("testdj", "_onNext: " + usageBean.getUsage_count() );

                            // Any usage count above zero, for example 1, shows the membership
                            // prompt instead of opening the preview.
                            if (usageBean.getUsage_count() > 0) {
                                vipDialog = DialogHelper.getInstance(getActivity())
                                        .showDialog(null, null,
                                                getResources().getString(R.string.member_open_hint),
                                                getResources().getString(R.string.cancel),
                                                getResources().getString(R.string.sure), null,
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        vipDialog.dismiss();
                                                    }
                                                }, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = AC_ContainFGBase.createIntent(getActivity(), BuyVipFragment.class.getName(),"");
                                                        startActivity(intent);
                                                        vipDialog.dismiss();
                                                    }
                                                });
                                vipDialog.show();
                            } else {
                                AnalyticsEvents.onEvent("check_pos");
                                // The tapped index selects the entry from the adapter's current
                                // data, which holds the same list passed to setData.
                                CheckPosition pos = adapter.getData().get(position);
                                Intent intent_preview = AC_ContainFGBase.createIntent(getActivity(),
                                        PreviewCameraFragment.class.getName(),pos.getPosName(),PreviewCameraFragment.buildArguments(pos));
                                startActivity(intent_preview);

                            }
                        }

                    }, false, mLifeCycleEvents );
                } else {
                    AnalyticsEvents.onEvent("check_pos");
                    CheckPosition pos = adapter.getData().get(position);
                    Intent intent_preview = AC_ContainFGBase.createIntent(getActivity(), PreviewCameraFragment.class.getName(),pos.getPosName(),PreviewCameraFragment.buildArguments(pos));
                    startActivity(intent_preview);

                }

            }
        });
    }

    /**
     * The warning row is hidden once the "PROTOCL" preference is true, the same flag that skips
     * the usage check.
     */
    private void initAdapter() {
        adapter = new CheckPositionAdapter(getActivity());
        mLvPosition.setAdapter(adapter);
        if (userSharedPreferences.getBoolean("PROTOCL", false)) {
            mLlWarn.setVisibility(View.GONE);
        }
    }

    /**
     * With an empty list the loop never runs, so this returns true.
     */
    protected boolean allChecked() {
        for (CheckPosition position : adapter.getData()) {
            if (!position.isStatus()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the two @Subscribe handlers below to receive events.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = bindView(R.layout.layout_check_position,container);
        view = addChildView( view, getResources().getString(R.string.pos_title));
        initAdapter();
        initPositionList();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_CheckPosLogic event) {
        // With stored ids 0, 1 and 2, an event with id 1 sets only that entry's status. The list,
        // already holding the updates, is then saved. If the id matches nothing, the list is still
        // saved unchanged.
        if (event.taskId == ET_CheckPosLogic.TASKID_REFRESH_POS) {
            int pos = event.id;
            List<CheckPosition> positions = adapter.getData();
            for (CheckPosition position : positions) {
                if (position.getId() == pos) {
                    position.setStatus(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            UserDataManager.getInstance().setCheckPositions(positions);
            if (allChecked()) {
                // The tag lookup keeps repeated refresh events from stacking a second result
                // dialog.
                if (getChildFragmentManager().findFragmentByTag(CheckResultDialog.TAG) == null) {
                    CheckResultDialog dialog = CheckResultDialog.newInstance();
                    FragmentTransaction ts = getChildFragmentManager().beginTransaction();
                    ts.add(dialog, CheckResultDialog.TAG);
                    // Allows the commit even after the fragment state was saved, where a plain
                    // commit would throw.
                    ts.commitAllowingStateLoss();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeEvent event) {
        if (event.taskId == HomeEvent.TASKID_CHECK_RESULT) {
            // TASKID_CHECK_RESULT is posted when the result dialog's confirm button is pressed.
            finishActivity();
        }
    }
}
