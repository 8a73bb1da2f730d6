/*
 * Static helpers shared across the app: phone dialing, text field and clipboard tweaks, string
 * splitting and masking, input format checks, package and manifest lookups, device identity and
 * brand grouping, and ListView sizing. The methods keep no state of their own. The device id is
 * the only value persisted: it is stored in one preferences file, and whether it may be generated
 * depends on a consent flag read from a second preferences file. The package lookups swallow
 * NameNotFoundException and return their empty-string default, so callers should treat "" as not
 * found.
 */
package com.common.android.library_common.util_common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.common.android.library_common.application.SApplication;
import com.ut.device.UTDevice;

import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * 设备id默认值
     */
    public static final String DEFAULT_DEVICE_ID = "ffffffffffffffffffffffff";
    /**
     * 小米渠道
     */
    public static final String BRAND_XIAOMI = "XIAOMI";
    /**
     * 华为渠道
     */
    public static final String BRAND_HUAWEI = "HUAWEI";
    /**
     * Vivo 渠道
     */
    public static final String BRAND_VIVO = "VIVO";
    /**
     * Oppo渠道
     */
    public static final String BRAND_OPPO = "OPPO";
    /**
     * 其它渠道
     */
    public static final String BRAND_OTHER = "OTHER";
    /**
     * 应用宝渠道
     */
    public static final String BRAND_YYB = "YYB";

    /**
     * 直接拨打电话
     */
    public static void callPhone(Context context, String mobileNumber) {
        // Trims first so surrounding spaces never reach the tel: URI. Only one kind of dash is
        // then stripped: ASCII hyphens if any are present, otherwise long dashes. So
        // "010-1234—5678" keeps its long dash.
        mobileNumber = mobileNumber.trim();
        if (mobileNumber.contains("-")) {
            mobileNumber = mobileNumber.replace("-", "");
        } else {
            if (mobileNumber.contains("—")) {
                mobileNumber = mobileNumber.replace("—", "");
            }
        }
        // ACTION_CALL places the call without showing the dialer and needs the CALL_PHONE
        // permission. A missing grant surfaces as SecurityException and, like any other launch
        // failure, is only logged.
        try {
            Uri data = Uri.parse("tel:" + mobileNumber);
            context.startActivity(new Intent(Intent.ACTION_CALL, data));

        } catch (SecurityException sce) {
            sce.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置EditText控件的光标到文本末尾
     *
     * @param et 要移动光标到文本末尾的EditText控件
     */
    public static void moveCursorToEnd(EditText et) {
        Editable etext = et.getText();

        // 要移动光标到文本末尾，请确保Editable对象是Spannable的实例。
        // 如果EditText中没有Editable对象，则以下代码将不起作用。
        if (etext instanceof Spannable) {
            Selection.setSelection(etext, etext.length());
        }
    }

    /**
     * Masks the middle four digits of an 11-character number, e.g. "13812345678" becomes
     * "138****5678". Null, empty or any other length comes back unchanged.
     */
    public static String maskPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
        }
        return phoneNumber;
    }

    /**
     * 根据不同的分隔符拆分字符串
     *
     * @param orignalString 要拆分的字符串
     */

    public static String[] splitByDelimiter(String orignalString) {
        // Picks a single delimiter by priority: ASCII comma, full-width comma, ASCII semicolon,
        // full-width semicolon. Mixed input splits only on the first match, so "a,b;c" gives ["a",
        // "b;c"]. Text with none of them becomes a one-element array, and an empty string returns
        // null.
        String[] resultData = null;
        if (orignalString.contains(",")) {
            resultData = orignalString.split(",");
        } else if (orignalString.contains("，")) {
            resultData = orignalString.split("，");
        } else if (orignalString.contains(";")) {
            resultData = orignalString.split(";");
        } else if (orignalString.contains("；")) {
            resultData = orignalString.split("；");
        } else if (!TextUtils.isEmpty(orignalString)) {
            resultData = new String[1];
            resultData[0] = orignalString;
        }
        return resultData;
    }


    /**
     * @param context
     * @param string  将content中的字符串复制到剪切板
     */
    public static void copyToClipboard(Context context, String string) {
        ClipboardManager cm = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is fixed; the given text replaces whatever was on the primary clip.
        ClipData clip = ClipData.newPlainText("Label", string);
        cm.setPrimaryClip(clip);
    }

    /**
     * 获取设备id
     */
    public static String getDeviceId(Context mContext) {
        // The cached id lives in "APP_DEVICE_INFO" and the consent flag in "sugarBean", both
        // opened with the application context rather than mContext.
        PreferenceHelper deviceInfoPrefs = new PreferenceHelper(SApplication.getAppContext(), "APP_DEVICE_INFO");
        PreferenceHelper appPrefs = new PreferenceHelper(SApplication.getAppContext(),
                "sugarBean");
        String devId = deviceInfoPrefs.getString("SP_DEVICE_ID_KEY", "");
        boolean isAgreePrivate = appPrefs.getBoolean("AGREE_PRIVATE_FLAG", false);
        // With consent, an empty or placeholder cache is replaced by the UTDevice id and saved, so
        // later calls reuse it. Without consent nothing is written: the placeholder is returned
        // unless a real id was cached earlier, in which case that id is returned.
        if (isAgreePrivate) {
            if (TextUtils.isEmpty(devId) || DEFAULT_DEVICE_ID.equals(devId)) {
                devId = UTDevice.getUtdid(mContext);
                deviceInfoPrefs.put("SP_DEVICE_ID_KEY", devId);
            }
        } else {
            if (TextUtils.isEmpty(devId)) {
                devId = DEFAULT_DEVICE_ID;
            }
        }
        return devId;
    }


    /**
     * 获取AndroidMainfast里面配置的String值
     */
    public static String getMetaDataString(Context context, String metaDataName) {
        String result = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the key is absent, so callers may get null as
            // well as "". With no meta-data at all, the result stays "".
            if (applicationInfo.metaData != null) {
                result = applicationInfo.metaData.getString(metaDataName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return AndroidMainfast中获取当前应用packageName
     */
    public static String getAppPackageName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 补齐为8位十六进制，每四位以‘-‘分隔，如0000-3039
     */
    public static String formatHexWithDashes(int rawValue) {
        // Integer.toHexString gives one to eight lowercase digits and treats negatives as
        // unsigned, so the padding length below is never negative. For example, 255 gives "ff",
        // padded to "000000ff", and -1 gives "ffffffff" with no padding.
        String rawData = Integer.toHexString(rawValue);
        int count = 0;

        char[] chars = new char[8 - rawData.length()];
        Arrays.fill(chars, '0');
        rawData = new String(chars) + rawData;

        String resultData = "";

        // Walks from the last digit back, prepending a dash after every fourth digit. For
        // "000000ff" this builds "-0000-00ff", and the leading dash is removed below to give
        // "0000-00ff".
        for (int i = rawData.length() - 1; i >= 0; i--) {
            count++;
            resultData = rawData.substring(i, i + 1) + resultData;
            if (count == 4) {
                resultData = "-" + resultData;
                count = 0;
            }
        }

        if (resultData.startsWith("-")) {
            resultData = resultData.substring(1, resultData.length());
        }

        return resultData;
    }

    /**
     * 设备标识符格式为 xxxx-xxxx-xxxx-xxxx，由AndroidId和电话识别码的哈希值组成（十六进制）。
     */
    private static String getDeviceUniqueId(Context mContext) {
        // Both ids start as marker strings, so a null or a failed read still leaves something to
        // hash. The same device and the same grants therefore give the same result on each call.
        String androidId = "NoAndroidId", telephonyId = "NoTelephonyId";
        try {
            // 获取AndroidId
            androidId = Settings.Secure.getString(
                    mContext.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                androidId = "NoAndroidId";

            }
        } catch (Exception localException) {

        }

        try {
            // 获取电话识别码
            TelephonyManager tm = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // TelephonyManager.getDeviceId throws SecurityException when the app lacks the
            // required phone permission; the empty catch leaves the marker in place.
            telephonyId = tm.getDeviceId();
            if (telephonyId == null) {
                telephonyId = "NoTelephonyId";
            }
        } catch (Exception localException) {

        }

        // 把两个ID的哈希值转换成xxxx-xxxx的样式
        try {
            return formatHexWithDashes(androidId.hashCode()) + "-" + formatHexWithDashes(telephonyId.hashCode());
        } catch (Exception localException) {
            // This fallback has a different shape (a 36-character UUID) and changes on every call.
            return UUID.randomUUID().toString();
        }
    }

    public static String getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionCode = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // Appending the int to "" turns the version code into its decimal text, e.g. 12
            // becomes "12"; on lookup failure the result stays "".
            versionCode += packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // PackageInfo.versionName is null when the manifest sets none, so callers may get null
            // as well as the "" default.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 判断返回的thePRoductor是不是魅族的产品
     */
    public static boolean isMeizu() {
        // Build.BRAND is matched with case-sensitive contains, so "Meizu" matches but "meizu" does
        // not.
        String thePRoductor = Build.BRAND;
        if (thePRoductor.contains("Meizu")) {
            return true;
        }
        return false;
    }

    /***
     * 判断是否是8-12位字母或数字
     */
    public static boolean isValidCode(String code) {
        // The whole string must be 8 to 12 ASCII letters or digits: "abc12345" passes, while
        // "abc-1234" and "abc1234" fail. The pattern is compiled on each call.
        String regex = "^[A-Za-z0-9]{8,12}$";
        Pattern p = Pattern.compile(regex);
        if (TextUtils.isEmpty(code)) {
            return false;
        } else if (!p.matcher(code).matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断是否是手机号：1开头的11位数字
     */
    public static boolean isMobileNumber(String mobile) {
        // Requires exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more
        // digits. "13812345678" passes and "12812345678" fails.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 判断是否是4-6位数字验证码
     */
    public static boolean isVerifyCode(String code) {
        return !TextUtils.isEmpty(code) && code.matches("^\\d{4,6}$");
    }

    /**
     * 判断是否是6-16位密码
     */
    public static boolean isValidPassword(String password) {
        // Accepts 6 to 16 ASCII letters or digits only. So "abc@1234" fails, and a 17-character
        // string fails even though it passes the length check.
        return password.length() >= 6 && password.matches("^[A-Za-z0-9]{6,16}$");
    }

    public static boolean isLengthOverThree(String str) {
        return str.length() > 3;
    }

    /**
     * 打开拨号盘
     */
    public static void dialPhone(Context mContext, String mobileNumber) {
        // Strips dashes the same way as callPhone. ACTION_DIAL only opens the dialer with the
        // number filled in, so no call permission is needed.
        mobileNumber = mobileNumber.trim();
        if (mobileNumber.contains("-")) {
            mobileNumber = mobileNumber.replace("-", "");
        } else {
            if (mobileNumber.contains("—")) {
                mobileNumber = mobileNumber.replace("—", "");
            }
        }
        try {
            // data是指就是在拨号盘输入的数字
            Uri data = Uri.parse("tel:" + mobileNumber);
            mContext.startActivity(new Intent(Intent.ACTION_DIAL, data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取友盟渠道id
     */
    public static String getUmengChannel() {
        return CommonUtils.getMetaDataString(SApplication.getAppContext(), "UMENG_CHANNEL");
    }

    /*
     * 小米渠道 华为渠道 Vivo 渠道 Oppo渠道 其它渠道
     */
    public static String getBrandType() {
        // Compares Build.BRAND case-insensitively against whole names. Sub-brands map to their
        // parent group: "Redmi" to XIAOMI, "honor" to HUAWEI and "realme" to OPPO. Anything else,
        // including partial names, gives OTHER.
        String brand = Build.BRAND;
        if (brand.equalsIgnoreCase("Xiaomi") || brand.equalsIgnoreCase("mi") || brand.equalsIgnoreCase("Redmi")) {
            return BRAND_XIAOMI;
        } else if (brand.equalsIgnoreCase("Huawei") || brand.equalsIgnoreCase("honor")) {
            return BRAND_HUAWEI;
        } else if (brand.equalsIgnoreCase("vivo")) {
            return BRAND_VIVO;
        } else if (brand.equalsIgnoreCase("OPPO") || brand.equalsIgnoreCase("realme")) {
            return BRAND_OPPO;
        } else {
            return BRAND_OTHER;
        }
    }

    public static void setListViewHeight(android.widget.ListView listView, int tag) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the current height is kept.
        if (listAdapter == null) {
            return;
        }
        // tag is the number of rows to show. The height is capped only when there are more items
        // than that; otherwise the layout height is left as it was.
        if (listAdapter.getCount() > tag) {
            // Only the first row is built and measured, and its height is used for all tag rows,
            // so rows of varying height are not accounted for. measure(0, 0) passes UNSPECIFIED
            // specs, letting the row take its natural size.
            View listItem = listAdapter.getView(0, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            int totalHeight = tag * listItem.getMeasuredHeight(); // 统计所有子项的总高度

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // For example, with tag 3, rows of 100px, a 2px divider and 10 items: 300 + 2 * 2 =
            // 304. The height changes only when the item count exceeds tag.
            params.height = totalHeight
                    + (listView.getDividerHeight() * (tag - 1));
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);
        }
    }



    /**
     * 获取当前默认高度
     */
    public static int getDefaultHeight(Context context) {
        return 0;
    }
}
