/*
 * Connects a service Observable to an HttpSubscriber. It applies ApiClient's unwrapping and
 * lifecycle transformer, closes the subscriber's dialog when the network stream is unsubscribed,
 * and puts the CacheHelper lookup in front. subscribeUntilDestroy does the same with
 * LifecycleEvent.DESTROY fixed.
 */
package com.common.android.library_common.http;

import android.content.Context;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.BehaviorSubject;

public class RequestHelper {

    /**
     * The instance lives in a nested holder class and is created on first call by class
     * initialization, which the JVM runs once.
     */
    public static RequestHelper getInstance() {
        return RequestHelper.SingletonHolder.INSTANCE;
    }


    public void subscribe(final Context context, Observable observable, final HttpSubscriber subscriber, boolean useCache, LifecycleEvent untilEvent, BehaviorSubject<LifecycleEvent> lifecycleSubject) {


        Observable boundObservable = observable.compose(ApiClient.bindUntilEvent(untilEvent, lifecycleSubject)).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                subscriber.dismiss(context);
            }
        });

        // This useCache decides whether the cache is read, while the subscriber's own useCache
        // decides whether results are written. On a cache hit the network stream is never
        // subscribed, so its doOnUnsubscribe dismissal does not run.
        CacheHelper.loadFromCache(subscriber.getCacheKey(), boundObservable, useCache).subscribe(subscriber);
    }

    public void subscribeUntilDestroy(final Context context, Observable observable, final HttpSubscriber subscriber, boolean useCache, BehaviorSubject<LifecycleEvent> lifecycleSubject) {

        Observable boundObservable = observable.compose(ApiClient.bindUntilEvent(LifecycleEvent.DESTROY, lifecycleSubject)).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                subscriber.dismiss(context);
            }
        });

        CacheHelper.loadFromCache(subscriber.getCacheKey(), boundObservable, useCache).subscribe(subscriber);
    }


    private RequestHelper() {
    }

    private static class SingletonHolder {
        private static final RequestHelper INSTANCE = new RequestHelper();
    }

}
