package com.cyrabex.statsdk.bean;

public final class EventType {

    /** apply to every launch,uv统计 */
    public static final int TYPE_ONE = 1;

    /** apply to first launch since install,unique device track */
    public static final int TYPE_TWO = 2;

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
