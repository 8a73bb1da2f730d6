/*
 * Tests the library's date and number formatting under a fixed default time zone or locale, each
 * restored in a finally block so other tests keep the machine's defaults. Text that does not parse
 * gives null or an empty string, and rounding to one decimal must not depend on the locale's
 * decimal separator.
 */
package com.common.android.library_common.fragment.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateAndNumberFormatTest {

    @Test
    public void datesKeepTheirClockAndZone_textThatDoesNotParseGivesNoDate() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A fixed zone makes the parsed wall-clock time come back unchanged in the formatted text.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            assertEquals("2026年03月01日 14:30", DateUtils.formatChineseDateTime(full.parse("2026-03-01 14:30:00")));
            // Thirty hours back falls on the previous calendar day, and the expected text is built
            // from the same moment.
            Date thirtyHoursAgo = new Date(System.currentTimeMillis() - 30 * 3600_000L);
            assertEquals("昨天" + new SimpleDateFormat("H点m分").format(thirtyHoursAgo), DateUtils.formatTimeAgoSimple(thirtyHoursAgo));

            // Text not in the given pattern gives null.
            assertNull(DateUtils.addDaysToDate("01/03/2026", "yyyy-MM-dd", 1));
            // Text that does not parse with the given pattern gives an empty string.
            assertEquals("", DateUtils.formatParsedDateTime("2026-03-01", "MM-dd"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void oneDecimalRoundingWorksWhereTheLocaleWritesADecimalComma() {
        Locale locale = Locale.getDefault();
        // German writes 2,5, so this checks that rounding does not pass through locale-formatted
        // text.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(2.5, NumberFormatUtils.roundToOneDecimal(2.46), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
