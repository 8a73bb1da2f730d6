/*
 * Logs any uncaught exception to a file and then passes it on to whichever default handler was
 * installed before. init saves the current default handler and installs the single eagerly created
 * instance in its place, so init must run before any crash for the chain to work.
 * uncaughtException prints the trace, writes it with its cause chain through FileLogWriter, and
 * finally delegates.
 */
package com.common.android.library_common.application;

import android.content.Context;

import com.common.android.library_common.logutil.FileLogWriter;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Uncaught exception handler
 */
public class  CrashHandler implements Thread.UncaughtExceptionHandler{

    private Thread.UncaughtExceptionHandler defaultHandler; // 系统默认的UncaughtException处理类
    private static CrashHandler instance = new CrashHandler();// CrashHandler实例
    private Context context;// 程序的Context对象


    private CrashHandler() {
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        logStackTrace(ex);
        // Delegating last lets the previously installed default behaviour still run once the log
        // has been written.
        defaultHandler.uncaughtException(thread,ex);
    }

    /**
     * 获取Throwable的StackTrace并写入日志
     */
    private void logStackTrace(Throwable t) {
        StringBuffer exceptionStr = new StringBuffer();

        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        t.printStackTrace(writer);
        Throwable cause = t.getCause();
        // Walks the cause chain, printing each cause's trace into the same writer after the
        // top-level one.
        while (cause != null) {
            cause.printStackTrace(writer);
            cause = cause.getCause();
        }
        writer.close();
        String result = stringWriter.toString();
        // The divider is put in front of each entry so that successive crashes stay apart in the
        // log file.
        String logResultDivider = "+++++++++++++++++++++++++++++++++++++++++++++++++++++\n";
        String logResult = logResultDivider + exceptionStr.append(result).toString();
        FileLogWriter.writeLogToFile(logResult);
    }
}
