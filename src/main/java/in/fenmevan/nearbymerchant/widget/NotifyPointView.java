/*
 * Styles itself in code as a rounded red pill with white, centred 11sp text and starts out GONE.
 * show sets the text and reveals the badge, and hide collapses it without clearing the text.
 * refreshText changes only the text, so a hidden badge stays hidden.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;

/**
 * Red badge with the count of new messages. Hidden until show is called.
 */
public class NotifyPointView extends TextView {

    public NotifyPointView(Context context) {
        super(context);
        init(context);
    }

    public NotifyPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.palette_red));
        // A 9dp radius is half the 18dp minimum height, so a one-digit count draws a circle and
        // longer counts stretch into a pill.
        background.setCornerRadius(ScreenUtil.dip2px(context, 9));
        setBackgroundDrawable(background);
        setTextColor(getResources().getColor(R.color.palette_white));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int size = ScreenUtil.dip2px(context, 18);
        setMinWidth(size);
        setMinHeight(size);
        int padding = ScreenUtil.dip2px(context, 4);
        setPadding(padding, 0, padding, 0);
        // GONE rather than INVISIBLE, so the badge takes no space in its parent until show is
        // called.
        setVisibility(GONE);
    }

    public void show(String text) {
        setText(text);
        setVisibility(VISIBLE);
    }

    public void refreshText(String text) {
        setText(text);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
