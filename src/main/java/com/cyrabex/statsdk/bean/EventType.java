package com.cyrabex.statsdk.bean;

public final class EventType {

    /** apply to every launch,uv统计 */
    public static final int TYPE_ONE = 1;

    /** apply to first launch since install,unique device track */
    public static final int TYPE_TWO = 2;

    /** an event carrying its own value; counted like TYPE_ONE, the value goes in the value field */
    public static final int VALUE_EVENT = TYPE_ONE;

    private EventType(String s, int i) {

    }

    private static final int VALUES[] = { TYPE_ONE, TYPE_TWO };

    /**
     * Returns a copy so callers cannot change VALUES; its length sizes TYPE_MAP.
     */
    public static int[] values() {

        return VALUES.clone();
    }

}
