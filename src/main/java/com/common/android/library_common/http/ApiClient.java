/*
 * Builds one shared Retrofit instance when the class loads, using a base URL from a string
 * resource and the OkHttp client. It hands out service proxies from that instance and supplies an
 * Rx transformer that unwraps HttpResult values. In that transformer, code 0 emits the data, and
 * any other code becomes an HttpTimeException whose message is BN_Exception JSON, which
 * HttpSubscriber.onError decodes. The stream also ends when a chosen lifecycle event arrives.
 */
package com.common.android.library_common.http;

import android.text.TextUtils;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.HttpResult;
import com.common.android.library_common.http.exception.HttpTimeException;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class ApiClient {

	protected static String baseUrl;
	private static OkHttpClient client;
	private static Retrofit retrofit;

	static {
		// getIdentifier looks the resource up by name at run time and returns 0 when none exists;
		// getString(0) then throws, which fails this class's initialization.
		int identify = SApplication.getAppContext().getResources().getIdentifier("server_interface", "string", SApplication.getAppContext().getPackageName());
		baseUrl = SApplication.getAppContext().getResources().getString(identify);

		if (retrofit == null) {
			if (client == null) { client = OkHttpManager.getClient();}

			retrofit = new retrofit2.Retrofit.Builder().baseUrl(baseUrl)
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.client(client)
					.build();
		}
	}



	/**
	 * Emits the value once and completes; an exception thrown from the subscriber's onNext is
	 * passed to its onError instead of escaping.
	 */
	private static <T> Observable<T> justData(final T data) {
		return Observable.create(new Observable.OnSubscribe<T>() {
			@Override
			public void call(Subscriber<? super T> subscriber) {
				try {
					subscriber.onNext(data);
					subscriber.onCompleted();
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				}
			}
		});
	}

	public static <T> T createService(Class<T> service) {
		return retrofit.create(service);
	}

	/**
	 * Replaces the shared retrofit field, so later createService calls also use this URL. A null
	 * or empty url falls back to baseUrl. If the builder rejects the URL, the error is printed and
	 * the previous instance is used.
	 */
	public static <T> T createServiceWithUrl(Class<T> service, String url) {
		if (TextUtils.isEmpty(url)) {
			url = baseUrl;
		}
		try {
			retrofit = new Retrofit.Builder().baseUrl(url)
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.client(client)
					.build();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retrofit.create(service);
	}

	public static <T> Observable.Transformer<HttpResult<T>, T> bindUntilEvent(
			final LifecycleEvent untilEvent, final BehaviorSubject<LifecycleEvent> lifecycleSubject) {
		return new Observable.Transformer<HttpResult<T>, T>() {
			@Override
			public Observable<T> call(Observable<HttpResult<T>> observable) {

				// lifecycleSubject replays its latest event to new subscribers, so if that event
				// already equals untilEvent, takeUntil ends the stream at once.
				Observable<LifecycleEvent> untilObservable =
						lifecycleSubject
								.filter(new Func1<LifecycleEvent, Boolean>() {
									@Override
									public Boolean call(LifecycleEvent event) {
										return event.equals(untilEvent);
									}
								});


				return observable.flatMap(new Func1<HttpResult<T>, Observable<T>>() {

					@Override
					public Observable<T> call(HttpResult<T> result) {
						if(result.getCode() == 0){
							// Success without data still emits a BN_BaseObj carrying the server
							// message, so onSuccess runs; the unchecked cast expects T to accept
							// that object.
							if (result.getData()==null)
							{
								BN_BaseObj baseObj=new BN_BaseObj();
								baseObj.setMessage(result.getMessage());
								return justData((T) baseObj);
							}
							if (result.getData() instanceof BN_BaseObj) {
								((BN_BaseObj) result.getData()).setMessage(result.getMessage());
							}
							return justData(result.getData());
						}else {
							// The code and message travel as JSON inside the exception message,
							// and HttpSubscriber.onError parses the same JSON back into
							// BN_Exception.
							BN_Exception exception=new BN_Exception(result.getCode(),result.getMessage());
							String json=new Gson().toJson(exception);
							return Observable.error(new HttpTimeException(json));
						}

					}
				}).takeUntil(untilObservable).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
			}
		};

	}

}
