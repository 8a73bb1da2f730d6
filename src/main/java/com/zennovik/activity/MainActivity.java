package com.zennovik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_custom_dialog.CustomDialog;
import com.zennovik.bean.ET_AC_Main_SpecialLogic;
import com.zennovik.project.R;

import npdcc0.DtcLoader;
import npdcc0.hidden.Hidden0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MainBaseActivity {

    protected static final String logTag = "AC_Main";
    /** 是否回到首页 */
    public static final String EXTRA_BACK_TO_HOME = "is_back_to_home";

    private static final int fullScreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
    @BindView(R.id.fl_main)
    FrameLayout fl_main;

    Unbinder unbinder;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_tab_1)
    LinearLayout ll_tab_1;
    @BindView(R.id.ll_tab_2)
    LinearLayout ll_tab_2;
    @BindView(R.id.ll_tab_3)
    LinearLayout ll_tab_3;

    private FragmentManager fragmentManager;
    private Fragment[] fragments;
    protected int currentTab;

    public final int defaultTab = 1;
    private long lastBackPressTime;
    CustomDialog exitDialog;

    private String[] tabTitles = null;
    @BindView(R.id.tv_tab_1)
    TextView tv_tab_1;
    @BindView(R.id.tv_tab_2)
    TextView tv_tab_2;
    @BindView(R.id.tv_tab_3)
    TextView tv_tab_3;
    @BindView(R.id.view_line_1)
    View view_line_1;
    @BindView(R.id.view_line_2)
    View view_line_2;
    @BindView(R.id.view_line_3)
    View view_line_3;

    // the method bodies live in native code registered here
    static {
        DtcLoader.registerNativesForClass(0, MainActivity.class);
        Hidden0.special_clinit_0_180(MainActivity.class);
    }

    static native rx.subjects.BehaviorSubject access$2400(MainActivity activity);

    static native rx.subjects.BehaviorSubject access$2500(MainActivity activity);

    private native void g();

    private native void h(Intent intent);

    private native void i();

    private native boolean k();

    private native void l();

    private native boolean n();

    protected native void j(int tabId);

    protected native void m(int tabId);

    @OnClick({R.id.ll_tab_1, R.id.ll_tab_2,
              R.id.ll_tab_3})
    native void onClick(View v);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void onEventMainThread(ET_TokenLogic event);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void onEventMainThread(ET_AC_Main_SpecialLogic event);

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    protected native void onNewIntent(Intent intent);
}
