/*
 * Base Rx subscriber for HTTP calls. It can write each result into the Hawk cache, forwards
 * results to onSuccess and turns errors into a BN_Exception for onFailure. With no network, the
 * user only sees a toast. An HttpTimeException has its JSON message decoded; anything else becomes
 * code 1002. Some codes also post token events on EventBus.
 */
package com.common.android.library_common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.common.android.library_common.R;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.http.exception.HttpTimeException;
import com.common.android.library_common.util_common.DialogUtil;
import com.common.android.library_common.util_common.ToastUtil;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber<T> implements Cancellable{


	private Context context;
	private boolean showDialog=false;
	private boolean useCache=false;
	/**
	 * Hawk key that onNext writes results under; RequestHelper also passes it to CacheHelper to
	 * read the cache.
	 */
	private String cacheKey;



	public HttpSubscriber(Context context) {
		this.context=context;
	}

	public HttpSubscriber(Context context, boolean showDialog) {
		this.context = context;
		this.showDialog = showDialog;
	}

	public HttpSubscriber(Context context, String cacheKey, boolean useCache) {
		this.context = context;
		this.cacheKey = cacheKey;
		this.useCache = useCache;
	}


	public HttpSubscriber(Context context, String cacheKey, boolean useCache, boolean showDialog) {
		this.context = context;
		this.cacheKey = cacheKey;
		this.useCache = useCache;
		this.showDialog = showDialog;
	}

	@Override
	public void onCompleted() {

	}


	/**
	 * 检查网络连接
	 */
	public static Boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			return false;
		} else {
			return info.isAvailable();
		}

	}



	@Override
	public void cancel() {
		if (!isUnsubscribed()) {
			unsubscribe();
		}
	}

	@Override
	public void onError(Throwable e) {

		try {
			// With no context nothing runs: no failure callback, no toast and no dialog dismissal.
			if (context==null){
				return;
			}
			BN_Exception bnException=null;
			// 网络错误处理
			if (!isNetworkAvailable(SApplication.getAppContext())) {
				ToastUtil.showToast(SApplication.getAppContext(), R.string.no_network);
			} else {

				if (e instanceof HttpTimeException) {
					bnException = new Gson().fromJson(e.getMessage(), BN_Exception.class);
					onFailure(bnException);
				}else {
					bnException=new BN_Exception(1002,"");
					// 其他错误给出错误提示
					onFailure(bnException);
				}
			}

			if (bnException!=null) {
				// Codes -999 and -2 post TASKID_TOKEN_INVALIDE, and 17031702 posts
				// TASKID_TOKEN_LESS, each after a toast of the error text; these checks run after
				// onFailure has returned.
				if (bnException.getErrorCode() == -999 || bnException.getErrorCode() == -2) {
					ToastUtil.showToast(SApplication.getAppContext(), bnException.getErrorDesc());
					EventBus.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_INVALIDE));
				} else if (bnException.getErrorCode()==17031702){
					ToastUtil.showToast(SApplication.getAppContext(), bnException.getErrorDesc());
					EventBus.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_LESS));
				}
			}

			e.printStackTrace();

			// Unlike handleResult, the error path dismisses the progress dialog whatever
			// showDialog is.
			DialogUtil.dismissProgress();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onNext(T t) {
		try {
			// The result is cached before the context check, so the cache is refreshed even when
			// the context is null. Exceptions from onSuccess are caught below and never reach
			// onError.
			if (useCache&& !TextUtils.isEmpty(cacheKey)) {
				Hawk.put(cacheKey, t);
			}
			if (context==null){
				DialogUtil.dismissProgress();
				return;
			}
			handleResult(t);
		}catch(Exception e) {
			e.printStackTrace();

		}
	}

	public String getCacheKey() {
		return cacheKey;
	}




	protected abstract void onSuccess(T t);

	protected abstract void onFailure(BN_Exception bnException);

	protected void handleResult(T t) {
		onSuccess(t);
		if (showDialog) {
			DialogUtil.dismissProgress();
		}
	}

	public void dismiss(Context context) {
		if (showDialog) {
			DialogUtil.dismissProgress();
		}
	}
}
