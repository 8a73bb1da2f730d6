/*
 * Formats counts, durations in seconds and URL query parameters into display strings.
 */
package com.zennovik.utils;

import java.math.BigDecimal;
import java.util.Locale;

public class FormatUtils {

    public static String formatCount(long count) {
        // Counts from ten thousand up are shown in units of 万, rounded up to one decimal: 12345
        // gives 1.2345, rounded up to 1.3, so "1.3万", and 20000 gives "2.0万".
        if (count >= 10000) {
            return BigDecimal.valueOf(count / 10000.0).setScale(1,
                    BigDecimal.ROUND_UP).floatValue() + "万";
        } else {
            return String.valueOf(count);
        }
    }

    public static String formatDuration(int seconds) {
        // 3725 seconds gives hour 1, minute 2, second 5, so "01:02:05"; 125 seconds has no hours
        // and gives "02:05".
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = (seconds % 3600) % 60;
        if (hour == 0) {
            return String.format(Locale.CANADA, "%02d:%02d",minute, second);
        }else {
            return String.format(Locale.CANADA,"%02d:%02d:%02d", hour, minute, second);
        }
    }

    public static String appendParam(String url, String param) {
        // Joins with "&" when the URL already has a query part and with "?" otherwise; param is
        // added as given, without encoding.
        if (url.contains("?")) {
            return url + "&" + param;
        } else {
            return url + "?" + param;
        }
    }
}
