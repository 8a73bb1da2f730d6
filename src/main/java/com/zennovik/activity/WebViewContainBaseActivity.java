/*
 * Hosts a fragment whose class is chosen at run time by name. createIntent packs the class name, a
 * title and optional extra arguments into one intent. initFragment reads the name back,
 * instantiates that class reflectively, hands it the intent's extras as arguments and places it in
 * the ll_fragment container. Key handling passes through to the superclass, and the key-down
 * listener is stored in its field.
 */
package com.zennovik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.common.android.library_common.logutil.LogUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnKeyDownListener;
import com.zennovik.project.R;

public class WebViewContainBaseActivity extends AC_ContainFGBase {

    String fragmentName;

    /**
     * The arguments are merged into the same extras. A key named "fragmentName" or "title" inside
     * arguments would overwrite the values put just before.
     */
    public static Intent createIntent(Context context, String fragmentName, String title, Bundle arguments) {
        LogUtil.logVerbose(fragmentName);
        Intent intent = new Intent(context, WebViewContainBaseActivity.class);
        intent.putExtra("fragmentName", fragmentName);
        intent.putExtra("title", title);
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        return intent;
    }

    @Override
    protected void initFragment(Intent intent) {
        // The whole extras bundle, including fragmentName and title, becomes the fragment's
        // arguments.
        Bundle arguments = intent.getExtras();

        // Instantiate the fragment whose class name is passed in the intent
        try {
            String className = intent.getStringExtra("fragmentName");
            setFragmentName(className);
            // Reflective creation needs a public no-argument constructor. Any exception here, such
            // as an unknown class name, is only printed.
            fragment = (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (arguments != null) {
            // Entry animation defaults to true when the extras carry no enterAnim key.
            enterAnim = arguments.getBoolean("enterAnim", true);
            fragment.setArguments(arguments);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is already in ll_fragment, so the container only ever
        // shows the newest one.
        fragmentTransaction.replace(R.id.ll_fragment, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public OnKeyDownListener getOnKeyDownListener(){
        return onKeyDownListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void setOnKeyDownListener(OnKeyDownListener listener){
        this.onKeyDownListener = listener;
    }
}
