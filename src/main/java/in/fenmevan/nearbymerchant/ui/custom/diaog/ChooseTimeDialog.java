/*
 * A builder gathers the title, the starting time, the bounds and the listener. build then inflates
 * the dialog and sets the date and time pickers from the starting time in the default time zone.
 * It also wires confirm and cancel through the static click entry points. On confirm, the picked
 * date and time become a millisecond time that is clamped to the bounds and passed to the listener
 * after the dialog closes.
 */
package in.fenmevan.nearbymerchant.ui.custom.diaog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import in.fenmevan.nearbymerchant.R;

import unnamed.ChooseTimeDialogBuilderAltClickListener;
import unnamed.ChooseTimeDialogBuilderClickListener;

/**
 * Picks a date and a time of day between two bounds.
 */
public class ChooseTimeDialog extends Dialog {

    private ChooseTimeDialog(Context context) {
        super(context, R.style.publish_dialog);
    }

    public interface OnTimeChosenListener {
        void onTimeChosen(long time);
    }

    public static class Builder {
        private String title;
        /**
         * The starting time defaults to now and the bounds to the whole long range, so nothing is
         * clamped unless setRange is called.
         */
        private long time = System.currentTimeMillis();
        private long minTime = Long.MIN_VALUE;
        private long maxTime = Long.MAX_VALUE;
        private OnTimeChosenListener listener;
        /**
         * These stay null until build runs, and both confirm and onCancelClick need the built
         * dialog.
         */
        private ChooseTimeDialog dialog;
        private DatePicker datePicker;
        private TimePicker timePicker;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTime(long time) {
            this.time = time;
            return this;
        }

        /** The chosen time is kept between these bounds. */
        public Builder setRange(long minTime, long maxTime) {
            this.minTime = minTime;
            this.maxTime = maxTime;
            return this;
        }

        public ChooseTimeDialog build(Context context, OnTimeChosenListener listener) {
            this.listener = listener;
            dialog = new ChooseTimeDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_time, null);
            ((TextView) view.findViewById(R.id.tv_choose_time_title)).setText(title);
            datePicker = (DatePicker) view.findViewById(R.id.dp_choose_time_date);
            timePicker = (TimePicker) view.findViewById(R.id.tp_choose_time_time);
            // The picker shows 24-hour time, with hours 0 to 23 as Calendar.HOUR_OF_DAY gives
            // them.
            timePicker.setIs24HourView(true);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            view.findViewById(R.id.tv_choose_time_confirm).setOnClickListener(ChooseTimeDialogBuilderClickListener.create(this));
            view.findViewById(R.id.tv_choose_time_cancel).setOnClickListener(ChooseTimeDialogBuilderAltClickListener.create(this));
            dialog.setContentView(view);
            return dialog;
        }

        private void confirm() {
            Calendar calendar = Calendar.getInstance();
            // clear zeroes the seconds and milliseconds, so the result always falls on a whole
            // minute.
            calendar.clear();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            // With bounds 1000 and 5000, a picked 7000 gives 5000 and a picked 500 gives 1000. If
            // min is above max, the result is max.
            long chosen = Math.min(Math.max(calendar.getTimeInMillis(), minTime), maxTime);
            // The dialog is closed before the listener runs, so a listener that opens another
            // dialog does so over a closed one.
            dialog.dismiss();
            listener.onTimeChosen(chosen);
        }

        public static void onConfirmClick(Builder builder, View view) {
            builder.confirm();
        }

        public static void onCancelClick(Builder builder, View view) {
            builder.dialog.dismiss();
        }
    }
}
