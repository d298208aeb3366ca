/*
 * Paints one rounded rectangle per visible child just before the children draw. The rectangle is
 * filled in the shadow colour and carries a blurred shadow layer, so each child seems to sit on a
 * soft shadow. The setters only store values. A caller must call invalidateShadow afterwards for
 * them to reach the paint. One paint and one rect are shared by all children and reused on every
 * draw pass.
 */
package com.cyrabex.essential.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Draws a soft coloured shadow behind each visible child, offset by dx and dy.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int shadowColor;
    private float shadowRadius;
    private float cornerRadius;
    private float dx;
    private float dy;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        shadowColor = getResources().getColor(com.cyrabex.essential.R.color.essential_shadow);
        // At density 3 these defaults give a 12 px blur, 12 px corners and a 6 px downward offset,
        // while dx stays 0.
        shadowRadius = 4 * density;
        cornerRadius = 4 * density;
        dy = 2 * density;
        // Shadow layers on shapes need software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        invalidateShadow();
    }

    public void setShadowColor(@ColorInt int color) {
        shadowColor = color;
    }

    public void setShadowRadius(float radius) {
        shadowRadius = radius;
    }

    public void setDy(float dy) {
        this.dy = dy;
    }

    /** Applies the shadow settings and redraws. */
    public void invalidateShadow() {
        paint.setColor(shadowColor);
        // A radius of 0 would remove the shadow layer from the paint, so it is raised to 0.01,
        // which keeps the layer with almost no blur.
        paint.setShadowLayer(Math.max(shadowRadius, 0.01f), dx, dy, shadowColor);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            }
        }
        // This runs after the rectangles, so the children paint over them and only the shadow
        // spilling past their edges stays visible.
        super.dispatchDraw(canvas);
    }
}
