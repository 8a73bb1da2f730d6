package com.common.android.library_common.util_ui;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * Base fragment: a main-thread handler and closing the screen that hosts it.
 */
public class FG_Base extends Fragment {
    protected Handler handler = new Handler(Looper.getMainLooper());

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
