package com.zennovik.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.zennovik.project.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helper: opens screens in the container activity the way the app does. */
public final class Screens {

    public static AC_ContainFGBase open(Class<? extends Fragment> screen, Bundle arguments) {
        return start(AC_ContainFGBase.createIntent(SApplication.getAppContext(), screen.getName(), "", arguments));
    }

    public static AC_ContainFGBase start(Intent intent) {
        AC_ContainFGBase activity = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screenOf(AC_ContainFGBase activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.ll_fragment);
    }

    /** The activity the app started last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A tap, after the main looper ran, as ButterKnife's listeners take one tap per frame. */
    public static void click(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type in the tree under root, depth first, or null. */
    public static <T extends android.view.View> T find(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private Screens() {
    }
}
