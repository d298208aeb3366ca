package com.cyrabex.statsdk;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.statsdk.bean.EventType;
import com.cyrabex.statsdk.crash.CrashHandler;
import com.cyrabex.statsdk.util.IoUtils;
import com.cyrabex.statsdk.util.Logger;
import com.cyrabex.statsdk.util.SpHelper;

import java.util.Map;

/**
 * sdk invoke entrance use static method
 * 
 */
public class CyraBexStatSdk {
    public static final String TAG = CyraBexStatSdk.class
            .getSimpleName();

    /**
     * One shared StatAgent holds page and session state for every static call below.
     */
    private static StatAgent logic = new StatAgent();


    public static void init(Context context) {
        // Registers with the flag's current value, so set catchUncaughtExceptions before calling;
        // setCatchUncaughtExceptions does exactly that.
        CrashHandler.getInstance().register(context, SdkConfig.catchUncaughtExceptions);
    }

    /**
     * get internal logic instance
     */
    public static StatAgent getLogic() {
        return logic;
    }

    /**
     * log event
     */
    public static void onEvent(Context context, String eventName, Map<String, String> map) {
        if (context == null) {
            Logger.warn("unexpected null context in onEvent");
            return;
        }

        // A null map is passed through, since onEvent(context, eventName) delegates here with
        // null.
        LogUploadTask task = new LogUploadTask(context, eventName, map);
        // Plain events always carry 1 in the time field; onEventValue puts the caller's value
        // there instead.
        task.setTimeMillis(1L);

        // Runs on the single background thread, so events are handled in the order they were
        // submitted.
        TaskExecutor.submitTask(task);
    }

    public static void onEvent(Context context, String eventName) {
        onEvent(context, eventName, null);
    }

    public static void onEventBegin(Context context, String pageName) {

        if (context == null) {
            Logger.warn("unexpected null context in onEventBegin");
            return;
        }
        logic.onPageStart(pageName);
    }

    public static void onEventEnd(Context context, String pageName) {
        onEventEnd(context, pageName, null);
    }

    public static void onEventEnd(Context context, String pageName, Map<String, String> props) {
        // Missing event id and label become empty strings, not null.
        onEventEnd(context, pageName, "", "", props);
    }

    public static void onEventEnd(Context context, String pageName, String eventId, String label, Map<String, String> props) {
        if (context == null) {
            Logger.warn("unexpected null context in onEventBegin");
            return;
        }
        logic.endTimedEvent(context, pageName, eventId, label, props);
    }

    public static void onEventValue(Context context, String eventName, int value,
                                    Map<String, String> map) {

        onEventValue(context, eventName, value, "", "", map);
    }

    public static void onEventValue(Context context, String eventName, int value) {
        onEventValue(context, eventName, value, null);
    }

    /**
     * Unlike onEvent, there is no null-context check here; value goes into the time field, eventId
     * into category and label into action.
     */
    public static void onEventValue(Context context, String eventName, int value, String eventId, String label, Map<String, String> map) {
        LogUploadTask task = new LogUploadTask(context);
        task.setEventName(eventName);
        task.setParams(map);
        task.setMode(EventType.VALUE_EVENT);
        task.setTimeMillis(value);
        task.setCategory(eventId);
        task.setAction(label);

        TaskExecutor.submitTask(task);
    }

    public static void reportError(Context context, String error) {
        // Forwarded as given; only the Throwable overload drops null arguments.
        StatAgent.logMessage(context, error);
    }

    public static void reportError(final Context context, Throwable error) {
        if (context != null && error != null) {

            // A null context or error, or an empty trace, sends nothing.
            final String stackTrace = IoUtils.stackTraceToString(error);

            if(!TextUtils.isEmpty(stackTrace)) {

                StatAgent.logMessage(context, stackTrace);
            }
        }
    }

    /**
     * use when start an activity,every activity should invoke it.
     * 
     * @param context
     */
    public static void onResume(Context context) {
        if (context == null) {
            Logger.warn("unexpected null context in onResume");
            return;
        }
        logic.onResume(context);
    }

    public static void onKillProcess(Context context) {
        // Ends the session the same way as onPause, but without the null-context check.
        logic.onPause(context);
    }

    /**
     * use when stop an activity,every activity should invoke it
     * 
     * @param context
     */
    public static void onPause(Context context) {
        if (context == null) {
            Logger.warn("unexpected null context in onPause");
            return;
        }
        logic.onPause(context);
    }

    /**
     * set whether use default uncaught exception handler,
     * 
     * @param ctx
     */
    public static void setCatchUncaughtExceptions(Context ctx, boolean catchException) {
        // The flag must be written before init so the registration sees the new value.
        SdkConfig.catchUncaughtExceptions = catchException;
        init(ctx);
    }

    /**
     * set uploadURL
     * 
     * @param uploadURL
     */
    public static void setUploadURL(String uploadURL) {
        SdkConfig.uploadURL = uploadURL;
    }

    /**
     * get the log count at which the logs are uploaded
     */
    public static int getMaxLogCount() {
        return SdkConfig.maxLogCount;
    }

    /**
     * set the log count at which the logs are uploaded
     * 
     * @param maxLogs
     */
    public static void setMaxLogCount(int maxLogs) {
        // countAndFlush uploads once the stored count reaches this value or more; with the default
        // 10, the tenth write triggers a send.
        SdkConfig.maxLogCount = maxLogs;
    }

    /**
     * @return the upload url
     */
    public static String getUploadURL() {
        return SdkConfig.uploadURL;
    }

    /**
     * change debug mode
     * 
     * @param debugMode
     */
    public static void setDebugMode(boolean debugMode) {
        SdkConfig.debugMode = debugMode;
    }

    public static boolean isDebugMode() {
        return SdkConfig.debugMode;
    }

    /**
     * @return upload policy
     */
    public static UploadPolicy getUploadPolicy() {
        return SdkConfig.uploadPolicy;
    }

    /**
     * set upload policy,default is DELAY
     * 
     * @param uploadPolicy
     */
    public static void setUploadPolicy(UploadPolicy uploadPolicy) {
        SdkConfig.uploadPolicy = uploadPolicy;
    }

    public static String getLnglat() {
        return SdkConfig.lnglat;
    }

    /**
     * set client lnglat
     * 
     * @param lnglat
     */
    public static void setLnglat(String lnglat) {
        SdkConfig.lnglat = lnglat;
    }

    /**
     * set client user id
     * 
     * @param ctx
     * @param userId
     */
    public static void setUserId(Context ctx, String userId) {
        // Kept in shared preferences, so it survives restarts, unlike the SdkConfig fields.
        SpHelper.putString(ctx, "user_id", userId);
    }

    /**
     * get client user id
     * 
     * @param ctx
     */
    public static String getUserId(Context ctx) {
        return SpHelper.getString2(ctx, "user_id");
    }

    public static void openActivityDurationTrack(boolean isFile) {
        SdkConfig.activityDurationTrack = isFile;
    }

    /**
     * set user define time diff
     * 
     * @param ctx
     * @param timeDiff
     */
    public static void setTimeDiff(Context ctx, long timeDiff) {
        // Stored the same way as the user id, and not touched by setDefault.
        SpHelper.putLong(ctx, "time_diff", timeDiff);
    }

    /**
     * @return the user defined time diff
     */
    public static long getTimeDiff(Context ctx) {
        return SpHelper.getLong2(ctx, "time_diff");
    }

    /**
     * set default value
     */
    public static void setDefault() {
        // lnglat and the preference-backed user id and time diff keep their values.
        SdkConfig.resetToDefaults();
    }

    /**
     * set connect timeout
     * 
     * @param timeout
     */
    public static void setConnectSocketTimeout(int timeout) {
        SdkConfig.connectSocketTimeout = timeout;
    }

    /**
     * set read timeout
     * 
     * @param timeout
     */
    public static void setReadSocketTimeout(int timeout) {
        SdkConfig.readSocketTimeout = timeout;
    }

    /**
     * @return connect timeout
     */
    public static int getConnectSocketTimeout() {
        return SdkConfig.connectSocketTimeout;
    }

    /**
     * @return read timeout
     */
    public static int getReadSocketTimeout() {
        return SdkConfig.readSocketTimeout;
    }

    /**
     * set the preferences name, ignored when empty
     * 
     * @param spName
     */
    public void setSpName(String spName) {
        // A null or empty name keeps the previous spName.
        if (!TextUtils.isEmpty(spName)) {
            SdkConfig.spName = spName;
        }
    }

    /**
     * @return internal session time
     */
    public static long getSessionMillis() {
        return SdkConfig.sessionMillis;
    }

    /**
     * set internal session time, time unit is millisecond
     * 
     * @param sessionMillis
     */
    public static void setSessionMillis(long sessionMillis) {
        // Milliseconds; the default 30000 is 30 seconds.
        SdkConfig.sessionMillis = sessionMillis;
    }

}
