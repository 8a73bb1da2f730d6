package com.zennovik.activity;

import com.zennovik.upgrade.UpgradeManager;

/**
 * Runs the upgrade check by calling UpgradeManager's init with true once MainActivity's
 * postUpgradeCheck delay expires.
 */
class UpgradeCheckRunnable implements Runnable {
    final MainActivity activity;

    UpgradeCheckRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        UpgradeManager.getInstance(activity).init(true);
    }
}
