/*
 * Turns one statistics event into a StatRecord and then either sends it at once or writes it to
 * the log file, depending on the upload policy. A caller builds the task with a constructor and
 * setters, then submits it to an executor. run reads the fields only once, so every setter must be
 * called before submission. In real-time mode, a send that returns no response or an unsuccessful
 * one falls back to the file, so the record is kept for a later upload.
 */
package com.cyrabex.statsdk;

import android.content.Context;

import com.cyrabex.statsdk.bean.EventType;
import com.cyrabex.statsdk.bean.StatRecord;
import com.cyrabex.statsdk.response.Response2;
import com.cyrabex.statsdk.util.Logger;

import java.util.Map;

/**
 * 按上传策略发送或保存一条统计日志的任务
 */
public final class LogUploadTask implements Runnable {
    private Context context;

    /** 事件类型. */
    private int mode;
    /** 事件时长. */
    private long timeMillis;
    private String eventName;
    private Map<String, String> params;
    /** 事件类别. */
    private String category;
    /** 事件操作. */
    private String action;

    /**
     * Leaves params null and timeMillis at 0. Mode starts as TYPE_ONE, and the name, category and
     * action start as empty strings rather than null.
     */
    public LogUploadTask(Context context) {
        this.mode = EventType.TYPE_ONE;
        this.category = "";
        this.action = "";
        this.eventName = "";
        this.context = context;
    }

    /**
     * Takes the same defaults as the one-argument constructor, except that the name and params
     * come from the caller.
     */
    public LogUploadTask(Context context, String eventName,
        Map<String, String> params) {
        this.mode = EventType.TYPE_ONE;
        this.category = "";
        this.action = "";
        this.context = context;
        this.eventName = eventName;
        this.params = params;
    }

    /**
     * Sets the mode.
     * 
     * @param Mode
     *            事件类型
     */
    public void setMode(int Mode) {
        this.mode = Mode;
    }

    /**
     * Sets the time millis.
     * 
     * @param timeMillis
     *            事件时长
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * Sets the event name.
     * 
     * @param eventName
     *            the new event name
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Sets the params.
     * 
     * @param params
     *            the params
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Sets the category.
     * 
     * @param category
     *            the new category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Sets the action.
     * 
     * @param action
     *            the new action
     */
    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public final void run() {
        StatRecord sl = new StatRecord(context);
        sl.setEventKey(eventName);
        sl.setEventType(mode);
        sl.setEventValue(timeMillis);
        sl.setParamKey(category);
        sl.setParamValue(action);
        sl.setParams(params);

        // The record's string form is both what is sent and what is written, so a failed send
        // stores exactly the payload that was tried.
        String str = sl.toString();
        // The policy is read here, when the task runs, so a change made after submission still
        // governs this task.
        switch (SdkConfig.uploadPolicy) {
            case REAL_TIME: {
                Response2 serverResponse = ResponseParser.parseResponse(
                    context, str);
                if (null != serverResponse && serverResponse.isSuccess()) {
                    Logger.debug("send log success");
                } else {
                    // A null response covers the cases where sending was not allowed, nothing came
                    // back, or the reply was not valid JSON.
                    LogFileManager2.getInstance(context).writeLog(str);
                }
                break;
            }
            case DELAY:
                LogFileManager2.getInstance(context).writeLog(str);
                break;
            // Any other policy neither sends nor stores the record, so the event is lost.
            default:
                break;
        }
    }// run ends

}
