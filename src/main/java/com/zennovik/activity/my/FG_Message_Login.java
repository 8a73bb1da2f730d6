/*
 * Runs an SMS-code login screen with a WEIXIN OAuth alternative. A code request goes through
 * HomeApi.verifyCode. On success, a worker thread posts one countdown message per second to
 * countdownHandler, which rewrites the fetch button label until the count reaches zero and then
 * clears countingDown, ending the loop. Login needs the agreement toggle switched on. Then either
 * the phone and code pass format checks and go to loginByVerifyCode, or the UMShareAPI
 * authorise-then-fetch-profile chain feeds loginByOauth. Both success paths end in onLoginSuccess,
 * which stores flags, posts EventBus events and finishes the activity. A running countdown is
 * saved to the VERIFY_MOBILE preferences in onDestroyView and resumed by initViews.
 */
package com.zennovik.activity.my;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.fragment.customview.ClearEditText;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.logutil.LogUtil;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.DialogUtil;
import com.common.android.library_common.util_common.NetworkUtil;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnActivityForResultListener;
import com.zennovik.api.home.HomeApi;
import com.zennovik.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.zennovik.bean.eventtypes.ET_RegsiterOrLoginSpecailLogic;
import com.zennovik.bean.my.BN_VerifyCode;
import com.zennovik.bean.my.hm.HM_LoginVerifyCode;
import com.zennovik.bean.my.hm.HM_VerCode;
import com.zennovik.bean.my.hm.VerCode;
import com.zennovik.project.R;
import com.zennovik.utils.AnalyticsEvents;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import drawable.DrawableUtils;

/**
 * Must be hosted by an AC_ContainFGBase, since onCreate casts its activity to that type to
 * register for activity results.
 */
public class FG_Message_Login extends FG_BtBase implements OnActivityForResultListener {
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.ll_phone_code)
    LinearLayout ll_phone_code;
    @BindView(R.id.et_phone_code)
    ClearEditText et_phone_code;
    @BindView(R.id.tv_fetch_code)
    TextView tv_fetch_code;
    @BindView(R.id.btn_messag_login)
    TextView btn_messag_login;
    @BindView(R.id.ll_protocl)
    LinearLayout ll_protocl;
    @BindView(R.id.iv_agree)
    ImageView iv_agree;
    @BindView(R.id.tv_protocl)
    TextView tv_protocl;

    @BindView(R.id.iv_weixin)
    ImageView iv_weixin;

    /**
     * Prefix of the countdown label; the handler appends the remaining seconds and a closing
     * parenthesis to it.
     */
    @BindString(R.string.after_second_send_verification_code)
    String afterSecondSendVerificationCode;
    /**
     * Label put back on the fetch button when a countdown ends.
     */
    @BindString(R.string.fetch_check_code)
    String fetchCodeText;
    private static final int MSG_COUNTDOWN = 0x03;
    /**
     * Seconds left on the current countdown. It is set to 60 after a code is sent, or to the
     * remaining time restored in initViews, and is decremented only on the main thread by
     * countdownHandler.
     */
    private int countdownSeconds = 0;
    /**
     * Read by the worker thread's loop and written from the main thread, hence volatile. The loop
     * keeps posting ticks while this is true, so clearing it is what stops the thread.
     */
    private volatile boolean countingDown = true;
    /**
     * Whether the phone and code fields are non-empty, kept current by the two text-change
     * callbacks.
     */
    private boolean hasMobile, hasCode;
    /**
     * Created in onCreate and used for the install check, OAuth and forwarding activity results.
     */
    UMShareAPI shareApi;
    protected String loginSource;
    /**
     * Starts false, so both login buttons refuse to proceed until the agreement row has been
     * tapped once.
     */
    protected boolean agreedProtocol;

    /**
     * Runs on the main thread and owns every countdown change to the UI. Each tick lowers
     * countdownSeconds before drawing it, so a count set to 60 shows 59 first. At zero or below it
     * re-enables the button, restores the label and clears countingDown.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_COUNTDOWN) {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    // The bound view fields become null when the binding is undone, so ticks
                    // arriving after the view is gone change nothing.
                    if (tv_fetch_code != null) {
                        setCodeButtonEnabled(true);
                        if (!TextUtils.isEmpty(fetchCodeText)) {
                            tv_fetch_code.setText(fetchCodeText);
                        }
                        countingDown = false;
                    }
                } else {
                    if (tv_fetch_code != null) {
                        tv_fetch_code.setText(afterSecondSendVerificationCode + countdownSeconds + ")");
                    }
                }
            }
        }
    };

    /**
     * Body of the countdown worker thread: it sends one tick at once and then one per second, so
     * the shown count falls about once a second until the handler clears countingDown.
     */
    Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            while (countingDown) {
                countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Only emptiness is tracked here; the number format is checked later by CommonUtils when a
     * button is pressed.
     */
    @OnTextChanged(R.id.et_phone)
    void onTextChanged(CharSequence text, int start, int before, int count) {
        if (TextUtils.isEmpty(text)) {
            hasMobile = false;
        } else {
            hasMobile = true;
        }
    }

    @OnTextChanged(R.id.et_phone_code)
    void textChangeCode(CharSequence text, int start, int before, int count) {
        if (TextUtils.isEmpty(text)) {
            hasCode = false;
        } else {
            hasCode = true;
        }
    }

    /**
     * Dispatches taps from all four bound views by their id.
     */
    @OnClick({R.id.tv_fetch_code, R.id.btn_messag_login, R.id.ll_protocl, R.id.iv_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fetch_code:
                // A malformed number gets a toast; with no network the tap is ignored without any
                // message.
                if (CommonUtils.isMobileNumber(et_phone.getText().toString())) {
                    if (!NetworkUtil.isNetworkConnected(getActivity())) {// 无网络连接
                        return;
                    }
                    HM_VerCode verCode = new HM_VerCode();
                    verCode.mobile = et_phone.getText().toString();
                    verCode.type = VerCode.login;
                    HomeApi.verifyCode(getActivity(), verCode, new HttpSubscriber<BN_VerifyCode>(getActivity()) {

                        @Override
                        protected void onSuccess(BN_VerifyCode obj) {
                            // The countdown starts only once the server accepts the request. The
                            // button is disabled first so it cannot be tapped again while the
                            // thread runs.
                            countdownSeconds = 60;
                            countingDown = true;
                            setCodeButtonEnabled(false);
                            new Thread(countdownRunnable).start();
                        }

                        @Override
                        protected void onFailure(BN_Exception e) {
                            // Clearing the flag ends any loop still running and leaves the button
                            // usable for a retry.
                            countingDown = false;
                            setCodeButtonEnabled(true);
                            ToastUtil.showToast(getActivity(), e.getErrorDesc());
                        }
                    }, false, mLifeCycleEvents);
                } else {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.user_phone_not_true));
                }
                break;

            case R.id.btn_messag_login:
                AnalyticsEvents.onEvent("msg_login_btn");
                // Agreement is checked ahead of the field checks, so nothing else runs until it is
                // given.
                if (!agreedProtocol) {
                    ToastUtil.showToast(SApplication.getAppContext(),
                            getResources().getString(R.string.protocl_hint_2));
                    return;
                }
                // Both fields must be non-empty before the stricter format checks in checkAndLogin
                // run.
                if (hasMobile & hasCode) {
                    checkAndLogin(et_phone.getText().toString(), et_phone_code.getText().toString());
                } else {
                    ToastUtil.showToast(getActivity(),
                            getResources().getString(R.string.message_login_not_full));
                }
                break;

            case R.id.ll_protocl:
                // Each tap flips agreement and swaps the check icon to match.
                agreedProtocol = !agreedProtocol;
                if (agreedProtocol) {
                    iv_agree.setImageResource(R.drawable.icon_protocl_selected);
                } else {
                    iv_agree.setImageResource(R.drawable.icon_protocl_unselect);
                }
                break;

            // 微信登录
            case R.id.iv_weixin:
                AnalyticsEvents.onEvent("weixin_login");
                if (!agreedProtocol) {
                    ToastUtil.showToast(SApplication.getAppContext(),
                            getResources().getString(R.string.protocl_hint_2));
                    return;
                }
                // Authorisation is tried only when the WEIXIN app is installed; otherwise a toast
                // explains why nothing happens.
                if (shareApi.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    oauthLogin(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.no_install_weixin));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends phone and code to the server. On success it stores the account for prefilling next
     * time, marks the user logged in with type no_pwd_login, posts the message-login event and
     * then runs the shared success steps.
     */
    private void loginWithCode(String mobile, String verifyCode) {
        HM_LoginVerifyCode hm = new HM_LoginVerifyCode();
        hm.mobile = mobile;
        hm.verifyCode = verifyCode;

        HomeApi.loginByVerifyCode(getActivity(), hm, new HttpSubscriber<BN_BaseObj>(getActivity(), true) {

            @Override
            protected void onSuccess(BN_BaseObj result) {
                appSharedPreferences.put("LOGIN_ACCOUNT", et_phone.getText().toString());
                userSharedPreferences.put("LOGIN_TYPE", "no_pwd_login");
                userSharedPreferences.put("isLogin", true);
                EventBus.getDefault().post(new ET_RegsiterOrLoginSpecailLogic(
                        ET_RegsiterOrLoginSpecailLogic.TASKID_MESSAGE_LOGIN_SUCCESS));

                onLoginSuccess("no_pwd_login");
            }

            @Override
            protected void onFailure(BN_Exception e) {
                ToastUtil.showToast(getActivity(), e.getErrorDesc());
            }

        }, false, mLifeCycleEvents);
    }

    /**
     * Checks the phone first, then the code, and reports only the first failure; a request is made
     * only when both pass.
     */
    private void checkAndLogin(String mobile, String code) {
        if (CommonUtils.isMobileNumber(mobile)) {
            if (CommonUtils.isVerifyCode(code)) {
                loginWithCode(mobile, code);
            } else {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.code_error));
            }
        } else {
            ToastUtil.showToast(getActivity(), getResources().getString(R.string.user_phone_not_true));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = createContentView(container);
        initViews();
        return view;
    }

    /**
     * Inflates the layout and wraps it with the screen title; being protected, subclasses can
     * supply a different view.
     */
    protected View createContentView(ViewGroup container) {
        return addChildView(bindView(R.layout.fg_message_login, container), getResources().getString(R.string.message_login));
    }

    /**
     * The enabled and disabled styles differ only in the second colour passed to the drawable and
     * in the text colour. The enabled flag itself is what blocks taps during a countdown.
     */
    protected void setCodeButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            GradientDrawable drawable = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_05),
                    getResources().getColor(R.color.color_06), 0.5f, 5);
            tv_fetch_code.setBackgroundDrawable(drawable);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_06));
            tv_fetch_code.setEnabled(true);
        } else {
            GradientDrawable drawable = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_05),
                    getResources().getColor(R.color.color_03), 0.5f, 5);
            tv_fetch_code.setBackgroundDrawable(drawable);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_03));
            tv_fetch_code.setEnabled(false);
        }
    }

    /**
     * Touches bound fields, so it must run after bindView in createContentView.
     */
    protected void initViews() {
        GradientDrawable drawable = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_05),
                getResources().getColor(R.color.color_06), 0.5f, 5);
        tv_fetch_code.setBackgroundDrawable(drawable);

        GradientDrawable drawableSubmit = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_06),
                getResources().getColor(R.color.color_06), 0, 24);
        btn_messag_login.setBackgroundDrawable(drawableSubmit);

        // 获取登录过的用户信息
        String logged_account = appSharedPreferences.getString("LOGIN_ACCOUNT", "");
        if (!TextUtils.isEmpty(logged_account)) {
            et_phone.setText(logged_account);
        }

        // Starts enabled; the block below disables it again only if an earlier countdown is still
        // running.
        setCodeButtonEnabled(true);
        PreferenceHelper preferenceHelper = new PreferenceHelper(getActivity(), "VERIFY_MOBILE");
        long lastSendTime = preferenceHelper.getLong("VERIFY_MOBILE_DATE", 0L);
        int waitSeconds = preferenceHelper.getInt("VERIFY_MOBILE_COUNT", 0);
        // Seconds elapsed since onDestroyView saved the remaining count. A missing timestamp
        // defaults to 0, which makes this very large.
        int seconds = (int) ((new Date().getTime() - lastSendTime) / 1000);

        int start = preferenceHelper.getInt("VERIFY_MOBILE_START", 0);
        // The start flag is 1 only when onDestroyView saved a live countdown and no login has
        // cleared it since.
        if (start == 1) {
            // Remaining time is the saved count minus the elapsed time. For example, 45 saved and
            // 20 s elapsed gives 25, so the button stays disabled and counts down from 25. A
            // result of 0 or less, or of 60 and above, leaves the button enabled.
            seconds = waitSeconds - seconds;
            if (seconds < 60 && seconds > 0) {
                setCodeButtonEnabled(false);
                countdownSeconds = seconds;
                // The loop relies on countingDown being true here; a fresh fragment instance
                // starts with it true.
                new Thread(countdownRunnable).start();
            }
        }
    }

    /**
     * Forwards results from the host activity so UMShareAPI can finish an authorisation that went
     * through another app.
     */
    @Override
    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        Log.i("loginPage handler", requestCode + "," + resultCode);
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AC_ContainFGBase) getActivity()).setOnActivityForResultListener(this);
        // Must be set before any tap, since onClick and onActivityForResult use it.
        shareApi = UMShareAPI.get(getActivity());
        // Restores an authorisation result saved by onSaveInstanceState; the listener here ignores
        // every callback.
        UMShareAPI.get(getActivity()).fetchAuthResultWithBundle(getActivity(), savedInstanceState,
                new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            }
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI save pending authorisation state, which fetchAuthResultWithBundle reads
        // back in onCreate.
        UMShareAPI.get(getActivity()).onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UMShareAPI.get(getActivity()).release();
        // 登录界面销毁时，记录验证码状态
        PreferenceHelper preferenceHelper = new PreferenceHelper(getActivity(), "VERIFY_MOBILE");
        long currentTime = new Date().getTime();
        // Only a countdown still running with seconds left is saved, as the remaining count plus
        // the current time; initViews later subtracts the time passed since then.
        if (countingDown && countdownSeconds != 0) {
            preferenceHelper.put("VERIFY_MOBILE_DATE", currentTime);
            preferenceHelper.put("VERIFY_MOBILE_COUNT", countdownSeconds);
            preferenceHelper.put("VERIFY_MOBILE_START", 1);
        }
        // Ends the worker loop in every case, so ticks stop once the view is gone.
        countingDown = false;
        countdownHandler.removeCallbacks(countdownRunnable);
    }

    /**
     * Shared by both login paths after each has written its own preferences.
     */
    protected void onLoginSuccess(String msgCode) {
        userSharedPreferences.put("LOGIN_EXPIRED", true);
        userSharedPreferences.put("LOGIN_RELEASE", true);

        countingDown = false;
        countdownHandler.removeCallbacks(countdownRunnable);

        // 记录登录信息
        PreferenceHelper preferenceHelper = new PreferenceHelper(getActivity(), "VERIFY_MOBILE");
        // Clearing the start flag stops a later initViews from resuming a saved countdown after a
        // successful login.
        preferenceHelper.put("VERIFY_MOBILE_START", 0);

        EventBus.getDefault().post(new ET_RegsiterOrLoginSpecailLogic(ET_RegsiterOrLoginSpecailLogic.TASKID_LOGIN_COMPLETE));
        EventBus.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_FETCH_PERSON_INFO));
        finishActivity();
    }

    /**
     * Receives the profile requested by oauthLogin; the progress dialog shown in onStart is
     * dismissed on every outcome.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            DialogUtil.dismissProgress();
            Toast.makeText(getActivity(), "授权取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // only the keys are logged, the values may hold access tokens
            Log.d("user info", "user info:" + map.keySet());
            DialogUtil.dismissProgress();

            String screenName = "";
            String openid = "";
            String profile_image_url = "";
            String unionid = "";
            // Each field is taken from either of two key names. Empty values are skipped, so a
            // later non-empty key wins, and a missing field stays an empty string.
            for (String key : map.keySet()) {
                if (key.equals("screen_name") || key.equals("nickname")) {
                    if (!TextUtils.isEmpty(map.get(key))) {
                        screenName = map.get(key).toString();
                    }
                } else if (key.equals("openid")) {
                    if (!TextUtils.isEmpty(map.get(key))) {
                        openid = map.get(key).toString();
                    }
                } else if (key.equals("profile_image_url") || key.equals("headimgurl")) {
                    if (!TextUtils.isEmpty(map.get(key))) {
                        profile_image_url = map.get(key).toString();
                    }
                } else if (key.equals("unionid")) {
                    if (!TextUtils.isEmpty(map.get(key))) {
                        unionid = map.get(key).toString();
                    }
                }
                LogUtil.printError("wxinfo", key);
            }

            loginWithThirdParty(profile_image_url, screenName, openid, unionid);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("share", action + t.getMessage());
            DialogUtil.dismissProgress();
            Toast.makeText(getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            DialogUtil.showProgress(getActivity());
        }
    };

    /**
     * Sends the profile fields to the server. On success it marks the login type as wx and the
     * user as logged in, then runs the shared success steps with an empty code.
     */
    protected void loginWithThirdParty(String headImageUrl, String nickName, String openId, String unionid) {
        HomeApi.loginByOauth(getActivity(), headImageUrl, nickName, openId, unionid, new HttpSubscriber<BN_BaseObj>(getActivity(), true) {

            @Override
            protected void onSuccess(BN_BaseObj obj) {
                userSharedPreferences.put("LOGIN_TYPE", "wx");
                userSharedPreferences.put("isLogin", true);
                onLoginSuccess("");
            }

            @Override
            protected void onFailure(BN_Exception e) {
                ToastUtil.showToast(getActivity(), e.getErrorDesc());
            }

        }, false, mLifeCycleEvents);
    }

    /**
     * 授权。如果授权成功，则获取用户信息</br>
     */
    private void oauthLogin(SHARE_MEDIA platform) {
        // Works in two steps: authorise first, then, on completion with action 0, request the
        // profile through authListener, which performs the server login.
        shareApi.doOauthVerify(getActivity(), platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                if (action == 0) {
                    DialogUtil.dismissProgress();
                    shareApi.getPlatformInfo(getActivity(), platform, authListener);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                DialogUtil.dismissProgress();
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                LogUtil.printInfo("login", t.getMessage());
                DialogUtil.dismissProgress();
            }

            @Override
            public void onStart(SHARE_MEDIA media) {
                LogUtil.printInfo("login start", media.name());
                DialogUtil.showProgress(getActivity());
            }
        });
    }

}
