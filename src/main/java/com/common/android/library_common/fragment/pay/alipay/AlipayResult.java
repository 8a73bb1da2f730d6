/*
 * Parses an Alipay result string made of semicolon-separated key={value} parts into its status,
 * memo and result fields. It then reads single quoted-key values out of the ampersand-joined
 * result text.
 */
package com.common.android.library_common.fragment.pay.alipay;

import android.text.TextUtils;

/**
 * used to read alipay result.
 * 
 */
public class AlipayResult {

	public static final String RESULT_SUCCESS = "9000";
	public static final String RESULT_CANCELLED = "6001";
	public static final String KEY_OUT_TRADE_NO = "out_trade_no";

	private String resultStatus;
	private String memo;
	private String result;

	public AlipayResult(String result) {
		// A null or empty input leaves all three fields null.
		if (TextUtils.isEmpty(result)) {
			return;
		}

		String[] resultParams = result.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = extractField(resultParam, "resultStatus");
			}
			if (resultParam.startsWith("result")) {
				this.result = extractField(resultParam, "result");
			}
			if (resultParam.startsWith("memo")) {
				memo = extractField(resultParam, "memo");
			}
		}
	}

	private String extractField(String item, String field) {
		String beginIndex = field + "={";
		// Returns the text between the first field={ and the last }, so memo={ok} gives ok. A part
		// with no } makes lastIndexOf return -1, and substring then throws out of the constructor.
		return item.substring(item.indexOf(beginIndex) + beginIndex.length(),
				item.lastIndexOf("}"));
	}

	public String getMemo() {
		return memo;
	}

	public String getResultValue(String key) {
		// Keys are matched with their quotes. For example, for result
		// "out_trade_no"="A1"&"total"="1", the key out_trade_no returns "A1" with its quotes kept.
		String keyIndex = "\"" + key + "\"=";
		if (!TextUtils.isEmpty(result)) {
			String[] items = result.split("&");
			for (String item : items) {
				if (item.startsWith(keyIndex)) {
					return item.substring(keyIndex.length());
				}
			}
		}
		// An empty string means the result was null or empty, or the key was absent.
		return "";
	}

	public String getResult() {
		return result;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	@Override
	public String toString() {
		StringBuilder content = new StringBuilder();
		// Writes the same key={value} layout the constructor reads, with a null field printed as
		// null.
		content.append("resultStatus={").append(resultStatus).append("};");
		content.append("memo={").append(memo).append("};");
		content.append("result={").append(result).append("}");
		return content.toString();
	}
}
