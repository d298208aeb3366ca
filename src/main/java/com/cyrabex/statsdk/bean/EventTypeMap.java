/*
 * Maps each 1-based event type to its switch value at index type minus one, so 1 maps to 1 and 2
 * to 2.
 */
package com.cyrabex.statsdk.bean;

final class EventTypeMap {

    static final int[] TYPE_MAP;

    static {
        TYPE_MAP = new int[EventType.values().length];
        try {
            TYPE_MAP[EventType.TYPE_ONE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            TYPE_MAP[EventType.TYPE_TWO - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
