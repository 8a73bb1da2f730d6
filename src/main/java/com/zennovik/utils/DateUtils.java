/*
 * Formats Dates into strings, parses strings back, and compares or subtracts dates and clock
 * times. Each method that formats or parses builds its own SimpleDateFormat, so results follow the
 * default locale and time zone and no formatter state is shared between calls. Parse steps catch
 * ParseException and print it; the methods that return from there give null, 0, false, an empty
 * string or "no" instead of throwing. Day differences come from millisecond gaps divided into
 * 24-hour spans, not from calendar fields.
 */
package com.zennovik.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils { 
	/**
	 * Pattern strings for formatWithPattern or parseDate; they are public and non-final, and the
	 * methods here take their patterns as literals or arguments, not from these fields.
	 */
	public static String compactDateMinutePattern = "yyMMddHHmm";
	public static String compactDateTimePattern = "yyyyMMddHHmmss";

	public static String dateTimeSecondsPattern = "yyyy-MM-dd HH:mm:ss";
	public static String dateTimeMinutesPattern = "yyyy-MM-dd HH:mm";
	public static String datePattern = "yyyy-MM-dd";
	public static String shortDateTimePattern = "MM-dd HH:mm";

	public static String compactDatePattern = "yyyyMMdd";

	public static String dateWithWeekdayPattern = "yyyy-MM-dd E";
	public static String shortDateWithWeekdayPattern = "MM-dd E";

	public static String slashDateTimePattern = "yyyy/MM/dd HH:mm:ss";
	public static String slashDatePattern = "yyyy/MM/dd";

	public static String shortDateTimeAltPattern = "MM-dd HH:mm";
	public static String monthDayPattern = "MM-dd";

    public static String timePattern = "HH:mm";

    public static String formatWithPattern(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

	public static String formatChineseYearMonth(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy"+"年"+"MM"+"月");
		return format.format(date);
	}

	/**
	 * Expects exactly the yyyy-MM-dd HH:mm:ss layout; input that does not match has its stack
	 * trace printed, and null is returned.
	 */
	public static Date parseDateTime(String strDate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {

			date = format.parse(strDate);

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return date;
	}

	public static String formatDateTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	public static String formatTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(date);
	}

	public static String formatMonthDay(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd");
		return format.format(date);
	}
	public static String formatYearMonth(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		return format.format(date);
	}


	/**
	 * Adds dayToAdd whole 24-hour spans, so 2 adds 172,800,000 ms and a negative count moves back;
	 * the parsed Date is changed in place and returned.
	 */
	public static Date parseAndAddDays(String strDate, String pattern, int dayToAdd) {

		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date = null;
		try {

			date = format.parse(strDate);

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		long addDateLong = 1000l * 60 * 60 * 24 * dayToAdd;
		long dateLong = date.getTime()+addDateLong;
		date.setTime(dateLong);
		return date;
	}

	public static String formatDate(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	public static String formatDatePattern(Date date, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	public static Date parseDate(String strDate, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date = null;
		try {

			date = format.parse(strDate);

		} catch (ParseException ex) { 
			ex.printStackTrace();
		}
		return date;
	}

	/**
	 * Same steps as parseDate: a string that does not match yields null.
	 */
	public static Date parseDateSafe(String strDate, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date = null;
		try {

			date = format.parse(strDate);

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return date;
	}
	/**
	 * The pattern mixes digit fields with the 年 and 月 characters, which must appear literally in
	 * the input.
	 */
	public static Date parseChineseYearMonth(String strDate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy"+"年"+"MM"+"月");
		Date date = null;
		try {

			date = format.parse(strDate);

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return date;
	}

	public static Date parseChineseDate(String strDate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy"+"年"+"MM"+"月"+"dd"+"日");
		Date date = null;
		try {

			date = format.parse(strDate);

		} catch (ParseException ex) {
			ex.printStackTrace();
		}

		return date;
	}

	/**
	 * Builds a short label for a timestamp: HH:mm when it is under 24 hours old and on the same
	 * day of the month, yyyy-MM-dd when its year is earlier than the current one, and MM-dd
	 * otherwise. At 10:00, a message from 08:05 the same day gives 08:05, while one from the
	 * previous day gives MM-dd.
	 */
	public static String formatRelativeTime(long timestamp) {
		Date now = new Date();
		long fromNow = now.getTime() - timestamp;

		StringBuffer today = new StringBuffer();
		try {
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(new Date());
			String y2 = String.valueOf(cal2.get(Calendar.YEAR));
			String m2 = String.valueOf(cal2.get(Calendar.MONTH) + 1);
			String d2 = String.valueOf(cal2.get(Calendar.DATE));
			Date msgDate = new Date(timestamp);
			Calendar cal = Calendar.getInstance();
			cal.setTime(msgDate);
			String y1 = String.valueOf(cal.get(Calendar.YEAR));
			String m1 = String.valueOf(cal.get(Calendar.MONTH) + 1);
			String d1 = String.valueOf(cal.get(Calendar.DATE));
			String h = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
			String min = String.valueOf(cal.get(Calendar.MINUTE));
			// Hour and minute are padded to two digits for the time label; the day is padded only
			// in the date branches where it is printed.
			if (m1.length() < 2)
				m1 = "0" + m1;

			if (Integer.parseInt(h) < 10)
				h = "0" + h;
			if (Integer.parseInt(min) < 10)
				min = "0" + min;
			// 判断发布时间是否为当天
			if (fromNow < 24 * 3600 * 1000 && d2.equals(d1)) {
				// 今天的，以 HH:mm 表示
				today.append(h + ":" + min);
			} else { 
				// 不是今年的，以 yyyy-MM-dd 表示
				if (cal.get(Calendar.YEAR) < cal2.get(Calendar.YEAR)) {
					if (cal.get(Calendar.DATE) < 10)
						d1 = "0" + String.valueOf(cal.get(Calendar.DATE));
					today.append(y1 + "-" + m1 + "-" + d1);
				} else {
					// 以 MM-dd 表示
					if (cal.get(Calendar.DATE) < 10)
						d1 = "0" + String.valueOf(cal.get(Calendar.DATE));
					today.append(m1 + "-" + d1);
				}
			}
		} catch (NumberFormatException exception) {
			exception.printStackTrace();
		}

		return today.toString();
	}

	/**
	 * An empty dateFormat falls back to yyyy-MM-dd.
	 */
	public static String formatCurrentDate(String dateFormat) {
		if(dateFormat.equals(""))
			dateFormat = "yyyy-MM-dd";
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	/**
	 * dateStr is parsed with the fixed yyyy-MM-dd HH:mm:ss layout and then printed in dateFormat.
	 */
	public static String convertDateTime(String dateStr, String dateFormat) {
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		Date date = null;
		String datestr = null;

		SimpleDateFormat formatter2 = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		try {
			date = formatter2.parse(dateStr);
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		datestr = formatter.format(date);
		return datestr;
	}

	/**
	 * The target pattern comes before the source one: reformatDate("14:30:15", "HH:mm",
	 * "HH:mm:ss") returns 14:30, and any exception leaves the empty string.
	 */
	public static String reformatDate(String dateStr, String destinFormat, String srcFormat) {
		SimpleDateFormat toDateFormat = new SimpleDateFormat(destinFormat);
		SimpleDateFormat fromDateFormat = new SimpleDateFormat(srcFormat);
		String datestr = "";

		try {
			datestr = toDateFormat.format(fromDateFormat.parse(dateStr));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return datestr;
	}

	/**
	 * Counts whole days from fromDate (yyyy-MM-dd) to timestamp's local day; formatting and
	 * reparsing the timestamp drops its time of day, so both ends are midnights. The next day
	 * gives 1, the same day 0, and a parse failure also 0.
	 */
	public static int daysSince(long timestamp, String fromDate) {
		Date date = new Date(timestamp);
		int result = 0;

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		try {
			date = dateFormat.parse(dateFormat.format(date));
			Date fDate = dateFormat.parse (fromDate);
			long diff = date.getTime() - fDate.getTime();
			result = (int) (diff / 1000 / 60 / 60/ 24);
		} catch (ParseException ex) {
			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * Gives end minus start in days at minute precision, truncated toward zero, except that a
	 * negative gap of under one day becomes -1. An end 6 hours before start gives -0.25, then -1;
	 * 30 hours after gives 1.25, then 1; 30 hours before gives -1.
	 */
	public static int daysBetweenStrings(String endStr, String startStr) {
		Date enddate, startdate;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		float result = 0;


		try {
			enddate = dateFormat.parse(endStr);
			startdate = dateFormat.parse(startStr);

			long diff = enddate.getTime() - startdate.getTime();
			result = (float)diff / 1000 / 60 / 60/ 24;
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		// 不足一天的负差值按 -1 计

		int ret = (int)result;
		if(result != 0)
		{
			if(result < 0&&result>-1){
				ret = -1;
			}
		}
		return ret;
	}


	/**
	 * The gap is made absolute, so argument order does not matter, and partial days are dropped:
	 * 47 hours gives 1.
	 */
	public static int daysBetweenDates(Date endDate, Date startDate) {
		long diff = Math.abs(endDate.getTime() - startDate.getTime());
		return (int)(diff / 1000 / 60 / 60/ 24);
	}

	public static String currentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm"); 
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

//  fromDate -> toDate
public static boolean isDateAfter(String toDate, String fromDate) {
	// Compares at day precision: equal dates give false, and so does either string failing to
	// parse.
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	long to, from;
	try {

		Date toDateObj = null;
		Date fromDateObj = null;

		toDateObj = format.parse(toDate);
		fromDateObj = format.parse(fromDate);

		to = toDateObj.getTime();
		from = fromDateObj.getTime();

		return to > from;
	} catch (ParseException ex) {
		ex.printStackTrace();
	}

	return false;
}


	// 判断时间间隔没耗尽
public static String calculateTargetTime(String orderTime, int timeInterval,int units) {

	// Parsing a bare HH:mm places the time on the epoch day, so orderTimeDate, currentTimeDate and
	// the parsed 23:59 are all clock times on that same day and compare directly. targetTime is
	// orderTime plus timeInterval * units hours.
	Date orderTimeDate,currentTimeDate;

	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	try {
		currentTimeDate = timeFormat.parse(timeFormat.format(System.currentTimeMillis()));

		orderTimeDate = timeFormat.parse(orderTime);

		long targetTime = orderTimeDate.getTime() + (long) timeInterval * units * 1000l * 60 * 60;

		long currentDate = dateFormat.parse(dateFormat.format(System.currentTimeMillis())).getTime();

		long date23h59m = currentDate + timeFormat.parse("23:59").getTime();
		System.out.println(targetTime + ":"+date23h59m);
		// currentDate is on both sides, so this only asks whether the target clock time passes
		// 23:59. With orderTime 20:00, interval 2 and units 1 the target is 22:00: at 21:00 the
		// result is 22:00 and at 22:30 it is no; interval 5 reaches 25:00 and gives next.
		if (targetTime + currentDate > date23h59m) {
			return "next";
		} else {
			if (targetTime > currentTimeDate.getTime()) {
				return timeFormat.format(targetTime);
			} else {
				return "no";
			}
		}
	} catch (ParseException ex) {
		ex.printStackTrace();
	}

	return "no";
}

	/**
	 * from is epoch milliseconds; comparedTo is read at minute precision, and the test is strict,
	 * so equal instants give false, as does a parse failure.
	 */
	public static boolean isTimeAfter(long from, String comparedTo) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long c;
		try {
			Date compareDateObj = format.parse(comparedTo);
			c = compareDateObj.getTime();
			return from > c;
		} catch (ParseException ex) {
			ex.printStackTrace();
		} return false;
	}

	// fromDate -> string value compare to value, support equal
	public static boolean isNotBefore(String fromDate, String compareTo) {
		// Equal minutes return true; a parse failure returns false.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long to, from;
		try {
			Date fromDateObj = format.parse(fromDate);
			Date compareDateObj = format.parse(compareTo);
			from = fromDateObj.getTime();
			to = compareDateObj.getTime();
			return from >= to;
		} catch (ParseException ex) {
			ex.printStackTrace();
		} return false;
	}
	public static String formatDateAs(Date now, String formatString) {
		SimpleDateFormat format = new SimpleDateFormat(formatString);
		return format.format(now);
	}

	/**
	 * With use24Hours false, the pattern uses hh with no AM/PM marker, so 14:30 prints as 02:30.
	 */
	public static String formatTimeWithFlag(Date now, Boolean use24Hours) {
		String formatString = use24Hours ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd hh:mm";
		SimpleDateFormat format = new SimpleDateFormat(formatString);
		return format.format(now);
	}

	/**
	 * Also uses hh, a 12-hour clock with no marker.
	 */
	public static String formatChineseDateTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy"+"年"+"MM"+"月"+"dd"+"日"+" "+"hh:mm");
		return format.format(date);
	}

	public static String formatHourMinute(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(date);
	}
}
