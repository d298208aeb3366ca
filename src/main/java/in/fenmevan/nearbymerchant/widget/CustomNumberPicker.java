/*
 * Replaces NumberPicker's private selection divider through reflection with a solid colour taken
 * from a resource, then redraws.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * NumberPicker whose selection divider takes a colour of the app.
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDviderColor(int colorResId) {
        try {
            // Any reflective or runtime failure, such as a missing field or an unknown colour id,
            // is caught below, so this call never throws.
            Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            divider.setAccessible(true);
            divider.set(this, new ColorDrawable(getResources().getColor(colorResId)));
            invalidate();
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the platform keeps its own divider
        }
    }
}
