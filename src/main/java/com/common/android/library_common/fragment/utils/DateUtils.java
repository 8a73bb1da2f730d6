/*
 * Converts between Date values, millisecond timestamps and date strings in fixed or caller-given
 * SimpleDateFormat patterns, and builds relative labels in Chinese such as minutes ago, yesterday
 * or months ago. Every method creates its own formatter, so no SimpleDateFormat instance is shared
 * between threads. Parsing methods catch the failure, print it, and return null, an empty string,
 * 0, false or a fallback label instead of throwing. Relative labels compare against the current
 * clock in whole seconds and use fixed units of 30-day months and 360-day years.
 */
package com.common.android.library_common.fragment.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils
{

	/**
	 * These pattern strings are not final, so any code can reassign them for every caller; the
	 * methods below use literal patterns rather than these fields.
	 */
	public static String SHORT_DATETIME_FORMAT = "yyMMddHHmm";

	public static String COMPACT_DATETIME_FORMAT = "yyyyMMddHHmmss";

	public static String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String DATETIME_MINUTE_FORMAT = "yyyy-MM-dd HH:mm";

	public static String DATE_FORMAT = "yyyy-MM-dd";
	
	public static String MONTH_DAY_MINUTE_FORMAT = "MM-dd HH:mm";

	public static String COMPACT_DATE_FORMAT = "yyyyMMdd";

	public static String DATE_WEEKDAY_FORMAT = "yyyy-MM-dd E";

	public static String MONTH_DAY_WEEKDAY_FORMAT = "MM-dd E";

	public static String SLASH_DATETIME_FORMAT = "yyyy/MM/dd HH:mm:ss";

	public static String SLASH_DATE_FORMAT = "yyyy/MM/dd";

	public static String MONTH_DAY_TIME_FORMAT = "MM-dd HH:mm";
	
	public static String MONTH_DAY_FORMAT = "MM-dd";
	
	public static String TIME_FORMAT = "HH:mm";
	
	/**
	 * Seconds per unit for the relative labels; MONTH and YEAR are fixed 30- and 360-day spans,
	 * not calendar lengths, so twelve months equal one year exactly.
	 */
	private static final long SECONDS_PER_MINUTE = 60L;
    private static final long SECONDS_PER_HOUR = SECONDS_PER_MINUTE * 60L;
    private static final long SECONDS_PER_DAY = SECONDS_PER_HOUR * 24L;
    private static final long SECONDS_PER_MONTH = 30L * SECONDS_PER_DAY;
    private static final long SECONDS_PER_YEAR = 360L * SECONDS_PER_DAY;

	public static String formatChineseDateTime(Date date)
	{
		// Uses the default locale and time zone, as do all formatters here that take no Locale.
		return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(date);
	}

	public static String formatHourMinute(Date date)
	{
		return new SimpleDateFormat("HH:mm").format(date);
	}

	/**
	 * An invalid pattern throws IllegalArgumentException from the SimpleDateFormat constructor.
	 */
	public static String formatWithPattern(Date date, String pattern)
	{
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String formatChineseYearMonth(Date date)
	{
		return new SimpleDateFormat("yyyy年MM月").format(date);
	}

	public static Date parseDateTime(String dateTime)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date result = null;
		try
		{
			// DateFormat.parse(String) reads from the start and may ignore trailing text, so input
			// in yyyy-MM-dd HH:mm:ss followed by extra characters still parses; text that fails
			// returns null.
			result = format.parse(dateTime);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public static String formatDateTime(Date date)
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	public static String formatTimestampMinute(long timespan)
	{
		// timespan is milliseconds since the epoch, rendered in the default time zone.
		Date date = new Date(timespan);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	public static String formatTimeAgoSimple( Date date )
	{
        // Both times are cut to whole seconds before subtracting, so difference is in seconds; a
        // date in the future gives a negative difference and lands in the first branch.
        long nCurrTime = new Date().getTime()/1000;//当前时间
        long nBeforeTime = date.getTime()/1000;// 之前时间
        long difference = nCurrTime - nBeforeTime;//时间差
        
        String result = "";
        
        // Boundaries are inclusive: exactly 3600 seconds still reads 60分钟, and 3601 moves to the
        // hour branch as 1小时0分钟.
        if( difference <=SECONDS_PER_HOUR ) 
        {        	
           // The minute count truncates: 119 seconds reads 1分钟, and anything under 60 seconds
           // reads 0分钟.
           result = difference/SECONDS_PER_MINUTE + "分钟";
        }
        else if ( difference <=SECONDS_PER_DAY )//小于1天时显示小时分钟
        {
           result = difference/SECONDS_PER_HOUR + "小时" + ( difference%SECONDS_PER_HOUR )/SECONDS_PER_MINUTE + "分钟"; 
        }
        else if ( difference <= 2*SECONDS_PER_DAY )//小于2天显示昨天
        {
		   // The label is followed by the clock time of the date, for example 昨天14点5分.
		   result = "昨天" + formatWithPattern(date, "H点m分");
        }
        else if ( difference <= 3*SECONDS_PER_DAY )//小于3天显示前天
        {
		   result = "前天" + formatWithPattern(date, "H点m分");
        }
        else if ( difference <= SECONDS_PER_MONTH )//小于一个月显示多少天
        {
            // For example, 5 days 3 hours ago gives 5 days, 3 hours and 0 minutes.
            long days = difference / SECONDS_PER_DAY;
            long temp = difference % SECONDS_PER_DAY;
        	result = days + "天前" + temp/SECONDS_PER_HOUR + "点"
        			+ ( temp%SECONDS_PER_HOUR )/SECONDS_PER_MINUTE + "分";
        }
        else if ( difference <= SECONDS_PER_YEAR )//小于一年时
        {
        	// For 45 days: 1 month, 15 days left and no remaining hours, giving 1个月15天0点0分前.
        	long month = difference/SECONDS_PER_MONTH;
        	long temp = difference%SECONDS_PER_MONTH;
        	long day = temp/SECONDS_PER_DAY;
        	temp = temp%SECONDS_PER_DAY;
        	result = month + "个月" + day + "天" + temp/SECONDS_PER_HOUR  
				+ "点" + ( temp%SECONDS_PER_HOUR )/SECONDS_PER_MINUTE + "分前";
        }
		else
		{
			// For 400 days: 1 year, 40 days left, which is 1 month and 10 days, giving 1年前1月10天.
			long year = difference/SECONDS_PER_YEAR;
			long temp = difference%SECONDS_PER_YEAR;
			long month = temp/SECONDS_PER_MONTH;
			temp = temp%SECONDS_PER_MONTH;
			result = year + "年前" + month + "月" + temp/SECONDS_PER_DAY  + "天";
		}
        
        return result;
		
	}

	/**
	 * Format the date to short time
	 * 
	 * @param date
	 * @return
	 */
	public static String formatTimeOfDay(Date date)
	{
		return new SimpleDateFormat("HH:mm").format(date);
	}

	/**
	 * Format the date to short date, annual time is ignored.
	 * 
	 * @param date
	 * @return
	 */
	public static String formatMonthDay(Date date)
	{
		return new SimpleDateFormat("MM-dd").format(date);
	}

	public static String formatYearMonth(Date date)
	{
		return new SimpleDateFormat("yyyy-MM").format(date);
	}

	public static Date addDaysToDate(String date, String dateFormat, int days)
	{
		SimpleDateFormat format = new SimpleDateFormat(dateFormat);
		Date result = null;
		try
		{
			result = format.parse(date);
		} catch (ParseException e)
		{
			// Text that does not match dateFormat gives null.
			e.printStackTrace();
			return null;
		}
		long time = result.getTime();
		// 1000l makes the product long, so large day counts do not overflow int; a fixed 24 hours
		// per day means a daylight-saving change inside the span shifts the clock time by that
		// hour.
		time += days * 1000l * 60l * 60l * 24l;
		return new Date(time);
	}

	public static String formatDate(Date date)
	{
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public static String formatDateInPattern(Date date, String pattern)
	{
		return new SimpleDateFormat(pattern).format(date);
	}

	public static Date parseDateWithPattern(String date, String pattern)
	{
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try
		{
			// Behaves the same as parseDateLenient below: both use SimpleDateFormat's default
			// lenient parsing, where an out-of-range field such as month 13 rolls into the next
			// year.
			return format.parse(date);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	public static Date parseDateLenient( String date, String pattern )
	{
	    SimpleDateFormat format = new SimpleDateFormat(pattern);
	    Date result = null;
	    try
		{
			result = format.parse(date);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
	    return result;
	}

	public static Date parseChineseYearMonth(String date)
	{
		// Expects text written with the 年 and 月 characters in that order; the parsed day is the
		// first of the month.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
		Date result = null;
		try
		{
			result = formatter.parse(date);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public static Date parseChineseDate(String date)
	{
		// Same as parseChineseYearMonth with the 日 day field added; failure gives null.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		Date result = null;
		try
		{
			result = formatter.parse(date);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	

	/**
	 * 显示如：昨天12点1分
	 * @param date
	 * @return
	 */
	public static String formatTimeAgo( Date date )
	{
        // The calendar gives the date's own clock fields in the default time zone; from the 3-day
        // branch on, these fields replace the remainder hours and minutes that formatTimeAgoSimple
        // prints.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        long nCurrTime = new Date().getTime()/1000;//当前时间
        long nBeforeTime = date.getTime()/1000;// 之前时间
        long difference = nCurrTime - nBeforeTime;//时间差
        
        String result = "";
        
        if( difference <= SECONDS_PER_HOUR ) 
        {
           result = difference/SECONDS_PER_MINUTE + "分钟前";    		
        }
        else if ( difference <= SECONDS_PER_DAY )//小于1天时显示小时分钟
        {
           result = difference/SECONDS_PER_HOUR + "小时" 
				   + ( difference%SECONDS_PER_HOUR )/SECONDS_PER_MINUTE + "分钟前"; 
        }
        else if ( difference <= 2*SECONDS_PER_DAY )//小于2天显示昨天
        {
		   // 昨天 depends only on a gap of 24 to 48 hours, not on the calendar day, so a time 30
		   // hours before 01:00 still reads 昨天19点0分 although it lies two calendar days back.
		   result = "昨天" + c.get(Calendar.HOUR_OF_DAY)  + "点"
				   + c.get(Calendar.MINUTE) + "分";
        }
        else if ( difference <= 3*SECONDS_PER_DAY )//小于3天显示前天
        {
		   result = "前天" + c.get(Calendar.HOUR_OF_DAY) + "点"
				   + c.get(Calendar.MINUTE) + "分";
        }
        else if ( difference <= SECONDS_PER_MONTH )//小于一月显示多少天
        {
        	result = difference/SECONDS_PER_DAY + "天前" + c.get(Calendar.HOUR_OF_DAY) + "点"
					+ c.get(Calendar.MINUTE) + "分";
        }
        else if ( difference <= SECONDS_PER_YEAR )//小于一年时
        {
        	result = difference/SECONDS_PER_MONTH + "个月" + difference%SECONDS_PER_MONTH/SECONDS_PER_DAY  
        			+ "天前" + c.get(Calendar.HOUR_OF_DAY) + "点" + c.get(Calendar.MINUTE) + "分";
        }
        else
        {
        	// Past a 360-day span the label shows whole years plus the date's calendar month
        	// (MONTH is zero-based, hence the +1) and day of month.
        	result = difference/SECONDS_PER_YEAR  + "年前" + ( c.get(Calendar.MONTH) + 1) 
        	         + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
        }
        
        return result;
	}

    /**
     * 显示如：09:58/12-16/2012-10-20
     * 
     * @param sendtime
     * @return
     */
    public static String formatSmartTimestamp(long sendtime)
    {

        // diff is in milliseconds; the result is HH:mm for today, yyyy-MM-dd for an earlier year
        // and MM-dd otherwise.
        long curtime = new Date().getTime();
        long diff = curtime - sendtime;
        StringBuffer buffer = new StringBuffer();

        try
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            String currentYear = calendar.get(Calendar.YEAR) + "";
            String currentMonth = (calendar.get(Calendar.MONTH) + 1) + "";
            String currentDate = calendar.get(Calendar.DAY_OF_MONTH) + "";
            Date temp = new Date(sendtime);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(temp);
            String year = calendar2.get(Calendar.YEAR) + "";
            String month = calendar2.get(Calendar.MONTH) + 1 < 10 ? "0"
                    + (calendar2.get(Calendar.MONTH) + 1)
                    : (calendar2.get(Calendar.MONTH) + 1) + "";
            String date = calendar2.get(Calendar.DAY_OF_MONTH) + "";
            String hour = calendar2.get(Calendar.HOUR_OF_DAY) + "";
            String minute = calendar2.get(Calendar.MINUTE) + "";
            // Integer.parseInt reads back decimal text just built from an int, so this is a plain
            // below-ten check before zero padding.
            if (Integer.parseInt(hour) < 10)
            {
                hour = "0" + hour;
            }
            if (Integer.parseInt(minute) < 10)
            {
                minute = "0" + minute;
            }
            // 一天之内
            if ((diff < 86400000) && currentDate.equals(date))
            {
                // Reached when less than 24 hours apart and on the same day of month, which for a
                // past timestamp means the same calendar day.
                buffer.append(hour + ":" + minute);
            }
            // 非今年
            else if (calendar2.get(Calendar.YEAR) < calendar.get(Calendar.YEAR))
            {
                buffer.append(year
                        + "-"
                        + month
                        + "-"
                        + (calendar2.get(Calendar.DAY_OF_MONTH) < 10 ? "0"
                                + calendar2.get(Calendar.DAY_OF_MONTH) : date));
            }
            // 今年
            else
            {
                buffer.append(month
                        + "-"
                        + (calendar2.get(Calendar.DAY_OF_MONTH) < 10 ? "0"
                                + calendar2.get(Calendar.DAY_OF_MONTH) : date));
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        return buffer.toString();
    }

    /**
     * Format the current time
     * 
     * @param pattern
     *            Date format
     * @return Formatted time
     */
    public static String formatNow(String pattern)
    {
        // Only the empty string selects the default; a null pattern throws from equals.
        if (pattern.equals(""))
        {
            pattern = "yyyy-MM-dd";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Format time by sourcelatecode
     * 
     * @param sourcetime
     *            yyyy-MM-dd HH:mm:ss formatted time
     * @param pattern
     *            Date format
     * @return Formatted time
     */
    public static String formatParsedDateTime(String sourcetime,
            String pattern)
    {
        // sourcetime must match yyyy-MM-dd HH:mm:ss; pattern only shapes the output.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try
        {
            date = formatter.parse(sourcetime);
        }
        catch (ParseException e)
        {
            // As in reformatDate, text that does not parse gives an empty string.
            e.printStackTrace();
            return "";
        }
        return format.format(date);
    }

    /**
     * Change the resource time.
     * 
     * @param from
     *            Resouce time.
     * @param reformat
     *            Reformat the date.
     * @param pattern
     *            Source format
     * @return Formatted time
     */
    public static String reformatDate(String from, String reformat,
            String pattern)
    {
        // Both formatter constructors sit outside the try, so an invalid pattern throws
        // IllegalArgumentException; only parse or format failures return the empty string.
        SimpleDateFormat format = new SimpleDateFormat(reformat);
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        String to = "";
        try
        {
            Date date = formatter.parse(from);
            to = format.format(date);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return to;
    }

    /** 毫秒转换成天 **/
    public static int daysBetweenTimestampAndDate(long timestamp,
            String currentDate)
    {
        Date date = new Date(timestamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long between_days = 0;
        try
        {
            // Formatting and reparsing through yyyy-MM-dd drops the time of day, so both sides are
            // local midnights: a timestamp at 18:00 two days after currentDate gives 2, and one
            // day before gives -1; a parse failure returns 0.
            Date timestampDate = simpleDateFormat
                    .parse(simpleDateFormat.format(date));
            Date givenDate = simpleDateFormat.parse(currentDate);
            long between_date = timestampDate.getTime() - givenDate.getTime();
            // Rounded, so a day shortened by a daylight-saving change still counts as one.
            between_days = Math.round(between_date / (1000d * 60 * 60 * 24));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return (int) between_days;
    }

    /** 毫秒转换成天 **/
    public static int daysBetweenMinuteStrings(String minuteA, String minuteB)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        float between_days = 0.0f;
        try
        {
            Date date = simpleDateFormat.parse(minuteA);
            Date dateB = simpleDateFormat.parse(minuteB);
            // The millisecond gap is held as a float and converted to days, then truncated toward
            // zero by the int cast.
            float between_date = date.getTime() - dateB.getTime();
            between_days = between_date / 1000 / 60 / 60 / 24;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        if (between_days != 0)
        {
            // Only a gap under one day with A earlier is pushed to -1: 6 hours earlier gives -0.25
            // and becomes -1, 30 hours earlier gives -1.25 and truncates to -1, and 6 hours later
            // truncates to 0.
            if (between_days < 0.0f && between_days > -1.0f)
            {
                between_days = -1.0f;
            }
        }
        return (int) between_days;
    }

    /**
     * 得到相差天数（取绝对值，不足一天的部分舍去）
     * 
     * @param startdate
     *                开始时间
     * @param enddate
     *                结束时间
     * @return 相差天数
     */
    public static int daysBetweenDates(Date startdate, Date enddate)
    {
        // Integer division floors the absolute gap: 47 hours apart gives 1.
        return (int) (Math.abs(startdate.getTime() - enddate.getTime())
                / 1000 / 60 / 60 / 24);
    }

    /**
     * Format the current time
     * 
     * @return Formatted time
     */
    public static String formatCurrentTime()
    {

        // Same output as formatNow with the HH:mm pattern.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /** 当前输入时间a 是否大于 输入时间b */
    public static boolean isDateAfter(String a, String b)
    {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        long a_time = 0;
        long b_time = 0;
        try
        {
            Date dateA = simpleDateFormat.parse(a);
            Date dateB = simpleDateFormat.parse(b);
            a_time = dateA.getTime();
            b_time = dateB.getTime();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return false;
        }
        // Equal dates give false; both are parsed to local midnight, so only the calendar day
        // counts.
        return a_time > b_time;
    }

    /**
     * 增加时分
     * 
     * @param time
     * @param multiple
     * @return 在时间（HH:mm）的基础上增加指定数量时分，如果错误则返回no，正确则返回增加时分后时间(仅限当天)，不是当天返回next
     */
    public static String addHoursToTime(String time, int multiple, int hourOrMinute)
    {
        Date startTime = new Date();
        Date endOfDay = new Date();
        Date curTime = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            curTime = simpleDateFormat.parse(simpleDateFormat
                    .format(System.currentTimeMillis()));
            startTime = simpleDateFormat.parse(time);
            // The added amount is multiple * hourOrMinute hours. Times parsed from HH:mm alone
            // share one day, so targetTime and curTime compare times of day only.
            long targetTime = startTime.getTime() + (long) multiple * hourOrMinute * 1000l * 60l * 60l;
            // todayStart is local midnight of today in milliseconds, found by formatting and
            // reparsing the current time as yyyy-MM-dd.
            long todayStart = dayFormat.parse(dayFormat.format(System.currentTimeMillis())).getTime();
            endOfDay = simpleDateFormat.parse("23:59");
            endOfDay.setTime(endOfDay.getTime() + todayStart);
            System.out.println(targetTime + ":" + endOfDay.getTime());
            // todayStart is added to both sides, so this tests only whether the result passes 23:59.
            // For example, 22:30 plus 2 hours returns next, and a result not later than now
            // returns no.
            if (targetTime + todayStart > endOfDay.getTime())
            {
                return "next";
            }
            else if (targetTime > curTime.getTime())
            {
                // DateFormat accepts a Number here and treats it as milliseconds, giving the new
                // HH:mm.
                return simpleDateFormat.format(targetTime);
            }
            else
            {
                return "no";
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return "no";
    }

    /** 当前输入时间a 是否大于 输入时间b（精确到分） */
    public static boolean isAfterMinute(long currenttime, String pointtime)
    {
        String pattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        long b_time = 0;
        try
        {
            // pointtime is parsed to the start of its minute, so any currenttime later than that
            // instant, even by a millisecond, returns true; unparseable text returns false.
            Date pointDate = simpleDateFormat.parse(pointtime);
            b_time = pointDate.getTime();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return false;
        }
        return currenttime > b_time;
    }

    /** 当前输入时间a是否不小于输入时间b（精确到分） */
    public static boolean isDateTimeNotBefore(String a, String b)
    {
        String pattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        long a_time = 0;
        long b_time = 0;
        try
        {
            Date dateA = simpleDateFormat.parse(a);
            Date dateB = simpleDateFormat.parse(b);
            a_time = dateA.getTime();
            b_time = dateB.getTime();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return false;
        }
        // Equal minutes return true; a parse failure of either string returns false.
        return a_time >= b_time;
    }

    /**
     * 时间格式化
     * 
     * @param date
     * @param formatStyle
     * @return
     */
    public static String formatDateUsing(Date date, String formatStyle)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStyle);
        return simpleDateFormat.format(date);
    }

    public static Date parseToStandardDateTime(String date)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat myFmt2 = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss");
        Date date1 = null;
        try
        {
            // Date.toString renders the parsed value as EEE MMM dd HH:mm:ss zzz yyyy in English,
            // which the Locale.US formatter parses back; the value then passes through yyyy-MM-dd
            // HH:mm:ss, so the result keeps whole seconds and a failure at any step gives null.
            String newstr = myFmt2.parse(date).toString();
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
            Date returntime = sdf.parse(newstr);
            String formatted = simpleDateFormat.format(returntime);
            date1 = simpleDateFormat.parse(formatted);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date1;
    }
    
    /**
	 * 对时间进行格式化的显示，hasTime 为 true 时用 "HH:mm"，否则用 "hh:mm"
	 * @param eTime
	 * @param hasTime
	 * @return
	 */
    public static String formatDateHourMode(Date eTime, Boolean hasTime){
    	String formats = "";
    	if(hasTime){
    		// hh is the 12-hour field with no AM or PM marker, so 14:05 gives 02:05 when hasTime
    		// is false; a null hasTime throws on unboxing.
    		formats = "yyyy-MM-dd HH:mm";
    	}else{
    		formats = "yyyy-MM-dd hh:mm";
    	}

 	   //取得DateFormat实例  
 	   SimpleDateFormat myFormat=new SimpleDateFormat(formats);	  
   	   return myFormat.format(eTime);
    }

}
