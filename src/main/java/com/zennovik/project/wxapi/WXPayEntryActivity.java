/*
 * Receives results from the WeChat SDK. The intent that starts the activity, or a new one that
 * reaches it while it runs, goes to IWXAPI.handleIntent, which calls onResp. A pay response
 * becomes an ET_PaySpecailLogic event on the default EventBus, carrying extData on success or the
 * error code on failure. The activity finishes after any response.
 */
package com.zennovik.project.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennovik.bean.eventtypes.ET_PaySpecailLogic;
import com.zennovik.project.R;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands the result of a payment to this activity: it passes it on to the purchase screen as
 * an ET_PaySpecailLogic event and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.weixin_app_id));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() returns the latest result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types post nothing but still close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast holds because the type is COMMAND_PAY_BY_WX.
                EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_WEIXIN_PAY, ((PayResp) resp).extData));
            } else {
                ET_PaySpecailLogic event = new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL);
                event.errorCode = resp.errCode;
                EventBus.getDefault().post(event);
            }
        }
        finish();
    }
}
