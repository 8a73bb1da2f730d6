/*
 * Runs the launch screen: it goes full screen, asks for privacy consent when the sugarBean
 * preferences lack AGREE_PRIVATE_FLAG, logs the user in through HomeApi.login, then opens
 * MainActivity and finishes. Consent and login form one chain: agreeing saves the flag,
 * initialises the analytics SDK and calls fetchUserInfo, an already stored flag calls
 * fetchUserInfo directly, and disagreeing finishes the activity. Whether login succeeds or fails,
 * enterMainAfterDelay waits a second before goToMain. The skip button and the countdown timer also
 * end in goToMain, which cancels the timer first; the back key is swallowed and an ET_LaunchLogic
 * finish event closes the screen.
 */
package com.zennovik.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.PageConstants;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.DialogHelper;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_custom_dialog.CustomDialog;
import com.zennovik.api.home.HomeApi;
import com.zennovik.bean.eventtypes.ET_LaunchLogic;
import com.zennovik.bean.mac.PersonInfo;
import com.zennovik.bean.op.BN_OpVo;
import com.zennovik.h5.utils.H5_PageForward;
import com.zennovik.project.R;
import com.zennovik.utils.AnalyticsEvents;
import com.umeng.commonsdk.UMConfigure;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaunchActivity extends AC_Base
{

	private ImageView firstTopImage;

	/**
	 * Created with the activity, so the delayed jumps posted through it run on the main thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Ticks left on the splash countdown; onCreate replaces this 4 with the VERSION preference
	 * firsttime, which also defaults to 4.
	 */
	private int countdown = 4;
	/**
	 * VERSION preferences, read for the countdown start and for the last stored versionCode.
	 */
	private PreferenceHelper versionPrefs = null;

	/**
	 * Non-null only while a countdown is scheduled; cancelCountdown cancels and clears it.
	 */
	private Timer countdownTimer;

	private LinearLayout jumpOverLayout;

	private FrameLayout adContainer;

	private LinearLayout bottomLayout;

	protected ImageView bottomLogoView;

	protected LinearLayout bottomDescLayout;


	private TextView countdownText;

	protected boolean mainStarted = false;
	protected boolean loginDone = false;

	// set once the user taps skip; stops the countdown ticks
	private boolean skipped;

	protected boolean guideShown;

	BN_OpVo operationInfo;

	/**
	 * 取消倒计时
	 */
	private void cancelCountdown() {
		// The null check lets goToMain call this whether or not a countdown was ever started, and
		// repeated calls do nothing.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	private PreferenceHelper sugarPrefs;

	private PreferenceHelper userInfoPrefs;

	/**
	 * Result of the consent check last made in checkPrivacyAgreement.
	 */
	boolean agreedPrivacy;

	/**
	 * Set only when showPrivacyDialog builds the dialog; the agree button dismisses it.
	 */
	CustomDialog privacyDialog;

	private void showPrivacyDialog() {
		// Logged each time the dialog is built, so repeated launches without consent log it again.
		AnalyticsEvents.onEvent(this, "privacy_policy_view");
		final View layout = LayoutInflater.from(this).inflate(R.layout.dialog_private_hint, null);
		final TextView cancel = layout.findViewById(R.id.tv_cancel);
		final TextView sure = layout.findViewById(R.id.tv_sure);
		final TextView tv_content = layout.findViewById(R.id.tv_private_content);
		String str = getResources().getString(R.string.private_hint_3);
		int index = str.indexOf("");
		final SpannableStringBuilder style = new SpannableStringBuilder(str);
		// Colours two four-character ranges, [index, index+4) for the user agreement and [index+7,
		// index+11) for the privacy policy; the clickable spans below cover the same ranges.
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_07)), index, index + 4,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_07)), index + 7, index + 11,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		// LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it the
		// spans would only change colour.
		tv_content.setMovementMethod(LinkMovementMethod.getInstance());
		style.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				String url = "https://cos.sample-host.example/user-agreement.html";
				// The page address depends on the channel from CommonUtils.getUmengChannel: one
				// channel value gets its own variant, every other channel gets the default page.
				if ("VIVO".equals(CommonUtils.getUmengChannel())){
					url = "https://cos.sample-host.example/user-agreement-vivo.html";
				}
				H5_PageForward.h5ForwardToH5Page(LaunchActivity.this, url, getResources().getString(R.string.user_protocl_hint), PageConstants.PAGE_OUTER_LINLK, true);
				AnalyticsEvents.onEvent(SApplication.getAppContext(), "button_user_agreement");
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				// super sets the default link colour and underline first; these two lines replace
				// them with color_07 and no underline.
				ds.setColor(getResources().getColor(R.color.color_07));
				ds.setUnderlineText(false);
			}
		}, index, index + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		style.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				String url = "https://cos.sample-host.example/privacy-policy.html";
				// Same channel switch as the user agreement link, choosing between two privacy
				// policy pages.
				if ("VIVO".equals(CommonUtils.getUmengChannel())){
					url = "https://cos.sample-host.example/privacy-policy-vivo.html";
				}
				H5_PageForward.h5ForwardToH5Page(LaunchActivity.this, url, getResources().getString(R.string.private_protocl_hint), PageConstants.PAGE_OUTER_LINLK, true);
				AnalyticsEvents.onEvent(SApplication.getAppContext(), "button_privacy_policy");
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.color_07));
				ds.setUnderlineText(false);
			}
		}, index + 7, index + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_content.setText(style);
		// A transparent highlight keeps a tapped link from leaving a coloured box behind.
		tv_content.setHighlightColor(getResources().getColor(R.color.transparent));
		try {
			// Neither back nor an outside touch closes the dialog, so the user must press one of
			// the two buttons; if building or showing it throws, the trace is printed and the
			// button listeners below are still attached.
			privacyDialog = DialogHelper.getInstance(this).showDialogInternal(null, null, null, null, null, layout, null, null, false);
			privacyDialog.setCanceledOnTouchOutside(false);
			privacyDialog.setCancelable (false);
			privacyDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disagreeing stores nothing, so the next launch shows the dialog again.
				AnalyticsEvents.onEvent(getApplicationContext(), "startpage_button_disagree");
				finish();
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Consent is saved first, so a later launch takes the fetchUserInfo branch of
				// checkPrivacyAgreement and skips the dialog.
				new PreferenceHelper(getApplicationContext(), "sugarBean").put("AGREE_PRIVATE_FLAG", Boolean.TRUE);
				String channel = CommonUtils.getMetaDataString(getApplicationContext(), "UMENG_CHANNEL");
				// The analytics SDK is configured only here, after consent, with logging off and
				// the channel string read through getMetaDataString.
				UMConfigure.setLogEnabled(false);
				UMConfigure.init(getApplicationContext(), "", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
				// From here the flow matches a returning user: login, then MainActivity.
				fetchUserInfo();
				AnalyticsEvents.onEvent(getApplicationContext(), "startpage_button_agree");
				privacyDialog.dismiss();
			}
		});
	}

	/**
	 * Returns true after starting GuideActivity and finishing when the installed versionCode is
	 * above the stored versionCode; with none stored the default 0 is used, so e.g. 12 > 0 opens
	 * the guide. An equal or lower version, or any exception from the package lookup, yields
	 * false.
	 */
	private boolean showGuideIfNewVersion() {
		try {
			int currVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			if (currVersion > versionPrefs.getInt("versionCode", 0)) {
				startActivity(new Intent(this, GuideActivity.class));
				finish();
				return true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void goToMain(boolean showAd) {
		// 500 ms when showAd is true, otherwise the jump is posted with no delay.
		int delayTime = showAd ? 500 : 0;
		// Cancelling before posting stops further countdown ticks, which would otherwise call
		// goToMain again once countdown passes zero.
		cancelCountdown();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(LaunchActivity.this, MainActivity.class);
				// CLEAR_TOP clears any activities above an existing MainActivity in the task
				// rather than stacking a second copy on top of them.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// Replaces the default activity transition with a fade.
				overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
				LaunchActivity.this.finish();
				}
		}, delayTime);

	}

	/**
	 * 开始倒计时
	 */
	private void startCountdown() {
		// 确保已经取消当前倒计时
		if (countdownTimer != null)
			cancelCountdown();
		// The Timer runs on its own thread, so each tick hops to the UI thread before touching
		// countdown or the views. The first tick comes after 1000 ms, then every 1100 ms; starting
		// from 4, ticks show 3, 2 and 1, and the fourth reaches 0 and calls goToMain(false).
		countdownTimer = new Timer();
		countdownTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Covers ticks already queued on the UI thread before the skip cancelled
						// the timer.
						if (skipped) {
							return;
						}

						countdown--;
						if (countdown > 0) {
							countdownText.setText(countdown + "");
						} else {
							goToMain(false);
						}
					}
				});
			}
		}, 1000, 1100);
	}

	/**
	 * Both login outcomes end here: the splash is held for one more second, then goToMain(false)
	 * without the ad delay.
	 */
	protected void enterMainAfterDelay() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				goToMain(false);
			}
		}, 1000);
	}

	protected void checkPrivacyAgreement(){
		// Defaults to false, so a fresh install always sees the consent dialog.
		agreedPrivacy = new PreferenceHelper(this, "sugarBean").getBoolean("AGREE_PRIVATE_FLAG", false);
		if (!agreedPrivacy){
			showPrivacyDialog();
		}else {
			fetchUserInfo();
		}
		jumpOverLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// goToMain cancels the timer, and skipped is set so any tick already queued
				// returns without counting.
				goToMain(false);
				skipped = true;
			}
		});
	}

	/***
	 * 获取用户信息
	 */
	protected void fetchUserInfo(){
		// The login result only decides what is cached; success and failure both continue to
		// MainActivity after a second.
		HomeApi.login(this, new HttpSubscriber<PersonInfo>(LaunchActivity.this) {
			@Override
			protected void onFailure(BN_Exception e) {
				enterMainAfterDelay();
			}

			@Override
			protected void onSuccess(PersonInfo personInfo) {
				// For every channel but one the profile and VIP card fields are cached in
				// USER_INFO preferences; for that one channel nothing is cached before moving on.
				if (!CommonUtils.getUmengChannel().equalsIgnoreCase("VIVO")){// 非vivo
					PersonInfo.VipCardBean vipCardBean = personInfo.getVipCard();
					String vipCardName = vipCardBean.getVipCardName();
					String deadline = vipCardBean.getVipDeadline();
					boolean vip = vipCardBean.isAlreadyBuyVipCard();
					boolean expired = vipCardBean.isExpired();
					PreferenceHelper prefs = new PreferenceHelper(SApplication.getAppContext(), "USER_INFO");

					prefs.put("S_USER_PASSPORTID", personInfo.getUid());
					prefs.put("USER_DEVICE_CODE", personInfo.getDeviceCode());
					prefs.put("USER_LAST_TIME", personInfo.getLastLoginTime());
					prefs.put("USER_CREATE_TIME", personInfo.getRegisterTime());
					prefs.put("USER_CARD_NAME",vipCardName);
					prefs.put("USER_CARD_DEALLINE", deadline);
					prefs.put("USER_CARD_AREALY_BUY", vip);
					prefs.put("USER_CARD_EXPIRED", expired);
					// MainActivity later writes false here when an ET_TokenLogic event reports an
					// invalid or missing token.
					prefs.put("isLogin", Boolean.TRUE);
					prefs.put("LOGIN_EXPIRED", personInfo.isExpired());
					prefs.put("LOGIN_RELEASE",personInfo.isRelease());
					prefs.put("AD_SHOW",personInfo.isAdShow());
					// True only for a bought card that has not expired: vip true and expired false
					// gives true, vip true and expired true gives false.
					prefs.put("PROTOCL", vip&&!expired);// 是否持有未过期的会员卡
					enterMainAfterDelay();
				}else {
					enterMainAfterDelay();
				}
			}
		},false,mLifeCycleEvents);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Full-screen flags are applied before super.onCreate and again after setContentView, and
		// the system UI flags let content lay out under the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_launch);
		EventBus.getDefault().register(this);
		sugarPrefs = new PreferenceHelper(this, "sugarBean");
		userInfoPrefs = new PreferenceHelper(this, "USER_INFO");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		versionPrefs = new PreferenceHelper(this, "VERSION");
		// Overrides the field's initial 4 with the stored start value.
		countdown = versionPrefs.getInt("firsttime", 4);
		bottomLayout = findViewById(R.id.ll_bottom);
		adContainer = findViewById(R.id.frame_ad_container);
		bottomLogoView = findViewById(R.id.iv_logo_bottom);
		bottomDescLayout = findViewById(R.id.ll_bottom_desc);
		firstTopImage = findViewById(R.id.im_first_top);
		jumpOverLayout = findViewById(R.id.ll_jump_over);
		countdownText = findViewById(R.id.tv_time);
		jumpOverLayout.setVisibility(View.GONE);//先把跳过隐藏.

		// From Android P on, content may also extend into a display cutout on the short edges of
		// the screen.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}

		// Starts the consent and login chain before the fade-in animation is set up.
		checkPrivacyAgreement();

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
		bottomLayout.startAnimation(animation);
		// bottomLayout is made visible as the fade-in starts; the end and repeat callbacks do
		// nothing.
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				bottomLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

	}

	@Override
	protected void onDestroy() {
		// Mirrors the register in onCreate so the bus stops delivering to a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ET_LaunchLogic event) {
		// Every other task id is ignored.
		if (event.taskId == ET_LaunchLogic.TASKID_FINISH_PAGE)
			finish();
	}

	/***
	 * 屏蔽返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back press keeps the user on the launch screen; other keys go to the
		// default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// No setIntent here, so getIntent keeps returning the intent that first started the
		// activity.
		super.onNewIntent(intent);
	}
}
