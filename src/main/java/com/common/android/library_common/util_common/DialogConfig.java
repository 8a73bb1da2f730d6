/*
 * Holds the resolved look of a dialog: colors for title, message, buttons and background, plus an
 * info icon and an alert icon. DialogConfigBuilder collects Android resource ids, starting from
 * system defaults. Its build() hands them to the private constructor, which turns each id into a
 * color int or a Drawable through the builder's context. Once built, the config exposes only
 * getters, which DialogHelper reads when styling each dialog.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * 对话框配置
 */
public class DialogConfig {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 背景颜色
     */
    private int backgroundColor;

    /**
     * 消息颜色
     */
    private int messageColor;
    /**
     * 警报图标
     */
    private Drawable alertIcon;
    /**
     * 信息图标
     */
    private Drawable infoIcon;
    /**
     * 按钮颜色
     */
    private int buttonColor;
    /**
     * 标题颜色
     */
    private int titleColor;

    public Context getContext() {
        return context;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public Drawable getAlertIcon() {
        return alertIcon;
    }

    public Drawable getInfoIcon() {
        return infoIcon;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * The context must be non-null, because its resources resolve every value the builder holds.
     */
    private DialogConfig(Context context,
                         DialogConfigBuilder builder) {
        this.titleColor = android.R.color.black;
        this.messageColor = android.R.color.black;
        this.buttonColor = android.R.color.black;
        this.backgroundColor = android.R.color.white;
        this.context = context;
        // Every builder value is a resource id, so setters need ids such as R.color or R.drawable
        // values, not raw ARGB colors. An id that does not exist throws
        // Resources.NotFoundException here, at build time.
        Resources resources = context.getResources();

        // The theme-less getDrawable and getColor overloads are used, so theme attributes
        // referenced by these resources are not applied.
        this.infoIcon = resources.getDrawable(builder.infoIcon);
        this.alertIcon = resources.getDrawable(builder.alertIcon);

        this.titleColor = resources.getColor(builder.titleColor);
        this.messageColor = resources.getColor(builder.messageColor);
        this.buttonColor = resources.getColor(builder.buttonColor);
        this.backgroundColor = resources.getColor(builder.backgroundColor);
    }

    /**
     * Each setter returns this for chaining. build() may be called repeatedly and creates a fresh
     * config each time from the current values.
     */
    public static class DialogConfigBuilder {
        /**
         * 上下文
         */
        private Context context;
        /**
         * 背景颜色
         */
        private int backgroundColor;

        /**
         * 消息颜色
         */
        private int messageColor;

        /**
         * 信息图标
         */
        private int infoIcon;
        /**
         * 警报图标
         */
        private int alertIcon;

        /**
         * 按钮颜色
         */
        private int buttonColor;

        /**
         * 标题颜色
         */
        private int titleColor;

        /**
         * Defaults are the platform info and alert icons, black title, message and button colors,
         * and a white background, so build() works even if no setter is called.
         */
        public DialogConfigBuilder(Context context) {
            this.infoIcon = android.R.drawable.ic_dialog_info;
            this.alertIcon = android.R.drawable.ic_dialog_alert;

            this.titleColor = android.R.color.black;
            this.messageColor = android.R.color.black;
            this.buttonColor = android.R.color.black;
            this.backgroundColor = android.R.color.white;
            this.context = context;
        }

        /**
         * Uses the builder's own context, which setContext may have replaced after construction.
         */
        public DialogConfig build() {
            return new DialogConfig(this.context, this);
        }

        /**
         * 设定上下文
         * @param context 上下文
         * @return 返回当前构建器
         */
        public DialogConfigBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 设置背景颜色
         * @param backgroundColor 背景颜色
         * @return 返回当前构建器
         */
        public DialogConfigBuilder setBackgroundColor(int backgroundColor) {
            // Expects a color resource id rather than a color value, because the constructor
            // resolves it.
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * 设置消息颜色
         * @param messageColor 消息颜色
         * @return 返回当前构建器
         */
        public DialogConfigBuilder setMessageColor(int messageColor) {
            this.messageColor = messageColor;
            return this;
        }

        /**
         * 设置提示图标
         * @param iconResId 图标资源id
         * @return 返回当前构建器
         */
        public DialogConfigBuilder setAlertIcon(int iconResId) {
            // Expects a drawable resource id; the drawable itself is loaded only when build()
            // runs.
            this.alertIcon = iconResId;
            return this;
        }

        /**
         * 设置信息图标
         * @param iconResId 图标资源id
         * @return 返回当前构建器
         */
        public DialogConfigBuilder setInfoIcon(int iconResId) {
            this.infoIcon = iconResId;
            return this;
        }

        /**
         * 设置按钮颜色
         * @param buttonColor 按钮颜色
         * @return 返回当前构建器
         */
        public DialogConfigBuilder setButtonColor(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        /**
         * 标题颜色
         * @param titleColor 标题颜色
         * @return 返回当前构建器
         */
        public DialogConfigBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }
    }
}
