/*
 * Calls HomeApi against the stub server through Backend.call, which returns an Outcome holding
 * either the data or the failure. The tests cover login for a new device, the server's refusal
 * text, video paging, the per-device usage counter and the request signature check. startBackend
 * runs Backend.start before each test.
 */
package com.zennovik.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.OkHttpManager;
import com.zennovik.Backend;
import com.zennovik.api.home.HomeApi;
import com.zennovik.bean.mac.PersonInfo;
import com.zennovik.bean.mac.VideoHintList;
import com.zennovik.bean.my.UsageBean;
import com.zennovik.project.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class HomeApiTest {

    @Before
    public void startBackend() {
        Backend.start();
    }

    @Test
    public void aNewDeviceLogsInUnpaid() {
        Backend.Outcome<PersonInfo> login = Backend.call(s -> HomeApi.login(SApplication.getAppContext(), s, false, null));
        // A new device gets a non-empty uid, no bought VIP card and the release flag.
        assertFalse(login.data.getUid().isEmpty());
        assertFalse(login.data.getVipCard().isAlreadyBuyVipCard());
        assertTrue(login.data.isRelease());
    }

    @Test
    public void aRefusalReachesOnFailureWithTheServersText() {
        // Feedback of only a space is refused. The server's own message must reach onFailure as
        // the error description.
        Backend.Outcome<Object> feedback = Backend.call(s -> HomeApi.submitFeedback(SApplication.getAppContext(), " ", s, false, null));
        assertEquals("反馈内容不能为空", feedback.failure.getErrorDesc());
    }

    @Test
    public void videosComeInPagesUntilAShortOne() {
        Backend.Outcome<VideoHintList> first = Backend.call(s -> HomeApi.getVideos(SApplication.getAppContext(), 1, 20, s, false, null));
        Backend.Outcome<VideoHintList> second = Backend.call(s -> HomeApi.getVideos(SApplication.getAppContext(), 2, 20, s, false, null));
        assertEquals(20, first.data.getList().size());
        // The second page holds only 5 videos. A page shorter than the 20 asked for is the last
        // one.
        assertEquals(5, second.data.getList().size());
        // The server's video URLs are full URLs, based on the same server_interface address the
        // app calls.
        assertTrue(second.data.getList().get(0).getVideoUrl().startsWith(SApplication.getAppContext().getString(R.string.server_interface)));
    }

    @Test
    public void usageIsCountedPerDevice() {
        // The count is read before logging, so the test holds whatever usage the device already
        // had.
        int before = Backend.<UsageBean>call(s -> HomeApi.getDeviceUsageCount(SApplication.getAppContext(), s, false, null)).data.getUsage_count();
        Backend.call(s -> HomeApi.logDeviceUsage(SApplication.getAppContext(), s, false, null));
        UsageBean after = Backend.<UsageBean>call(s -> HomeApi.getDeviceUsageCount(SApplication.getAppContext(), s, false, null)).data;
        assertEquals(before + 1, after.getUsage_count());
    }

    @Test
    public void anUnsignedOrBadlySignedRequestIsRefused() throws Exception {
        String url = SApplication.getAppContext().getString(R.string.server_interface) + "api/login";
        // A plain OkHttpClient sends none of the headers the app adds itself, and this request
        // carries a made-up sign header. The server answers it with ecode 401.
        OkHttpClient plain = new OkHttpClient();
        try (Response response = plain.newCall(new Request.Builder().url(url).post(okhttp3.RequestBody.create(null, new byte[0]))
                .header("sign", "0123").build()).execute()) {
            assertEquals(401, new JSONObject(response.body().string()).getInt("ecode"));
        }
        // The same empty POST through the app's shared client is accepted with ecode 0.
        try (Response response = OkHttpManager.getClient().newCall(new Request.Builder().url(url)
                .post(okhttp3.RequestBody.create(null, new byte[0])).build()).execute()) {
            assertEquals(0, new JSONObject(response.body().string()).getInt("ecode"));
        }
    }
}
