/*
 * Shows one scanned network device as its IP address plus a name, icon and colour. The row starts
 * with the "safe device" look, and later steps overwrite parts of it. Without a vendor record, the
 * MAC check picks the suspected-camera or unknown-device look. With a vendor record, only the name
 * changes, to a shortened vendor name.
 */
package com.zennovik.activity.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseListViewHolder;
import com.zennovik.bean.mac.MacDataItem;
import com.zennovik.project.R;
import com.zennovik.utils.network.networktools.MacUtils;
import com.zennovik.utils.network.networktools.subnet.DeviceItem;

public class ResultPreviewViewHolder extends BaseListViewHolder<DeviceItem> {

    @BindView(R.id.tv_ip)
    TextView tv_ip;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.iv_device)
    ImageView iv_device;

    private Context context;

    public ResultPreviewViewHolder(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void bindData(int i, DeviceItem device) {
        // The string concatenation turns the ip field into text, whatever its declared type.
        tv_ip.setText(device.ip + "");
        // These three defaults are what a device with vendor data keeps for its icon and colour,
        // since that branch changes only the text.
        tv_device_name.setText("安全设备");

        iv_device.setImageResource(R.drawable.icon_device_safe);
        tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_04));
        final MacDataItem macDataItem = device.mMacDataItem;
        boolean noMacData = null == macDataItem;
        if (noMacData) {
            String mac = device.mac;
            // An empty MAC goes to the unknown-device look without calling isSuspiciousMac. For a
            // suspicious MAC, the last setText wins, so the row reads "suspected camera" in
            // color_21 with the danger icon.
            if (!TextUtils.isEmpty(mac) && MacUtils.isSuspiciousMac(mac)){
                tv_device_name.setText("可疑设备");
                tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_21));

                tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_21));
                iv_device.setImageResource(R.drawable.icon_device_danger);
                tv_device_name.setText("疑似摄像头");
            } else {
                iv_device.setImageResource(R.drawable.icon_device_unknow);
                tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_13));
                tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.color_13));
                tv_device_name.setText("未知设备");
            }
        }else {
            // The name is cut at the first space and then at the first comma, so "Foo,Bar Ltd"
            // becomes "Foo,Bar" and then "Foo". A null or empty company skips the cutting and is
            // set as it is.
            String company = macDataItem.company;
            //显示在列表中的内容过滤掉一些，不好的显示
            if(!TextUtils.isEmpty(company)) {
                if (company.contains(" ")) {
                    company = company.split(" ")[0];
                }
                if (company.contains(",")) {
                    company = company.split(",")[0];
                }
            }
            tv_device_name.setText(company);
        }
    }
}
