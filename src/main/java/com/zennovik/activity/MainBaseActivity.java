/*
 * Base activity that keeps itself subscribed to the event bus for its whole lifetime and forwards
 * activity results to a single listener. It registers in onCreate and unregisters in onDestroy
 * before the superclass teardown. Subclasses receive ET_AC_Main_Base events on the main thread.
 */
package com.zennovik.activity;

import android.content.Intent;
import android.os.Bundle;

import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.OnActivityForResultListener;
import com.zennovik.bean.eventtypes.ET_AC_Main_Base;

import event.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainBaseActivity extends AC_Base {

    /**
     * Only one listener is held. Setting a new one replaces the previous one, and null turns
     * forwarding off.
     */
    protected OnActivityForResultListener activityResultListener;

    @Override
    public void setOnActivityForResultListener(OnActivityForResultListener listener) {
        this.activityResultListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity while it is
        // being torn down.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }


    /**
     * Empty handler that gives the class a subscriber method for ET_AC_Main_Base; subclasses may
     * override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_AC_Main_Base event) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result reaches the listener only after the superclass has handled it. Without a
        // listener, only the superclass sees it.
        if(activityResultListener != null){
            activityResultListener.onActivityForResult(requestCode,  resultCode, data);
        }
    }
}
