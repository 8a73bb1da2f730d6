/*
 * Base presenter that holds its view only weakly, and can subscribe itself to the default EventBus
 * for the span between attach and detach. It also offers login data as static fields that
 * loadUserInfo fills from preferences, so every presenter sees the same values.
 */
package com.common.android.library_common.fragment.mvp;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.PreferenceHelper;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public abstract class MvpPresenter<T> {

	/**
	 * These statics are shared by all presenters, and each loadUserInfo call overwrites them with
	 * values read from the sugarBean preferences.
	 */
	public static String userToken;
	public static String userPassportId;
	public static String mobile;
	public static boolean isLogin;
	public static String headImageUrl;
	public static String nickName;

	public PreferenceHelper prefs;
	public String title;
	protected WeakReference<T> viewRef;
	protected boolean registerEvents;

	public MvpPresenter(boolean registerEvents) {
		this.registerEvents = registerEvents;
	}

	public void attach(T view) {
		// Unregistering first lets attach run again on the same presenter without registering it
		// twice.
		if (registerEvents) {
			if (EventBus.getDefault().isRegistered(this))
				EventBus.getDefault().unregister(this);
			EventBus.getDefault().register(this);
		}
		viewRef = new WeakReference<T>(view);
	}

	public void detach() {
		if (registerEvents && EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		// After detach, viewRef is null, so getView may only be called between attach and detach.
		if (viewRef != null) {
			viewRef.clear();
			viewRef = null;
		}
	}

	protected void loadUserInfo() {
		prefs = new PreferenceHelper(SApplication.getAppContext(), "sugarBean");
		isLogin = prefs.getBoolean("isLogin", false);
		userToken = prefs.getString("S_USER_TOKEN", "");
		userPassportId = prefs.getString("S_USER_PASSPORTID", "");
		mobile = prefs.getString("mobile", "");
		headImageUrl = prefs.getString("headImageUrl", "");
		nickName = prefs.getString("nickName", "");
	}

	public T getView() {
		// Returns null once the view has been garbage collected, even while attached.
		return viewRef.get();
	}

	public abstract void onStart();

}
