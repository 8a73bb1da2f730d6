package com.common.android.library_common.logutil;

import android.annotation.TargetApi;
import android.util.Log;

import com.common.android.library_common.application.SApplication;

/**
 * Every logX method records its caller and then uses the caller's source file name as the tag. The
 * caller details are held in shared static fields between the two steps.
 */
public class LogUtil {
    static int callerLineNumber;
    static String callerFileName;
    static String callerMethodName;

    private LogUtil() {
    }

    /**
     * 格式化日志
     *
     * @param vMsg 日志信息
     */
    private static String formatMessage(String vMsg) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("["+callerMethodName + ":" + callerLineNumber + "]" + vMsg);
        return buffer.toString();
    }

    private static String logSwitch = "false";

    static {
        String packageName = SApplication.getAppContext().getPackageName();
        int id = SApplication.getAppContext().getResources().getIdentifier("log_switch", "string", packageName);
        if (id > 0) {
            logSwitch = SApplication.getAppContext().getResources().getString(id);
        }
    }

    /*
     *  日志开关检测
     */
    public static boolean isLogEnabled() {
        // Only the exact text "true" turns logging on. Any other value, or a missing resource,
        // keeps it off.
        return logSwitch.equals("true");
    }

    /**
     * 信息打印日志-(会显示文件名，方法名，行数)
     *
     * @param vMsg 日志信息
     */
    public static void logDebug(String vMsg) {
        // The Throwable is created here so that frame 0 is this method and frame 1 is its direct
        // caller.
        recordCaller(new Throwable().getStackTrace());
        printDebug(callerFileName, vMsg);
    }

    /**
     * 信息打印日志-(带Tag标签)
     *
     * @param vTag  TAG 标签名
     * @param vMsg 日志信息
     */
    public static void printDebug(String vTag, String vMsg) {
        if (!isLogEnabled())
            return;
        Log.d(vTag, formatMessage(vMsg));
    }

    /**
     * 错误打印日志-(会显示文件名，方法名，行数)
     *
     * @param vMsg 日志信息
     */
    public static void logError(String vMsg) {
        recordCaller(new Throwable().getStackTrace());
        printError(callerFileName, vMsg);
    }

    /**
     * 错误打印日志-(带Tag标签)
     *
     * @param vTag  TAG 标签名
     * @param vMsg 日志信息
     */
    public static void printError(String vTag, String vMsg) {
        if (!isLogEnabled())
            return;
        Log.e(vTag, formatMessage(vMsg));
    }

    /**
     * 记录调用日志的方法的一些信息
     *
     * @param vTragetElements 调用栈
     */
    private static void recordCaller(StackTraceElement[] vTragetElements) {
        // Index 1 is right only when the logX method is called directly. Any wrapper in between
        // would report the wrapper instead. getFileName can return null when no source information
        // is available.
        callerFileName = vTragetElements[1].getFileName();
        callerMethodName = vTragetElements[1].getMethodName();
        callerLineNumber = vTragetElements[1].getLineNumber();
    }

    /**
     * 普通打印日志-(会显示文件名，方法名，行数)
     *
     * @param vMsg 日志信息
     */
    public static void logInfo(String vMsg) {
        recordCaller(new Throwable().getStackTrace());
        printInfo(callerFileName, vMsg);
    }

    /**
     * 普通打印日志-(带Tag标签)
     *
     * @param vTag  TAG 标签名
     * @param vMsg 日志信息
     */
    public static void printInfo(String vTag, String vMsg) {
        if (!isLogEnabled())
            return;
        Log.i(vTag, formatMessage(vMsg));
    }

    /**
     * 喋喋不休的打印日志-(会显示文件名，方法名，行数)
     * 可能是记录的有点儿多余啰嗦
     *
     * @param vMsg 日志信息
     */
    public static void logVerbose(String vMsg) {
        recordCaller(new Throwable().getStackTrace());
        printVerbose(callerFileName, vMsg);
    }

    /**
     * 喋喋不休的打印日志-(带Tag标签)
     *
     * @param vTag  TAG 标签名
     * @param vMsg 日志信息
     */
    public static void printVerbose(String vTag, String vMsg) {
        if (!isLogEnabled())
            return;
        Log.v(vTag, formatMessage(vMsg));
    }

    /**
     * 警告打印日志-(会显示文件名，方法名，行数)
     *
     * @param vMsg 日志信息
     */
    public static void logWarn(String vMsg) {
        recordCaller(new Throwable().getStackTrace());
        printWarn(callerFileName, vMsg);
    }

    /**
     * 警告打印日志-(带Tag标签)
     *
     * @param vTag  TAG 标签名
     * @param vMsg 日志信息
     */
    public static void printWarn(String vTag, String vMsg) {
        if (!isLogEnabled())
            return;
        Log.w(vTag, formatMessage(vMsg));
    }

    /**
     * 比错误更严重的日志-(会显示文件名，方法名，行数)
     *
     * @param vMsg 日志信息
     */
    @TargetApi(8)
    public static void logWtf(String vMsg) {
        recordCaller(new Throwable().getStackTrace());
        printWtf(callerFileName, vMsg);
    }

    /**
     * 比错误更严重的日志-(带Tag标签)
     *
     * @param vTag  TAG 标签名
     * @param vMsg 日志信息
     */
    @TargetApi(8)
    public static void printWtf(String vTag, String vMsg) {
        if (!isLogEnabled())
            return;
        Log.wtf(vTag, formatMessage(vMsg));
    }
}
