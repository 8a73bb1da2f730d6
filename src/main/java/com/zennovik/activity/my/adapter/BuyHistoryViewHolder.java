/*
 * Renders one check record as a list row. tv_time gets the record's creation time as is. tv_desc
 * gets a sentence built with SpannableStringBuilder, in which the suspicious count and the
 * excluded count are each colored and enlarged 1.3 times. Span offsets come from the lengths of
 * the three fixed text pieces plus the number strings, so those pieces and the order in which they
 * are appended must stay in step.
 */
package com.zennovik.activity.my.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseListViewHolder;
import com.zennovik.bean.mac.CheckDataRequest;
import com.zennovik.project.R;

public class BuyHistoryViewHolder extends BaseListViewHolder<CheckDataRequest> {
    /**
     * Its length, 4, is where the first highlighted number starts, so changing this text moves
     * both spans.
     */
    private static final String foundPrefix = "已发现 ";
    private static final String suspiciousSeparator = " 台可疑设备，排除 ";
    private static final String deviceSuffix = " 台设备";
    /**
     * Used only to resolve the color resources for the spans.
     */
    private Context context;
    /**
     * Set by BuyHistoryViewHolder_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    public BuyHistoryViewHolder(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(int index, CheckDataRequest data) {
        tv_time.setText(data.getCreateTime());
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(foundPrefix);
        ssb.append(data.getSuspiciousNum() + "");
        ssb.append(suspiciousSeparator);
        // Counts below 10 get a leading space, so 7 becomes " 7" and 12 stays "12". A negative
        // count such as -3 also becomes " -3".
        String securityText = data.getSecurityNum() < 10 ? " " + data.getSecurityNum() : data.getSecurityNum() + "";
        ssb.append(securityText);
        ssb.append(deviceSuffix);

        int suspiciousStart = foundPrefix.length();
        // Finds the end by measuring the text up to the count. With 12 suspicious devices this
        // gives 4 + 2 = 6, so the span covers [4, 6).
        int suspiciousEnd = (foundPrefix + data.getSuspiciousNum()).length();
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_09)), suspiciousStart, suspiciousEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new RelativeSizeSpan(1.3f), suspiciousStart, suspiciousEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Example: the separator is 10 characters, so with 12 suspicious devices
        // securityStart = 4 + 2 + 10 = 16. For a count of 7, securityText is " 7", so
        // securityEnd = 18 and the padding space is inside the span.
        int securityStart = (foundPrefix + data.getSuspiciousNum() + suspiciousSeparator).length();
        int securityEnd = securityStart + securityText.length();
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_07)), securityStart, securityEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new RelativeSizeSpan(1.3f), securityStart, securityEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tv_desc.setText(ssb);
    }
}
