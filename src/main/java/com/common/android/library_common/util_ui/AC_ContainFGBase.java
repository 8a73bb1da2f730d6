/*
 * Builds the intent that names a fragment class; on creation the activity instantiates that class
 * by reflection, gives it the intent extras as arguments and puts it in the container. Key presses
 * go to a registered OnKeyDownListener before the framework, while activity and permission results
 * reach their listeners after the base handling.
 */
package com.common.android.library_common.util_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.common.android.library_common.R;

/**
 * Hosts one fragment, named by its class in the intent, with its title and arguments.
 */
public class AC_ContainFGBase extends AC_Base {
    protected Fragment fragment;
    protected String fragmentName;
    protected boolean enterAnim = true;
    protected OnKeyDownListener onKeyDownListener;
    protected OnActivityPermissionListener onActivityPermissionListener;

    public static Intent createIntent(Context context, String fragmentName, String title) {
        return createIntent(context, fragmentName, title, null);
    }

    public static Intent createIntent(Context context, String fragmentName, String title, Bundle arguments) {
        return createIntent(context, fragmentName, title, arguments, AC_ContainFGBase.class);
    }

    /**
     * The arguments go in first, so "fragmentName" and "title" overwrite keys of the same name in
     * them.
     */
    public static Intent createIntent(Context context, String fragmentName, String title, Bundle arguments,
                                      Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        intent.putExtra("fragmentName", fragmentName);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_contain_fg);
        // Only a fresh start builds the fragment; after recreation the fragment manager has
        // restored it, and building another would put a duplicate in the container.
        if (savedInstanceState == null) {
            initFragment(getIntent());
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.ll_fragment);
        }
    }

    protected void initFragment(Intent intent) {
        try {
            setFragmentName(intent.getStringExtra("fragmentName"));
            // The class needs a public no-argument constructor; a missing or null name, or a class
            // that is not a Fragment, ends in IllegalArgumentException naming what was asked for.
            fragment = (Fragment) Class.forName(fragmentName).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("no fragment " + fragmentName, e);
        }
        // getExtras holds every extra, so the fragment also finds "fragmentName" and "title" in
        // its arguments.
        Bundle arguments = intent.getExtras();
        if (arguments != null) {
            // Read only when there are extras; otherwise enterAnim stays true.
            enterAnim = arguments.getBoolean("enterAnim", true);
            fragment.setArguments(arguments);
        }
        // replace removes whatever the container held before.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_fragment, fragment).commit();
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public void setOnActivityForPermissionListener(OnActivityPermissionListener listener) {
        this.onActivityPermissionListener = listener;
    }

    public OnKeyDownListener getOnKeyDownListener() {
        return onKeyDownListener;
    }

    public void setOnKeyDownListener(OnKeyDownListener listener) {
        this.onKeyDownListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        OnKeyDownListener listener = getOnKeyDownListener();
        // Only a true from the listener keeps the key from the default handling.
        if (listener != null && listener.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (onActivityForResultListener != null) {
            onActivityForResultListener.onActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (onActivityPermissionListener != null) {
            onActivityPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
