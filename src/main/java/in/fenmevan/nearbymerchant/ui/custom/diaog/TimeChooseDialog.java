/*
 * Lets the user pick a start time and an end time, each as hour and minute NumberPicker columns,
 * and returns the four values through a TimeSetListener. The five-argument constructor, which the
 * Builder also uses, fixes the allowed hour and minute ranges and applies the publish_dialog
 * theme. The two-argument constructor keeps the field defaults and the default dialog theme.
 * onCreate sets the layout, widens the window and calls initPickers, which looks up the pickers
 * and buttons, applies the ranges and formatter, and registers this dialog for button clicks. OK
 * copies the picker values back into the range fields before reporting them.
 */
package in.fenmevan.nearbymerchant.ui.custom.diaog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.widget.CustomNumberPicker;

import unnamed.TimeChooseDialogAltValueChangeListener;
import unnamed.TimeChooseDialogValueChangeListener;

public class TimeChooseDialog extends Dialog implements View.OnClickListener,
        NumberPicker.Formatter,
        NumberPicker.OnScrollListener,
        NumberPicker.OnValueChangeListener {

    public static final String[] DISPLAYED_VALUES = {"00", "30"};
    TimeSetListener listener;
    CustomNumberPicker startHourPicker;
    CustomNumberPicker startMinutePicker;
    CustomNumberPicker endMinutePicker;
    CustomNumberPicker endHourPicker;
    TextView okButton;
    TextView cancelButton;

    /**
     * Picker bounds: the start and end hour columns both run minHour..maxHour, and both minute
     * columns run minMinute..maxMinute. OK overwrites these with the chosen values.
     */
    int minHour = 0;
    int minMinute = 0;
    int maxHour = 22;
    int maxMinute = 59;
    /**
     * Changed only by setCurrentTime; initPickers does not read these.
     */
    int currentEndHour = 5;
    int currentEndMinute = 0;
    int currentStartHour = 22;
    int currentStartMinute = 59;

    boolean explicitRange;
    Context context;

    /**
     * Example: start 8:00 and end 22:30 give hour pickers 8..22 and minute pickers 0..30. The
     * start columns open at 08 and 00, the end columns at 22 and 30. The minute range is the same
     * for every hour.
     */
    public TimeChooseDialog(Context context, int startHour, int startMinute, int endHour, int endMinute, TimeSetListener listener) {
        super(context, R.style.publish_dialog);
        this.context = context;
        this.listener = listener;
        this.minHour = startHour;
        this.minMinute = startMinute;
        this.maxHour = endHour;
        this.maxMinute = endMinute;
        explicitRange = true;
    }

    public TimeChooseDialog(Context context, TimeSetListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_time_dialog);
        Window window = getWindow();

        // Setting the width on the window's own attributes and writing them back makes the dialog
        // span the full width instead of wrapping its content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        initPickers();
    }

    /**
     * The pickers are assigned in initPickers during onCreate, so this must be called only after
     * the dialog has been created, for example after show. Values should lie within the ranges set
     * there.
     */
    public void setCurrentTime(int startHour, int startMinute, int endHour, int endMinute) {
        this.currentStartHour = startHour;
        startHourPicker.setValue(startHour);
        this.currentStartMinute = startMinute;
        startMinutePicker.setValue(startMinute);
        this.currentEndHour = endHour;
        endHourPicker.setValue(endHour);
        this.currentEndMinute = endMinute;
        endMinutePicker.setValue(endMinute);
    }



    private void initPickers() {
        endHourPicker = (CustomNumberPicker) findViewById(R.id.number_end_hour);
        endMinutePicker = (CustomNumberPicker) findViewById(R.id.number_end_minute);

        startHourPicker = (CustomNumberPicker) findViewById(R.id.number_start_hour);
        startMinutePicker = (CustomNumberPicker) findViewById(R.id.number_start_minute);

        // Blocking descendant focus keeps the pickers' inner edit fields from taking focus, so
        // values change by scrolling rather than typing.
        endHourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        endMinutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        startHourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        startMinutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        startHourPicker.setDviderColor(R.color.palette_orange);
        startMinutePicker.setDviderColor(R.color.palette_orange);
        endHourPicker.setDviderColor(R.color.palette_orange);
        endMinutePicker.setDviderColor(R.color.palette_orange);

        // This dialog's format pads single digits, so a column reads 08 rather than 8.
        startHourPicker.setFormatter(this);
        startMinutePicker.setFormatter(this);
        endHourPicker.setFormatter(this);
        endMinutePicker.setFormatter(this);

        startHourPicker.setMinValue(minHour);
        startHourPicker.setMaxValue(maxHour);
        // The start columns open at the lower bounds and the end columns at the upper bounds, so
        // the initial selection spans the whole allowed range.
        startHourPicker.setValue(minHour);
        startHourPicker.setOnValueChangedListener(TimeChooseDialogValueChangeListener.getInstance());

        startMinutePicker.setMinValue(minMinute);
        startMinutePicker.setMaxValue(maxMinute);
        startMinutePicker.setValue(minMinute);

        endHourPicker.setMinValue(minHour);
        endHourPicker.setMaxValue(maxHour);
        endHourPicker.setValue(maxHour);
        endHourPicker.setOnValueChangedListener(TimeChooseDialogAltValueChangeListener.getInstance());

        endMinutePicker.setMinValue(minMinute);
        endMinutePicker.setMaxValue(maxMinute);
        endMinutePicker.setValue(maxMinute);

        okButton = (TextView) findViewById(R.id.mytimedialog_bt_ok);
        cancelButton = (TextView) findViewById(R.id.mytimedialog_bt_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private static void applyStartChange(NumberPicker picker, int oldVal, int newVal) {

    }

    private static void applyEndChange(NumberPicker picker, int oldVal, int newVal) {

    }


    @Override
    public void onClick(View v) {
        if (v == okButton) {
            // Dismissal comes before the callback, and the chosen values replace the range fields.
            // The listener receives them in the order start hour, start minute, end hour, end
            // minute.
            dismiss();
            minHour = startHourPicker.getValue();
            minMinute = startMinutePicker.getValue();
            maxHour = endHourPicker.getValue();
            maxMinute = endMinutePicker.getValue();
            listener.onSetTime(minHour, minMinute, maxHour, maxMinute);
        } else {
            // Only okButton and cancelButton are registered, so any click that is not OK is
            // reported as a cancel.
            dismiss();
            listener.onCancel();
        }

    }

    @Override
    public String format(int value) {
        // Example: 7 becomes "07", and 15 stays "15".
        String text = String.valueOf(value);
        if (value < 10) {
            text = "0" + text;
        }
        return text;
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        switch (scrollState) {
            case NumberPicker.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case NumberPicker.OnScrollListener.SCROLL_STATE_IDLE:
                break;
            case NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int startHour;
        private int startMinute;
        private int endHour;
        private int endMinute;

        public Builder setStartTime(int startHour, int startMinute) {
            this.startHour = startHour;
            this.startMinute = startMinute;
            return this;
        }

        public Builder setEndTime(int endHour, int endMinute) {
            this.endHour = endHour;
            this.endMinute = endMinute;
            return this;
        }

        /**
         * Start and end times that were never set stay 0, so without the setters both ranges
         * collapse to 0..0.
         */
        public Dialog build(Context context, TimeSetListener timeSetListener) {
            return new TimeChooseDialog(context, startHour, startMinute, endHour, endMinute, timeSetListener);
        }
    }


    public static void onStartPickerChanged(NumberPicker view, int oldVal, int newVal) {
        applyStartChange(view, oldVal, newVal);
    }

    public static void onEndPickerChanged(NumberPicker view, int oldVal, int newVal) {
        applyEndChange(view, oldVal, newVal);
    }

}
