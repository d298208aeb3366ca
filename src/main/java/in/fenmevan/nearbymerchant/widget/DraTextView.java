/*
 * Adds setLeftDrawables, which places one drawable at its intrinsic size on the text's left and
 * clears the other three sides.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text with a drawable, such as a bullet, on its left.
 */
public class DraTextView extends AppCompatTextView {

    public DraTextView(Context context) {
        super(context);
    }

    public DraTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftDrawables(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
