/*
 * Lets the user pick a VIP card plan and pay for it with either WeChat Pay or Alipay. When the
 * view is created, the layout is bound, the card list is fetched with the first card preselected,
 * and the radio-style pay method rows are drawn from useWeixinPay. Tapping buy runs pay(), which
 * asks the server for an order for the selected card and then hands it either to the WeChat SDK or
 * to PayManager for Alipay. A success from either path arrives as an ET_PaySpecailLogic event on
 * the main thread, and onEvent shows a toast and closes the screen. A failure event with errorCode
 * -1 offers to retry through Alipay.
 */
package com.zennovik.activity.home;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.fragment.pay.PayCallback;
import com.common.android.library_common.fragment.pay.PayManager;
import com.common.android.library_common.fragment.pay.PayType;
import com.common.android.library_common.fragment.pay.alipay.AlipayResultSafe;
import com.common.android.library_common.fragment.utils.NumberFormatUtils;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.DialogHelper;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.view.MyListView;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.CustomDialog;
import com.zennovik.activity.home.adapter.BuyCardAdapter;
import com.zennovik.activity.my.FG_Message_Login;
import com.zennovik.api.home.HomeApi;
import com.zennovik.bean.eventtypes.ET_PaySpecailLogic;
import com.zennovik.bean.mac.BN_AlipayResult;
import com.zennovik.bean.mac.IdRequest;
import com.zennovik.bean.mac.PayOrderResult;
import com.zennovik.bean.mac.VipCard;
import com.zennovik.bean.mac.VipCardList;
import com.zennovik.bean.my.hm.HM_Log;
import com.zennovik.project.R;
import com.zennovik.utils.AnalyticsEvents;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import drawable.DrawableUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyVipFragment extends FG_BtBase {
    @BindView(R.id.gv_card)
    MyListView mGvCard;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.iv_weixin)
    ImageView iv_weixin;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.tv_alipay)
    TextView tv_alipay;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.iv_select_ali)
    ImageView iv_select_ali;

    @BindView(R.id.ll_weixinpay)
    LinearLayout ll_weixinpay;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;

    /**
     * Created in initViews, where its install check decides whether the WeChat row is shown;
     * startWeixinPay repeats that check before sending a request.
     */
    protected IWXAPI wxApi;
    protected BuyCardAdapter cardAdapter;
    /**
     * The card the buy button charges for: the first loaded card or the last one tapped. It stays
     * null until the card list arrives with at least one entry, and in that case pay() only shows
     * a toast.
     */
    VipCard selectedCard;

    /**
     * The chosen pay method, where false means Alipay. Only setPayType writes it, so the radio
     * icons and this flag stay in step.
     */
    protected boolean useWeixinPay = false;
    /**
     * Millis taken when a WeChat order is requested. Every WeChat log upload carries it as its
     * description, and it is appended to the request's extData, so logs and the pay result can be
     * matched to one attempt. The Alipay path never sets it.
     */
    protected long payStartTime = 0;

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it; it is assigned before
     * either listener can run.
     */
    CustomDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns on the base class's event bus handling, which the @Subscribe onEvent method below
        // depends on to receive pay results.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        //创建界面
        View rootView = addChildView(bindView(R.layout.layout_vipbuy, container), getResources().getString(R.string.home_hint_16));

        // initViews must run before loadVipCards, because the load's success callback writes into
        // cardAdapter, which initViews creates.
        initViews();

        loadVipCards();

        // Re-applies the current flag, which initViews may already have forced to false when
        // WeChat is not installed, so the Alipay radio stays selected.
        setPayType(useWeixinPay);

        return rootView;
    }

    /**
     * Fetches the card list and fills the adapter. With a non-empty list, the first card becomes
     * selectedCard and the buy button shows its price and the price divided by its day count; for
     * example, 90 over 30 days gives 3 per day. An empty list leaves selectedCard null and the
     * button text untouched. A failure only shows the server's error text.
     */
    private void loadVipCards() {
        HomeApi.getVipCardList(getActivity(), new HttpSubscriber<VipCardList>(getActivity()) {
            @Override
            protected void onFailure(BN_Exception exception) {
                ToastUtil.showToast(SApplication.getAppContext(), exception.getErrorDesc());
            }

            @Override
            protected void onSuccess(VipCardList data) {
                List<VipCard> cards = data.getVipCards();
                if (cards.size() > 0) {
                    selectedCard = cards.get(0);
                    selectedCard.setSelected(true);
                    //默认第一个为选中的卡片
                    mTvBuy.setText(getResources().getString(R.string.home_hint_14
                            , NumberFormatUtils.formatTwoDecimals(selectedCard.getPrice())
                            , NumberFormatUtils.formatTwoDecimals(selectedCard.getPrice() / selectedCard.getDay())));
                }
                cardAdapter.setData(cards);
            }
        }, false, mLifeCycleEvents);
    }

    private void initViews() {
        GradientDrawable bg = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_15), getResources().getColor(R.color.color_15), 0, 22);
        mTvBuy.setBackgroundDrawable(bg);

        cardAdapter = new BuyCardAdapter(getActivity());
        mGvCard.setAdapter(cardAdapter);
        // Keeps exactly one card marked: every card is cleared, the tapped one is set and becomes
        // selectedCard, the list is redrawn, and the button text is recomputed the same way as
        // after loading.
        mGvCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<VipCard> cards = cardAdapter.getData();
                for (VipCard card : cards) {
                    card.setSelected(false);
                }
                selectedCard = cards.get(position);
                selectedCard.setSelected(true);

                cardAdapter.notifyDataSetChanged();

                mTvBuy.setText(getResources().getString(R.string.home_hint_14
                        , NumberFormatUtils.formatTwoDecimals(selectedCard.getPrice())
                        , NumberFormatUtils.formatTwoDecimals(selectedCard.getPrice() / selectedCard.getDay())));
            }
        });

        wxApi = WXAPIFactory.createWXAPI(getActivity(),"YOUR_WX_APP_ID");
        // Without WeChat installed, the WeChat row is hidden and Alipay is forced, so the user
        // cannot pick a method that startWeixinPay would reject.
        if (!wxApi.isWXAppInstalled()) {
            ll_weixinpay.setVisibility(View.GONE);
            setPayType(false);
        } else {
            ll_weixinpay.setVisibility(View.VISIBLE);
            setPayType(useWeixinPay);
        }
    }

    /**
     * Hands a server-made order to the WeChat SDK; a null order does nothing. The first log upload
     * goes out before the install and API-level checks, so it is sent even when a check aborts
     * with a toast. The PayReq fields are copied unchanged from the order. extData carries the
     * card price and payStartTime joined by a comma: a price of 90 gives "90," followed by the
     * start millis. A second log records that the request was sent.
     */
    private void startWeixinPay(PayOrderResult payOrderResult) {
        if (payOrderResult != null) {
            HM_Log hmLog = new HM_Log();
            hmLog.setDescription(String.valueOf(payStartTime));
            hmLog.setContent("开始唤起微信--orderid=" + payOrderResult.getNonceStr());
            // Log uploads ignore both their success and their failure, so a lost log never
            // interrupts the payment flow.
            HomeApi.uploadLog(getActivity(), hmLog, new HttpSubscriber(getActivity()) {
                @Override
                protected void onFailure(BN_Exception exception) {

                }

                @Override
                protected void onSuccess(Object data) {

                }
            }, false, mLifeCycleEvents);
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.no_install_weixin));
                return;
            } else if (!(wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT)) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.no_support_weixin));
                return;
            }
            // Registration happens only after both checks pass, immediately before sendReq.
            wxApi.registerApp("YOUR_WX_APP_ID");
            final PayReq req = new PayReq();
            req.appId = payOrderResult.getAppId();
            req.partnerId = payOrderResult.getPartnerId();
            req.prepayId = payOrderResult.getPrepayId();
            req.packageValue = payOrderResult.getPackageValue();
            req.nonceStr = payOrderResult.getNonceStr();
            req.timeStamp = payOrderResult.getTimeStamp();
            req.sign = payOrderResult.getSign();

            //记录开始支付时间
            req.extData = selectedCard.getPrice() + "," + payStartTime;
            wxApi.sendReq(req);
            hmLog = new HM_Log();
            hmLog.setDescription(String.valueOf(payStartTime));
            hmLog.setContent("开始唤起微信--发起微信sdk支付请求");
            HomeApi.uploadLog(getActivity(), hmLog, new HttpSubscriber(getActivity()) {
                @Override
                protected void onFailure(BN_Exception exception) {

                }

                @Override
                protected void onSuccess(Object data) {

                }
            }, false, mLifeCycleEvents);
        }
    }

    /**
     * Starts a purchase of selectedCard with the chosen method. getUserInfo is called before
     * ISLOGIN is read, and on one distribution channel a user who is not logged in is sent to the
     * login screen with no order made. WeChat requests an order from buyVip, logs each step under
     * payStartTime and passes the order to startWeixinPay. Alipay requests an order string from
     * buyVipByAlipay and pays through PayManager. With no card selected, only a toast is shown.
     */
    private void pay() {
        getUserInfo();
        // The channel comparison ignores case.
        if(CommonUtils.getUmengChannel().equalsIgnoreCase("VIVO") && !ISLOGIN){
            Intent intent = AC_ContainFGBase
                    .createIntent(getActivity(), FG_Message_Login.class.getName(), "");
            startActivity(intent);
            return;
        }
        if (selectedCard != null) {
            IdRequest idRequest = new IdRequest();
            idRequest.setId(selectedCard.getId());
            if (useWeixinPay) {
                //记录开始支付时间
                payStartTime = System.currentTimeMillis();
                HomeApi.buyVip(getActivity(), idRequest, new HttpSubscriber<PayOrderResult>(getActivity(), true) {
                    @Override
                    protected void onFailure(BN_Exception exception) {
                        // A failure to create the WeChat order is logged under the same start time
                        // before the error toast.
                        HM_Log hmLog = new HM_Log();
                        hmLog.setDescription(String.valueOf(payStartTime));
                        hmLog.setContent("接口请求支付失败");
                        HomeApi.uploadLog(getActivity(), hmLog, new HttpSubscriber(getActivity()) {
                            @Override
                            protected void onFailure(BN_Exception exception) {

                            }

                            @Override
                            protected void onSuccess(Object data) {

                            }
                        }, false, mLifeCycleEvents);
                        ToastUtil.showToast(SApplication.getAppContext(), exception.getErrorDesc());
                    }

                    @Override
                    protected void onSuccess(PayOrderResult data) {
                        //开始唤起微信
                        HM_Log hmLog = new HM_Log();
                        hmLog.setDescription(String.valueOf(payStartTime));
                        hmLog.setContent("开始唤起微信");
                        HomeApi.uploadLog(getActivity(), hmLog, new HttpSubscriber(getActivity()) {
                            @Override
                            protected void onFailure(BN_Exception exception) {

                            }

                            @Override
                            protected void onSuccess(Object data) {

                            }
                        }, false, mLifeCycleEvents);

                        startWeixinPay(data);
                    }
                }, false, mLifeCycleEvents);
            } else {
                HomeApi.buyVipByAlipay(getActivity(), idRequest, new HttpSubscriber<BN_AlipayResult>(getActivity(), true) {
                    @Override
                    protected void onFailure(BN_Exception exception) {
                        ToastUtil.showToast(SApplication.getAppContext(), exception.getErrorDesc());
                    }

                    @Override
                    protected void onSuccess(BN_AlipayResult data) {
                        // The Alipay order string from the server is passed as is, and the card id
                        // as text fills both trailing arguments.
                        PayManager payManager = new PayManager(getActivity(), PayType.ALIPAY);
                        payManager.pay(data.getOrderString(), selectedCard.getId() + "", selectedCard.getId() + "");
                        payManager.setCallback(new PayCallback() {
                            @Override
                            public void onPayResult(String result, PayType payType) {
                                if (payType == PayType.ALIPAY) {
                                    // The callback's result is a raw result and extData joined by
                                    // a separator marker. A string without the marker, or one that
                                    // does not split into exactly two parts, is dropped without
                                    // any message.
                                    if (result.contains("_#QZSP#_")) {
                                        String[] items = result.split("_#QZSP#_");
                                        if (items.length == 2) {
                                            String ret = items[0];
                                            String extData = items[1];
                                            AlipayResultSafe payResult = new AlipayResultSafe(ret);
                                            String resultStatus = payResult.getResultStatus();
                                            // On success, an analytics event records the price,
                                            // and extData is posted with the same task id the
                                            // WeChat path uses, so onEvent treats both methods
                                            // alike. Any other status is only recorded in
                                            // analytics with its status value.
                                            if ("9000".equals(resultStatus)) {//支付成功
                                                AnalyticsEvents.onEventWithSourceChannel("check_pay", "ali-success-" + selectedCard.getPrice(), CommonUtils.getMetaDataString(SApplication.getAppContext(), "UMENG_CHANNEL"));
                                                EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_WEIXIN_PAY, extData));
                                            } else {
                                                AnalyticsEvents.onEventWithSourceChannel("check_pay", "ali-fail-" + resultStatus, CommonUtils.getMetaDataString(SApplication.getAppContext(), "UMENG_CHANNEL"));
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }, false, mLifeCycleEvents);
            }
        } else {
            ToastUtil.showToast(SApplication.getAppContext(), "请选择会员套餐");
        }
    }

    /**
     * Runs on the main thread for pay result events. A success stores the PROTOCL preference as
     * true, shows a toast and closes the screen. A failure closes nothing: only errorCode -1
     * raises a dialog whose confirm button switches to Alipay and calls pay() again for the same
     * selectedCard, while cancel just dismisses it. Other error codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ET_PaySpecailLogic event) {
        int taskId = event.taskId;
        if (taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY) {
            userSharedPreferences.put("PROTOCL", true);
            ToastUtil.showToast(SApplication.getAppContext(), "支付成功");
            finishActivity();
        } else if (taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL) {//支付失败 提示是否使用支付宝支付
            if (event.errorCode == -1) {
                dialog = DialogHelper.getInstance(getActivity()).showDialog(null, null, getResources()
                                .getString(R.string.weixin_pay_fail_hint)
                        , getResources().getString(R.string.cancel), getResources().getString(R.string.sure), null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setPayType(false);
                                pay();
                                dialog.dismiss();
                            }
                        }

                );
                // Neither a touch outside the dialog nor back dismisses it, so the user must pick
                // one of the two buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * Only buy starts pay(); the two method rows switch the selection and never start a payment.
     */
    @OnClick({R.id.tv_buy, R.id.ll_weixinpay, R.id.ll_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy://支付
                pay();
                break;
            case R.id.ll_weixinpay:
                setPayType(true);
                break;
            case R.id.ll_alipay:
                setPayType(false);
                break;
        }
    }

    /**
     * Draws the two method rows as a radio pair and then stores the choice. The chosen row gets
     * the checked icon, its active logo and color_01 text; the other gets normal icons and
     * color_03 text. Passing true does not check whether WeChat is installed; initViews hides that
     * row in that case so it cannot be tapped.
     */
    protected void setPayType(boolean useWeixinPay) {
        if (useWeixinPay) {
            iv_select.setImageResource(R.drawable.ic_pay_type_radio_checked);
            iv_weixin.setImageResource(R.drawable.ic_pay_wx);
            tv_weixin.setTextColor(getResources().getColor(R.color.color_01));

            iv_select_ali.setImageResource(R.drawable.ic_pay_type_radio_normal);
            iv_alipay.setImageResource(R.drawable.ic_pay_ali_normal);
            tv_alipay.setTextColor(getResources().getColor(R.color.color_03));
        } else {
            iv_select.setImageResource(R.drawable.ic_pay_type_radio_normal);
            iv_weixin.setImageResource(R.drawable.ic_pay_wx_normal);
            tv_weixin.setTextColor(getResources().getColor(R.color.color_03));

            iv_select_ali.setImageResource(R.drawable.ic_pay_type_radio_checked);
            iv_alipay.setImageResource(R.drawable.ic_pay_ali);
            tv_alipay.setTextColor(getResources().getColor(R.color.color_01));
        }
        this.useWeixinPay = useWeixinPay;
    }
}
