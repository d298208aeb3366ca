/*
 * Stand-in for the WheelPicker widget library (com.aigestudio.wheelpicker), which no registry
 * serves. Only the members the app calls: a scrolling wheel of items, here the platform's
 * NumberPicker showing the items' text.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {

    /**
     * Hears the item the wheel stops at.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List<?> data = new ArrayList<>();

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<?> data) {
        this.data = data;
        String[] names = new String[Math.max(1, data.size())];
        for (int i = 0; i < data.size(); i++) {
            names[i] = String.valueOf(data.get(i));
        }
        if (data.isEmpty()) {
            names[0] = "";
        }
        // The shown values must fit the range while it changes.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
        setValue(0);
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldValue, newValue) -> {
            if (newValue < data.size()) {
                listener.onItemSelected(this, data.get(newValue), newValue);
            }
        });
    }
}
