/*
 * Holds a statistic key, its Long value and a map of extra dimension strings. Only the key and the
 * value have public setters, and toString is the only way these fields are read out.
 */
package com.cyrabex.statsdk.bean;

import java.util.Map;

public final class BaseBean {

    private String key;

    public void setKey(String key) {

        this.key = key;
    }

    private String getKey() {

        return key;
    }

    /** 其它维度参数，键值对形式 */
    private Map<String, String> params;

    private void setParams(Map<String, String> params) {

        this.params = params;
    }

    private Map<String, String> getParams() {

        return params;
    }

    /** 统计维度key的统计值 */
    private Long value;

    public void setValue(Long value) {

        this.value = value;
    }

    private Long getValue() {

        return value;
    }

    @Override
    public String toString() {

        // Fields are appended through String.valueOf, so unset ones print as null, e.g.
        // BaseBean{key='k', value=null, params=null}.
        StringBuilder bean = new StringBuilder();
        bean.append("BaseBean{");
        bean.append("key='").append(key).append('\'');
        bean.append(", value=").append(value);
        bean.append(", params=").append(params);
        bean.append('}');
        return bean.toString();
    }
}
