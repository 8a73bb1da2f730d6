/*
 * Tests the home screen's network check under faked connectivity with Robolectric. network() sets
 * the Wi-Fi and mobile states and a Wi-Fi address in the loopback range. savedDevices() reads back
 * the device list the app stores as JSON under "pref_mac_info". The Wi-Fi test runs a real scan of
 * loopback hosts, gives found hosts MACs, and follows the results through the saved list, the
 * result screen's counts and the uploaded check log. The other tests cover a scan with no
 * suspicious device, mobile data for a non-VIP and a VIP, and no network at all.
 */
package com.zennovik.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.reflect.TypeToken;
import com.zennovik.Backend;
import com.zennovik.activity.Screens;
import com.zennovik.api.home.HomeApi;
import com.zennovik.bean.mac.CheckDataList;
import com.zennovik.project.R;
import com.zennovik.utils.JsonUtils;
import com.zennovik.utils.PrefUtil;
import com.zennovik.utils.network.networktools.MacUtils;
import com.zennovik.utils.network.networktools.NetworkScanner;
import com.zennovik.utils.network.networktools.ScanCache;
import com.zennovik.utils.network.networktools.subnet.DeviceItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeScanTest {
    private ConnectivityManager connectivity;

    @Before
    public void setUp() {
        Backend.start();
        // Kept so that network() can replace the network info through the shadow before each test
        // opens a screen.
        connectivity = (ConnectivityManager) SApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The Wi-Fi entry is always registered, connected or not. The active network is Wi-Fi when
     * wifi is true, otherwise mobile when mobile is true, otherwise null, so both false means no
     * active network. The Wi-Fi address is set in every case.
     */
    private void network(boolean wifi, boolean mobile) throws Exception {
        NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        NetworkInfo mobileInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        shadowOf(connectivity).setActiveNetworkInfo(wifi ? wifiInfo : mobile ? mobileInfo : null);
        WifiManager wifiManager = (WifiManager) SApplication.getAppContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // This machine's loopback range stands for the phone's Wi-Fi network.
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.5"));
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    private static List<DeviceItem> savedDevices() {
        String json = PrefUtil.getString("pref_mac_info", "");
        // An empty preference means nothing was saved, and it gives an empty list instead of
        // parsing an empty string.
        return json.isEmpty() ? List.of() : JsonUtils.fromJson(json, new TypeToken<List<DeviceItem>>() {}.getType());
    }

    @Test
    public void onWifiTheLoopbackNetworkIsScannedLookedUpSavedShownAndUploaded() throws Exception {
        network(true, false);
        AC_ContainFGBase activity = Screens.open(HomeFragment.class, null);
        // Loopback hosts have no MAC in the ARP table: three found hosts get the MACs it would show. The
        // scan's threads wait on ScanCache after they add a host and before they report it, so the
        // hosts get their MACs before the app looks them up.
        Field scanner = HomeFragment.class.getDeclaredField("scanner");
        // The scanner field is private, so reflection is the only way to reach the list of devices
        // the scan builds up.
        scanner.setAccessible(true);
        Map<String, String> macs = Map.of("127.0.0.2", "28:6C:07:11:22:33", "127.0.0.3", "02:11:22:33:44:55", "127.0.0.4", "48:D5:39:89:58:9B");
        // Runs the fragment's pending main-thread work before the click, so the click hits a fully
        // set-up screen.
        shadowOf(Looper.getMainLooper()).idle();
        // While this lock is held, scan threads that have added a host wait on ScanCache and
        // cannot report it. The MACs set inside the block are therefore in place before the app
        // looks them up.
        synchronized (ScanCache.class) {
            activity.findViewById(R.id.tv_check).performClick();
            List<DeviceItem> found = ((NetworkScanner) scanner.get(Screens.screenOf(activity))).devices;
            long end = System.currentTimeMillis() + 10_000;
            // Polls for up to 10 seconds until all three hosts named in macs are in the scanner's
            // list. If the deadline passes first, the hosts found so far still get their MACs.
            while (found.stream().filter(d -> macs.containsKey(d.ip)).count() < 3 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            // A host with no entry in macs keeps the MAC it already had.
            found.forEach(d -> d.mac = macs.getOrDefault(d.ip, d.mac));
        }
        // The scan ends before its first device message runs, as it can on a fast network.
        long end = System.currentTimeMillis() + 30_000;
        // Waits up to 30 seconds for every thread named "NetworkScanner" to end, so the scan is
        // finished before any of its queued device messages reaches the main thread.
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("NetworkScanner"))
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Runs the messages the finished scan left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.idleUntil(() -> activity.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE
                && savedDevices().stream().anyMatch(d -> d.ip.equals("127.0.0.5") && d.mMacDataItem != null));
        List<DeviceItem> devices = savedDevices();
        // The address set in network() keeps every scanned host inside 127.0.0.x.
        assertTrue(devices.stream().allMatch(d -> d.ip.startsWith("127.0.0.")));
        assertTrue(devices.stream().anyMatch(d -> d.ip.equals("127.0.0.5") && "本机".equals(d.mMacDataItem.company)));
        assertTrue(devices.stream().anyMatch(d -> d.ip.equals("127.0.0.2") && "XIAOMI Electronics".equals(d.mMacDataItem.company)));

        AC_ContainFGBase result = Screens.open(PreviewResultFragment.class, null);
        assertEquals("2", ((TextView) result.findViewById(R.id.tv_safe_count)).getText().toString());
        // The result screen is expected to show two safe and one dangerous device, and to count
        // every other saved device as a warning, hence size minus 3.
        assertEquals(String.valueOf(devices.size() - 3), ((TextView) result.findViewById(R.id.tv_warn_count)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_danger_count)).getText().toString());
        android.widget.GridView list = result.findViewById(R.id.lv_result);
        // The first grid cell is expected to be labelled as a suspected camera.
        assertEquals("疑似摄像头", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.blurview).getVisibility());

        // A lambda cannot assign a local variable, so the logs fetched by the last poll are copied
        // into this holder.
        Backend.Outcome<CheckDataList> logs = new Backend.Outcome<>();
        Backend.idleUntil(() -> {
            // Polls the server's check logs until the upload made after the scan shows up. The
            // test then expects exactly one log with a creation time.
            Backend.Outcome<CheckDataList> now = Backend.call(s -> HomeApi.getCheckLogs(activity, 1, 20, s, false, null));
            logs.data = now.data;
            return !now.data.getList().isEmpty();
        });
        assertEquals(1, logs.data.getList().size());
        assertNotNull(logs.data.getList().get(0).getCreateTime());
    }

    @Test
    public void aScanWithNoSuspiciousDeviceShowsNoDanger() throws Exception {
        network(true, false);
        // Saves a result directly instead of scanning: the local device with vendor data and one
        // device with only a MAC. The test expects one warning and no danger from it.
        PrefUtil.saveString("pref_mac_info", "[{\"ip\":\"127.0.0.5\",\"mMacDataItem\":{\"company\":\"本机\"}},"
                + "{\"ip\":\"127.0.0.3\",\"mac\":\"02:11:22:33:44:55\"}]");
        AC_ContainFGBase result = Screens.open(PreviewResultFragment.class, null);
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_warn_count)).getText().toString());
        assertEquals("0", ((TextView) result.findViewById(R.id.tv_danger_count)).getText().toString());
    }

    @Test
    public void onMobileDataANonVipGetsTheSimulatedCheck_aVipTheWifiHint() throws Exception {
        network(false, true);
        AC_ContainFGBase activity = Screens.open(HomeFragment.class, null);
        Screens.click(activity.findViewById(R.id.tv_check));
        // On mobile data a non-VIP gets a simulated check, which is done once more than two
        // devices are saved.
        Backend.idleUntil(() -> savedDevices().size() > 2);
        List<DeviceItem> devices = savedDevices();
        // The simulated list must hold a device without vendor data whose MAC counts as
        // suspicious, and one with no MAC at all.
        assertTrue(devices.stream().anyMatch(d -> d.mMacDataItem == null && MacUtils.isSuspiciousMac(d.mac)));
        assertTrue(devices.stream().anyMatch(d -> d.mMacDataItem == null && d.mac == null));

        // The PROTOCL flag is true for a valid membership, as MyTabTest shows, so this second
        // click is handled as a VIP's.
        new PreferenceHelper(activity, "USER_INFO").put("PROTOCL", true);
        HomeFragment home = Screens.screenOf(activity);
        activity.findViewById(R.id.tv_check).setAlpha(1f);
        Screens.click(activity.findViewById(R.id.tv_check));
        // A VIP on mobile data gets the Wi-Fi hint dialog in the fragment's child manager instead
        // of a check.
        assertNotNull(home.getChildFragmentManager().findFragmentByTag(WifiHintDialog.TAG));
    }

    @Test
    public void withoutANetworkOnlyAToastShows() throws Exception {
        network(false, false);
        AC_ContainFGBase activity = Screens.open(HomeFragment.class, null);
        Screens.click(activity.findViewById(R.id.tv_check));
        // With no active network the only response is this toast, asking the user to connect to
        // Wi-Fi.
        assertEquals("请链接wifi网络", Screens.lastToast());
        // The checking panel never becomes visible, so no check was started.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_checking).getVisibility());
    }
}
