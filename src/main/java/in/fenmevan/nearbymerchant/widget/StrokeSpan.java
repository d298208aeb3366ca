/*
 * Replaces its range with the same text moved right by a 3dp padding and drawn inside a rounded
 * rectangle. The rectangle is stroked in the paint's own colour.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.cyrabex.essential.utils.ScreenUtil;

/**
 * Draws its text inside a rounded outline of the text's colour, as the coupon lists mark a number.
 */
public class StrokeSpan extends ReplacementSpan {

    private final int padding;

    public StrokeSpan(Context context) {
        padding = ScreenUtil.dip2px(context, 3);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width reported to the layout is the text width plus padding on both sides. For
        // example, 40px of text with 3dp of padding at density 3 (9px) gives 40 + 18 = 58.
        return (int) paint.measureText(text, start, end) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * padding;
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), padding, padding, paint);
        // The style is restored because the paint is shared with the rest of the line; leaving it
        // on STROKE would also outline the text that follows.
        paint.setStyle(style);
        canvas.drawText(text, start, end, x + padding, y, paint);
    }
}
