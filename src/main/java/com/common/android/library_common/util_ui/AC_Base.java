/*
 * Activity base that pushes a LifecycleEvent into a BehaviorSubject at each lifecycle callback,
 * before the framework's own handling runs. A BehaviorSubject gives a new subscriber the latest
 * event at once, so code that subscribes late still learns the current stage.
 */
package com.common.android.library_common.util_ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.common.android.library_common.http.LifecycleEvent;

import rx.subjects.BehaviorSubject;

/**
 * Base activity: publishes its lifecycle, so that the requests it starts end with it.
 */
public class AC_Base extends AppCompatActivity {
    protected BehaviorSubject<LifecycleEvent> mLifeCycleEvents = BehaviorSubject.create();
    /**
     * AC_ContainFGBase passes its activity results to this listener.
     */
    protected OnActivityForResultListener onActivityForResultListener;

    public void setOnActivityForResultListener(OnActivityForResultListener listener) {
        this.onActivityForResultListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLifeCycleEvents.onNext(LifecycleEvent.CREATE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        mLifeCycleEvents.onNext(LifecycleEvent.START);
        super.onStart();
    }

    @Override
    protected void onResume() {
        mLifeCycleEvents.onNext(LifecycleEvent.RESUME);
        super.onResume();
    }

    @Override
    protected void onPause() {
        mLifeCycleEvents.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifeCycleEvents.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // DESTROY is the last event the subject receives.
        mLifeCycleEvents.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }
}
