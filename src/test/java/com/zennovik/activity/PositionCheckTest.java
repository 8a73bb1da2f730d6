/*
 * Exercises the position-check flow in the container activity: the grid of positions, the preview
 * screen's camera permission, and the scan that marks a position checked. It also covers the
 * result dialog shown once every position is done. freshUser gives each test a new stub user,
 * clears the position list cached in the UserDataManager singleton so the grid is built anew, and
 * stores LOGIN_RELEASE. Screens the app opens are identified by the fragmentName extra of the
 * started intent.
 */
package com.zennovik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.CustomDialog;
import com.zennovik.Backend;
import com.zennovik.activity.home.BuyVipFragment;
import com.zennovik.activity.home.CameraCheckFragment;
import com.zennovik.activity.home.CheckPositionFragment;
import com.zennovik.activity.home.CheckResultDialog;
import com.zennovik.activity.home.PreviewCameraFragment;
import com.zennovik.api.home.HomeApi;
import com.zennovik.bean.eventtypes.ET_CheckPosLogic;
import com.zennovik.bean.mac.CheckPosition;
import com.zennovik.project.R;
import com.zennovik.utils.UserDataManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PositionCheckTest {

    @Before
    public void freshUser() {
        Backend.start();
        UserDataManager.getInstance().setCheckPositions(null);
        new PreferenceHelper(SApplication.getAppContext(), "USER_INFO").put("LOGIN_RELEASE", true);
    }

    /**
     * Takes the next started intent off the queue and returns the fragment class name it carries,
     * or null when nothing was started.
     */
    private static String startedScreen() {
        Intent intent = Screens.nextStarted();
        return intent == null ? null : intent.getStringExtra("fragmentName");
    }

    @Test
    public void aNonVipWithinTheFreeUseGetsThePreviewAndOverItTheVipDialog() {
        AC_ContainFGBase activity = Screens.open(CheckPositionFragment.class, null);
        GridView grid = activity.findViewById(R.id.lv_position);
        // Clicks pass a null view with position and id 3, so the grid's listener gets the fourth
        // item without a rendered cell.
        assertEquals(8, grid.getAdapter().getCount());

        grid.performItemClick(null, 3, 3);
        // Peeking rather than getting leaves the intent in the queue for startedScreen to take.
        Backend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(PreviewCameraFragment.class.getName(), startedScreen());

        // Records one device use for this user on the stub through the app's own request; that use
        // is what turns the same tap into the membership dialog instead of the preview.
        Backend.call(s -> HomeApi.logDeviceUsage(activity, s, false, null));
        grid.performItemClick(null, 3, 3);
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.member_open_hint), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The negative button is the one that leads on to BuyVipFragment.
        Screens.click(dialog.findViewById(R.id.tv_negative));
        assertEquals(BuyVipFragment.class.getName(), startedScreen());
    }

    @Test
    public void cameraPermissionGrantedOpensTheCheck_refusedOnceThenOnlyAToast() {
        CheckPosition position = new CheckPosition();
        position.setId(2);
        position.setPosName("路由器");
        AC_ContainFGBase preview = Screens.open(PreviewCameraFragment.class, PreviewCameraFragment.buildArguments(position));
        Screens.click(preview.findViewById(R.id.tv_check));
        ShadowActivity.PermissionsRequest request = shadowOf(preview).getLastRequestedPermission();
        // Answers the request the tap made with a denial, reusing its request code and permissions
        // so the screen matches them.
        preview.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Robolectric records the permission request as a started activity with this action; the
        // null after it shows the denial started nothing else.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Screens.nextStarted().getAction());
        assertNull(Screens.nextStarted());

        Screens.click(preview.findViewById(R.id.tv_check));
        assertEquals("如需使用此功能，请到应用设置中开启相机权限！", Screens.lastToast());

        // Once the permission is granted, the tap goes straight to the camera screen, passing the
        // position as JSON whose id is 2, and the preview finishes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Screens.click(preview.findViewById(R.id.tv_check));
        Intent check = Screens.nextStarted();
        assertEquals(CameraCheckFragment.class.getName(), check.getStringExtra("fragmentName"));
        assertTrue(check.getStringExtra("arg_item_json").contains("\"id\":2"));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theScanMarksThePositionChecked_allEightShowTheResultOnce() {
        new PreferenceHelper(SApplication.getAppContext(), "USER_INFO").put("PROTOCL", true);
        // Opened before the camera screen so it is still alive when the scan finishes.
        AC_ContainFGBase positions = Screens.open(CheckPositionFragment.class, null);
        CheckPosition position = new CheckPosition();
        position.setId(2);
        position.setPosName("路由器");
        AC_ContainFGBase camera = Screens.open(CameraCheckFragment.class,
                CameraCheckFragment.createBundle(com.zennovik.utils.JsonUtils.toJson(position)));
        Screens.click(camera.findViewById(R.id.tv_check));
        // Eight seconds of virtual time let the scan's delayed steps run to the end without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(camera.isFinishing());

        GridView grid = positions.findViewById(R.id.lv_position);
        assertTrue(UserDataManager.getInstance().getCheckPositions().get(2).isStatus());
        TextView status = grid.getAdapter().getView(2, null, grid).findViewById(R.id.tv_status);
        assertEquals(positions.getString(R.string.checked), status.getText().toString());

        CheckPositionFragment screen = Screens.screenOf(positions);
        // Posts refresh events for the other seven ids, with 7 twice. Idling after each post
        // handles it before the next, and the count below shows the duplicate adds no second
        // result dialog.
        for (int id : new int[]{0, 1, 3, 4, 5, 6, 7, 7}) {
            ET_CheckPosLogic event = new ET_CheckPosLogic(ET_CheckPosLogic.TASKID_REFRESH_POS);
            event.id = id;
            EventBus.getDefault().post(event);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, screen.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CheckResultDialog).count());
        CheckResultDialog result = (CheckResultDialog) screen.getChildFragmentManager().findFragmentByTag(CheckResultDialog.TAG);
        // Confirming the result closes the positions screen itself.
        Screens.click(result.getDialog().findViewById(R.id.tv_sure));
        assertTrue(positions.isFinishing());
    }
}
