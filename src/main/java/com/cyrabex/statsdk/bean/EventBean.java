/*
 * Holds one tracked event, made of a type code, a key, a count and a creation timestamp, and
 * serialises it as the first &-separated segment of a stat record. Both the constructor and
 * setEventType translate the caller's type through EventTypeMap.TYPE_MAP before storing it.
 */
package com.cyrabex.statsdk.bean;

import java.net.URLEncoder;

public final class EventBean {

    public EventBean(int type) {

        eventType = 0;
        eventKey = "";
        // createTime is fixed at construction, in epoch milliseconds, and has no setter.
        createTime = System.currentTimeMillis();
        // type is used as a 1-based index, so only 1 or 2 are accepted; 0 or 3 throws
        // ArrayIndexOutOfBoundsException. A mapped value that matches neither case leaves
        // eventType at 0. Example: type 2 reads TYPE_MAP[1] = 2 and stores 2.
        switch (EventTypeMap.TYPE_MAP[type - 1]) {
            case EventType.TYPE_ONE:
                eventType = 1;
                break;
            case EventType.TYPE_TWO:
                eventType = 2;
                break;
        }
    }

    /** 事件类型 */
    private int eventType;

    private int getEventType() {

        return eventType;
    }

    private void setEventTypeRaw(int eventType) {

        this.eventType = eventType;
    }

    public void setEventType(int type) {

        // Same lookup as the constructor, but an unmatched mapping leaves the previous eventType
        // in place instead of setting it to 0.
        switch (EventTypeMap.TYPE_MAP[type - 1]) {
            case EventType.TYPE_ONE:
                eventType = 1;
                break;
            case EventType.TYPE_TWO:
                eventType = 2;
                break;
        }
    }

    /** 事件code，自定义埋点，建议按照业务模块分类：XXX_Pay、XXX_Page、Button_XXX */
    private String eventKey;

    public void setEventKey(String eventKey) {

        this.eventKey = eventKey;
    }

    private String getEventKey() {

        return eventKey;
    }

    /** 同一事件key的统计次数 */
    private long eventValue;

    public void setEventValue(long eventValue) {

        this.eventValue = eventValue;
    }

    private long getEventValue() {

        return eventValue;
    }

    /** 解析存储记录时间，默认为创建时间 */
    private long createTime;

    private long getCreateTime() {

        return createTime;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        try {
            // Output is type&key&value&createTime&, with each part URL-encoded, e.g.
            // 1&app_start&1& followed by the timestamp and &. eventKey is encoded without + "", so
            // a null key falls through to the raw fallback.
            builder.append(URLEncoder.encode(eventType + "", "UTF-8")).append("&").append(URLEncoder.encode(eventKey,
                    "UTF-8"));
            builder.append("&").append(URLEncoder.encode(eventValue + "", "UTF-8"));
            builder.append("&").append(URLEncoder.encode(createTime + "", "UTF-8"));
            builder.append("&");
        } catch (Exception e) {
            e.printStackTrace();
            builder.setLength(0);
            builder.append(eventType).append("&").append(eventKey).append("&").append(eventValue);
            builder.append("&").append(createTime).append("&");
        }
        return builder.toString();
    }

}
