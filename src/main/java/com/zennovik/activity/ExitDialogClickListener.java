/*
 * Handles the cancel button of MainActivity's privacy dialog: dismisses it and closes MainActivity
 * without storing any consent.
 */
package com.zennovik.activity;

import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
