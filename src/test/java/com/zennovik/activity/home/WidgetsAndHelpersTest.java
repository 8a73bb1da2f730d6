/*
 * Tests small widgets and helpers, mostly in a plain FragmentActivity and not in an app screen:
 * the ID-card keyboard dialog, the home banner, the four-level address picker, QR codes read back
 * with ZXing, count formatting, the foreground detector, notifications, LeanTextView drawing and
 * fly-to-target animations. The keyboard test registers the test object on the default EventBus,
 * and onKey then records every key event in keys for the assertion.
 */
package com.zennovik.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.QrCodeUtils;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zennovik.activity.Screens;
import com.zennovik.activity.my.FG_KeyBoard_Dialog;
import com.zennovik.bean.eventtypes.ET_PersonSpecailLogic;
import com.zennovik.bean.op.BN_OpVo;
import com.zennovik.project.R;
import com.zennovik.application.ForegroundDetector;
import com.zennovik.utils.AddressPickerDialog;
import com.zennovik.utils.AnimationHelper;
import com.zennovik.utils.FormatUtils;
import com.zennovik.utils.LeanTextView;
import com.zennovik.utils.NotificationHelper;
import com.zennovik.utils.Region;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WidgetsAndHelpersTest {
    /**
     * Filled only by onKey, while the test object is registered on the bus.
     */
    private final List<String> keys = new ArrayList<>();

    @Subscribe
    public void onKey(ET_PersonSpecailLogic event) {
        // The delete and close tasks are recorded by name. Any other key event is recorded by its
        // params1, which holds the key's text.
        keys.add(event.taskId == ET_PersonSpecailLogic.TASKID_DELETE_IDCARD ? "delete"
                : event.taskId == ET_PersonSpecailLogic.TASKID_ID_CARD_CLOSE ? "close" : event.params1);
    }

    @Test
    public void theKeyboardPostsDigitsXDeleteAndClose() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Registration sits outside the try and unregister inside finally, so a failing click
        // never leaves this test subscribed to the shared default bus.
        EventBus.getDefault().register(this);
        try {
            FG_KeyBoard_Dialog keyboard = new FG_KeyBoard_Dialog();
            keyboard.show(activity.getSupportFragmentManager(), "keyboard");
            shadowOf(Looper.getMainLooper()).idle();
            // Each key is found by its tag. "⌫" is the delete key, which the keyboard reports as
            // the delete task and not as text.
            for (String key : new String[]{"4", "X", "⌫", "0"}) {
                keyboard.getDialog().getWindow().getDecorView().findViewWithTag(key).performClick();
            }
            // Dismissing the dialog posts the close event, which is why "close" ends the expected
            // list.
            keyboard.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of("4", "X", "delete", "0", "close"), keys);
    }

    @Test
    public void aTapOnASlideOpensTheBannerAtItsIndex() {
        // Three banners, so the third one, C, has index 2.
        BN_OpVo[] banners = new Gson().fromJson("[{\"cover\":\"a.png\",\"title\":\"A\",\"url\":\"http://127.0.0.1/a\"},"
                + "{\"cover\":\"b.png\",\"title\":\"B\",\"url\":\"http://127.0.0.1/b\"},"
                + "{\"cover\":\"c.png\",\"title\":\"C\",\"url\":\"http://127.0.0.1/c\"}]", BN_OpVo[].class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FG_HomeBanner banner = new FG_HomeBanner();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banner).commitNow();
        banner.updateBanners(List.of(banners));
        shadowOf(Looper.getMainLooper()).idle();

        // The pager sits two container levels below rlScrlooView.
        ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.rlScrlooView)).getChildAt(0)).getChildAt(0);
        // Moves two pages on from the starting page without animation. The test expects this to
        // land on the third banner, C.
        pager.setCurrentItem(pager.getCurrentItem() + 2, false);
        // A real measure and layout gives the pager's children left edges that can be compared
        // with its scroll offset.
        pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 320, 160);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the page whose left edge equals the pager's scroll position is the one on
            // screen, so only it gets the click.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent page = Screens.nextStarted();
        assertEquals("http://127.0.0.1/c", page.getStringExtra("url"));
        assertEquals("C", page.getStringExtra("title"));
    }

    private static Region region(String name, Region... children) {
        Region region = new Region();
        region.setName(name);
        // No children gives null instead of an empty list, which marks a region as the last level.
        region.setChildren(children.length == 0 ? null : List.of(children));
        return region;
    }

    @Test
    public void theAddressPickerWalksFourLevelsAndReportsThemAll() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Region> provinces = List.of(
                region("广东", region("深圳", region("南山", region("粤海街道"), region("蛇口街道")))),
                region("浙江", region("杭州", region("西湖", region("灵隐街道")))));
        AddressPickerDialog dialog = new AddressPickerDialog(activity, provinces);
        Region[] chosen = new Region[4];
        dialog.setOnAddressSelectedListener((province, city, county, town) -> {
            chosen[0] = province;
            chosen[1] = city;
            chosen[2] = county;
            chosen[3] = town;
        });
        dialog.show();
        ListView list = Screens.find(dialog.getWindow().getDecorView(), ListView.class);
        // Three taps at position 0 walk down province, city and county. The listener must not fire
        // until a town is picked, so chosen stays empty.
        for (int position : new int[]{0, 0, 0}) {
            list.performItemClick(null, position, position);
            assertNull(chosen[0]);
        }
        // Position 1 among 南山's towns is 蛇口街道. Picking it reports all four levels at once.
        list.performItemClick(null, 1, 1);
        assertEquals("广东", chosen[0].getName());
        assertEquals("深圳", chosen[1].getName());
        assertEquals("南山", chosen[2].getName());
        assertEquals("蛇口街道", chosen[3].getName());

        // Each level is given by name and index. This also fires the listener, which then reports
        // the new province and town.
        dialog.setDefaultSelection("浙江", 1, "杭州", 0, "西湖", 0, "灵隐街道", 0);
        assertEquals("浙江", chosen[0].getName());
        assertEquals("灵隐街道", chosen[3].getName());
    }

    private static String read(Bitmap qr) throws Exception {
        // The bitmap's ARGB pixels, row by row, are what RGBLuminanceSource needs in order to hand
        // ZXing a grey image.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // PURE_BARCODE tells the reader the image holds only the code, with no border search or
        // perspective, which fits a generated bitmap.
        return new QRCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void aQrCodeReadsBackItsChineseContent() throws Exception {
        // Chinese text and a URL in one code check that non-ASCII content survives the encoding.
        assertEquals("防偷拍检测 https://127.0.0.1/a", read(QrCodeUtils.createQrCode("防偷拍检测 https://127.0.0.1/a", 200)));
        // The version with an icon drawn over it must still decode to the same text.
        assertEquals("防偷拍检测", read(QrCodeUtils.createQrCodeFromResource(SApplication.getAppContext(), "防偷拍检测", R.drawable.app_icon)));
    }

    @Test
    public void countsFromTenThousandShowInWanWithoutFloatError() {
        // 11000 / 10000 gives 1.1. The expected text rules out a rounding trace such as 1.0999 in
        // the formatted number.
        assertEquals("1.1万", FormatUtils.formatCount(11000));
    }

    @Test
    public void theForegroundDetectorStartsFromAnActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertNotNull(ForegroundDetector.getInstanceFrom(activity));
    }

    @Test
    public void aNotificationWithoutAScreenCarriesAnIntentNoOtherAppCanFill() {
        // The null argument means the notification is built without a screen to open.
        NotificationHelper.getInstance(SApplication.getAppContext()).showNotification("news", "新消息", "检测完成", null);
        NotificationManager manager = SApplication.getAppContext().getSystemService(NotificationManager.class);
        // An immutable PendingIntent cannot have its intent filled in by the app that fires it.
        assertTrue(shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).isImmutable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void leanTextWithoutAnAngleIsDrawnWhereAPlainTextViewDrawsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bitmap[] drawn = new Bitmap[2];
        // Both views get the same text, size, colour, gravity, padding and bounds, and no angle is
        // set on the LeanTextView.
        TextView[] views = {new TextView(activity), new LeanTextView(activity, null)};
        for (int i = 0; i < 2; i++) {
            views[i].setText("A");
            views[i].setTextSize(40);
            views[i].setTextColor(Color.BLACK);
            views[i].setGravity(Gravity.CENTER);
            views[i].setPadding(20, 20, 20, 20);
            views[i].measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
            views[i].layout(0, 0, 160, 160);
            drawn[i] = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
            views[i].draw(new Canvas(drawn[i]));
        }
        // If the plain TextView had drawn nothing, two blank bitmaps would match trivially, so
        // this check keeps the next one meaningful.
        assertFalse(drawn[0].sameAs(Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888)));
        assertTrue(drawn[0].sameAs(drawn[1]));
    }

    @Test
    public void eachFlightEndsWithItsOwnCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> done = new ArrayList<>();
        AnimationHelper.flyToTarget(new View(activity), new int[]{10, 400}, activity, 300, 50, () -> done.add("first"));
        AnimationHelper.flyToTarget(new View(activity), new int[]{20, 400}, activity, 300, 50, () -> done.add("second"));
        // Advances the main looper by two seconds so that both animations can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each callback must run exactly once, for its own flight, in the order the flights were
        // started.
        assertEquals(List.of("first", "second"), done);
    }
}
