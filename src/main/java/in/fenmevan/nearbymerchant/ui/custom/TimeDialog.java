/*
 * A dialog with four NumberPickers for choosing a start and end time: hours as plain numbers and
 * minutes as a choice between the labels "00" and "30". The pickers are built in setupViews during
 * onCreate, so setCurrentTime only works after the dialog has been created. Changing either hour
 * picker, through generated listeners and the static dispatch methods, calls refreshMinutes, which
 * narrows that hour's minute picker to a single label at the range's edge hours. OK parses the
 * chosen labels into minutes, stores the result in the bounds fields, and hands it to
 * TimeSetListener.onSetTime. Any other clicked view calls onCancel.
 */
package in.fenmevan.nearbymerchant.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;

import unnamed.TimeDialogAltValueChangeListener;
import unnamed.TimeDialogValueChangeListener;

public class TimeDialog extends Dialog implements android.view.View.OnClickListener, NumberPicker.Formatter, NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

    /**
     * The minute pickers hold indexes 0 or 1 into these labels, and onClick parses the label back
     * into minutes, so index 1 becomes 30.
     */
    public static final String[] DISPLAYED_VALUES = new String[]{
            "00", "30"
    };
    /**
     * Limits for the hour pickers and for the edge-hour rules in refreshMinutes. With the
     * listener-only constructor they stay at 0:00 to 23:59. OK overwrites them with the chosen
     * times.
     */
    int minHour = 0;
    int minMinute = 0;
    int maxHour = 23;
    int maxMinute = 59;
    int selectedStartHour = 0;
    int selectedStartMinute = 0;
    int selectedEndHour = 23;
    int selectedEndMinute = 59;
    boolean hasInitialTime;
    Context context;
    TimeSetListener listener;
    NumberPicker startHourPicker;
    NumberPicker startMinutePicker;
    NumberPicker endMinutePicker;
    NumberPicker endHourPicker;
    TextView okButton;
    TextView cancelButton;

    public TimeDialog(Context context, int startHour, int startMin,
                      int endHour, int endMin, TimeSetListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        minHour = startHour;
        minMinute = startMin;
        maxHour = endHour;
        maxMinute = endMin;
        hasInitialTime = true;
    }

    public TimeDialog(Context context, TimeSetListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_time_dialog);
        setupViews();
    }

    /**
     * The hour comparisons are strict, so an hour equal to a bound takes the else branch: with
     * bounds 9 to 18, a start hour of 9 moves the picker to 9 and re-derives its minutes, and the
     * caller's minute argument is skipped. Minute arguments go straight into pickers whose values
     * are label indexes 0 or 1.
     */
    public void setCurrentTime(int startHour, int startMin, int endHour, int endMin) {
        selectedEndHour = startHour;
        if ((startHour < maxHour) && (startHour > minHour)) {
            startHourPicker.setValue(startHour);
            selectedEndHour = startHour;
            startMinutePicker.setValue(startMin);
        } else {
            startHourPicker.setValue(minHour);
            refreshMinutes(startMinutePicker, minHour);
        }

        selectedStartHour = endHour;
        if ((endHour > minHour) && (endHour < maxHour)) {
            endHourPicker.setValue(endHour);
            selectedStartMinute = endMin;
            endMinutePicker.setValue(endMin);
        } else {
            endHourPicker.setValue(maxHour);
            refreshMinutes(endMinutePicker, maxHour);
        }
    }

    /**
     * The hour pickers don't wrap, so scrolling stops at the bounds instead of jumping from
     * maxHour back to minHour. Both minute pickers start on index 0, the "00" label.
     */
    private void setupViews() {
        endHourPicker = (NumberPicker) findViewById(R.id.number_end_hour);
        endMinutePicker = (NumberPicker) findViewById(R.id.number_end_minute);
        startHourPicker = (NumberPicker) findViewById(R.id.number_start_hour);
        startMinutePicker = (NumberPicker) findViewById(R.id.number_start_minute);

        startHourPicker.setMinValue(minHour);
        startHourPicker.setMaxValue(maxHour);
        startHourPicker.setValue(minHour);
        startHourPicker.setWrapSelectorWheel(false);
        startHourPicker.setOnValueChangedListener(TimeDialogValueChangeListener.create(this));

        startMinutePicker.setMinValue(0);
        startMinutePicker.setMaxValue(DISPLAYED_VALUES.length - 1);
        startMinutePicker.setDisplayedValues(DISPLAYED_VALUES);
        startMinutePicker.setValue(0);

        endHourPicker.setMinValue(minHour);
        endHourPicker.setMaxValue(maxHour);
        endHourPicker.setValue(maxHour);
        endHourPicker.setWrapSelectorWheel(false);
        endHourPicker.setOnValueChangedListener(TimeDialogAltValueChangeListener.create(this));

        endMinutePicker.setMinValue(0);
        endMinutePicker.setMaxValue(DISPLAYED_VALUES.length - 1);
        endMinutePicker.setDisplayedValues(DISPLAYED_VALUES);
        endMinutePicker.setValue(0);

        okButton = (TextView) findViewById(R.id.mytimedialog_bt_ok);
        cancelButton = (TextView) findViewById(R.id.mytimedialog_bt_cancel);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void onStartHourChange(NumberPicker picker, int oldVal, int newVal) {
        refreshMinutes(startMinutePicker, picker.getValue());
    }

    private void onEndHourChange(NumberPicker picker, int oldVal, int newVal) {
        refreshMinutes(endMinutePicker, picker.getValue());
    }

    /**
     * At the last hour, when maxMinute is 0, only "00" is offered; at the first hour, when
     * minMinute is 30, only "30" is offered. For a range 9:30 to 18:00, hour 9 shows only 30 and
     * hour 18 only 00. When narrowing, the range shrinks to 0..0 before the one-entry array is
     * set. When widening, the two-entry array is set before the range grows to 0..1. This keeps
     * the labels covering the range at each step.
     */
    private void refreshMinutes(NumberPicker picker, int currentH) {
        try {
            if (currentH == maxHour && maxMinute == 0) {
                picker.setMaxValue(0);
                picker.setMinValue(0);
                picker.setDisplayedValues(new String[]{"00"});
            } else if (currentH == minHour && minMinute == 30) {
                picker.setMinValue(0);
                picker.setMaxValue(0);
                picker.setDisplayedValues(new String[]{"30"});
            } else {
                picker.setDisplayedValues(DISPLAYED_VALUES);
                picker.setMinValue(0);
                picker.setMaxValue(1);
            }
        } catch (Exception e) {
            picker.setDisplayedValues(DISPLAYED_VALUES);
            picker.setMinValue(0);
            picker.setMaxValue(1);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The minutes come from the displayed label rather than the index, because after
            // refreshMinutes index 0 can mean "30". If parsing fails, the dialog is already
            // dismissed and the listener isn't called.
            if (v == okButton) {
                dismiss();
                minHour = startHourPicker.getValue();
                minMinute = Integer.parseInt(startMinutePicker.getDisplayedValues()[startMinutePicker.getValue()]);
                maxHour = endHourPicker.getValue();
                maxMinute = Integer.parseInt(endMinutePicker.getDisplayedValues()[endMinutePicker.getValue()]);

                listener.onSetTime(minHour, minMinute, maxHour, maxMinute);
            } else {
                dismiss();
                listener.onCancel();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String format(int value) {
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }

        return tmpStr;
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING:

                break;

            case SCROLL_STATE_IDLE:
                break;

            case SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }

    // Entry point used by the generated value-change listener of the start hour picker.
    public static void dispatchStartHourChange(TimeDialog dialog, NumberPicker picker, int oldVal, int newVal) {
        dialog.onStartHourChange(picker, oldVal, newVal);
    }

    // Entry point used by the generated value-change listener of the end hour picker.
    public static void dispatchEndHourChange(TimeDialog dialog, NumberPicker picker, int oldVal, int newVal) {
        dialog.onEndHourChange(picker, oldVal, newVal);
    }

    public interface TimeSetListener {
        public void onSetTime(int startHour, int startMin, int endHour, int endMin);

        public void onCancel();
    }
}
