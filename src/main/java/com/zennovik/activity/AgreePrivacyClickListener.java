/*
 * Handles the agree button of MainActivity's privacy dialog: logs an event, stores consent and
 * closes the dialog.
 */
package com.zennovik.activity;

import android.view.View;

import com.common.android.library_common.util_common.PreferenceHelper;
import com.zennovik.utils.AnalyticsEvents;

class AgreePrivacyClickListener implements View.OnClickListener{
    final MainActivity activity;

    AgreePrivacyClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.onEvent("app_private");
        PreferenceHelper sp = new PreferenceHelper(activity, "sugarBean");
        // The flag is written before the dismiss so the dialog's dismiss listener, which re-reads
        // it in postUpgradeCheck, sees agreement and posts the upgrade check.
        sp.put("AGREE_PRIVATE_FLAG", Boolean.TRUE);
        activity.exitDialog.dismiss();
    }
}
