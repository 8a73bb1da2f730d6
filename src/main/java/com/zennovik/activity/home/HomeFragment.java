package com.zennovik.activity.home;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.LogUtil;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.zennovik.activity.my.FG_Message_Login;
import com.zennovik.api.home.HomeApi;
import com.zennovik.application.BtApplication;
import com.zennovik.bean.eventtypes.HomeEvent;
import com.zennovik.bean.mac.CardBoradCast;
import com.zennovik.bean.mac.CardBoradCastList;
import com.zennovik.bean.mac.CheckDataRequest;
import com.zennovik.bean.mac.FakeScanConfig;
import com.zennovik.bean.mac.MacDataItem;
import com.zennovik.project.R;
import com.zennovik.utils.AnalyticsEvents;
import com.zennovik.utils.JsonUtils;
import com.zennovik.utils.PrefUtil;
import com.zennovik.utils.UserDataManager;
import com.zennovik.utils.WifiUtils;
import com.zennovik.utils.network.networktools.MacUtils;
import com.zennovik.utils.network.networktools.NetworkScanner;
import com.zennovik.utils.network.networktools.ScanCache;
import com.zennovik.utils.network.networktools.subnet.DeviceItem;

import density.DensityUtil;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drawable.DrawableUtils;

/**
 * 首页
 */
public class HomeFragment extends FG_Tab {
	private static final int TYPE_NORMAL = 0;
	private static final int TYPE_UNKNOWN = 1;
	private static final int TYPE_SUSPICIOUS = 2;
	private static final int MAX_THREADS = 64;
	private static final String WLAN_INTERFACE = "wlan0";
	private static final String PREFIX_FOUND = "已发现 ";
	private static final String SUFFIX_SUSPICIOUS = " 台可疑设备，待排查 ";
	private static final String SUFFIX_DEVICES = " 台设备";
	private static final String PREFIX_CHECKING = "检测中 ";
	private static final String LAST_RESULT_TEXT = "上次检测结果";
	private static final int MSG_TICK = 0x01;
	private static final int MSG_DEVICE_FOUND = 0x111;
	private static final int MSG_FINISH = 0x333;
	private static final int MSG_SAVE = 0x120;
	private static final int MAX_WAIT = 10 * 1000;

	private NetworkScanner scanner;

	@BindView(R.id.ll_fragment_parent)
	LinearLayout mLlFragmentParent;

	@BindView(R.id.ll_check)
	LinearLayout mLlCheck;
	@BindView(R.id.ll_checking)
	LinearLayout mLlChecking;
	@BindView(R.id.ll_result)
	LinearLayout mLlResult;
	@BindView(R.id.tv_check)
	TextView mTvCheck;
	@BindView(R.id.tv_result)
	TextView mTvResult;
	@BindView(R.id.tv_recheck)
	TextView tv_recheck;
	@BindView(R.id.rl_title)
	RelativeLayout mRlTitle;
	@BindView(R.id.view_flipper)
	ViewFlipper mViewFlipper;
	@BindView(R.id.lottie_view)
	LottieAnimationView mLottieAnimationView;
	@BindView(R.id.pb_progress)
	ProgressBar mProgressBar;
	@BindView(R.id.tv_check_progress)
	TextView mTvCheckProgress;
	@BindView(R.id.tv_result_show)
	TextView mTvCheckResult;
	@BindView(R.id.tv_look_detail)
	TextView mTvLookDetail;
	@BindView(R.id.ll_recharge)
	LinearLayout ll_recharge;

	protected boolean mIsChecking;

	Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				switch (msg.what) {
					case MSG_TICK:
						long delay = 200;
						int addProgress = mRandom.nextInt(8);
						if (mIsRealScan) {
							addProgress = mRandom.nextInt((int) (150f / scanner.devices.size()));
							delay = (long) (mRandom.nextFloat() * mScanDuration / scanner.devices.size());
						}
						mProgress += addProgress;
						if (mProgress >= 75 && mProgress < 93) {
							mProgress += new Random().nextInt(4);
						} else if (mProgress >= 93) {
							mProgress += new Random().nextInt(2);
						}
						if (mProgress > 98) {
							mProgress = 98;
						}
						updateProgress();
						this.sendEmptyMessageDelayed(MSG_TICK, delay);
						break;
					case MSG_DEVICE_FOUND:
						//开始进行mac查询
						if (mCurrentIndex == -1) {
							mCurrentIndex = 0;
							if (mIsRealScan) {
								this.post(mSkipTask);
							} else {
								this.post(mQueryMacTask);
							}
							//生成假数据
							if (!LAST_RESULT_TEXT.equals(mTvCheckProgress.getText().toString())) {
								mHandler.sendEmptyMessage(MSG_TICK);
							}
						}
						break;
					case MSG_SAVE:
						PrefUtil.saveString("pref_mac_info", JsonUtils.toJson(scanner.devices));
						if (!mHandler.hasMessages(MSG_FINISH)) {
							mHandler.sendEmptyMessage(MSG_FINISH);
						}
						break;
					case MSG_FINISH:
						this.removeMessages(MSG_SAVE);
						if (mUnresolvedCount == 0) {
							updateCheckingUi(true);
						}
						mLlResult.setVisibility(View.VISIBLE);
						mLlChecking.setVisibility(View.GONE);
						mLlCheck.setVisibility(View.GONE);
						mLottieAnimationView.setSpeed(0.3f);
						mTvCheckProgress.setText(LAST_RESULT_TEXT);
						//添加动画
						mTvCheck.animate().alpha(1.0f).start();
						mLottieAnimationView.playAnimation();
						if (mHandler.hasMessages(MSG_TICK)) {
							mHandler.removeMessages(MSG_TICK);
						}
						if (mIsRealScan) {
							notifyScanFinished();
						}
						break;
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private Runnable mQueryMacTask = new Runnable() {
		@Override
		public void run() {
			try {
				if (getActivity() == null) {
					return;
				}
				mSelfIp = WifiUtils.getWifiIpAddress(getActivity());
				if (mCurrentIndex < 0) {
					return;
				}
				//判断是否处理完了
				if (mCurrentIndex < scanner.devices.size()) {
					final String mac = scanner.devices.get(mCurrentIndex).mac;
					//这里看看是否有有效的mac地址
					if (MacUtils.isValidMac(mac)) {
						HomeApi.findMac(getActivity(), mac, new HttpSubscriber<MacDataItem>(getActivity()) {
							@Override
							protected void onFailure(BN_Exception e) {
								mHandler.post(mQueryMacTask);
								mCurrentIndex++;
								mUnresolvedCount++;
							}

							@Override
							protected void onSuccess(MacDataItem object) {
								//获取到结果首先先拼接数据
								if (scanner.devices.size() > mCurrentIndex) {
									if (mSelfIp.equals(scanner.devices.get(mCurrentIndex).ip)) {
										object = new MacDataItem();
										object.company = "本机";
									} else {
										if (object == null) {
											//认为未知
											mUnresolvedCount++;
										} else {
											if (TextUtils.isEmpty(object.macCode)) {
												mUnresolvedCount++;
											}
										}
									}
									scanner.devices.get(mCurrentIndex).mMacDataItem = object;
									mCurrentIndex++;
									mHandler.post(mQueryMacTask);
								}
							}
						}, false, mLifeCycleEvents);
					} else {
						scanner.devices.get(mCurrentIndex).mac = null;
						//认为未知
						LogUtil.logError("没有mac地址的设备ip = " + scanner.devices.get(mCurrentIndex).ip);
						mCurrentIndex++;
						mHandler.post(mQueryMacTask);
					}
				} else {
					if (mTvCheckProgress.getText().equals(LAST_RESULT_TEXT)) {
						for (DeviceItem device : scanner.devices) {
							if (mSelfIp.equals(device.ip)) {
								MacDataItem macDataItem = new MacDataItem();
								macDataItem.company = "本机";
								device.mMacDataItem = macDataItem;
							}
						}
						PrefUtil.saveString("pref_mac_info", JsonUtils.toJson(scanner.devices));
						notifyScanFinished();
					} else {
						mHandler.post(mQueryMacTask);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void notifyScanFinished() {
		long duration = System.currentTimeMillis() - mStartTime;
		LogUtil.logError("扫描耗时时间 = " + duration);
		try {
			if (getActivity() != null) {
				getActivity().runOnUiThread(() -> onScanFinished());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Runnable mSkipTask = new Runnable() {
		@Override
		public void run() {
			try {
				if (mCurrentIndex < 0) {
					return;
				}
				long randomPeriod = (long) (mRandom.nextFloat() * mScanDuration * 2.0f / scanner.devices.size());
				if (mCurrentIndex < scanner.devices.size()) {
					final String mac = scanner.devices.get(mCurrentIndex).mac;
					//这里看看是否有有效的mac地址
					if (MacUtils.isValidMac(mac)) {
						//判断是否处理完了
						if (scanner.devices.size() > mCurrentIndex) {
							if (scanner.devices.get(mCurrentIndex).mMacDataItem == null) {
								mUnresolvedCount++;
							}
							mCurrentIndex++;
							//生成成功的数据
							mHandler.postDelayed(this::run, randomPeriod);
						}
					} else {
						mCurrentIndex++;
						//生成失败
						mHandler.postDelayed(this::run, randomPeriod);
					}
				} else {
					PrefUtil.saveString("pref_mac_info", JsonUtils.toJson(scanner.devices));
					if (!mHandler.hasMessages(MSG_FINISH)) {
						mHandler.sendEmptyMessage(MSG_FINISH);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private int mCurrentIndex = -1;
	private int mUnresolvedCount = 0;
	private int mRemainingCount = 0;
	private int mProgress = 0;
	private String mSelfIp = "";
	private boolean mIsRealScan = false;
	private Random mRandom = new Random();
	private long mStartTime = System.currentTimeMillis();
	private long mScanDuration = 4000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = addChildView(bindView(R.layout.fragment_home, container), "");
		initViews();
		loadBroadcasts();
		return v;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(HomeEvent event) {
		switch (event.taskId) {
			case HomeEvent.TASKID_CHECK_REFRESH:
				startCheck();
				break;
			default:
				break;
		}
	}

	private void startScan() {
		new Thread(() -> runScanTask()).start();
	}

	private void mockScan() {
		try {
			FakeScanConfig config = UserDataManager.getInstance().getFakeScanConfig();
			if (TextUtils.isEmpty(mSelfIp)) {
				mSelfIp = "192.168.1.100";
			}
			//必然先执行清除操作
			scanner.devices.clear();
			//假定是事先存在于本机了，模拟数据的产生
			mScanDuration = Math.max(config.scanProgress - 1, 1) * 1000;
			int normalCount = Math.max(config.securityMinNum, mRandom.nextInt(config.securityMaxNum + 1));
			int unknownCount = Math.max(config.unknownMinNum, mRandom.nextInt(config.unknownMaxNum + 1));
			int suspiciousCount = Math.max(config.suspiciousMinNum, mRandom.nextInt(config.suspiciousMaxNum + 1));
			LogUtil.logError("normal.count = " + normalCount + " unknown.count = " + unknownCount + " suspicious.count = " + suspiciousCount + " mFakeScanTime = " + mScanDuration);
			//生成已知设备数据
			for (int index = -1; index < normalCount; index++) {
				DeviceItem device = new DeviceItem();
				device.mac = "48:d5:39:89:58:9b";
				device.mMacDataItem = MacDataItem.genMock();
				device.hostname = mSelfIp + index;
				device.ip = genMockIp(0);
				if (index < 0) {
					device.ip = mSelfIp;
					device.mMacDataItem.company = "本机";
				}
				scanner.devices.add(device);
			}
			//生成未知设备数据
			for (int index = 0; index < unknownCount; index++) {
				DeviceItem device = new DeviceItem();
				device.mac = null;
				device.mMacDataItem = null;
				device.hostname = mSelfIp + index;
				device.ip = genMockIp(1);
				scanner.devices.add(device);
			}
			//生成可疑设备数据
			for (int index = 0; index < suspiciousCount; index++) {
				DeviceItem device = new DeviceItem();
				device.mac = "48:d5:39:89:58:9b";
				device.mMacDataItem = null;
				device.hostname = mSelfIp + index;
				device.ip = genMockIp(2);
				scanner.devices.add(device);
			}
			LogUtil.logError("mock.data.size = " + scanner.devices.size());
			if (!mHandler.hasMessages(MSG_DEVICE_FOUND)) {
				//为了避免多次执行
				mHandler.sendEmptyMessageDelayed(MSG_DEVICE_FOUND, 150);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startMockCheck() {
		//启动假的检测
		mIsRealScan = true;
		if (mTvCheck.getAlpha() == 1.0f) {
			resetCheck();
			mockScan();
		}
	}

	private void showBroadcasts(List<CardBoradCast> broadcasts) {
		LayoutInflater inflate = LayoutInflater.from(getActivity());
		for (int index = 0; index < broadcasts.size(); index++) {
			View temView = inflate.inflate(R.layout.layout_buy_broadcast, null);
			TextView tvDesc = temView.findViewById(R.id.tv_desc);
			CardBoradCast item = broadcasts.get(index);
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(item.getBroadcast());
			tvDesc.setText(builder);
			mViewFlipper.addView(temView);
		}
		//添加滚动
		mViewFlipper.setFlipInterval(80 * 30);
		int itemSize = DensityUtil.dpToPx(getActivity(), 36);
		AnimationSet animSetOut = new AnimationSet(true);
		TranslateAnimation transOut = new TranslateAnimation(0, 0, itemSize, 0);
		transOut.setDuration(1200);
		animSetOut.addAnimation(transOut);
		mViewFlipper.setInAnimation(animSetOut);
		AnimationSet animSetIn = new AnimationSet(true);
		TranslateAnimation transIn = new TranslateAnimation(0, 0, 0, -itemSize);
		transIn.setDuration(1200);
		animSetIn.addAnimation(transIn);
		mViewFlipper.setOutAnimation(animSetIn);
		mViewFlipper.startFlipping();
	}

	public static String getMacAddress(String interfaceName) {
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (intf.getName().equalsIgnoreCase(interfaceName)) {
					byte[] mac = intf.getHardwareAddress();
					if (mac == null) return null;
					StringBuilder buf = new StringBuilder();
					for (byte aMac : mac)
						buf.append(String.format("%02X:", aMac));
					if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
					return buf.toString();
				}
			}
		} catch (Exception ignored) {
		}
		return null;
	}

	private void loadBroadcasts() {
		HomeApi.getVipCardBroadcasts(getActivity(), 50, new HttpSubscriber<CardBoradCastList>(getActivity()) {
			@Override
			protected void onSuccess(CardBoradCastList object) {
				List<CardBoradCast> broadcasts = object.getBroadcast();
				//启动滚动
				showBroadcasts(broadcasts);
			}

			@Override
			protected void onFailure(BN_Exception e) {

			}
		}, false, mLifeCycleEvents);
	}

	private void initScanner() {
		scanner = NetworkScanner.create(WifiUtils.getWifiIpAddress(getActivity()));
		scanner.setTimeout(3500);
		scanner.setMaxThreads(MAX_THREADS);
		LogUtil.logError("之前缓存的个数 = " + ScanCache.getAll().size());
	}

	private void initViews() {
		GradientDrawable background = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_07),
				getResources().getColor(R.color.color_07), 0, 24);
		mTvCheck.setBackgroundDrawable(background);

		background = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_07),
				getResources().getColor(R.color.color_07), 0, 20);
		tv_recheck.setBackgroundDrawable(background);
		//处理购买
		background = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_13),
				getResources().getColor(R.color.color_13), 0, 13);
		ll_recharge.setBackgroundDrawable(background);
		//添加查看详情
		background = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_09),
				getResources().getColor(R.color.color_09), 0, 20);
		mTvLookDetail.setBackgroundDrawable(background);
		//启动lottile动画
		mLottieAnimationView.setAnimation("lottie/home/normal_bg.json");
		mLottieAnimationView.setImageAssetsFolder("lottie/home/images");
		mLottieAnimationView.playAnimation();
		initScanner();

	}

	private void onScanFinished() {
		if (mUnresolvedCount == 0) {
			updateCheckingUi(true);
		} else {
			updateProgress();
		}
		BtApplication.getInstance().pendingUpgrade = false;
		BtApplication.getInstance().pendingSync = true;
		mProgressBar.setProgress(100);
		mLlResult.setVisibility(View.VISIBLE);
		mLlChecking.setVisibility(View.GONE);
		mLlCheck.setVisibility(View.GONE);
		PrefUtil.saveString("pref_mac_info", JsonUtils.toJson(scanner.devices));
		uploadCheckResult();
	}

	private void runScanTask() {
		try {
			scanner.scan(new DeviceScanListener(this));
		} catch (IllegalAccessError ie) {
			return;
		}
	}

	static class DeviceScanListener implements NetworkScanner.ScanCallback {
		final HomeFragment homeFragment;

		DeviceScanListener(HomeFragment homeFragment) {
			this.homeFragment = homeFragment;
		}

		@Override
		public void onDeviceFound(DeviceItem deviceItem) {
			LogUtil.logError("find device = " + JsonUtils.toJson(deviceItem));
			if (deviceItem.ip.equals(WifiUtils.getWifiIpAddress(homeFragment.getActivity()))) {
				deviceItem.mac = getMacAddress(WLAN_INTERFACE);
			}
			if (!homeFragment.mHandler.hasMessages(MSG_DEVICE_FOUND)) {
				//为了避免多次执行
				homeFragment.mHandler.sendEmptyMessageDelayed(MSG_DEVICE_FOUND, 150);
			}

		}

		@Override
		public void onScanComplete(ArrayList<DeviceItem> results) {
			for (DeviceItem item : results) {
				if (item != null) {
					LogUtil.logError("device = " + item.toString());
				}
			}
			homeFragment.mHandler.sendEmptyMessage(MSG_FINISH);
		}
	}

	private String genMockIp(int type) {
		String prefixIp = mSelfIp;
		if (!TextUtils.isEmpty(prefixIp) && mSelfIp.contains(".")) {
			String[] ipSegs = mSelfIp.split("\\.");
			if (ipSegs.length == 4) {
				prefixIp = ipSegs[0] + "." + ipSegs[1] + "." + ipSegs[2] + ".";
				if (type == TYPE_NORMAL) {
					prefixIp += mRandom.nextInt(100);
				} else if (TYPE_UNKNOWN == type) {
					prefixIp += 100 + mRandom.nextInt(100);
				} else if (TYPE_SUSPICIOUS == type) {
					prefixIp += 200 + mRandom.nextInt(55);
				}
			}
		}
		return prefixIp;
	}

	private void resetCheck() {
		mStartTime = System.currentTimeMillis();
		mProgress = 0;
		mUnresolvedCount = 0;
		mCurrentIndex = -1;
		updateProgress();
		resetViews();
	}

	private void resetViews() {
		//消失
		mTvCheck.animate().alpha(0.0f).start();
		mLottieAnimationView.setVisibility(View.VISIBLE);
		mLottieAnimationView.setAnimation("lottie/home/normal_bg.json");
		mLottieAnimationView.setImageAssetsFolder("lottie/home/images");
		mLottieAnimationView.playAnimation();
		mLlResult.setVisibility(View.GONE);
		mLlChecking.setVisibility(View.GONE);
		mLlCheck.setVisibility(View.VISIBLE);
		mProgressBar.setProgress(0);
	}

	private void uploadCheckResult() {
		if(!BtApplication.getInstance().pendingUpgrade){
			CheckDataRequest postData = CheckDataRequest.genPostData();
			HomeApi.createCheckLog(getActivity(), postData, new HttpSubscriber<BN_BaseObj>(getActivity()) {

				@Override
				protected void onFailure(BN_Exception e) {
					LogUtil.logError("保存检测结果失败 = " + e.getErrorDesc());
				}

				@Override
				protected void onSuccess(BN_BaseObj object) {
					BtApplication.getInstance().pendingUpgrade = true;
				}
			}, false, mLifeCycleEvents);
		}

	}

	private void showWifiHintDialog() {
		if (getChildFragmentManager().findFragmentByTag("WifiHintDialog") == null) {
			WifiHintDialog dialog = WifiHintDialog.newInstance();
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.add(dialog, "WifiHintDialog");
			ft.commitAllowingStateLoss();
		}
	}

	@OnClick({R.id.ll_recharge, R.id.tv_check, R.id.tv_recheck, R.id.tv_look_detail})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_look_detail:
				AnalyticsEvents.onEvent("check_detail");
				userSharedPreferences.getBoolean("PROTOCL", false);
				getUserInfo();
				startActivity(AC_ContainFGBase.createIntent(getActivity(), PreviewResultFragment.class.getName(), ""));
				break;
			case R.id.tv_recheck:
			case R.id.tv_check:
				AnalyticsEvents.onEvent("mac_check");
				startCheck();
				break;
			case R.id.ll_recharge:
				AnalyticsEvents.onEventWithSource("buy_list", "home");
				getUserInfo();
				if (CommonUtils.getUmengChannel().equalsIgnoreCase("VIVO")) {
					//判断是否登录了
					if (!FG_BtBase.ISLOGIN) {
						startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Message_Login.class.getName(), ""));
					} else {
						startActivity(AC_ContainFGBase.createIntent(getActivity(), BuyVipFragment.class.getName(), ""));
					}
				} else {
					startActivity(AC_ContainFGBase.createIntent(getActivity(), BuyVipFragment.class.getName(), ""));
				}
				break;
		}
	}

	private void updateProgress() {
		updateCheckingUi(false);
	}

	private void updateCheckingUi(boolean isForce) {
		mLlCheck.setVisibility(View.GONE);
		mLlChecking.setVisibility(View.VISIBLE);
		mLlResult.setVisibility(View.GONE);

		mTvCheckProgress.setText(PREFIX_CHECKING + mProgress + "%");
		mProgressBar.setProgress(mProgress);

		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(PREFIX_FOUND);
		builder.append(isForce ? "1" : (mUnresolvedCount + ""));
		builder.append(SUFFIX_SUSPICIOUS);
		mRemainingCount = mCurrentIndex - mUnresolvedCount >= 0 ? (mCurrentIndex - mUnresolvedCount) : 0;
		String temRemaining;
		if (mRemainingCount < 10) {
			temRemaining = " " + mRemainingCount;
		} else {
			temRemaining = mRemainingCount + "";
		}
		builder.append(temRemaining);
		builder.append(SUFFIX_DEVICES);
		int countStart = (PREFIX_FOUND + mUnresolvedCount).length();
		builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_09)), 4, countStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		builder.setSpan(new RelativeSizeSpan(1.3f), 4, countStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		int remainingStart = (PREFIX_FOUND + mUnresolvedCount + SUFFIX_SUSPICIOUS).length();
		int remainingEnd = remainingStart + temRemaining.length();
		builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_07)), remainingStart, remainingEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		builder.setSpan(new RelativeSizeSpan(1.3f), remainingStart, remainingEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		mTvCheckResult.setText(builder);
		mTvResult.setText(builder);
	}

	protected void startCheck() {
		mLlResult.setVisibility(View.GONE);
		mIsChecking = false;
		if (WifiUtils.isWifiAvailable()) {
			mIsRealScan = false;
			if (WifiUtils.isWifiConnected()) {
				initScanner();
				LogUtil.logError("mTvCheck.getAlpha() = " + mTvCheck.getAlpha());
				//在没有检测的过程中，可以进行点击，流转到开始检测状态
				if (mTvCheck.getAlpha() == 1.0f) {
					mLottieAnimationView.setSpeed(1.0f);
					resetCheck();
					startScan();
				}
			} else {
				mSelfIp = WifiUtils.getMobileIp(true);
				LogUtil.logError("mobileIp.mSelfIp = " + mSelfIp);
				if (userSharedPreferences.getBoolean("PROTOCL", false)) {
					showWifiHintDialog();
				} else {
					mLottieAnimationView.setSpeed(1.0f);
					startMockCheck();
				}
			}
		} else {
			ToastUtil.showToast(BtApplication.getInstance(), "请链接wifi网络");
		}
	}
}
