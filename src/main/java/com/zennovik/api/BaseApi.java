package com.zennovik.api;

import android.content.Context;

import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.http.RequestHelper;
import com.common.android.library_common.http.HttpSubscriber;

import rx.c_2;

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
    protected static void execute(Context context, c_2 observable, HttpSubscriber httpSubscriber, boolean isShowLoading, rx.subjects.c_2<LifecycleEvent> lifecycle) {
        // With no caller lifecycle, a new one is made here and sent RESUME before the request
        // subscribes. The caller gets no handle on that instance.
        if (lifecycle == null) {
            lifecycle = rx.subjects.c_2.V5();
            lifecycle.onNext(LifecycleEvent.RESUME);
        }
        RequestHelper.getInstance().subscribeUntilDestroy(context, observable, httpSubscriber, isShowLoading, lifecycle);
    }
}
