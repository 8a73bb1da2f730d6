/*
 * Robolectric tests of the library's screens and dialogs. The nested fragments are small screens
 * opened through AC_ContainFGBase by open(), which builds the container's intent, runs the
 * activity to resume and drains the main looper. Each test then checks a behaviour: the container
 * shows the named screen with its title and arguments, the paged list loads more at the end, the
 * photo choice keeps its crop setting across the permission prompt, and the two-button dialog
 * calls its listeners.
 */
package com.common.android.library_common.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.android.library_common.R;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.adapter.BaseListAdapter;
import com.common.android.library_common.fragment.adapter.BaseListViewHolder;
import com.common.android.library_common.util_common.DialogConfig;
import com.common.android.library_common.util_common.DialogHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryUiTest {

    /**
     * Reads its argument and shows an empty view under the title the container passed.
     */
    public static class TitledScreen extends FG_BtBase {
        String argument;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The base class is set up first, so arguments and title are ready.
            super.onCreateView(inflater, container, savedInstanceState);
            argument = getArguments().getString("argument");
            return addChildView(new View(getActivity()), title);
        }
    }

    /** A list of numbers: pages of 20 up to `total`, served synchronously. */
    public static class NumberList extends FG_RefreshListview<Integer> {
        /**
         * 27 items in pages of 20 make a full page 1 (0 to 19) and a short page 2 (20 to 26).
         */
        static int total = 27;
        final List<Integer> pagesAsked = new ArrayList<>();

        @Override
        protected void initAdapter() {
            adapter = new BaseListAdapter<Integer>(getActivity()) {
                @Override
                protected int getLayoutId() {
                    return android.R.layout.simple_list_item_1;
                }

                @Override
                protected BaseListViewHolder<Integer> createHolder(Context context) {
                    return new BaseListViewHolder<Integer>() {
                        @Override
                        public void bindData(int position, Integer item) {
                        }
                    };
                }
            };
        }

        @Override
        protected void loadData(boolean isLoadMore) {
            // Records each page asked for, so the test can count loads.
            pagesAsked.add(page);
            List<Integer> items = new ArrayList<>();
            // Page 2 gives i from 20 up to min(27, 40), so 7 items.
            for (int i = (page - 1) * pageSize; i < Math.min(total, page * pageSize); i++) {
                items.add(i);
            }
            // Results are delivered at once, so assertions right after a scroll already see them.
            onDataLoaded(items, isLoadMore);
        }

        @Override
        protected void onItemClicked(Integer item) {
        }
    }

    /**
     * A bare photo-select screen, so the test can use the base class's dialog and permission flow.
     */
    public static class PhotoScreen extends FG_PhotoSelectBase {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            return addChildView(new View(getActivity()), "");
        }
    }

    private static ActivityController<AC_ContainFGBase> open(Class<?> screen, String title, Bundle arguments) {
        // The screen is named by its class name; the container creates it from that.
        Intent intent = AC_ContainFGBase.createIntent(SApplication.getAppContext(), screen.getName(), title, arguments);
        ActivityController<AC_ContainFGBase> controller = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup();
        // Draining the main looper runs posted work such as the fragment transaction before the
        // test looks for the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void containerShowsTheNamedScreenWithTitleAndArguments_backClosesIt() {
        Bundle arguments = new Bundle();
        arguments.putString("argument", "42");
        AC_ContainFGBase activity = open(TitledScreen.class, "Screen title", arguments).get();

        // The screen sits in the container's ll_fragment slot.
        TitledScreen screen = (TitledScreen) activity.getSupportFragmentManager().findFragmentById(R.id.ll_fragment);
        assertEquals("42", screen.argument);
        assertEquals("Screen title", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.tv_back).performClick();
        // The back button finishes the container.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagedListLoadsMoreAtTheEndUntilAShortPage() {
        AC_ContainFGBase activity = open(NumberList.class, "", null).get();
        NumberList list = (NumberList) activity.getSupportFragmentManager().findFragmentById(R.id.ll_fragment);
        // Opening loads page 1 only.
        assertEquals(20, list.adapter.getCount());

        // First visible 10 plus 10 visible reaches the total of 20, so page 2 loads.
        list.lv_refresh.onScroll(list.lv_refresh, 10, 10, 20);
        assertEquals(27, list.adapter.getCount());

        // The end is reached again at 27, but page 2 was short, so no page 3 is asked for.
        list.lv_refresh.onScroll(list.lv_refresh, 17, 10, 27);
        assertEquals("the short page 2 ended the list", 2, list.pagesAsked.size());
        // The empty view stays hidden because the list has items.
        assertEquals(View.GONE, list.ll_nothing.getVisibility());
    }

    @Test
    public void aPhotoTakenAfterThePermissionPromptKeepsTheDialogsCropChoice() {
        AC_ContainFGBase activity = open(PhotoScreen.class, "", null).get();
        PhotoScreen screen = (PhotoScreen) activity.getSupportFragmentManager().findFragmentById(R.id.ll_fragment);
        // false chooses no cropping.
        screen.showCropperPhotoSelectDialog(false);
        screen.dialog.findViewById(R.id.cameraLl).performClick();
        // The camera option first asks for the camera permission, which Robolectric records as a
        // started activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // Granting the permission continues the camera path.
        activity.onRequestPermissionsResult(screen.cameraPermissionCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent photo = shadowOf(activity).getNextStartedActivity();
        // Both extras default to true here, so false shows the dialog's choice was carried through
        // the prompt.
        assertFalse(photo.getBooleanExtra("cropper", true));
        assertFalse(photo.getBooleanExtra("isXEQY", true));
    }

    @Test
    public void twoButtonDialogCallsItsListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper gets its colours and icons before the dialog is built.
        DialogHelper.getInstance(activity).setDialogConfig(new DialogConfig.DialogConfigBuilder(activity)
                .setBackgroundColor(android.R.color.white).setMessageColor(R.color.color_01)
                .setAlertIcon(android.R.drawable.ic_dialog_alert).setInfoIcon(android.R.drawable.ic_dialog_info)
                .setButtonColor(R.color.color_02).setTitleColor(R.color.color_01).build());
        final List<String> clicked = new ArrayList<>();
        CustomDialog dialog = DialogHelper.getInstance(activity).showDialog(null, null, "Clear all records?", "Cancel", "Sure",
                null, v -> clicked.add("cancel"), v -> clicked.add("sure"));
        dialog.show();

        CustomDialog shown = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("Clear all records?", ((TextView) shown.findViewById(R.id.tv_message)).getText().toString());
        // tv_positive runs the first listener (Cancel) and tv_negative the second (Sure), as the
        // final list shows.
        shown.findViewById(R.id.tv_positive).performClick();
        shown.findViewById(R.id.tv_negative).performClick();
        assertEquals(List.of("cancel", "sure"), clicked);
        // dismissAll closes dialogs that are still showing.
        CustomDialog.dismissAll();
        assertFalse(shown.isShowing());
    }
}
