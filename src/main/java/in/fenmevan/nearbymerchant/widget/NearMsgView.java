/*
 * Draws a red circle sized to the smaller side of the view and scaled by an animated factor.
 * Changing the view to visible from another state runs pop: an overshooting animator grows the dot
 * from nothing to slightly past full size and back within 300 ms. Each frame is forwarded through
 * invokeAnimationUpdate. Detaching the view cancels the animation and restores full size.
 */
package in.fenmevan.nearbymerchant.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;

import unnamed.NearMsgViewAnimatorListener;

/**
 * Red dot marking new messages on a tab. It pops in with a short scale animation each time it
 * becomes visible.
 */
public class NearMsgView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ValueAnimator popAnimator;

    /**
     * Current size of the dot relative to the view, 0 to 1 (more while overshooting).
     */
    private float scale = 1f;

    public NearMsgView(Context context) {
        super(context);
        init();
    }

    public NearMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(getResources().getColor(R.color.palette_red));
    }

    @Override
    public void setVisibility(int visibility) {
        // Checked before super changes the visibility, because afterwards getVisibility would
        // already return VISIBLE. Only a change into VISIBLE pops; a repeated call while already
        // visible does not.
        boolean appearing = visibility == VISIBLE && getVisibility() != VISIBLE;
        super.setVisibility(visibility);
        if (appearing) {
            pop();
        }
    }

    private void pop() {
        // A pop that is already running is cancelled so that two animators don't both write scale.
        if (popAnimator != null) {
            popAnimator.cancel();
        }
        popAnimator = ValueAnimator.ofFloat(0f, 1f);
        popAnimator.setDuration(300);
        popAnimator.setInterpolator(new OvershootInterpolator());
        popAnimator.addUpdateListener(NearMsgViewAnimatorListener.create(this));
        popAnimator.start();
    }

    private void onAnimationUpdate(ValueAnimator animator) {
        scale = (Float) animator.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (popAnimator != null) {
            popAnimator.cancel();
        }
        // Reset so the dot is drawn whole if the view is attached again without a new pop.
        scale = 1f;
    }

    /**
     * Without an exact size the dot is 8dp across.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = ScreenUtil.dip2px(getContext(), 8);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : dot;
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : dot;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At scale 0.5, an 8 by 8 px view draws a dot of radius 2.
        float radius = Math.min(getWidth(), getHeight()) / 2f * scale;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }

    /**
     * Entry point for NearMsgViewAnimatorListener, which forwards each animation frame here.
     */
    public static void invokeAnimationUpdate(NearMsgView view, ValueAnimator animator) {
        view.onAnimationUpdate(animator);
    }
}
