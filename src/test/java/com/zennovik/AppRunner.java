/*
 * Runs one first-run session against the stub backend and prints each screen's text rather than
 * asserting anything. LaunchActivity is built under Robolectric, and the dialog it shows is read
 * back through ShadowDialog. Tapping its confirm button starts a login, and Backend.idleUntil
 * pumps the main looper until an activity has been started. That intent then builds MainActivity,
 * which is printed once its view flipper has content.
 */
package com.zennovik;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_custom_dialog.CustomDialog;
import com.zennovik.activity.LaunchActivity;
import com.zennovik.activity.MainActivity;
import com.zennovik.activity.Screens;
import com.zennovik.project.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the stubs/ backend, launches the app from LaunchActivity under
 * Robolectric as a new user would, agrees to the privacy dialog and prints what each screen shows
 * until the home tab is up. Not a test: Surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() {
        System.out.println("== backend: " + SApplication.getAppContext().getString(R.string.server_interface));
        try {
            // Started directly rather than through Backend.start, so no agreement flag is written
            // and no users are forgotten beforehand.
            stubserver.StubServer.start(SApplication.getAppContext().getString(R.string.server_interface));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        print("launch screen", launch.getWindow().getDecorView());
        // The cast assumes the launch showed a CustomDialog; with no dialog shown, this line
        // fails.
        CustomDialog consent = (CustomDialog) ShadowDialog.getLatestDialog();
        print("privacy dialog", consent.getWindow().getDecorView());

        System.out.println("== tapping \"" + ((TextView) consent.findViewById(R.id.tv_sure)).getText() + "\"");
        Screens.click(consent.findViewById(R.id.tv_sure));
        // One-slot array, because the lambda cannot assign a local and nextStarted removes the
        // intent it returns, so the one it takes must be kept. If nothing starts within 10 s the
        // slot stays null and the print below fails.
        Intent[] next = new Intent[1];
        Backend.idleUntil(() -> (next[0] = Screens.nextStarted()) != null);
        System.out.println("== logged in as user " + SApplication.getAppContext().getSharedPreferences("USER_INFO", 0)
                .getString("S_USER_PASSPORTID", "?") + ", opening " + next[0].getComponent().getShortClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // An empty flipper means the home content has not arrived yet.
        Backend.idleUntil(() -> ((ViewGroup) main.findViewById(R.id.view_flipper)).getChildCount() > 0);
        print("home tab", main.findViewById(R.id.ll_fragment_parent));
        print("bottom bar", main.findViewById(R.id.ll_bottom));
    }

    /** Prints every visible text under the view, in layout order. */
    private static void print(String screen, View root) {
        System.out.println("== " + screen + ":");
        printTexts(root);
    }

    /**
     * Pre-order walk. A view that is not VISIBLE hides its whole subtree, empty texts are skipped,
     * and line breaks become spaces so each text prints on one line.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
