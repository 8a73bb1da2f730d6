package com.common.android.library_common.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog screen whose content the subclass builds in createContentView.
 */
public abstract class FG_Dialog_Base extends DialogFragment {
    /** Whether a tap outside the dialog closes it. */
    protected boolean cancelOnTouchOutside;

    protected abstract View createContentView();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView());
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }
}
