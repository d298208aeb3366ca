/*
 * Shows a bottom-anchored popup with two linked wheel pickers: the first lists the keys of a map,
 * and the second lists the strings stored under whichever key is selected. The Builder collects
 * the message, data and callback, and build() does all of the view setup at once, so show() only
 * displays the prepared popup. Confirm reports the two selected positions rather than the strings,
 * so callers map them back through the same key order. Both buttons dismiss the popup, and
 * dismissal restores the activity window's opacity.
 */
package in.fenmevan.nearbymerchant.ui.custom.diaog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import in.fenmevan.nearbymerchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WheelDialog {
    private PopupWindow popupWindow;
    private Activity activity;

    public static Builder builder() {
        return new Builder();
    }

    public interface ClickListener {
        void onConfirm(View v, int firstPos, int secondPos);
        void onCancel(View v);
    }

    public static class Builder {
        /**
         * Defaults to an empty map, but the constructor reads the first key, so data with at least
         * one key must be set before build.
         */
        private Map<String, List<String>> data;
        private ClickListener mListener;
        private String msg;

        public Builder() {
            msg = "";
            data = new HashMap<>();
        }

        public Builder setMsg(String s) {
            msg = s;
            return this;
        }

        public Builder setData(Map<String, List<String>> data) {
            this.data = data;
            return this;
        }

        public Builder setListener(ClickListener listener) {
            mListener = listener;
            return this;
        }

        public WheelDialog build(Activity activity) {
            return new WheelDialog(activity, msg, mListener, data);
        }
    }

    /**
     * Runs the whole setup at build time: sizes the popup, dims the window, fills both wheels and
     * wires both buttons.
     */
    private WheelDialog(final Activity activity, String msg, final ClickListener listener, final Map<String, List<String>> data) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.layout_wheel_dialog, null);
        final Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenHeight = size.y;
        int screenWidth = size.x;
        // Integer math with the multiply first, e.g. a 1920 px tall screen gives 1920 * 2 / 5 =
        // 768 px.
        int popupWindowHeight = screenHeight * 2 / 5;

        popupWindow = new PopupWindow(popUpView, screenWidth, popupWindowHeight, true);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The window is dimmed to 0.9 alpha as soon as the dialog is built, before show() is
        // called; the dismiss listener below sets it back to 1.
        params.alpha = 0.9f;
        activity.getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
        popupWindow.setAnimationStyle(R.style.anim_dialog_bottom_show);
        TextView tvHint = (TextView) popUpView.findViewById(R.id.tv_wheel_hint);
        // Keys come out in the map's own iteration order, which is unspecified for a HashMap;
        // firstPos in onConfirm indexes this list. keys.get(0) throws when data has no keys.
        final List<String> keys = new ArrayList<>(data.keySet());
        final WheelPicker wp_first_level = (WheelPicker) popUpView.findViewById(R.id.wheelPicker_first_level);
        final WheelPicker wp_second_level = (WheelPicker) popUpView.findViewById(R.id.wheelPicker_second_level);
        wp_first_level.setData(keys);
        wp_first_level.setSelectedItemPosition(0);
        // Seeds the second wheel with the first key's list so that it matches the first wheel's
        // starting position 0.
        wp_second_level.setData(data.get(keys.get(0)));
        wp_first_level.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object item, int position) {
                // The selected item is the key string itself, so it can be used directly to look
                // up its list.
                wp_second_level.setData(data.get(item));
            }
        });
        TextView btnCancel = (TextView) popUpView.findViewById(R.id.tv_wheel_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
                popupWindow.dismiss();
            }
        });
        TextView btnConfirm = (TextView) popUpView.findViewById(R.id.tv_wheel_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The second index points into the list of whichever key is selected at the
                    // moment confirm is pressed.
                    listener.onConfirm(v,wp_first_level.getCurrentItemPosition(),wp_second_level.getCurrentItemPosition());
                }
                popupWindow.dismiss();
            }
        });
    }

    public void show() {
        // Anchors the popup at the bottom of the activity's root view with zero offsets, at the
        // full screen width computed above.
        popupWindow.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
    }
}
