/*
 * Application entry point that sets up the process-wide singleton, the analytics SDK and dialog
 * styling. onCreate reads the stored privacy-consent flag before calling initUmeng, which fully
 * initialises analytics only after consent and otherwise only pre-initialises it. That part runs
 * in every process. The rest of onCreate runs only when the current process name matches the
 * package name, which getProcessName finds by scanning the running processes for this pid.
 */
package com.zennovik.application;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.DialogConfig;
import com.common.android.library_common.util_common.DialogHelper;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.zennovik.project.R;
import com.zennovik.utils.AppConfig;
import com.sadfxg.fasg.App;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.Iterator;
import java.util.List;

public class BtApplication extends App {

    public BtApplication() {
        super(0);
    }

    {
        // Instance initializer: it runs on each construction, after the superclass constructor and
        // before onCreate, so the Weixin platform config is registered first.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    /**
     * Assigned in onCreate; getInstance returns null until then.
     */
    private static BtApplication instance;

    public static BtApplication getInstance() {
        return instance;
    }

    public boolean pendingSync = false;
    public boolean pendingUpgrade = false;

    private boolean ready = false;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        PreferenceHelper preferenceHelper = new PreferenceHelper(SApplication.getAppContext(), "sugarBean");
        // A missing key defaults to false, so a fresh install starts without consent and initUmeng
        // only pre-initialises.
        privacyAgreed = preferenceHelper.getBoolean("AGREE_PRIVATE_FLAG", false);
        initUmeng();

        //只在主进程中初始化
        String procName = getProcessName(android.os.Process.myPid());
        if (procName == null || !procName.equalsIgnoreCase(instance.getPackageName())) {
            Log.e("em", "enter the service process!");
            return;// 避免重复的初始化
        }

        // Any exception here is printed and swallowed so startup still finishes, and a failure can
        // leave AppConfig or the dialog styling unset.
        try {
            // Resets the stored server timestamp to 0 on every main-process start.
            new PreferenceHelper(this, "sugarBean").put("server_time_stamp", 0L);
            AppConfig.getInstance();

            DialogConfig dialogConfig = new DialogConfig.DialogConfigBuilder(this)
                    .setBackgroundColor(android.R.color.white)
                    .setMessageColor(R.color.color_01)
                    .setAlertIcon(android.R.drawable.ic_dialog_alert)
                    .setInfoIcon(android.R.drawable.ic_dialog_info)
                    .setButtonColor(R.color.color_02)
                    .setTitleColor(R.color.color_01)
                    .build();
            DialogHelper dialogHelper = DialogHelper.getInstance(this);
            dialogHelper.setDialogConfig(dialogConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            try {
                if (info.pid == pid) {
                    return info.processName;
                }
            } catch (Exception e) {
            }
        }
        // Null when no running process has this pid; onCreate then treats the process as non-main
        // and skips the rest.
        return null;
    }

    protected boolean privacyAgreed;

    /**
     * 初始化友盟
     */
    protected void initUmeng() {
        if (privacyAgreed) {
            String channel = CommonUtils.getMetaDataString(BtApplication.this, "UMENG_CHANNEL");
            UMConfigure.setLogEnabled(false);
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        } else {
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", CommonUtils.getMetaDataString(BtApplication.this, "UMENG_CHANNEL"));
        }
    }
}
