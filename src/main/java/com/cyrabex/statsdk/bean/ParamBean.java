/*
 * Carries the parameter part of a stat record: a key, a value, and extra dimensions flattened to a
 * JSON string. It is the last segment of a record, so its toString ends the line with a newline
 * instead of a trailing &.
 */
package com.cyrabex.statsdk.bean;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public final class ParamBean {

    public ParamBean() {

        key = "";
        value = "";
        paramsJson = "";
    }

    private String key;

    /** 其它维度参数key：取值，键值对。（可自定义追加）id -> , name -> */
    private String value;

    /** 其它维度参数paramsMap：json字符串，存储键值对 */
    private String paramsJson;

    private String getKey() {

        return key;
    }

    public void setKey(String key) {

        this.key = key;
    }

    public void setValue(String value) {

        this.value = value;
    }

    private String getValue() {

        return value;
    }

    private void setParamsJson(String paramsJson) {

        this.paramsJson = paramsJson;
    }

    private String getParamsJson() {

        return paramsJson;
    }

    public void setParamMap(Map<String, String> params) {

        // A null or empty map, or any exception while building the JSON, leaves paramsJson as "".
        // Otherwise each entry becomes a JSON member, e.g. {id=7} becomes {"id":"7"}.
        if (params == null || params.isEmpty()) {
            paramsJson = "";
            return;
        }
        try {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
            paramsJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            paramsJson = "";
        }
    }

    @Override
    public String toString() {

        StringBuilder accurateBean = new StringBuilder();
        try {
            // Produces key&value&paramsJson followed by a newline, with each part URL-encoded. The
            // JSON's quotes, braces and colons become percent escapes, so they cannot split the
            // record.
            accurateBean.append(URLEncoder.encode(key + "", "UTF-8")).append("&").append(URLEncoder.encode(value, "UTF-8"));
            accurateBean.append("&").append(URLEncoder.encode(paramsJson + "", "UTF-8")).append("\n");
        } catch (Exception e) {
            e.printStackTrace();
            accurateBean.setLength(0);
            accurateBean.append(key).append("&").append(value).append("&").append(paramsJson).append("\n");
        }
        return accurateBean.toString();
    }
}
