package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text with a drawable (a bullet) before its first line. A plain left compound drawable sits
 * beside the middle of the whole text; this one stays level with the first line when the text
 * wraps.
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

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // The text view centres the drawable in the text's height; moving its bounds up by
            // half of what the other lines add centres it on the first line instead.
            int textHeight = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
            int dy = (getLineHeight() - textHeight) / 2;
            left.setBounds(0, dy, left.getIntrinsicWidth(), dy + left.getIntrinsicHeight());
        }
        super.onDraw(canvas);
    }
}
