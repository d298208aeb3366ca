/*
 * Draws a filled white triangle whose tip touches the top edge at arrowX and whose base lies on
 * the bottom edge, rebuilt on each draw from the current height.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small arrow of a pop-up list, pointing up at the control that opened it.
 */
public class MemberPopWindowIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private int arrowX;

    public MemberPopWindowIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    /** Where the arrow's tip is, in pixels from the left. */
    public void setArrowX(int arrowX) {
        this.arrowX = arrowX;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        arrow.reset();
        // The base extends the view's height to each side of the tip. For example, height 10 and
        // arrowX 50 give corners (40,10), (50,0) and (60,10).
        arrow.moveTo(arrowX - h, h);
        arrow.lineTo(arrowX, 0);
        arrow.lineTo(arrowX + h, h);
        arrow.close();
        canvas.drawPath(arrow, paint);
    }
}
