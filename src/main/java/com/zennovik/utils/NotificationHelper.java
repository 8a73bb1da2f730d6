/*
 * Posts custom-layout notifications and tells whether the app is in front. One lazily created
 * instance keeps the system notification manager, a time formatter and a list of ids.
 * showNotification first checks the user's message settings in shared preferences. It then builds
 * the notification, with a "push" channel on Android 8 and later, sets sound and vibration
 * defaults, fills a RemoteViews layout and attaches a PendingIntent. Only notifications posted
 * with the sessionId tag have their ids recorded, and cancelAll later cancels exactly those and
 * empties the list.
 */
package com.zennovik.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.common.android.library_common.logutil.LogUtil;
import com.zennovik.project.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class NotificationHelper {
    /**
     * Random each time the class is loaded; it is the one tag whose notification ids are recorded
     * so they can be cancelled together.
     */
    public static final String sessionId = UUID.randomUUID().toString();//生成一个随机ID
    /**
     * Ids of notifications posted with the sessionId tag, in posting order; filled by
     * showNotification and emptied by cancelByTag.
     */
    private List<Integer> notificationIds = null;
    private SimpleDateFormat timeFormat;
    private NotificationManager notificationManager;
    private static NotificationHelper instance;
    private Context context;
    /**
     * 创建通道
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String CHANNEL_ID,String channel_name,int importance) {
        // Called for every notification on Android 8 and later; the system accepts creating a
        // channel whose id already exists, so repeated calls keep reusing the "push" channel.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                channel_name, importance);
        NotificationManager createManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        createManager.createNotificationChannel(channel);
    }

    /**
     * 构造函数
     * @param context 上下文
     */
    private NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//初始化系统通知管理器
        notificationIds = new ArrayList<Integer>();//初始化存放NotificatinId的列表
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * 静态方法，得到单例的静态实例对象
     */
    public static NotificationHelper getInstance(Context context){
        // Double-checked locking creates the instance once. The context passed on the first call
        // is the one kept, and contexts passed on later calls are ignored.
        if(instance == null){
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 判断应用是否在前台
     */
    public static boolean isAppOnTop(Context context){
        // Asks only for the single most recent task and compares its top activity's package with
        // this app's; an empty task list gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        return runningTaskInfos.size() > 0 && TextUtils.equals(context.getPackageName(), runningTaskInfos.get(0).topActivity.getPackageName());
    }

    /**
     * 判断应用是否在后台
     */
    public static boolean isAppInBackground(final Context context) {
        // Looks for the process named like the app's package, and any importance other than
        // IMPORTANCE_FOREGROUND counts as background. A null process list, no matching process or
        // any exception all give false.
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    LogUtil.printInfo(context.getPackageName(),"此appimportace ="+appProcess.importance+",context.getClass().getName()="+context.getClass().getName());
                    if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        LogUtil.printInfo(context.getPackageName(),"处于后台" + appProcess.processName);
                        return true;
                    } else {
                        LogUtil.printInfo(context.getPackageName(),"处于前台" + appProcess.processName);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据tag取消Notification。
     * @param tag 标记
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public void cancelByTag(String tag){
        // Only the sessionId tag has a recorded id list, so any other tag cancels nothing here.
        // Each recorded id is cancelled together with the tag, then the list is cleared so a later
        // call does not cancel them again.
        List<Integer> notificationIds = null;
        if(tag.equals(NotificationHelper.sessionId)){
            notificationIds = this.notificationIds;
        }

        if(notificationIds != null){
            for(int i = 0, len = notificationIds.size(); i < len; i ++){
                notificationManager.cancel(tag, notificationIds.get(i));
            }
            notificationIds.clear();
        }
    }

    public void logTopActivity() throws Exception {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // get(0) throws on an empty task list, and getPackageInfo throws when the package cannot
        // be found; both pass up through the throws clause.
        ActivityManager.RunningTaskInfo runningTaskInfo = activityManager.getRunningTasks(1).get(0);
        //"包名"
        String packageName = runningTaskInfo.topActivity.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
        String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        LogUtil.logVerbose("#### ->" + runningTaskInfo.topActivity.getClassName());
        LogUtil.logVerbose("#### ->" + appName);
    }

    /**
     * 清除所有由用户创建的Notification。
     */
    public void cancelAll(){
        cancelByTag(NotificationHelper.sessionId);
    }

    /**
     * 显示一条Notification。
     * @param tag 标记
     * @param title title。
     * @param text 内容。
     * @param intent 点击后启动的Activity。如果为null，则点击后没有相应。
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public void showNotification(String tag, String title, String text, Intent intent) {
        // These flags default to true when never stored, so notifications are shown until the user
        // turns "newMessage_remind" or "newMessage_exit" off.
        SharedPreferences preferences = context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
        boolean newMessage_remind = preferences.getBoolean("newMessage_remind", true);
        //如果没有开启信息通知
        if (!newMessage_remind) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
        boolean newMessage_exit = pref.getBoolean("newMessage_exit", true);
        if (!newMessage_exit) {
            return;
        }

        {
            SharedPreferences pref2 = context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
            if (!pref2.getBoolean("newMessage_exit", true)) {
                return;
            }
        }
        Notification.Builder  builder = null;
        Notification notification = null;
        // On Android 8 and later a notification needs a channel, so the builder is created for
        // "push"; older versions use the legacy constructor with the title as ticker text.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel("push","push",NotificationManager.IMPORTANCE_HIGH);
            builder = new Notification.Builder(context,"push");
            builder.setSmallIcon(R.drawable.app_icon);
            builder.setWhen(System.currentTimeMillis());
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            notification = builder.build();
        } else{
            // 创建一个notification
            notification = new Notification(R.drawable.app_icon, title, System.currentTimeMillis());
        }

        {
            SharedPreferences pref2 = context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
            // Sound and vibration are OR-ed into the defaults bit mask unless the user stored
            // false for them.
            if (pref2.getBoolean("newMessage_sound", true)) {
                    notification.defaults |= Notification.DEFAULT_SOUND;
            }
        }
        {
            SharedPreferences pref2 = context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
            if (pref2.getBoolean("newMessage_vibration", true)) {
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
        }

        // The layout's views take the launcher icon, title, text and the current time as HH:mm in
        // the default locale, e.g. "09:05".
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_view);
        remoteViews.setImageViewResource(R.id.notification_large_icon, R.drawable.ic_launcher);
        remoteViews.setTextViewText(R.id.notification_title, title);
        remoteViews.setTextViewText(R.id.notification_text, text);
        remoteViews.setTextViewText(R.id.notification_time, timeFormat.format(new Date()));

        notification.contentView = remoteViews;

        PendingIntent pendingIntent = null;
        // Used only as the PendingIntent request code; the id passed to notify is replaced further
        // down.
        int notificationId = (int)System.currentTimeMillis();

        if(intent != null){
            //注：FLAG_UPDATE_CURRENT用于更新相同的PendingIntent中的原有的extra内容的。
            //如果需要更新extra，必需采用action来区分，即action每次都是不一样的
            intent.setAction(UUID.randomUUID().toString());
            // These flags let the activity start from outside an activity context. If that
            // activity is already in the task, it is brought forward with the activities above it
            // cleared, rather than started a second time.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            // Because the action is new and random each time, no earlier PendingIntent matches, so
            // each notification gets its own; FLAG_IMMUTABLE keeps the intent from being changed
            // by whoever fires it.
            pendingIntent = PendingIntent.getActivity(this.context,
                    notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        else {
            // With no intent given, the content intent is built from an empty intent that names no
            // activity, still carrying a random action.
            Intent intent2 = new Intent();
            intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.setAction(UUID.randomUUID().toString());//UUID编码
            pendingIntent = PendingIntent.getActivity(this.context,
                    notificationId, intent2,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }


        //如果pendingIntent为null，notification将不能正常显示
        notification.contentIntent = pendingIntent;

        //构造NotificationID
        notificationId = UUID.randomUUID().hashCode();
        // The id given to notify is a random UUID hash, so successive posts seldom replace each
        // other; only ids under the sessionId tag are recorded for cancelAll.
        if(tag.equals(sessionId)){
            notificationIds.add(notificationId);
        }
        notificationManager.notify(tag, notificationId, notification);
    }

}
