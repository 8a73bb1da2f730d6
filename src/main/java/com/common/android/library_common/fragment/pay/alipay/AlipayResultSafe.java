/*
 * Parses an Alipay result string the same way as AlipayResult, but handles each
 * semicolon-separated part inside its own try. A malformed part is then logged and skipped while
 * the other parts are still read.
 */
package com.common.android.library_common.fragment.pay.alipay;

import android.text.TextUtils;

/**
 * used to read alipay result.
 * 
 */
public class AlipayResultSafe {

	public static final String RESULT_SUCCESS = "9000";
	public static final String RESULT_CANCELLED = "6001";
	public static final String KEY_OUT_TRADE_NO = "out_trade_no";

	private String resultStatus;
	private String memo;
	private String result;

	public AlipayResultSafe(String result) {
		// A null or empty input leaves every field null.
		if (TextUtils.isEmpty(result)) {
			return;
		}

		String[] resultParams = result.split(";");
		for (String resultParam : resultParams) {
			// If a part throws, the field it was setting keeps its earlier value, or stays null.
			try {
				if (resultParam.startsWith("resultStatus")) {
					resultStatus = extractField(resultParam, "resultStatus");
				}
				if (resultParam.startsWith("result")) {
					this.result = extractField(resultParam, "result");
				}
				if (resultParam.startsWith("memo")) {
					memo = extractField(resultParam, "memo");
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	private String extractField(String item, String field) {
		// Takes the text between the first field={ and the last }, so resultStatus={9000} gives
		// 9000. A part with no } throws, and the caller's catch absorbs it.
		String beginIndex = field + "={";
		return item.substring(item.indexOf(beginIndex) + beginIndex.length(),
				item.lastIndexOf("}"));
	}

	public String getMemo() {
		return memo;
	}

	public String getResultValue(String key) {
		// The key is wrapped in quotes and followed by =. Because the match is on the prefix, the
		// value comes back with its own quotes still on.
		String keyIndex = "\"" + key + "\"=";
		if (!TextUtils.isEmpty(result)) {
			String[] items = result.split("&");
			for (String item : items) {
				if (item.startsWith(keyIndex)) {
					return item.substring(keyIndex.length());
				}
			}
		}
		// Returns an empty string when result is null or empty, or no item starts with the key.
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
		// Rebuilds the key={value} layout the constructor parses, and prints null for unset
		// fields.
		content.append("resultStatus={").append(resultStatus).append("};");
		content.append("memo={").append(memo).append("};");
		content.append("result={").append(result).append("}");
		return content.toString();
	}
}
