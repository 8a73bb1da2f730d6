/*
 * Shows the account tab: a member status line, a recharge button, and entries that open purchase
 * history, the usage guide, feedback, about, the update check and a log-level dialog. Member data
 * comes from HomeApi.login, which runs when the view is created, when the tab is shown again and
 * when a login-complete event arrives. Outside the channel tested here, the response is saved to
 * the USER_INFO preferences; updateVipInfo then renders it. Logout and clear-records requests
 * change userSharedPreferences and hide both logout buttons, and only clear-records reloads the
 * member data.
 */
package com.zennovik.activity.my;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.DialogHelper;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.CustomDialog;
import com.zennovik.activity.home.BuyVipFragment;
import com.zennovik.activity.home.LevelIntroDialog;
import com.zennovik.api.home.HomeApi;
import com.zennovik.bean.eventtypes.ET_RegsiterOrLoginSpecailLogic;
import com.zennovik.bean.mac.PersonInfo;
import com.zennovik.project.R;
import com.zennovik.upgrade.UpgradeManager;
import com.zennovik.utils.AnalyticsEvents;

import drawable.DrawableUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends FG_Tab {
    /**
     * Filled from the appSharedPreferences key switchMsg in initButtonStyles, defaulting to true
     * when the key was never written.
     */
    protected boolean msgSwitchEnabled;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.ll_check_list)
    LinearLayout mLlCheckList;
    @BindView(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;
    @BindView(R.id.ll_log_level)
    LinearLayout mLlLogLevel;
    @BindView(R.id.ll_use_guide)
    LinearLayout mLlUseGuide;
    /**
     * Kept as a field so the dialog's own button listeners can dismiss it after showDialog has
     * returned it.
     */
    CustomDialog logoutDialog;
    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tv_logout_clear)
    TextView tv_logout_clear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Passes an empty title. The views must be bound here before initUi and loadUserInfo touch
        // them.
        View rootView = addChildView(bindView(R.layout.fg_my, container), "");
        initUi();
        // Starts the first member request once the views exist, so updateVipInfo has views to
        // write to when the response arrives.
        loadUserInfo();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the tab becomes visible; hiding it sends no request.
        if (!hidden) {
            loadUserInfo();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the base class's event-bus handling, which onEventMainThread below relies on
        // for login-complete events.
        setNeedEventBus(true);
    }

    /**
     * Runs on the main thread, so the reload can reach the views. Events with any other task id
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_RegsiterOrLoginSpecailLogic eventType) {
        if (eventType.taskId == ET_RegsiterOrLoginSpecailLogic.TASKID_LOGIN_COMPLETE) {
            loadUserInfo();
        }
    }


    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // The login call also serves as the member-info query: every reload of this screen sends
        // it and receives a PersonInfo.
        HomeApi.login(getActivity(),

                new HttpSubscriber<PersonInfo>(getActivity()) {
                    @Override
                    protected void onSuccess(PersonInfo response) {
                        // The card is read without a null check, so this code needs the response
                        // to carry one.
                        PersonInfo.VipCardBean vipCard = response.getVipCard();
                        String vipCardName = vipCard.getVipCardName();
                        String vipDeadline = vipCard.getVipDeadline();
                        boolean buy = vipCard.isAlreadyBuyVipCard();
                        boolean isExpired = vipCard.isExpired();
                        // On the channel compared here the USER_INFO store is left untouched and
                        // only the screen is updated.
                        if(!CommonUtils.getUmengChannel().equals("VIVO")){
                            // Keys are stored exactly as spelled below; changing a spelling writes
                            // to a different key.
                            PreferenceHelper preferenceHelper = new PreferenceHelper(SApplication.getAppContext(), "USER_INFO");
                            preferenceHelper.put("S_USER_PASSPORTID", response.getUid());
                            preferenceHelper.put("USER_DEVICE_CODE", response.getDeviceCode());
                            preferenceHelper.put("USER_LAST_TIME", response.getLastLoginTime());
                            preferenceHelper.put("USER_CREATE_TIME", response.getRegisterTime());
                            preferenceHelper.put("USER_CARD_NAME", vipCardName);
                            preferenceHelper.put("USER_CARD_DEALLINE", vipDeadline);
                            preferenceHelper.put("USER_CARD_AREALY_BUY", buy);
                            preferenceHelper.put("USER_CARD_EXPIRED", isExpired);
                            // isLogin is set true on every successful response, whatever the card
                            // state.
                            preferenceHelper.put("isLogin", true);
                            preferenceHelper.put("LOGIN_EXPIRED", response.isExpired());
                            preferenceHelper.put("LOGIN_RELEASE", response.isRelease());
                            preferenceHelper.put("AD_SHOW", response.isAdShow());
                            // PROTOCL ends true only for a bought card that has not expired:
                            // buy=true with expired=false gives true; buy=true with expired=true
                            // gives false; buy=false gives false whatever the expiry.
                            if (buy) {
                                if (isExpired) {
                                    //vip已过期
                                    preferenceHelper.put("PROTOCL", false);
                                } else {
                                    //vip在有期内
                                    preferenceHelper.put("PROTOCL", true);
                                }
                            } else {
                                preferenceHelper.put("PROTOCL", false);
                            }
                        }
                        // Runs for every channel after the save, so the screen shows the same
                        // response that was just stored.
                        updateVipInfo(response);
                    }

                    @Override
                    protected void onFailure(BN_Exception e) {
                    }
                }, false, mLifeCycleEvents);
    }

    /**
     * Chooses the member line and recharge label from the card. A bought, unexpired card shows the
     * card name, the 有效期至： label and the deadline, with 续费 on the button. A bought but expired
     * card shows the expiry notice with 续费. No card shows my_hint_3 and my_hint_4. On the tested
     * channel, if ISLOGIN is false after getUserInfo(), both logout buttons hide and the no-card
     * texts appear whatever the card says. If it is true, the buttons become visible before the
     * card rules apply.
     */
    protected void updateVipInfo(PersonInfo response) {
        getUserInfo();
        PersonInfo.VipCardBean vipCard = response.getVipCard();
        String vipCardName = vipCard.getVipCardName();
        String vipDeadline = vipCard.getVipDeadline();
        boolean buy = vipCard.isAlreadyBuyVipCard();
        boolean isExpired = vipCard.isExpired();
        // The comparison ignores case, so any casing of the channel string takes this branch.
        if (CommonUtils.getUmengChannel().equalsIgnoreCase("VIVO")) {
            getUserInfo();
            if (!ISLOGIN) {
                tv_logout.setVisibility(View.GONE);
                tv_logout_clear.setVisibility(View.GONE);
                mTvData.setText(getResources().getString(R.string.my_hint_3));
                mTvRecharge.setText(getResources().getString(R.string.my_hint_4));
            } else {
                tv_logout.setVisibility(View.VISIBLE);
                tv_logout_clear.setVisibility(View.VISIBLE);
                if (buy) {
                    if (!isExpired) {
                        mTvData.setText(vipCardName + "有效期至：" + vipDeadline);
                    } else {
                        //vip已过期
                        mTvData.setText("提示：会员已过有效期");
                    }
                    // 续费 is shown for any bought card, expired or not.
                    mTvRecharge.setText("续费");

                } else {
                    mTvData.setText(getResources().getString(R.string.my_hint_3));
                    mTvRecharge.setText(getResources().getString(R.string.my_hint_4));
                }
            }
        } else {
            if (buy) {
                if (!isExpired) {
                    mTvData.setText(vipCardName + "有效期至：" + vipDeadline);
                } else {
                    //vip已过期
                    mTvData.setText("提示：会员已过有效期");
                }
                mTvRecharge.setText("续费");

            } else {
                mTvData.setText(getResources().getString(R.string.my_hint_3));
                mTvRecharge.setText(getResources().getString(R.string.my_hint_4));
            }
        }

    }

    /**
     * 按钮样式
     */
    private void initButtonStyles() {
        //退出登录按钮
        GradientDrawable logoutBg = DrawableUtils.createGradientDrawable(getActivity(),
                DrawableUtils.Shape.RECTANGLE,
                getResources().getColor(R.color.color_07),
                getResources().getColor(R.color.color_07),
                0, 5);
        tv_logout.setBackgroundDrawable(logoutBg);

        //充值按钮
        GradientDrawable rechargeBg = DrawableUtils.createGradientDrawable(getActivity(),
                DrawableUtils.Shape.RECTANGLE,
                getResources().getColor(R.color.white_transparent_75),
                getResources().getColor(R.color.white_transparent_75),
                0, (float) 15);
        // The recharge background uses one translucent white for both color arguments.
        mTvRecharge.setBackgroundDrawable(rechargeBg);

        msgSwitchEnabled = appSharedPreferences.getBoolean("switchMsg", true);
    }

    private void initUi() {
        initButtonStyles();
    }

    /**
     * One handler serves all nine clickable views and picks the action by the clicked view's id.
     */
    @OnClick({R.id.tv_logout, R.id.tv_recharge, R.id.ll_check_list, R.id.ll_log_level, R.id.ll_use_guide,
            R.id.ll_feedback, R.id.ll_update, R.id.ll_about, R.id.tv_logout_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                // On success only the login flags change: LOGIN_EXPIRED becomes true and isLogin
                // false, and the two logout buttons hide. The member texts are not reloaded.
                HomeApi.logout(getActivity(), new HttpSubscriber(getActivity()) {

                    @Override
                    protected void onSuccess(Object response) {
                        userSharedPreferences.put("LOGIN_EXPIRED", true);
                        userSharedPreferences.put("isLogin",false);
                        tv_logout.setVisibility(View.GONE);
                        tv_logout_clear.setVisibility(View.GONE);
                        ToastUtil.showToast(SApplication.getAppContext(), "退出成功");
                    }

                    @Override
                    protected void onFailure(BN_Exception e) {
                    }
                }, false, mLifeCycleEvents);
                break;
            case R.id.tv_logout_clear:
                // The first listener only dismisses the dialog; the second starts logout() and
                // then dismisses.
                logoutDialog = DialogHelper.getInstance(getActivity()).showDialog(null, null, getResources().getString(R.string.logout_clear_info), getResources().getString(R.string.cancel), getResources().getString(R.string.sure), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                        logoutDialog.dismiss();
                    }
                });
                // With both cancel paths turned off, only the dialog's buttons can close it.
                logoutDialog.setCanceledOnTouchOutside(false);
                logoutDialog.setCancelable(false);
                logoutDialog.show();
                break;
            case R.id.tv_recharge:
                AnalyticsEvents.onEventWithSource("buy_list", "my");
                // getUserInfo() is called before ISLOGIN is read. On the channel tested below, a
                // user without login is sent to the message login screen rather than the purchase
                // screen, while every other channel opens the purchase screen directly.
                getUserInfo();
                if(CommonUtils.getUmengChannel().equalsIgnoreCase("VIVO")){
                    if(ISLOGIN){
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), BuyVipFragment.class.getName(), ""));
                    }else{
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Message_Login.class.getName(), ""));
                    }
                }else{
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), BuyVipFragment.class.getName(), ""));

                }
                break;
            case R.id.ll_check_list://购买记录
                AnalyticsEvents.onEvent("check_list");
                startActivity(AC_ContainFGBase.createIntent(getActivity(), BuyHistoryFragment.class.getName(), ""));
                break;
            case R.id.ll_log_level://日志说明
                // The tag check stops repeated taps from stacking a second dialog.
                // commitAllowingStateLoss lets the commit go through even after the fragment's
                // state has been saved.
                if (getChildFragmentManager().findFragmentByTag("LevelIntroDialog") == null) {
                    LevelIntroDialog fragment = LevelIntroDialog.newInstance();
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.add(fragment, "LevelIntroDialog");
                    ft.commitAllowingStateLoss();
                }
                break;
            case R.id.ll_use_guide://使用说明
                startActivity(AC_ContainFGBase.createIntent(getActivity(), UserMethodFragment.class.getName(), ""));

                break;
            case R.id.ll_feedback://意见反馈
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FeedbackFragment.class.getName(), ""));
                break;
            case R.id.ll_update://检测更新
                UpgradeManager.getInstance(getActivity()).init(false);
                break;
            case R.id.ll_about:
                startActivity(AC_ContainFGBase.createIntent(getActivity(), AboutFragment.class.getName(), ""));
                break;
        }
    }

    /**
     * Reached only from the confirm button of the clear-records dialog.
     */
    private void logout() {
        HomeApi.clearRecords(getActivity(), new HttpSubscriber(getActivity()) {
            @Override
            protected void onSuccess(Object response) {
                userSharedPreferences.put("LOGIN_EXPIRED", true);

                tv_logout.setVisibility(View.GONE);
                tv_logout_clear.setVisibility(View.GONE);
                // The whole userSharedPreferences store is emptied, not only the login keys.
                userSharedPreferences.clear();
                ToastUtil.showToast(SApplication.getAppContext(), "注销成功");
                // Sends a fresh login request right away, so the screen shows the member state
                // returned after clearing.
                loadUserInfo();
            }

            @Override
            protected void onFailure(BN_Exception e) {
                // Unlike logout, a failed clear shows the server's error description.
                ToastUtil.showToast(SApplication.getAppContext(), e.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }
}
