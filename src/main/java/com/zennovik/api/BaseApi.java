/*
 * Runs every request through one path: the Observable, the caller's HttpSubscriber, the loading
 * flag and a lifecycle subject all go to RequestHelper.subscribeUntilDestroy.
 */
package com.zennovik.api;

import android.content.Context;

import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.http.RequestHelper;
import com.common.android.library_common.http.HttpSubscriber;

import rx.Observable;

public class BaseApi {

    /**
     * 执行RXJava，其中subscriber为自定义处理回调
     *
     * @param context
     * @param observable
     * @param httpSubscriber
     * @param isShowLoading
     * @param lifecycle
     */
    protected static void execute(Context context, Observable observable, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.BehaviorSubject<LifecycleEvent> lifecycle) {
        // When the caller has no lifecycle, a new BehaviorSubject is made and given RESUME, so
        // RequestHelper always receives a subject that already holds a current event.
        if (lifecycle == null) {
            lifecycle = rx.subjects.BehaviorSubject.create();
            lifecycle.onNext(LifecycleEvent.RESUME);
        }
        RequestHelper.getInstance().subscribeUntilDestroy(context, observable, httpSubscriber, isShowLoading, lifecycle);
    }
}
