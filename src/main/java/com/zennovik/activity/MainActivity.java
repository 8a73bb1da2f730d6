/*
 * Hosts the three-tab main screen: onCreate binds views, adds the three tab fragments to fl_main
 * at once, shows tab 1, offers the privacy dialog and schedules the upgrade check. Tabs switch by
 * show and hide, so each fragment stays alive, and showTab and markSelectedTab share the 1-based
 * tab number kept in currentTab. The privacy dialog is stored in exitDialog, its buttons are
 * handled by AgreePrivacyClickListener and ExitDialogClickListener, and its dismissal re-runs
 * postUpgradeCheck so the check is posted once consent is stored. EventBus events can log the user
 * out, toast a network error or switch tabs, and two back presses within two seconds quit.
 */
package com.zennovik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.util_common.DialogHelper;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_custom_dialog.CustomDialog;
import com.zennovik.activity.hint.VideoHintFragment;
import com.zennovik.activity.home.HomeFragment;
import com.zennovik.activity.my.MyFragment;
import com.zennovik.bean.ET_AC_Main_SpecialLogic;
import com.zennovik.project.R;
import com.zennovik.utils.AnalyticsEvents;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MainBaseActivity {

    protected static final String logTag = "AC_Main";
    /** 是否回到首页 */
    public static final String EXTRA_BACK_TO_HOME = "is_back_to_home";

    /**
     * Cleared in onCreate so this window does not take over the full-screen flag the launch screen
     * used.
     */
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
    /**
     * Index i holds the fragment of tab i+1, in the order home, video hint, my.
     */
    private Fragment[] fragments;
    /**
     * 1-based, matching the tabId values of showTab.
     */
    protected int currentTab;

    public final int defaultTab = 1;
    /**
     * Zero until the first back press, so that first press always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Holds the privacy dialog built by showPrivacyDialog; stays null when the user had already
     * agreed.
     */
    CustomDialog exitDialog;

    /**
     * Loaded from the main_tabs array before the first showTab; markSelectedTab reads indices 0 to
     * 2, so it needs at least three entries.
     */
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

    /**
     * Gives the span classes in this package the activity's lifecycle subject so they can pass it
     * to HomeApi.getAgreement.
     */
    static rx.subjects.BehaviorSubject lifeCycleEventsOf(MainActivity activity) {
        return activity.mLifeCycleEvents;
    }

    /** Adds the three tabs' screens to fl_main. */
    private void addTabScreens() {
        fragments = new Fragment[]{new HomeFragment(), new VideoHintFragment(), new MyFragment()};
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int index = 0; index < fragments.length; index++) {
            // Tags are tab1 to tab3, one more than the array index.
            transaction.add(R.id.fl_main, fragments[index], "tab" + (index + 1));
        }
        // commitNow adds the fragments synchronously, so they are attached before showTab's
        // hide/show transaction runs.
        transaction.commitNow();
    }

    /** Goes back to the home tab when the intent asks for it. */
    private void backToHomeIfAsked(Intent intent) {
        // A null intent or a missing extra leaves the current tab unchanged.
        if (intent != null && intent.getBooleanExtra(EXTRA_BACK_TO_HOME, false)) {
            showTab(defaultTab);
        }
    }

    /** Shows the privacy dialog to a user who has not agreed yet. */
    private void showPrivacyDialog() {
        // Agreed users get no dialog; onCreate's own postUpgradeCheck call then posts the check.
        if (hasAgreedPrivacy()) {
            return;
        }
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_private_hint, null);
        TextView content = layout.findViewById(R.id.tv_private_content);
        String text = getString(R.string.private_hint_3);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // The first four characters of private_hint_3 link to the user agreement and characters 7
        // to 10 to the privacy policy.
        style.setSpan(new UserAgreementSpan(this), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new PrivacyPolicySpan(this), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(style);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        exitDialog = DialogHelper.getInstance(this).showDialogInternal(null, null, null, null, null, layout, null, null, false);
        // The listeners read activity.exitDialog at click time, which is assigned just above.
        layout.findViewById(R.id.tv_sure).setOnClickListener(new AgreePrivacyClickListener(this));
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new ExitDialogClickListener(this));
        exitDialog.setCanceledOnTouchOutside(false);
        // After agreement the flag reads true and the check is posted; after cancel it still reads
        // false, nothing is posted and the activity finishes.
        exitDialog.setOnDismissListener(dialog -> postUpgradeCheck());
        exitDialog.show();
    }

    /** Back pressed: true when it is the second press within two seconds, which quits. */
    private boolean isSecondBackPress() {
        long now = System.currentTimeMillis();
        // Example: a press at 10000 ms stores 10000 and toasts; a press at 11500 ms is within 2000
        // ms and quits; a press at 12500 ms would instead restart the window and toast again.
        if (now - lastBackPressTime < 2000) {
            return true;
        }
        lastBackPressTime = now;
        ToastUtil.showToast(this, R.string.main_back_again);
        return false;
    }

    /** Posts the update check that runs once the main screen is up, for a user who agreed to the privacy terms. */
    private void postUpgradeCheck() {
        if (hasAgreedPrivacy()) {
            // Posted on fl_main with a 1000 ms delay, so the check starts a second after the main
            // screen is up.
            fl_main.postDelayed(new UpgradeCheckRunnable(this), 1000);
        }
    }

    /** Whether the user has agreed to the privacy terms. */
    private boolean hasAgreedPrivacy() {
        // Read on every call rather than cached, so it sees the value AgreePrivacyClickListener
        // has just written.
        return new PreferenceHelper(this, "sugarBean").getBoolean("AGREE_PRIVATE_FLAG", false);
    }

    /** Shows the tab's screen (1 to 3) and hides the others. */
    protected void showTab(int tabId) {
        // Out-of-range ids, such as a pagePos of 0 from an event, are ignored without changing
        // currentTab.
        if (tabId < 1 || tabId > fragments.length) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int index = 0; index < fragments.length; index++) {
            // Example: showTab(2) shows fragments[1] and hides fragments[0] and fragments[2].
            if (index == tabId - 1) {
                transaction.show(fragments[index]);
            } else {
                transaction.hide(fragments[index]);
            }
        }
        // Allows the switch after the activity state is saved, as can happen from an event, at the
        // cost of the change possibly not being restored.
        transaction.commitAllowingStateLoss();
        currentTab = tabId;
        markSelectedTab(tabId);
    }

    /** Marks the tab (1 to 3) as the selected one in the bottom bar. */
    protected void markSelectedTab(int tabId) {
        TextView[] titles = {tv_tab_1, tv_tab_2, tv_tab_3};
        View[] lines = {view_line_1, view_line_2, view_line_3};
        for (int index = 0; index < titles.length; index++) {
            boolean selected = index == tabId - 1;
            // Titles are reapplied on every call, not only in onCreate.
            titles[index].setText(tabTitles[index]);
            // The selected tab gets color_06 and a visible underline view; the others get color_03
            // and an invisible one that still keeps its space.
            titles[index].setTextColor(getResources().getColor(selected ? R.color.color_06 : R.color.color_03));
            lines[index].setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @OnClick({R.id.ll_tab_1, R.id.ll_tab_2,
              R.id.ll_tab_3})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_1:
                showTab(1);
                break;
            case R.id.ll_tab_2:
                showTab(2);
                break;
            case R.id.ll_tab_3:
                showTab(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView and bind; the steps after rely on this order: views
        // bound, titles loaded and fragments added before the first showTab reads them.
        getWindow().clearFlags(fullScreenFlag);
        setContentView(R.layout.ac_main);
        unbinder = ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        tabTitles = getResources().getStringArray(R.array.main_tabs);
        addTabScreens();
        showTab(defaultTab);
        // Shows the dialog only when consent is missing; postUpgradeCheck right after posts the
        // check only when it is present, so exactly one of the two paths schedules it.
        showPrivacyDialog();
        postUpgradeCheck();
        backToHomeIfAsked(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window goes away, then releases the bound views once.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_TokenLogic event) {
        // An invalid or missing token only clears isLogin in USER_INFO; a network error shows a
        // toast with the event's error text appended.
        if (event.taskId == ET_TokenLogic.TASKID_TOKEN_INVALIDE || event.taskId == ET_TokenLogic.TASKID_TOKEN_LESS) {
            new PreferenceHelper(this, "USER_INFO").put("isLogin", false);
        } else if (event.taskId == ET_TokenLogic.TASKID_NETWORK_INVALIDE) {
            ToastUtil.showToast(this, getString(R.string.main_network_error) + event.getErrorDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_AC_Main_SpecialLogic event) {
        if (event.taskId == ET_AC_Main_SpecialLogic.TASKID_CHANGE_TAB) {
            // showTab ignores positions outside 1 to 3.
            showTab(event.pagePos);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back press is consumed either way; only a second press within two seconds logs
            // QUIT_APP and finishes.
            if (isSecondBackPress()) {
                AnalyticsEvents.onEvent(AnalyticsEvents.QUIT_APP);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls see the newest intent; a reused instance can then jump
        // back to the home tab.
        setIntent(intent);
        backToHomeIfAsked(intent);
    }
}
