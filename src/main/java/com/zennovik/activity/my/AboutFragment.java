/*
 * Shows the about page: the layout is bound, wrapped with a title bar, and filled with the rounded
 * app icon and version text. Two clickable rows open the privacy policy or the user agreement in
 * an H5 page, each switching to its own URL when the channel reported by CommonUtils equals
 * "VIVO". The view fields and click routing are set up by AboutFragment_ViewBinding, which sends
 * both rows' clicks to onViewClicked.
 */
package com.zennovik.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.fragment.utils.PageConstants;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.common.android.library_imageloader.transformations.RoundCornerTransformation;
import com.zennovik.h5.utils.H5_PageForward;
import com.zennovik.project.R;

/**
 * 关于我们
 *
 */
public class AboutFragment extends FG_BtBase {

    /**
     * Filled in by the view binding, so it is null until bindView has run; showAppInfo writes to
     * it.
     */
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.iv_app)
    ImageView iv_app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before showAppInfo, which reads mTvVersion and iv_app, and
        // addChildView wraps the bound view under the my_hint_10 title, so the wrapper is what
        // gets returned.
        View bindView = bindView(R.layout.layout_about, container);
        View childView = addChildView(bindView, getResources().getString(R.string.my_hint_10));
        showAppInfo();
        return childView;
    }


    /**
     * 显示应用图标和版本号
     */
    private void showAppInfo() {
        // Loads the launcher icon into iv_app with radius 5 applied to all four corners.
        ImageLoaderManager.getInstance().getLoader().displayRoundImage(getActivity(), R.drawable.ic_launcher, iv_app, 5, RoundCornerTransformation.CornerType.ALL);
        // The version name is passed as the format argument of version_hint, so the string
        // resource decides the surrounding text.
        String version = getResources().getString(R.string.version_hint, CommonUtils.getVersionName(getActivity()));
        mTvVersion.setText(version);
    }


    /**
     * Both rows share this handler, and the view id picks which page opens.
     */
    @OnClick({R.id.ll_private_2, R.id.ll_user_protocl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_private_2:
                //隐私政策
                String privateUrl = "https://cos.app-host.example/ftk/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html";
                // Comparing from the literal means a null channel gives false and keeps the
                // default URL instead of throwing.
                if ("VIVO".equals(CommonUtils.getUmengChannel())) {
                    privateUrl = "https://cos.app-host.example/yszc-ftk-vivo.html";
                }
                // Uses the same outer-link tag and back setting as the user agreement page.
                H5_PageForward.h5ForwardToH5Page(getActivity(), privateUrl, getResources().getString(R.string.private_protocl_hint), PageConstants.PAGE_OUTER_LINLK, true);
                break;
            case R.id.ll_user_protocl:
                //"用户协议"
                String userUrl = "https://cos.app-host.example/yhxy-ftk.html";
                // Same channel rule as the privacy row; any other or null channel keeps the
                // default agreement URL.
                if ("VIVO".equals(CommonUtils.getUmengChannel())) {
                    userUrl = "https://cos.app-host.example/yhxy-ftk-vivo.html";
                }
                H5_PageForward.h5ForwardToH5Page(getActivity(), userUrl, getResources().getString(R.string.user_protocl_hint), PageConstants.PAGE_OUTER_LINLK, true);
                break;
        }
    }
}
