/*
 * Broadcast receiver that, on any intent, registers the app with WeChat. It uses the app id looked
 * up by name from the weixin_app_id string resource.
 */
package com.common.android.library_common.fragment.pay.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.android.library_common.application.SApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
    public void onReceive(Context context, Intent intent) {
    	
    	// 创建用于向微信注册第三方应用的实例
	    IWXAPI weixin = WXAPIFactory.createWXAPI(context, null);
	    
	    // 微信开发平台申请的app id
	    // 获取R.string.weixin_app_id的文本
	    int resId = SApplication.getAppContext().getResources().getIdentifier("weixin_app_id", "string", SApplication.getAppContext().getPackageName());
	    // If no weixin_app_id string exists, getIdentifier returns 0 and getString throws
	    // Resources.NotFoundException.
	    String APP_ID = SApplication.getAppContext().getResources().getString(resId);
	    
	    // 将自己的app id注册到微信
	    weixin.registerApp(APP_ID);
    }
}
