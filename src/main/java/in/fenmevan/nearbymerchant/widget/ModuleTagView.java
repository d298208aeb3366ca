/*
 * Draws a rounded colour bar, orange from the palette by default, whose colour can be replaced
 * from a colour string. Its size defaults to 4 by 16 dp when the layout gives no exact size.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;

/**
 * Small coloured bar that marks a home module's title in the module's colour.
 */
public class ModuleTagView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ModuleTagView(Context context) {
        super(context);
        init();
    }

    public ModuleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(getResources().getColor(R.color.palette_orange));
    }

    /**
     * @param color a colour string such as "#FF6600"; an empty one keeps the current colour
     */
    public void setColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, so callers
        // must pass a valid colour.
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    /**
     * Without an exact size the bar is 4dp wide and 16dp high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED both fall back to the default, so a wrap_content bar ignores the
        // space offered.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : ScreenUtil.dip2px(getContext(), 4);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : ScreenUtil.dip2px(getContext(), 16);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // Half the shorter side fully rounds the short ends; for example, a 4 by 16 px bar gets
        // radius 2.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
