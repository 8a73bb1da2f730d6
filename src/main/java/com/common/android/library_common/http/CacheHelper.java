/*
 * Puts a Hawk cache lookup in front of a network Observable. With useCache, concat plus first()
 * emits a cached value and never subscribes to the network. A missing value only completes the
 * cache half, so concat moves on and the network result is used.
 */
package com.common.android.library_common.http;

import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CacheHelper {
    public static <T> Observable<T> loadFromCache(final String key, Observable<T> observable, boolean useCache) {

        Observable<T> obs = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T value = Hawk.get(key);
                if (value != null) {
                    subscriber.onNext(value);
                } else {
                    subscriber.onCompleted();
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return useCache ? Observable.concat(obs, observable).first() : observable;
    }
}
