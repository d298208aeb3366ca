/*
 * Stand-in for the WheelPicker library's view (stub; not served by a registry): a wheel of the
 * given items built on the platform's NumberPicker, telling its listener which item is selected.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's WheelPicker, a View that draws its own wheel, this is a NumberPicker, so it
 * has NumberPicker's look and methods.
 */
public class WheelPicker extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List<?> data = new ArrayList<>();
    private OnItemSelectedListener listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.onItemSelected(this, data.get(newVal), newVal);
            }
        });
    }

    public void setData(List data) {
        this.data = data;
        String[] shown = new String[Math.max(1, data.size())];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = i < data.size() ? String.valueOf(data.get(i)) : "";
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
