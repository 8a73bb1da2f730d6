/*
 * Reads details of the current Wi-Fi connection (network name, IPv4 address and BSSID) and the
 * connection state, and finds a non-loopback address among the device's interfaces. Each method
 * asks the system services afresh, and the class keeps no state.
 */
package com.zennovik.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.logutil.LogUtil;
import com.common.android.library_common.util_common.NetworkUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class WifiUtils {

	
	public WifiUtils() {
	}

	public static String getWifiSsid(Context context){
		WifiManager wifiManager=(WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		String ssid= "";
		WifiInfo info=null;
		if(wifiManager!=null)
		{
			info = wifiManager.getConnectionInfo();
			if(info !=null)
			{
				ssid=info.getSSID();
				// The system reports a known network name wrapped in double quotes, and only such
				// a value is unwrapped: "\"Home\"" becomes "Home". Anything else, including a bare
				// quoted pair, becomes "".
				if (ssid.length() > 2 && ssid.charAt(0) == '"'&& ssid.charAt(ssid.length() - 1) == '"') {
					ssid=ssid.substring(1,ssid.length() - 1);
				}else
				{
					ssid="";
				}
			}
		}
		LogUtil.logError("wifiName = "+ssid);
		return ssid;
	}
	
	public static String getWifiIpAddress(Context context){
		try{
			WifiManager ipManager=(WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info=ipManager.getConnectionInfo();
			int ip = info.getIpAddress();
			return Formatter.formatIpAddress(ip);
		}catch(Exception e){
			e.printStackTrace();
		}
		return "";
	}
	
	public static String getWifiBssid(Context context){
		WifiManager wifiManager= (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info=wifiManager.getConnectionInfo();
		String bSSid = info.getBSSID();
		LogUtil.logError("bSSid = "+bSSid);
		// The exact value "02:00:00:00:00:00" is turned into null; any other value, null included,
		// is returned as read.
		return ("02:00:00:00:00:00".equals(bSSid) ? null : bSSid);
	}

	/**检查WIFI是否可用
	 */
	public static final boolean isWifiConnected() {
		boolean b = false;
		try {
			Context context = SApplication.getAppContext().getApplicationContext();
			WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// Counts as connected only when the Wi-Fi radio is enabled and the Wi-Fi network info
			// reports connected; any exception, e.g. from a null network info, gives false.
			if (wifiMgr.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
				ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				b = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
			} else {
				b = false;
			}
		}catch (Exception e){
			e.printStackTrace();
			b=false;
		}
		return b;
	}


	/**
	 * Whether the phone has a connected network of any kind.
	 */
	public static boolean isWifiAvailable() {
		return NetworkUtil.isNetworkConnected(SApplication.getAppContext());
	}

	/**
	 * The first address of the phone's own network interfaces that is not a loopback one (IPv4 or
	 * IPv6), or "" when there is none.
	 */
	public static String getMobileIp(boolean useIPv4) {
		try {
			// useIPv4 picks the family: true accepts only Inet4Address, and false accepts only
			// non-IPv4 addresses. Interfaces and addresses are tried in enumeration order, and any
			// exception gives "".
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(intf.getInetAddresses())) {
					if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
