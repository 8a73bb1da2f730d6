/*
 * Builds CustomDialog instances whose look comes from a DialogConfig. getInstance returns one
 * process-wide helper and also replaces the static context used to create every dialog, so the
 * most recent caller's context wins. setDialogConfig must run before showCustomDialog, showDialog,
 * showDialogInternal or their wrappers, since those read this.config. buildDialog uses the config
 * passed in instead. Each builder first dismisses open CustomDialogs, then applies colors, text, a
 * fixed width of 200, optional buttons, a custom view and an icon, and returns the dialog.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.common.android.library_custom_dialog.CustomDialog;

/**
 * 对话框工具类
 */
public class DialogHelper {

    /**
     * 对话框类型
     */
    public enum DialogType {
        /**
         * 一般
         */
        INFO,
        /**
         * 警告
         */
        ALERT,
        /**
         * 系统
         */
        SYSTEM_ALERT
    }

    /**
     * Static, so it is shared by all callers and overwritten on each getInstance call; dialogs are
     * created with whatever context was passed last.
     */
    private static Context appContext;
    /**
     * Stays null until setDialogConfig is called; every method that reads it dereferences it
     * without a check.
     */
    private DialogConfig config;
    private static DialogHelper instance;

    private DialogHelper() {
    }

    /**
     * The double-checked lock creates the single instance. The context assignment runs on every
     * call, outside the lock.
     */
    public static DialogHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        DialogHelper.appContext = context;
        return instance;
    }

    /**
     * 创建自定义对话框
     * @param title             标题
     * @param type              对话框类型
     * @param message           消息
     * @param positiveString    确定串
     * @param positiveColor     正面按钮文本颜色
     * @param negativeString    否定串
     * @param negativeColor     否定按钮文本颜色
     * @param customView        自定义视图
     * @param positiveListener  正侦听器
     * @param negativeListener  否定侦听器
     * @param cancelable        可取消
     */
    public CustomDialog showCustomDialog(String title, DialogType type, String message, String positiveString, int positiveColor
            , String negativeString, int negativeColor, View customView, View.OnClickListener positiveListener,
                                         View.OnClickListener negativeListener, boolean cancelable) {
        // Clears the CustomDialogs that dismissAll tracks before the new one is created.
        CustomDialog.dismissAll();
        CustomDialog customDialog = CustomDialog.create(appContext);
        customDialog.setCancelable(cancelable);
        customDialog.setBackgroundColor(this.config.getBackgroundColor());
        customDialog.setTitle(title);
        customDialog.setWidth(200);
        customDialog.setTitleColor(this.config.getTitleColor());
        customDialog.setMessageColor(this.config.getMessageColor());
        customDialog.setMessage(message);
        customDialog.setButtonColor(this.config.getButtonColor());

        // Buttons are added only for non-empty text, so null or "" leaves that button out and its
        // listener unused.
        if (!TextUtils.isEmpty(positiveString)) {
            // A color of 0 means keep the config's button color; any other value overrides the
            // color of this button only.
            if (positiveColor != 0)
                customDialog.setPositiveColor(positiveColor);
            customDialog.setPositiveText(positiveString);
            customDialog.setPositiveListener(positiveListener);
        }
        if (!TextUtils.isEmpty(negativeString)) {
            if (negativeColor != 0)
                customDialog.setNegativeColor(negativeColor);
            customDialog.setNegativeText(negativeString);
            customDialog.setNegativeListener(negativeListener);
        }
        if (customView != null)
            customDialog.setCustomView(customView, customView.getContext());

        // A null type leaves the dialog without an icon. SYSTEM_ALERT falls to default here: it
        // gets the info icon and the window type is left unchanged, unlike in buildDialog.
        if (type != null) {
            switch (type) {
                case INFO:
                    customDialog.setIcon(this.config.getInfoIcon());
                    break;
                case ALERT:
                    customDialog.setIcon(this.config.getAlertIcon());
                    break;
                default:
                    customDialog.setIcon(this.config.getInfoIcon());
                    break;
            }
        }
        return customDialog;
    }

    public CustomDialog showDialog(String title, DialogType type, String message, String positiveString, String negativeString, View customView, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // Same as showDialogInternal, with cancelable set to true.
        return showDialogInternal(title, type, message, positiveString, negativeString, customView, positiveListener, negativeListener, true);
    }

    public CustomDialog showDialogWithConfig(String title, DialogType type, String message, String positiveString, String negativeString, View customView, View.OnClickListener positiveListener, View.OnClickListener negativeListener, final DialogConfig config) {
        // Styles the dialog from the given config rather than the one set on the helper; the
        // dialog is always cancelable.
        return buildDialog(title, type, message, positiveString, negativeString, customView, positiveListener, negativeListener, true, config);
    }

    /**
     * Like showCustomDialog but without per-button colors, so both buttons use the config's button
     * color.
     */
    public CustomDialog showDialogInternal(String title, DialogType type, String message, String positiveString, String negativeString, View customView, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable) {
        CustomDialog.dismissAll();
        CustomDialog customDialog = CustomDialog.create(appContext);
        customDialog.setCancelable(cancelable);
        customDialog.setBackgroundColor(this.config.getBackgroundColor());
        customDialog.setTitle(title);
        customDialog.setWidth(200);
        customDialog.setTitleColor(this.config.getTitleColor());
        customDialog.setMessageColor(this.config.getMessageColor());
        customDialog.setMessage(message);
        customDialog.setButtonColor(this.config.getButtonColor());

        if (!TextUtils.isEmpty(positiveString)) {
            customDialog.setPositiveText(positiveString);
            customDialog.setPositiveListener(positiveListener);
        }
        if (!TextUtils.isEmpty(negativeString)) {
            customDialog.setNegativeText(negativeString);
            customDialog.setNegativeListener(negativeListener);
        }
        if (customView != null)
            customDialog.setCustomView(customView, customView.getContext());

        if (type != null) {
            switch (type) {
                case INFO:
                    customDialog.setIcon(this.config.getInfoIcon());
                    break;
                case ALERT:
                    customDialog.setIcon(this.config.getAlertIcon());
                    break;
                default:
                    customDialog.setIcon(this.config.getInfoIcon());
                    break;
            }
        }
        return customDialog;
    }

    /**
     * 创建对话框
     * @param title             标题
     * @param type              对话框类型
     * @param message           消息
     * @param positiveString    确定串
     * @param negativeString    否定串
     * @param customView        自定义视图
     * @param positiveListener  正侦听器
     * @param negativeListener  负侦听器
     * @param cancelable        可取消
     * @param config            配置
     */
    public CustomDialog buildDialog(final String title,
                                      final DialogType type,
                                      final String message,
                                      final String positiveString,
                                      final String negativeString,
                                      final View customView,
                                      final View.OnClickListener positiveListener,
                                      final View.OnClickListener negativeListener,
                                      final boolean cancelable,
                                      final DialogConfig config) {
        // Every style value comes from the config argument, so this works even if setDialogConfig
        // was never called; the static context is still used.
        CustomDialog.dismissAll();
        CustomDialog customDialog = CustomDialog.create(appContext);
        customDialog.setCancelable(cancelable);
        customDialog.setBackgroundColor(config.getBackgroundColor());
        customDialog.setTitle(title);
        customDialog.setWidth(200);
        customDialog.setTitleColor(config.getTitleColor());
        customDialog.setMessageColor(config.getMessageColor());
        customDialog.setMessage(message);
        customDialog.setButtonColor(config.getButtonColor());

        if (!TextUtils.isEmpty(positiveString)) {
            customDialog.setPositiveText(positiveString);
            customDialog.setPositiveListener(positiveListener);
        }
        if (!TextUtils.isEmpty(negativeString)) {
            customDialog.setNegativeText(negativeString);
            customDialog.setNegativeListener(negativeListener);
        }
        if (customView != null)
            customDialog.setCustomView(customView, customView.getContext());

        if (type != null) {
            switch (type) {
                case INFO:
                    customDialog.setIcon(config.getInfoIcon());
                    break;
                case ALERT:
                    customDialog.setIcon(config.getAlertIcon());
                    break;
                case SYSTEM_ALERT:
                    customDialog.setIcon(config.getInfoIcon());
                    // Sets the window type so the dialog can appear outside an activity. This type
                    // needs the overlay permission on the device; apps use the overlay type from 8.0.
                    customDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    break;
                default:
                    customDialog.setIcon(config.getInfoIcon());
                    break;
            }
        }
        return customDialog;
    }

    /**
     * 简单的对话框
     * @param title    标题
     * @param message  消息
     * @param digView  自定义视图
     */
    public CustomDialog showSimpleDialog(String title, String message,
                                           View digView) {
        // With no button text, no buttons are added; the type is null, so no icon is set, and the
        // dialog is cancelable.
        return showDialog(title, null, message, null, null, digView, null,
                null);
    }

    /**
     * 两个按钮、不带标题的对话框
     */
    public CustomDialog showTitledDialog(String message, String positiveStr, String negativeStr,
                                           View digView, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // Passes null for title and type, so the title is set to null and no icon is set.
        return showDialog(null, null, message, positiveStr, negativeStr, digView, positiveListener, negativeListener);
    }

    /**
     * 两个按钮、不带标题的对话框，可指定是否可取消
     */
    public CustomDialog showTitledDialogWithFlag(String message, String positiveStr, String negativeStr,
                                                 View digView, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelFlag) {
        // Same as showTitledDialog, except the caller decides whether the dialog can be cancelled.
        return showDialogInternal(null, null, message, positiveStr, negativeStr, digView, positiveListener, negativeListener, cancelFlag);
    }

    public void setDialogConfig(DialogConfig config) {
        // Replaces the style used by all later dialogs built through the shared instance.
        this.config = config;
    }

}
