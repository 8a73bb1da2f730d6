/*
 * Base fragment that builds a shared page frame: a header bar, a content container and panels for
 * no data and no network, which subclasses fill by inflating their own layout with bindView and
 * passing it to addChildView. Each lifecycle callback pushes a LifecycleEvent into
 * mLifeCycleEvents before calling super, so request code can follow the fragment's state.
 * onCreateView also reloads the saved login state into static fields, registers with EventBus when
 * setNeedEventBus(true) was called earlier, and logs a click when the arguments carry a "nid".
 * Header-bar callbacks are empty hooks here, except back, which finishes the activity.
 */
package com.common.android.library_common.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.android.library_common.R;
import com.common.android.library_common.fragment.head.HeadViewRelativeLayout;
import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.FG_Base;

public class FG_BtBase extends FG_Base implements HeadViewRelativeLayout.HeadViewEvent{
protected Unbinder mUnbinder;
/**
 * Static login state shared by every instance; getUserInfo overwrites all of these fields except
 * ACCOUNT_NAME from the "USER_INFO" preferences each time any subclass creates its view.
 */
public static boolean LOGIN_EXPIRED;
public static boolean LOGIN_RELEASE;
public static boolean ISLOGIN;
public static String TOKEN;
public static String NICKNAME;
public static String MOBILE;
public static String ACCOUNT_NAME;
public static String PASSPORTID;
protected PreferenceHelper appSharedPreferences;
/**
 * userSharedPreferences is created in getUserInfo and the other two in onCreate, so each is null
 * before its call has run.
 */
protected PreferenceHelper sp_location,userSharedPreferences;
protected LinearLayout ll_content;
protected String nid;
protected String title;
private LinearLayout parentView;


    protected LinearLayout ll_root;
    protected LinearLayout ll_no_network;
    protected LinearLayout ll_no_data;
    protected ImageView iv_no_data;
    protected ImageView iv_no_network;

    protected TextView tv_no_data;
    protected TextView tv_no_network;
protected HeadViewRelativeLayout mHeadViewRelativeLayout;
/**
 * Read only in onCreateView and onDestroyView, so it must be set through setNeedEventBus before
 * the view is created.
 */
private boolean needEventBus;

public void toLogin(){};

public void skipHome() {}

/**
 * Missing keys fall back to false or the empty string, so a user who never logged in reads as
 * ISLOGIN false with an empty TOKEN.
 */
public void getUserInfo(){
    userSharedPreferences =new PreferenceHelper(getActivity(), "USER_INFO");
    ISLOGIN = userSharedPreferences.getBoolean("isLogin", false);
    TOKEN = userSharedPreferences.getString("S_USER_TOKEN", "");
    PASSPORTID = userSharedPreferences.getString("S_USER_PASSPORTID", "");
    MOBILE = userSharedPreferences.getString("mobile", "");
    NICKNAME = userSharedPreferences.getString("nickname", "");
    LOGIN_EXPIRED=userSharedPreferences.getBoolean("LOGIN_EXPIRED", false);
    LOGIN_RELEASE=userSharedPreferences.getBoolean("LOGIN_RELEASE", false);

}

    /**
     * 是否统计点击事件
     */
    protected boolean selfApp() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The event is emitted before super.onCreate, so a subscriber sees CREATE before anything
        // the parent does in its own onCreate.
        mLifeCycleEvents.onNext(LifecycleEvent.CREATE);
        super.onCreate(savedInstanceState);
        sp_location =new PreferenceHelper(getActivity(), "location_info");
        appSharedPreferences = new PreferenceHelper(getActivity(), "sugarBean");
    }

    /**
     * Builds arguments for this base: onCreateView reads "nid" back and logs a click for it when
     * it is not empty.
     */
    public static Bundle createBundle(String nid) {
        Bundle b = new Bundle();
        b.putString("nid", nid);
        return b;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // EventBus refuses to register the same subscriber twice, so a registration left over from
        // an earlier view is removed first.
        if(needEventBus) {
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            }
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Runs before inflating, so subclasses see fresh static login values in their own
        // onCreateView once super returns.
        getUserInfo();
        super.onCreateView(inflater, container, savedInstanceState);

        // The header, content area and state panels all come from this one layout; every view
        // field below is null until this has run.
        parentView = (LinearLayout) inflater.inflate(R.layout.fg_sugarbean_base_common, container, false);
        mHeadViewRelativeLayout = parentView.findViewById(R.id.custom_head_view);
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);
        mHeadViewRelativeLayout.initHeadView();
        mHeadViewRelativeLayout.setBgColor(R.color.color_06);
        ll_no_network =  parentView.findViewById(R.id.ll_no_network);
        ll_content =  parentView.findViewById(R.id.ll_content);
        ll_no_data =  parentView.findViewById(R.id.ll_no_data);
        iv_no_data =  parentView.findViewById(R.id.iv_no_data);
        iv_no_network =  parentView.findViewById(R.id.iv_no_network);
        tv_no_data =  parentView.findViewById(R.id.tv_no_data);
        tv_no_network =  parentView.findViewById(R.id.tv_no_network);
        ll_root =  parentView.findViewById(R.id.ll_root);

        Bundle b = getArguments();
        if (b != null) {
            nid = b.getString("nid");
            // title defaults to the empty string when the key is absent, but nid stays null, which
            // the isEmpty check below treats as nothing to log.
            title = b.getString("title", "");
        }
        if (!TextUtils.isEmpty(nid)) {
            pushClickLog(nid);
        }

        return parentView;
    }

    /**
     * Only calls selfApp and ignores its result; subclasses can override this to record the id.
     */
    protected void pushClickLog(String id) {
        selfApp();
    }

    @Override
    public void onStart() {
        mLifeCycleEvents.onNext(LifecycleEvent.START);
        super.onStart();
    }

    @Override
    public void onResume() {
        mLifeCycleEvents.onNext(LifecycleEvent.RESUME);
        super.onResume();
    }

    @Override
    public void onPause() {
        mLifeCycleEvents.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifeCycleEvents.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // DESTROY is emitted when the view goes away rather than in onDestroy, so anything that
        // stops on DESTROY ends with the view.
        mLifeCycleEvents.onNext(LifecycleEvent.DESTROY);
        super.onDestroyView();
        // mUnbinder is null when bindView was never called.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        if(needEventBus) {
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            }
        }
    }

    public void setNeedEventBus(boolean needEventBus) {
        this.needEventBus = needEventBus;
    }

    /**
     * Binds this fragment's ButterKnife fields to the new view; only the latest binding is kept in
     * mUnbinder and undone in onDestroyView.
     */
    protected View bindView(int resource, ViewGroup container) {
        View view = LayoutInflater.from(getActivity()).inflate(resource,
                container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns the frame built in onCreateView, not childView, so a subclass returns this from its
     * own onCreateView; the frame must already exist.
     */
    protected View addChildView(View childView, String title) {
        ll_content.addView(childView);
        mHeadViewRelativeLayout.setTitle(title);
        return parentView;
    }

    /**
     * A BehaviorSubject replays its most recent event to each new subscriber, so a request started
     * while resumed sees RESUME at once.
     */
    protected rx.subjects.BehaviorSubject<LifecycleEvent> mLifeCycleEvents = rx.subjects.BehaviorSubject.create();

    public void toast(String content) {
        ToastUtil.showToast(getActivity(), content);
    }

    public void toast(int resid) {
        ToastUtil.showToast(getActivity(), resid);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void dynamicCreateMenu() {
        // Assumes the host is an AppCompatActivity; the cast throws otherwise.
        AppCompatActivity c = (AppCompatActivity) getActivity();
        c.invalidateOptionsMenu();
    }

    protected float getDensityDpi() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The result is the density scale, not a dpi value: 3.0 on a 480 dpi screen.
        return dm.density;
    }

    public void forwardToLoginPage() {
        toLogin();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    protected void hideActionBar() {
        try {
            // Any failure, including a host that is not an AppCompatActivity, is caught and only
            // printed.
            AppCompatActivity c = (AppCompatActivity) getActivity();
            if (c != null && c.getSupportActionBar() != null) {
                c.getSupportActionBar().hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initNoDataView(int iconResId, int iconTips) {
        iv_no_data.setImageResource(iconResId);

        // A tip of 0 means no text: the label is hidden instead of looking up resource 0.
        if(iconTips != 0) {
            tv_no_data.setText(getResources().getString(iconTips));
            tv_no_data.setVisibility(View.VISIBLE);
        }else {tv_no_data.setVisibility(View.GONE);}

    }
    protected void initNoNetworkView(int iconResId, int iconTips) {
        iv_no_network.setImageResource(iconResId);
        // Unlike initNoDataView, the tip is always looked up, so iconTips must be a real string
        // resource.
        tv_no_network.setText(getResources().getString(iconTips));
    }
    /**
     * Takes a View visibility constant such as View.GONE; does nothing before the header exists.
     */
    protected  void setHeadViewVisable(int isVisable){
        if (mHeadViewRelativeLayout != null) {
            mHeadViewRelativeLayout.setVisibility(isVisable);
        }
    }
    @Override
    public void onTab1() {
    }

    @Override
    public void onTab2() {
    }

    @Override
    public void onImageEvent() {
    }

    @Override
    public void onAvatorEvent() {
    }

    @Override
    public void onCenterEvent() {
    }

    @Override
    public void onBackEvent() {
        // The only header callback with a default action; the others are empty hooks for
        // subclasses.
        finishActivity();
    }

    @Override
    public void onSearchEvent() {
    }

    @Override
    public void onMoreBtnEvent() {
    }

    @Override
    public void onScannerEvent() {
    }

    @Override
    public void onShoppingCartEvent() {

    }

    @Override
    public void onCustomTextEvent() {

    }
    @Override
    public void onMessageForward(int type) {

    }

    /**
     * The height is w / divide, where w is the width from ScreenUtil.getScreenWidth less
     * detail_left_and_right scaled by density; with width 1080, density 3.0, margin 20 and divide
     * 2, w is 1080 - 60 = 1020 and the height 510, integer division dropping any remainder.
     */
    protected void resetImage(ImageView imageView, Bitmap resource, int detail_left_and_right, int divide) {
        int w = (int) (display.ScreenUtil.getScreenWidth(getActivity())
                - display.ScreenUtil.getDensity(getActivity()) * detail_left_and_right);
        int h = w / divide;

        image.ImageUtil.setImageHeight(resource, imageView, h);
    }


    /**
     * Picks the transition for "in", "out" or "noAnimation"; any other value leaves it unchanged.
     * context must be an Activity or the cast throws.
     */
    public void setGo(Context context, String gotype) {
        if ("in".equals(gotype)) {
            ((Activity) context).overridePendingTransition(R.anim.zoomin,
                    R.anim.zoomout);
        } else if ("out".equals(gotype)) {
            ((Activity) context).overridePendingTransition(R.anim.backin,
                    R.anim.backout);
        } else if ("noAnimation".equals(gotype)) {
            ((Activity) context).overridePendingTransition(0, 0);
        }

    }
}
