/*
 * Builds a horizontal row of two equal-width, centred 20sp text figures and offers a setter for
 * each. Callers push in text that is already formatted, and the view keeps no other state.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The two figures over a notice list, side by side: what was sent on the left, what it brought on
 * the right.
 */
public class NotifyListHeaderView extends LinearLayout {

    private final TextView tvLeft;
    private final TextView tvRight;

    public NotifyListHeaderView(Context context) {
        this(context, null);
    }

    public NotifyListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tvLeft = addFigure(context);
        tvRight = addFigure(context);
    }

    private TextView addFigure(Context context) {
        TextView figure = new TextView(context);
        figure.setGravity(Gravity.CENTER);
        figure.setTextSize(20);
        // Zero width with weight 1 splits the row evenly between the two figures, however long
        // their text is.
        addView(figure, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return figure;
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }
}
