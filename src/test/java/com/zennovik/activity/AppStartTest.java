/*
 * Checks the start-up flows under Robolectric against the stub backend: consent on first launch
 * and the login it triggers, refusal followed by a later launch, tab switching and back presses in
 * MainActivity, and a privacy dialog in MainActivity that holds back the update offer. setUp gives
 * every test a new user who has agreed, so tests needing the dialog write the flag back to false
 * before starting an activity. Network waits go through Backend.idleUntil.
 */
package com.zennovik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.common.android.library_custom_dialog.CustomDialog;
import com.zennovik.Backend;
import com.zennovik.activity.hint.VideoHintFragment;
import com.zennovik.activity.home.HomeFragment;
import com.zennovik.activity.my.MyFragment;
import com.zennovik.bean.ET_AC_Main_SpecialLogic;
import com.zennovik.project.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static PreferenceHelper prefs(String name) {
        return new PreferenceHelper(SApplication.getAppContext(), name);
    }

    /**
     * Waits up to 10 s for a started activity and returns its intent, or null on timeout; the
     * array keeps what the lambda took off the queue.
     */
    private static Intent mainStarted() {
        Intent[] started = new Intent[1];
        Backend.idleUntil(() -> (started[0] = Screens.nextStarted()) != null);
        return started[0];
    }

    @Test
    public void aFirstLaunchAsksForConsent_agreeingLogsInAndOpensTheHomeTab() {
        // Overrides the true that Backend.start wrote, so the launch shows the dialog.
        prefs("sugarBean").put("AGREE_PRIVATE_FLAG", false);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        CustomDialog consent = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        TextView content = consent.findViewById(R.id.tv_private_content);
        assertTrue(content.getText().toString().startsWith("用户协议 和 隐私政策"));

        Screens.click(consent.findViewById(R.id.tv_sure));
        // Checked before any wait on the backend, so the flag must be written by the tap itself.
        assertTrue(prefs("sugarBean").getBoolean("AGREE_PRIVATE_FLAG", false));
        Intent main = mainStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Each default is the opposite of the expected value: a missing isLogin reads false and a
        // missing PROTOCL reads true, so every assert needs the key actually stored.
        assertTrue(prefs("USER_INFO").getBoolean("isLogin", false));
        assertFalse(prefs("USER_INFO").getString("S_USER_PASSPORTID", "").isEmpty());
        assertFalse(prefs("USER_INFO").getBoolean("PROTOCL", true));
        assertTrue(launch.isFinishing());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(visible(home) instanceof HomeFragment);
    }

    @Test
    public void disagreeingCloses_aLaterLaunchGoesStraightIn() {
        prefs("sugarBean").put("AGREE_PRIVATE_FLAG", false);
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(first.isFinishing());

        prefs("sugarBean").put("AGREE_PRIVATE_FLAG", true);
        // Counting shown dialogs before the second launch proves it opened none, since the count
        // stays equal.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), mainStarted().getComponent().getClassName());
    }

    /**
     * Idles the looper first so pending fragment transactions are committed, then returns the
     * first fragment not hidden, in manager order, or null.
     */
    private static Fragment visible(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitch_theChangeTabEventToo_backTwiceQuits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main.findViewById(R.id.ll_tab_2));
        assertTrue(visible(main) instanceof VideoHintFragment);
        assertEquals(main.getResources().getColor(R.color.color_06), ((TextView) main.findViewById(R.id.tv_tab_2)).getCurrentTextColor());

        // Posting on the default EventBus switches tabs without a tap; visible idles the looper so
        // the switch is done before the check.
        ET_AC_Main_SpecialLogic changeTab = new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_CHANGE_TAB);
        changeTab.pagePos = 3;
        EventBus.getDefault().post(changeTab);
        assertTrue(visible(main) instanceof MyFragment);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Both presses come with no clock advance between them; the first only shows the toast and
        // the second finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.main_back_again), Screens.lastToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aUserWhoHasNotAgreedGetsThePrivacyDialogAndTheUpdateOfferOnlyAfterAgreeing() {
        prefs("sugarBean").put("AGREE_PRIVATE_FLAG", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomDialog consent = (CustomDialog) ShadowDialog.getLatestDialog();
        // Advances the virtual clock 2 s, then waits one real second so background answers can
        // arrive; the consent must still be the latest dialog, so nothing showed over it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        long answered = System.currentTimeMillis() + 1000;
        Backend.idleUntil(() -> System.currentTimeMillis() > answered);
        assertTrue(consent.isShowing());
        assertSame(consent, ShadowDialog.getLatestDialog());

        Screens.click(consent.findViewById(R.id.tv_sure));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Ends when any other dialog becomes the latest, or after 10 s with the consent still the
        // latest.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != consent);
        assertEquals("发现新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertFalse(main.isFinishing());
    }
}
