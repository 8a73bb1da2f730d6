/*
 * Covers web pages, SMS-code login and the membership purchase against the stub backend. The stub
 * is kept in a field so tests can read what it saw: the last code sent to a phone and its order
 * counters. Each web page is checked by taking the started intent, building the web container
 * activity from it and reading the WebView's shadow, which records what was loaded. A failed
 * WeChat payment is fed to WXPayEntryActivity as the SDK's answer object.
 */
package com.zennovik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.zennovik.Backend;
import com.zennovik.activity.home.BuyVipFragment;
import com.zennovik.activity.my.FG_Message_Login;
import com.zennovik.h5.utils.H5_PageForward;
import com.zennovik.project.R;
import com.zennovik.project.wxapi.WXPayEntryActivity;
import com.common.android.library_custom_dialog.CustomDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import android.webkit.WebView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebLoginPurchaseTest {
    private StubServer server;

    @Before
    public void startBackend() {
        server = Backend.start();
    }

    /**
     * Takes the next started intent, so each opened page must be read before the next one opens;
     * the WebView is the first found depth first under the fragment container.
     */
    private static ShadowWebView openedPage(String expectedTitle) {
        Intent intent = Screens.nextStarted();
        assertEquals(WebViewContainBaseActivity.class.getName(), intent.getComponent().getClassName());
        AC_ContainFGBase activity = Robolectric.buildActivity(WebViewContainBaseActivity.class, intent).setup().get();
        assertEquals(expectedTitle, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = Screens.find(activity.findViewById(R.id.ll_fragment), WebView.class);
        return shadowOf(webView);
    }

    @Test
    public void webPagesShowAUrlOrHtmlContentUnderTheirTitle() {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The two page kinds land in different shadow records: a URL as the last loaded URL, HTML
        // as the data of loadDataWithBaseURL.
        H5_PageForward.h5ForwardToH5Page(from, "http://127.0.0.1/help.html", "Help", 1, true);
        assertEquals("http://127.0.0.1/help.html", openedPage("Help").getLastLoadedUrl());

        H5_PageForward.h5ForwardToH5DataPage(from, "<p>agreement</p>", "Agreement", 2023, true);
        assertEquals("<p>agreement</p>", openedPage("Agreement").getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void messageLoginChecksThePhoneSendsACodeAndLogsInWithIt() {
        AC_ContainFGBase activity = Screens.open(FG_Message_Login.class, null);
        TextView phone = activity.findViewById(R.id.et_phone);
        TextView code = activity.findViewById(R.id.et_phone_code);
        TextView fetch = activity.findViewById(R.id.tv_fetch_code);

        // A short number is refused with a toast.
        phone.setText("12345");
        Screens.click(fetch);
        assertEquals(activity.getString(R.string.user_phone_not_true), Screens.lastToast());

        phone.setText("13800138000");
        Screens.click(fetch);
        // Waits until the button shows the countdown prefix; the button stays disabled while the
        // countdown runs.
        Backend.idleUntil(() -> fetch.getText().toString().startsWith(activity.getString(R.string.after_second_send_verification_code)));
        assertFalse(fetch.isEnabled());
        String sent = server.lastCode("13800138000");
        assertNotNull(sent);

        // Taps the agreement row before logging in.
        Screens.click(activity.findViewById(R.id.ll_protocl));
        // Picks a code sure to differ from the one sent: 111111 if 000000 was sent, else 000000.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        Screens.click(activity.findViewById(R.id.btn_messag_login));
        Backend.idleUntil(() -> "验证码错误".equals(Screens.lastToast()));
        assertEquals("验证码错误", Screens.lastToast());

        // The countdown still holds the button disabled, so it is enabled by hand to ask for a new
        // code.
        fetch.setEnabled(true);
        Screens.click(fetch);
        // Stops when the stub holds a different code, when the screen has already finished, or
        // after 10 s.
        Backend.idleUntil(() -> !sent.equals(server.lastCode("13800138000")) || activity.isFinishing());
        code.setText(server.lastCode("13800138000"));
        Screens.click(activity.findViewById(R.id.btn_messag_login));
        Backend.idleUntil(activity::isFinishing);
        assertTrue(new PreferenceHelper(activity, "USER_INFO").getBoolean("isLogin", false));
    }

    @Test
    public void purchaseListsCardsPricesTheSelectionAndAlipayLeavesTheUserUnpaid() {
        AC_ContainFGBase activity = Screens.open(BuyVipFragment.class, null);
        GridView cards = activity.findViewById(R.id.gv_card);
        Backend.idleUntil(() -> cards.getAdapter().getCount() > 0);
        // The stub offers three cards. Before any selection the label reads 18.00 at 0.60 a day,
        // and selecting index 2 relabels it to 88.00 at 0.24 a day.
        assertEquals(3, cards.getAdapter().getCount());
        TextView buy = activity.findViewById(R.id.tv_buy);
        assertEquals("立即支付 ¥18.00（每天仅¥0.60）", buy.getText().toString());

        cards.performItemClick(null, 2, 2);
        assertEquals("立即支付 ¥88.00（每天仅¥0.24）", buy.getText().toString());

        // orderCounts index 0 is compared before and after the tap, while index 1 stays 0
        // throughout.
        int ordersBefore = server.orderCounts()[0];
        Screens.click(buy);
        Backend.idleUntil(() -> server.orderCounts()[0] > ordersBefore);
        // Half a real second lets any payment answer arrive before the checks that nothing was
        // paid and the screen stayed open.
        long paymentAnswered = System.currentTimeMillis() + 500;
        Backend.idleUntil(() -> System.currentTimeMillis() > paymentAnswered);
        assertEquals(0, server.orderCounts()[1]);
        assertFalse(new PreferenceHelper(activity, "USER_INFO").getBoolean("PROTOCL", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedWeixinPaymentOffersAlipayInstead() {
        AC_ContainFGBase activity = Screens.open(BuyVipFragment.class, null);
        GridView cards = activity.findViewById(R.id.gv_card);
        Backend.idleUntil(() -> cards.getAdapter().getCount() > 0);

        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_COMM;
        // Built on its own while the purchase screen stays open to receive the failure.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(answer); // WeChat's answer, as the SDK hands it over
        assertTrue(entry.isFinishing());
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        CustomDialog offer = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.weixin_pay_fail_hint), ((TextView) offer.findViewById(R.id.tv_message)).getText().toString());

        int ordersBefore = server.orderCounts()[0];
        Screens.click(offer.findViewById(R.id.tv_negative));
        Backend.idleUntil(() -> server.orderCounts()[0] > ordersBefore);
        // Exactly one new order is placed, and none is counted at index 1.
        assertEquals(ordersBefore + 1, server.orderCounts()[0]);
        assertEquals(0, server.orderCounts()[1]);
    }
}
