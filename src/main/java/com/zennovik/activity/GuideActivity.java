/*
 * Shows the guide layout. When the start button is tapped, it stores the installed version code in
 * the VERSION preferences, opens MainActivity and finishes itself so that back does not return to
 * the guide.
 */
package com.zennovik.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.common.android.library_common.util_common.PreferenceHelper;
import com.common.android.library_common.util_ui.AC_Base;
import com.zennovik.project.R;

/**
 * The guide shown once after a new version is installed: its button remembers the version and
 * opens the main screen.
 */
public class GuideActivity extends AC_Base {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_guide);
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            try {
                int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                new PreferenceHelper(this, "VERSION").put("versionCode", versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
