/*
 * WeChat payment channel. pay creates and registers the API with the app id passed as extra, and
 * checks that WeChat is installed and reports a payment-capable API level. It then turns the
 * payInfo JSON into a PayReq and sends it. isAvailable and isSupported return false until pay has
 * created the api. Errors appear as a toast and a missing app as a dialog, both posted to the UI
 * thread.
 */
package com.common.android.library_common.fragment.pay.weixin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.common.android.library_common.R;
import com.common.android.library_common.fragment.pay.PayCallback;
import com.common.android.library_common.fragment.pay.PayChannel;
import com.common.android.library_common.util_common.DialogHelper;
import com.common.android.library_custom_dialog.CustomDialog;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WeixinPayChannel extends PayChannel {

	private IWXAPI api;
	
	CustomDialog dialog;

	@Override
	public boolean isAvailable() {
		// Depends on api, which only pay sets, so calling this before pay gives false.
		return api != null ? api.isWXAppInstalled() : false;
	}

	@Override
	public boolean isSupported() {
		// The installed WeChat must report an API level that supports payment.
		return api != null ? api
				.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT : false;
	}

	@Override
	public void pay(String extra, Activity activity,
							final String payInfo, String orderNo, String productName) {
		// extra must hold the WeChat app id. It is used both to create the API and to register the
		// app.
		api = WXAPIFactory.createWXAPI(activity, extra);
		
		final Activity finalActivity = activity;
		
		api.registerApp(extra);
		Log.i("wxsuccess", "success");
		
		if (isAvailable()) {
			if (!isSupported()) {
				Toast.makeText(activity, activity.getString(R.string.note_weixin_api_version_not_support),
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			try {
				// payInfo must be a JSON object with all seven keys read below. A missing key
				// makes getString throw JSONException, which lands in the catch and is shown as a
				// toast.
				JSONObject json = new JSONObject(payInfo);
				PayReq req = new PayReq();
				req.appId = json.getString("appId");
				req.partnerId = json.getString("partnerId");
				req.prepayId = json.getString("prepayId");
				req.nonceStr = json.getString("nonceStr");
				req.timeStamp = json.getString("timeStamp");
				req.packageValue = json.getString("packageValue");
				req.sign = json.getString("sign");

				// Order number and product name are joined by the _#QZSP#_ marker so they can be
				// split back later. For example, order 1001 and product Tea give 1001_#QZSP#_Tea.
				req.extData = orderNo + "_#QZSP#_" + productName;

				// sendReq only hands the request to WeChat, and this method does not wait for the
				// payment outcome.
				api.sendReq(req);
			} catch (Exception e) {
				Log.e("PAY_GET", activity.getResources().getString(R.string.error_title) + e.getMessage());
				
				final Exception ex = e;
				
				// Toasts and dialogs must be shown on the UI thread, and pay may be called from
				// another thread.
				activity.runOnUiThread(new Runnable()
				{
			        @Override
			        public void run()
			        {
						Toast.makeText(
								finalActivity,
								finalActivity.getResources().getString(R.string.error_title)
										+ ex.getMessage(), Toast.LENGTH_SHORT)
								.show();
			        }
			    });
				
			}
		} 
		else {
			
			// Reached when WeChat is not installed or pay has not created the api.
			activity.runOnUiThread(new Runnable()
			{
		        @Override
		        public void run()
		        {
		        	showNotInstalledDialog(finalActivity);
		        }
		    });
			
		}
	}
	
	private void showNotInstalledDialog(Context ctx) {
		// The dialog is kept in a field so the click listener can reach it. Its single OK button
		// dismisses it.
		dialog = DialogHelper.getInstance(ctx).showTitledDialog(ctx.getString(R.string.note_not_install_weixin), null, ctx.getString(R.string.str_ok),
				null, null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		dialog.show();
	}

	@Override
	public void setCallback(PayCallback cb) {

	}
}
