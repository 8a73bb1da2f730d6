/*
 * Tests the "My" tab and its screens against the stub server: the membership label and the PROTOCL
 * flag, clearing the user's records, the check history, feedback checks and the update download.
 * setUp keeps the StubServer returned by Backend.start, so tests can grant memberships, read the
 * feedback it received and count the download parts it served.
 */
package com.zennovik.activity.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.common.android.library_common.util_common.AppConstants;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.CustomDialog;
import com.zennovik.Backend;
import com.zennovik.activity.Screens;
import com.zennovik.api.home.HomeApi;
import com.zennovik.bean.mac.CheckDataList;
import com.zennovik.bean.mac.CheckDataRequest;
import com.zennovik.project.R;
import com.zennovik.upgrade.UpgradeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    /** The VIP label once it starts with the expected text (or after the wait). */
    private static String label(AC_ContainFGBase activity, String expectedStart) {
        TextView data = activity.findViewById(R.id.tv_data);
        Backend.idleUntil(() -> data.getText().toString().startsWith(expectedStart));
        return data.getText().toString();
    }

    @Test
    public void vipLabelsFollowTheCard() {
        AC_ContainFGBase unpaid = Screens.open(MyFragment.class, null);
        // The label is only meaningful after the login stored isLogin, so the test waits for that
        // first.
        Backend.idleUntil(() -> new PreferenceHelper(unpaid, "USER_INFO").getBoolean("isLogin", false));
        assertEquals("您还不是会员", label(unpaid, "您还不是会员"));
        // Reading with a default of true and expecting false proves that the app wrote false, not
        // that the key was missing.
        assertFalse(new PreferenceHelper(unpaid, "USER_INFO").getBoolean("PROTOCL", true));

        // After a membership is granted on the server, a freshly opened screen logs in again and
        // must show the card name and an expiry date.
        server.grantVip(AppConstants.deviceId, "年卡", 30);
        AC_ContainFGBase valid = Screens.open(MyFragment.class, null);
        assertTrue(label(valid, "年卡有效期至：").matches("年卡有效期至：\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(new PreferenceHelper(valid, "USER_INFO").getBoolean("PROTOCL", false));

        // An expiry one day in the past must produce the expired notice and reset PROTOCL to
        // false.
        server.grantVip(AppConstants.deviceId, "年卡", -1);
        AC_ContainFGBase expired = Screens.open(MyFragment.class, null);
        assertEquals("提示：会员已过有效期", label(expired, "提示"));
        assertFalse(new PreferenceHelper(expired, "USER_INFO").getBoolean("PROTOCL", true));
    }

    @Test
    public void clearingRecordsAfterTheConfirmWipesTheUserAndTheHistory() {
        AC_ContainFGBase activity = Screens.open(MyFragment.class, null);
        // Waits for the login first, so the check log created next belongs to the logged-in
        // device.
        label(activity, "您还不是会员");
        Backend.call(s -> HomeApi.createCheckLog(activity, new CheckDataRequest(), s, false, null));
        // A stored login type gives the test something to see disappear when the user data is
        // wiped.
        new PreferenceHelper(activity, "USER_INFO").put("LOGIN_TYPE", "wx");

        Screens.click(activity.findViewById(R.id.tv_logout_clear));
        CustomDialog confirm = (CustomDialog) ShadowDialog.getLatestDialog();
        // In this confirm dialog the clearing action sits on the negative button.
        Screens.click(confirm.findViewById(R.id.tv_negative));
        Backend.idleUntil(() -> "注销成功".equals(Screens.lastToast()));
        assertEquals("", new PreferenceHelper(activity, "USER_INFO").getString("LOGIN_TYPE", ""));
        // The wipe must also empty the check history on the server, not only the local
        // preferences.
        assertTrue(Backend.<CheckDataList>call(s -> HomeApi.getCheckLogs(activity, 1, 20, s, false, null)).data.getList().isEmpty());
    }

    @Test
    public void historyShowsTheLogsOnTheServer() {
        CheckDataRequest log = new CheckDataRequest();
        log.setSuspiciousNum(2);
        log.setSecurityNum(5);
        Backend.call(s -> HomeApi.createCheckLog(Screens.open(MyFragment.class, null), log, s, false, null));
        AC_ContainFGBase history = Screens.open(BuyHistoryFragment.class, null);
        android.widget.ListView list = history.findViewById(R.id.lv_refresh);
        Backend.idleUntil(() -> list.getAdapter().getCount() == 1);
        TextView desc = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_desc);
        // The expected description is written exactly as shown, including the double space before
        // 5.
        assertEquals("已发现 2 台可疑设备，排除  5 台设备", desc.getText().toString());
    }

    @Test
    public void feedbackRefusesEmptyAndOverlongTextAndSendsTheRest() {
        AC_ContainFGBase activity = Screens.open(FeedbackFragment.class, null);
        TextView text = activity.findViewById(R.id.et_feedback);
        Screens.click(activity.findViewById(R.id.tv_submit));
        // An empty submission shows feedback_hint_7 and sends nothing.
        assertEquals(activity.getString(R.string.feedback_hint_7), Screens.lastToast());
        // 201 characters must be refused with feedback_hint_9.
        text.setText("x".repeat(201));
        Screens.click(activity.findViewById(R.id.tv_submit));
        assertEquals(activity.getString(R.string.feedback_hint_9), Screens.lastToast());

        text.setText("扫描很快，希望增加更多位置");
        Screens.click(activity.findViewById(R.id.tv_submit));
        // After a good submission the screen closes itself, and the server must have received the
        // text.
        Backend.idleUntil(activity::isFinishing);
        assertTrue(server.feedback().contains("扫描很快，希望增加更多位置"));
    }

    @Test
    public void anUpdateIsOfferedAndDownloadedInParts_aManualCheckWithoutOneSaysSo() throws Exception {
        AC_ContainFGBase activity = Screens.open(AboutFragment.class, null);
        UpgradeManager.getInstance(activity).init(false);
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        CustomDialog offer = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        // Taken before the download is accepted, so only this download's parts are counted.
        int partsBefore = server.partsServed();
        // Accepting the offer here starts the download, which ends by starting the install intent.
        Screens.click(offer.findViewById(R.id.tv_negative));

        Intent[] install = new Intent[1];
        Backend.idleUntil(() -> (install[0] = Screens.nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(new File(activity.getFilesDir(), "apk"), "app-1.1.0.apk");
        byte[] expected = StubServer.class.getResourceAsStream("/stubdata/app-1.1.0.apk").readAllBytes();
        // The saved file must match the stub server's APK byte for byte, and at least three parts
        // must have been served to build it.
        assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
        assertTrue(server.partsServed() - partsBefore >= 3);

        // The check sends the installed version itself; the version header stays 1.0.0.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.1.0";
        UpgradeManager.getInstance(activity).init(false);
        // With the installed version now at 1.1.0, the check finds nothing newer and shows the
        // upgrade_none toast.
        Backend.idleUntil(() -> activity.getString(R.string.upgrade_none).equals(Screens.lastToast()));
        assertEquals(activity.getString(R.string.upgrade_none), Screens.lastToast());
    }
}
