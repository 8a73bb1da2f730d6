/*
 * Home-page banner carousel that adds EventBus handling to FG_HomeBannerBase. It registers on
 * create and unregisters when its view is destroyed. It marks itself loaded when a
 * TASKID_LOAD_FINISH event arrives, but only while attached to an activity. updateBanners stores
 * the new list and rebuilds the slides from its cover URLs.
 */
package com.zennovik.activity.home;

import android.os.Bundle;

import com.zennovik.bean.eventtypes.ET_HomeBannerSpecialLogic;
import com.zennovik.bean.op.BN_OpVo;

import event.EventBusUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页广告轮播fragment
 */
public class FG_HomeBanner extends FG_HomeBannerBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreate, so the fragment stops receiving events once its
        // view is gone.
        EventBusUtil.unregister(this);
    }

    /**
     * banner加载完成后标记为已加载
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_HomeBannerSpecialLogic event) {
        // Only TASKID_LOAD_FINISH is handled. Other task ids are ignored.
        switch (event.taskId) {
            case ET_HomeBannerSpecialLogic.TASKID_LOAD_FINISH:
                if (getActivity() != null) {
                    markLoaded();
                }
                break;
        }
    }

    /**
     * 注册eventbus，已注册时先注销再重新注册
     * @param isHomeBanner
     */
    public void setNeedEventBus(boolean isHomeBanner) {
        if (isHomeBanner) {
            // EventBus throws when the same subscriber registers twice, so an existing
            // registration is removed first.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void updateBanners(List<BN_OpVo> banners) {
        // Marks the fragment loaded before the banners are replaced and redrawn.
        markLoaded();
        this.banners = banners;
        showBanners(getCoverUrls());
    }
}
