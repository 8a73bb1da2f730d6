/*
 * Drives the video hint screen against the stub backend: the list must load a first page of 20,
 * add a short second page of 5 when scrolled to the end, and then stop loading. A tap on an item
 * must start the play screen with that video's URL and title. Backend.start has to run before
 * Screens.open so the fragment's first request reaches the stub server.
 */
package com.zennovik.activity.hint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.common.android.library_common.util_common.view.xpull2refresh.XListView;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.zennovik.Backend;
import com.zennovik.activity.Screens;
import com.zennovik.customview.video.FullVideoView;
import com.zennovik.project.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoHintTest {

    @Test
    public void videosLoadPageByPageToTheEndAndATapPlaysOne() {
        Backend.start();
        AC_ContainFGBase activity = Screens.open(VideoHintFragment.class, null);
        XListView list = activity.findViewById(R.id.lv_refresh);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        assertEquals(20, list.getAdapter().getCount());

        // With 12 as the first visible item and 8 items on screen, 12 + 8 = 20 reaches the total
        // of 20, which is the end of the list and asks for the next page.
        list.onScroll(list, 12, 8, 20);
        Backend.idleUntil(() -> list.getAdapter().getCount() == 25);
        assertEquals(25, list.getAdapter().getCount());

        // 17 + 8 = 25 reaches the end again. The stub server has no third page, so the count must
        // stay 25.
        list.onScroll(list, 17, 8, 25);
        // There is no event to wait for when nothing should change, so the test lets the backend
        // run for a fixed half second before it checks that no further page arrived.
        long settled = System.currentTimeMillis() + 500;
        Backend.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals("the short second page was the last", 25, list.getAdapter().getCount());

        // The same value, 21, is passed as both position and id, and no child view is given. The
        // expected title below ends in "(22)" for this tap.
        list.performItemClick(null, 21, 21);
        Intent play = Screens.nextStarted();
        assertEquals(FG_VideoPlay.class.getName(), play.getStringExtra("fragmentName"));
        AC_ContainFGBase player = Screens.start(play);
        FullVideoView video = player.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(video);
        // The player must be given the exact URL the intent carried, not one built again from the
        // title.
        assertEquals(play.getStringExtra("arg_video_url"), shadow.getVideoURIString());
        assertEquals("video-hint.mp4", shadow.getVideoURIString().substring(shadow.getVideoURIString().lastIndexOf('/') + 1));
        assertTrue(play.getStringExtra("arg_video_title").endsWith("(22)"));
        // The START state shows that playback was actually started, not only that a video URI was
        // set.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }
}
