/*
 * Tracks whether the app is in the foreground from activity pause and resume callbacks and
 * notifies registered listeners on each switch. A pause schedules a check on the handler after
 * CHECK_DELAY_MS. A resume cancels that check, so moving between activities does not report a
 * background switch. State lives in one singleton that init registers with the Application, and
 * the accessors differ only in how they act when it does not exist yet.
 */
package com.zennovik.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.common.android.library_common.logutil.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Background/Foreground detector
 */
public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = ForegroundDetector.class.getName();

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    private boolean inForeground = false;
    /**
     * True from a pause until the next resume; the delayed check reports background only if it is
     * still true.
     */
    private boolean paused = true; // Became pause or resume since last check
    /**
     * Created with no Looper argument, so it posts to the thread that constructs the detector,
     * which must have a Looper.
     */
    private Handler handler = new Handler(); // Handler that executed foreground switch events
    /**
     * Copy-on-write, so listeners may add or remove themselves during a notification loop without
     * breaking the iteration.
     */
    private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>(); // Foreground listeners
    private Runnable pendingCheck; // Active check. If something happens before this check is executed it is cancelled

    private static ForegroundDetector instance; // Singleton
    public static final long CHECK_DELAY_MS = 500; // Time in milliseconds between switch between the pause/resume event and the switch between background and foreground

    /**
     * Get instance of the class or throw an IllegalStateException if it was not initialised
     */
    public static ForegroundDetector requireInstance() {
        if (instance == null) {
            throw new IllegalStateException(
                    "Foreground is not initialised - invoke " +
                            "at least once with parameterised init/get");
        }
        return instance;
    }

    /**
     * Get singleton instance
     */
    public static ForegroundDetector getInstance(Application application) {
        if (instance == null) {
            init(application);
        }
        return instance;
    }

    /**
     * 获取ForegroundDetector实例，尚未初始化时先用Application初始化，拿不到Application才抛出异常
     */
    public static ForegroundDetector getInstanceFrom(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                return init((Application) appContext);
            }
            throw new IllegalStateException(
                    "Foreground is not initialised and cannot obtain the Application object");
        }
        return instance;
    }

    /**
     * Initialise the singleton and register it for the activity lifecycle callbacks of the application
     */
    public static ForegroundDetector init(Application application) {
        if (instance == null) {
            instance = new ForegroundDetector();
            // Registration happens only here, and only once; an instance made with the public
            // constructor gets no callbacks.
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * Add a foreground listener
     */
    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public boolean isBackground() {
        return !inForeground;
    }

    public boolean isForeground() {
        return inForeground;
    }

    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    public ForegroundDetector() {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        // Cancels the check from an earlier pause so at most one is pending.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        // Example: activity A pauses at 0 ms and B resumes at 200 ms; the resume removes this
        // check before it runs at 500 ms, so no background event fires. With no resume by 500 ms,
        // the check finds paused still true and switches to background.
        handler.postDelayed(pendingCheck = new Runnable() {
            @Override
            public void run() {
                if (inForeground && paused) {
                    inForeground = false;
                    LogUtil.logError("went background");
                    for (ForegroundListener l : listeners) {
                        // Each listener runs in its own try, so one throwing listener does not
                        // stop the rest.
                        try {
                            l.onBackground();
                        } catch (Exception exc) {
                            LogUtil.printError("Listener threw exception!", exc.getMessage());
                        }
                    }
                } else {
                    LogUtil.logError("still foreground");
                }
            }
        }, CHECK_DELAY_MS);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Captured before inForeground is set, so onForeground fires only on a
        // background-to-foreground change.
        boolean wasBackground = !inForeground;
        inForeground = true;

        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        if (wasBackground) {
            LogUtil.logError("went foreground");
            for (ForegroundListener l : listeners) {
                try {
                    l.onForeground();
                } catch (Exception exc) {
                    LogUtil.printError("Listener threw exception!", exc.getMessage());
                }
            }
        } else {
            LogUtil.logError("still foreground");
        }

    }

    /**
     * Only pause and resume affect state; these remaining callbacks do nothing.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
