/*
 * Builds one stat record from three parts created together in the constructor chain: an EventBean,
 * a DeviceInfo snapshot taken from the given Context, and a ParamBean. The public setters forward
 * to those parts. toString joins their segments into a single line of 21 &-separated fields (4
 * event, 14 device, 3 parameter) ended by a newline.
 */
package com.cyrabex.statsdk.bean;

import android.content.Context;

import java.util.Map;

/**
 * 转化记录
 */
public final class StatRecord {

    private EventBean eventBean;
    private DeviceInfo deviceInfo;
    private ParamBean paramBean;

    public StatRecord(Context context) {

        this(context, "");
    }

    private StatRecord(Context context, String eventKey) {

        this(context, eventKey, EventType.TYPE_ONE);
    }

    private StatRecord(Context context, String eventKey, int type) {

        this(context, eventKey, type, "", "");
    }

    /**
     * The only public constructor reaches this one with an empty key, type TYPE_ONE, and empty
     * parameter key and value. A fresh record therefore counts 1 under event type 1, with no
     * parameters, until setters change it.
     */
    private StatRecord(Context context, String eventKey, int eventType, String paramKey, String paramValue) {

        eventBean = new EventBean(eventType);
        eventBean.setEventKey(eventKey);
        eventBean.setEventValue(1);
        // Device attributes are read once here; later changes on the device do not show up in this
        // record's output.
        deviceInfo = new DeviceInfo(context);
        paramBean = new ParamBean();
        paramBean.setKey(paramKey);
        paramBean.setValue(paramValue);
        paramBean.setParamMap(null);
    }

    /** 设置事件type的值，e.g. 1:每次启动,2:第一次安装 */
    public void setEventType(int type) {

        if (eventBean != null) {
            eventBean.setEventType(type);
        }
    }

    /** 设置事件值，若计数值可设为累积值 */
    public void setEventValue(long value) {

        if (eventBean != null) {
            eventBean.setEventValue(value);
        }

    }

    /** 唯一标识事件key,e.g. app_page_newcusorder */
    public void setEventKey(String key) {

        if (eventBean != null) {
            eventBean.setEventKey(key);
        }
    }

    /** business key-value set used for event key */
    public void setParams(Map<String, String> paramsMap) {

        if (paramBean != null) {
            paramBean.setParamMap(paramsMap);
        }
    }

    public void setParamKey(String key) {

        if (paramBean != null) {
            paramBean.setKey(key);
        }
    }

    public void setParamValue(String value) {

        if (paramBean != null) {
            paramBean.setValue(value);
        }
    }

    @Override
    public String toString() {

        // The segments must stay in event, device, parameter order, because each one relies on the
        // previous segment's trailing & and only the parameter segment ends the line.
        StringBuilder record = new StringBuilder();
        record.append(eventBean.toString());
        record.append(deviceInfo.toString());
        record.append(paramBean.toString());
        return record.toString();
    }
}
