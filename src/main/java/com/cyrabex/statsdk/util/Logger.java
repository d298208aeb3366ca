/*
 * Wraps android.util.Log with either the SDK tag CyraBexStatSdk.TAG or a tag the caller passes.
 * debug and error print only while SdkConfig.debugMode is true, while warn always prints.
 * callerInfo walks the current stack to find the first frame outside Logger. It turns that frame
 * into a short class name and a "method():line->message" text.
 */
package com.cyrabex.statsdk.util;

import android.util.Log;

import com.cyrabex.statsdk.CyraBexStatSdk;
import com.cyrabex.statsdk.SdkConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Logger {
    /**
     * Full class name that callerInfo compares against each stack frame's class name.
     */
    private static String className = Logger.class.getName();
    private static ArrayList<String> ignoredMethods = new ArrayList<>();

    static {
        // Collects the name of every method Logger declares. callerInfo also skips any frame whose
        // method has one of these names, even if that frame belongs to another class.
        Method[] methodNames = Logger.class.getDeclaredMethods();
        int len = methodNames.length;
        for (int i = 0; i < len; i ++) {
            ignoredMethods.add(methodNames[i].getName());
        }
    }

    public static void debug(String msg) {
        if (SdkConfig.debugMode) {
            String TAG = CyraBexStatSdk.TAG;
            Log.d(TAG, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (SdkConfig.debugMode) {
            Log.d(tag, msg);
        }
    }

    private static void logThrowable(Throwable e) {
        // Logs only e.getMessage() through warn, so it prints whatever debugMode is and leaves out
        // the stack trace.
        warn(e.getMessage());
    }

    public static void error(String msg) {
        if (SdkConfig.debugMode) {
            Log.e(CyraBexStatSdk.TAG, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (SdkConfig.debugMode) {
            Log.e(tag, msg);
        }
    }

    public static void warn(String msg) {
        Log.w(CyraBexStatSdk.TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * 获取到调用打印日志方法的类信息
     * @param logMsg
     * @return 第一个值为类名，第二个值为 日志内容
     */
    private static String[] callerInfo(String logMsg) {
        // These defaults are returned unchanged when no frame passes the filter: the SDK tag and
        // the raw message.
        String[] tags = new String[2];
        tags[0] = CyraBexStatSdk.TAG;
        tags[1] = logMsg;
        // A new Throwable records the current stack without being thrown. Its first frames belong
        // to callerInfo and Logger, which the filter skips.
        Throwable e = new Throwable();
        try {
            StackTraceElement[] stackTrace = e.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTrace) {
                if (!className.equals(stackTraceElement.getClassName()) &&
                        !ignoredMethods.contains(stackTraceElement.getMethodName())) {// 忽略掉上面的方法内容
                    StringBuilder builder = new StringBuilder();
                    int index = stackTraceElement.getClassName().lastIndexOf(".") + 1;
                    tags[0] = stackTraceElement.getClassName().substring(index);
                    builder.append(stackTraceElement.getMethodName())
                            .append("():")
                            .append(stackTraceElement.getLineNumber())
                            .append("->")
                            .append(tags[1]);
                    tags[1] = builder.toString();
                    break;
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return tags;
    }

    private static String format(String msg) {
        return msg;
    }
}
