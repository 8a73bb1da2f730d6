/*
 * Forwards a request to RequestHelper.subscribeUntilDestroy, tied to the caller's lifecycle
 * events.
 */
package com.common.android.library_common.fragment;

import android.content.Context;

import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.http.RequestHelper;

import rx.Observable;

public class FragmentRequestHelper {

    protected static void request(
            Context context,
            Observable observable,
            HttpSubscriber subscriber,
            boolean autoRetry,
            rx.subjects.BehaviorSubject<LifecycleEvent> mParentLifeCycleEvents) {

        // Without a parent subject, a new one already holding RESUME is used, so the request runs
        // as if its owner were resumed.
        if (mParentLifeCycleEvents == null) {
            mParentLifeCycleEvents = rx.subjects.BehaviorSubject.create();
            mParentLifeCycleEvents.onNext(LifecycleEvent.RESUME);
        }
        RequestHelper.getInstance().subscribeUntilDestroy(context,
                observable,
                subscriber,
                autoRetry,
                mParentLifeCycleEvents);
    }

}
