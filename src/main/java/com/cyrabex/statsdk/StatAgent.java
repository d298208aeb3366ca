/*
 * Public entry point that records page timings, timed and counted events, free-text messages and
 * exceptions, and keeps session state in step with the activity lifecycle. Page and event start
 * times share one in-memory map keyed by name. So onPageStart or onResume must run before the
 * matching onPause or endTimedEvent, and each name can hold only one open start. Finished page
 * durations are queued in memory. Events go out as LogUploadTask runs, and messages as tasks from
 * LogFileManager2's newWriteTask, all through TaskExecutor.
 */
package com.cyrabex.statsdk;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.statsdk.bean.BaseBean;
import com.cyrabex.statsdk.bean.EventType;
import com.cyrabex.statsdk.crash.CrashHandler;
import com.cyrabex.statsdk.util.DeviceUtils;
import com.cyrabex.statsdk.util.IoUtils;
import com.cyrabex.statsdk.util.Logger;
import com.cyrabex.statsdk.util.Md5Util;
import com.cyrabex.statsdk.util.SpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class StatAgent {

    /**
     * Holds start times in epoch millis, keyed by page or event name. Every access holds the map's
     * lock.
     */
    private HashMap<String, Long> beginMap = new HashMap<String, Long>();

    /**
     * Finished page durations waiting in memory. Additions and clearing both hold the list's lock.
     */
    private ArrayList<BaseBean> pausedLogs = new ArrayList<BaseBean>();

    /**
     * Created lazily on the first resume or pause.
     */
    private SessionStore sessionManager;// 记录session使用

    private void clearPending() {
        synchronized (pausedLogs) {
            pausedLogs.clear();
        }
    }

    /**
     * 记录一条日志消息
     */
    public static void logMessage(Context context, String message) {
        // A null context or an empty message is dropped without queuing a task.
        if (context != null && !TextUtils.isEmpty(message)) {
            TaskExecutor.submitTask(LogFileManager2.getInstance(context)
                .newWriteTask(message));
        }
    }

    /**
     * 新建并提交一个时长事件任务
     * 
     * @param context
     * @param eventName
     * @param durationMillis
     * @param category
     * @param actionString
     * @param params
     */
    private static void newLogUploadTask(Context context,
        String eventName, int durationMillis, String category,
        String actionString, Map<String, String> params) {
        // Uses mode TYPE_TWO with the given duration. Count events, by contrast, keep the default
        // TYPE_ONE with a value of 1.
        LogUploadTask task = new LogUploadTask(context);
        task.setEventName(eventName);
        task.setParams(params);

        task.setMode(EventType.TYPE_TWO);
        task.setTimeMillis(durationMillis);
        task.setCategory(category);
        task.setAction(actionString);

        TaskExecutor.submitTask(task);
    }

    /**
     * Logs count info;
     * 
     * @param context
     *            the context
     * @param eventName
     *            the event name
     * @param params
     *            the params
     */
    private static void uploadCountEvent(Context context, String eventName,
        Map<String, String> params) {
        // The two-argument constructor leaves mode at TYPE_ONE, and the value is fixed at 1 for
        // each call.
        LogUploadTask task = new LogUploadTask(context, eventName, params);
        task.setTimeMillis(1);
        TaskExecutor.submitTask(task);
    }

    /**
     * 记录异常日志
     * 
     * @param context
     *            the context
     * @param e
     *            the e
     */
    private static void reportException(Context context, Throwable e) {
        if (context != null && e != null) {
            // The stack trace is stored as a plain log message; an empty trace string is skipped.
            String throwable = IoUtils.stackTraceToString(e);
            if (!TextUtils.isEmpty(throwable)) {
                logMessage(context, throwable);
            }
        }
    }

    private void addPendingRecord(BaseBean bLog) {
        synchronized (pausedLogs) {
            this.pausedLogs.add(bLog);
        }
    }

    /**
     * 设置开始页面。<br>
     * 
     * @param eventName
     * @param startMillis
     */
    private void putPageStart(String eventName, long startMillis) {
        synchronized (beginMap) {
            this.beginMap.put(eventName, startMillis);
        }
    }

    /**
     * @param pageName
     *            正在结束的页面名称
     */
    private void recordPageEnd(String pageName) {
        if (!TextUtils.isEmpty(pageName)) {
            // Removing the start means a second end for the same name finds nothing and only
            // warns.
            Long beginl = removePageStart(pageName);
            if (beginl == null) {
                Logger.warn("please call 'onPageStart " + pageName + "' before onPageEnd");
            } else {
                BaseBean bLog = new BaseBean();
                bLog.setKey(pageName);
                // For example, a start stored at 10000 with now at 13500 gives a record of 3500
                // ms.
                long duration = System.currentTimeMillis()
                    - beginl;
                bLog.setValue(duration);
                this.addPendingRecord(bLog);
            }

        }
    }

    /**
     * 返回并删除开始页面时间
     * 
     * @param eventString
     * @return
     */
    private Long removePageStart(String eventString) {
        Long beginl = null;
        synchronized (beginMap) {
            beginl = beginMap.remove(eventString);
        }
        return beginl;
    }

    /**
     * 注册异常捕捉
     * 
     * @param context
     */
    private static void reportAppInfo(Context context) {
        // Registers the crash handler with the given context and
        // SdkConfig.catchUncaughtExceptions.
        CrashHandler.getInstance().register(context, SdkConfig.catchUncaughtExceptions);
    }

    /**
     * @param act
     */
    private void autoPause(Context act) {
        this.onPause(act);
    }

    /**
     * autoResume
     * 
     * @param activity
     *            the activity
     */
    public final void onResume(Context activity) {
        // 记录页面开始时间
        if (SdkConfig.activityDurationTrack) {
            // The activity's class name is the page key, so onPause on the same class finds this
            // start. A second resume of that class overwrites the earlier start.
            this.putPageStart(activity.getClass().getName(),
                System.currentTimeMillis());
        }

        if (null == this.sessionManager) {
            this.sessionManager = new SessionStore();
        }

        /* 判断session */
        long lastResume = SpHelper.getLongOrZero(activity, SessionStore.A_START_TIME_KEY);
        long lastPause = SpHelper.getLongOrZero(activity, SessionStore.A_END_TIME_KEY);
        long now = System.currentTimeMillis();
        boolean newSession = false;
        // Makes the same session decision as SessionStore. Within sessionMillis of an open resume,
        // it only warns and extends the session. Otherwise, a gap since the last pause longer than
        // sessionMillis, or a stored pause of 0 with an old resume, starts a new session.
        if (lastResume != 0 && (now - lastResume < SdkConfig.sessionMillis)) {
            Logger.warn("onResume called before onPause");
        } else if (now - lastPause > SdkConfig.sessionMillis) {
            newSession = true;
        }
        if (newSession) {
            // Check the last session if one exists.
            if (!TextUtils.isEmpty(SpHelper.getStringWithDefault(activity,
                SessionStore.SESSION_ID_KEY, ""))) {
                long sessionStartTime = SpHelper.getLongOrZero(activity,
                    SessionStore.SESSION_START_TIME_KEY);
                long sessionStopTime = SpHelper.getLongOrZero(activity,
                    SessionStore.SESSION_END_TIME_KEY);
                // Only a session that was paused at least once has a nonzero end time and gets its
                // length logged. A length over a day in either direction is logged as 0.
                if (sessionStopTime != 0) {
                    long duration = sessionStopTime - sessionStartTime;
                    if (Math.abs(duration) > 86400000L)// 超过1天的时长视为无效
                        duration = 0;
                    Logger.debug("App上次使用时长----------> " + duration);
                }
            }

            // Upload logs before creating the new session.
            TaskExecutor.submitTask(LogFileManager2.getInstance(activity)
                .newSendTask(true));

            // Create a new session.
            String session = Md5Util.md5(DeviceUtils.getDeviceId(activity)
                + System.currentTimeMillis());
            // The send of the old session's logs is queued before the new id replaces it.
            // Resetting both end fields to 0 marks the new session as resumed.
            long currentTime = System.currentTimeMillis();
            SpHelper.putString(activity, SessionStore.SESSION_ID_KEY, session);
            SpHelper.putLong(activity, SessionStore.SESSION_START_TIME_KEY, currentTime);
            SpHelper.putLong(activity, SessionStore.SESSION_END_TIME_KEY, 0);
            SpHelper.putLong(activity, SessionStore.A_START_TIME_KEY, currentTime);
            SpHelper.putLong(activity, SessionStore.A_END_TIME_KEY, 0);
            Logger.debug("Start new session: " + session);
        } else {
            String currentSession = SpHelper.getStringWithDefault(activity,
                SessionStore.SESSION_ID_KEY, "");

            // Reset the resume/pause times.
            SpHelper.putLong(activity, SessionStore.A_START_TIME_KEY,
                System.currentTimeMillis());
            // Only the resume and pause times are reset, so the session id and start time carry
            // over.
            SpHelper.putLong(activity, SessionStore.A_END_TIME_KEY, 0);
            Logger.debug("Extend current session: " + currentSession);
        }
    }

    /**
     * 结束一个计时事件并提交
     * 
     * @param context
     * @param eventString
     * @param eventStringAttr
     * @param itemString
     * @param params
     */
    public final void endTimedEvent(Context context,
        String eventString, String eventStringAttr,
        String itemString, Map<String, String> params) {
        // Starts come from the same map that onPageStart fills, so the event must have been
        // started under this name with onPageStart. A missing, zero or negative start only
        // produces a warning.
        Long beginl = removePageStart(eventString);
        if (beginl == null || beginl <= 0) {
            Logger.warn(context.getClass().getName(), "please call onEventBegin '"
                + eventString + "' before onPageEnd");
        } else {
            long duration = System.currentTimeMillis()
                - beginl;
            // A duration outside int range is dropped with a warning. For example, a start of 1000
            // with now at 3000000001000 gives 3000000000000, which is above 2147483647.
            if (duration > Integer.MAX_VALUE || duration < Integer.MIN_VALUE) {
                Logger.warn("the event " + eventString + " time consuming is not accurate "
                    + duration + " !");
            } else {
                LogUploadTask task = new LogUploadTask(context);
                task.setEventName(eventString);
                task.setParams(params);

                task.setMode(EventType.TYPE_TWO);
                task.setTimeMillis(duration);
                task.setCategory(eventStringAttr);
                task.setAction(itemString);

                TaskExecutor.submitTask(task);
            }
        }

    }

    /**
     * @param name
     */
    public final void onPageStart(String name) {
        this.putPageStart(name, System.currentTimeMillis());
    }

    /**
     * @param context
     */
    public final void onPause(Context context) {
        // 记录页面使用时长
        if (SdkConfig.activityDurationTrack) {
            // The class name must match the key that onResume stored for the same activity class.
            String eventName = context.getClass().getName();
            if (!TextUtils.isEmpty(eventName)) {
                Long beginl = removePageStart(eventName);
                if (beginl == null) {
                    Logger.warn("please call 'onPageStart " + eventName + "' before onPageEnd");
                } else {
                    BaseBean bLog = new BaseBean();
                    bLog.setKey(eventName);
                    long duration = System.currentTimeMillis()
                        - beginl;
                    bLog.setValue(duration);
                    this.addPendingRecord(bLog);
                }

            }
        }
        if (null == this.sessionManager) {
            this.sessionManager = new SessionStore();
        }
        // With activity tracking on, a zero resume time means no resume came before this pause, so
        // the session times stay as they are. With tracking off, the pause is always stamped.
        if (SpHelper.getLongOrZero(context, SessionStore.A_START_TIME_KEY) == 0
            && SdkConfig.activityDurationTrack) {
            Logger.warn("onPause called before onResume");
        } else {
            long now = System.currentTimeMillis();
            // Stamping the pause as now ends the session clock and starts the gap that the next
            // onResume compares with sessionMillis.
            SpHelper.putLong(context, SessionStore.A_START_TIME_KEY, 0);
            SpHelper.putLong(context, SessionStore.A_END_TIME_KEY, now);
            SpHelper.putLong(context, SessionStore.SESSION_END_TIME_KEY, now);
        }
    }
}
