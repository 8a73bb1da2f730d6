/*
 * Rounds and formats numbers to fixed decimal places with BigDecimal or DecimalFormat.
 */
package com.common.android.library_common.fragment.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtils
{

	/**
	 * 四舍五入到指定的小数位数<br />
	 * 采用BigDecimal进行数值舍入处理
	 * 
	 * @param data
	 *            原始值
	 * @param round
	 *            保留的小数位数
	 * 
	 * @return 舍入后的数值
	 */
	@Deprecated
	public static double roundDouble(double data, int round)
	{
		// new BigDecimal(double) keeps the exact binary value, so 2.675, stored slightly below,
		// rounds to 2.67.
		BigDecimal bigDecimal = new BigDecimal(data);
		// 保留round位数
		return bigDecimal.setScale(round, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
	}

	public static String formatLongGrouped(long size, boolean mormal)
	{
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		df.setGroupingSize(3);
		df.setRoundingMode(mormal ? RoundingMode.HALF_UP : RoundingMode.FLOOR);
		return df.format(size);
	}

	public static String formatDoubleGrouped(double size, boolean mormal)
	{
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		df.setGroupingSize(3);
		// mormal picks HALF_UP or FLOOR: 1.239 gives 1.24 or 1.23, with groups of three digits.
		df.setRoundingMode(mormal ? RoundingMode.HALF_UP : RoundingMode.FLOOR);
		return df.format(size);
	}

	public static double roundToOneDecimal(double number)
	{
		// Locale.US fixes the decimal point as a dot, which Double.valueOf needs; formatOneDecimal
		// uses the default locale.
		DecimalFormat decimalFormat = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(decimalFormat.format(number));
	}

	public static String formatOneDecimal(double number)
	{
		DecimalFormat decimalFormat = new DecimalFormat("#0.0");
		return decimalFormat.format(number);
	}

	public static String formatTwoDecimals(double number)
	{
		// The default HALF_EVEN rounding applies, so 0.125 gives 0.12.
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		return decimalFormat.format(number);
	}

}
