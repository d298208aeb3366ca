/*
 * Draws the loading toast's pill: a rounded background, an icon area on the left and the message
 * after it. The pill takes its size from its own fixed height and padding, whatever the layout's
 * measure specs say. Two animators feed the drawing through static entry points: progressAnimator
 * loops the spinner's rotation while loading, and stateAnimator grows the check mark or cross
 * after finish. Only one runs at a time, because startLoading and finish both call stopAnimators
 * first; LoadToast also calls it on hide.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cyrabex.essential.utils.ScreenUtil;
import com.nineoldandroids.animation.ValueAnimator;

import unnamed.LoadToastViewProgressListener;
import unnamed.LoadToastViewStateListener;

/**
 * Drawing part of LoadToast: a rounded pill with a spinning arc and a message. On success the arc
 * turns into a check mark, on error into a cross.
 */
public class LoadToastView extends View {

    /**
     * Values for state. onDraw draws the spinner for loading, the check mark for success, and the
     * cross for any other value.
     */
    static final int STATE_LOADING = 0;
    static final int STATE_SUCCESS = 1;
    static final int STATE_ERROR = 2;

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private String text = "";
    private int state = STATE_LOADING;

    /**
     * Rotation of the spinning arc, 0 to 1 turn.
     */
    private float progress;
    /**
     * How far the check mark or cross is drawn, 0 to 1.
     */
    private float stateFraction;

    private ValueAnimator progressAnimator;
    private ValueAnimator stateAnimator;

    /**
     * Fixed 40dp height and 12dp padding, converted to pixels once. The icon is the height minus
     * both paddings, so it is 16dp square.
     */
    private final int height;
    private final int padding;

    public LoadToastView(Context context) {
        this(context, null);
    }

    public LoadToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        height = ScreenUtil.dip2px(context, 40);
        padding = ScreenUtil.dip2px(context, 12);
        backPaint.setColor(0xFFFFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ScreenUtil.dip2px(context, 2));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF000000);
        textPaint.setTextSize(ScreenUtil.dip2px(context, 14));
        textPaint.setColor(0xFF000000);
    }

    void setText(String text) {
        // Null becomes an empty string so measureText and drawText always get a string.
        // requestLayout is needed because the width follows the text.
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    void setBackColor(int color) {
        backPaint.setColor(color);
        invalidate();
    }

    void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * Back to the spinning state; the arc turns once a second until stopped.
     */
    void startLoading() {
        stopAnimators();
        state = STATE_LOADING;
        stateFraction = 0;
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(1000);
        // Repeats until stopAnimators cancels it. The linear interpolator keeps the rotation speed
        // even through each one-second turn.
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(LoadToastViewProgressListener.create(this));
        progressAnimator.start();
        invalidate();
    }

    /**
     * @param finalState STATE_SUCCESS or STATE_ERROR
     */
    void finish(int finalState) {
        stopAnimators();
        state = finalState;
        stateAnimator = ValueAnimator.ofFloat(0f, 1f);
        stateAnimator.setDuration(300);
        stateAnimator.addUpdateListener(LoadToastViewStateListener.create(this));
        stateAnimator.start();
    }

    void stopAnimators() {
        if (progressAnimator != null) {
            // Listeners are removed before cancelling so that no late frame writes progress or
            // stateFraction and invalidates a stopped view.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (stateAnimator != null) {
            stateAnimator.removeAllUpdateListeners();
            stateAnimator.cancel();
            stateAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimators();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the height (room for the icon and its padding), plus the text width, plus two
        // more paddings. At 1 px per dp with 100 px of text, that is 40 + 100 + 24 = 164 px.
        int width = (int) (height + textPaint.measureText(text) + padding * 2);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = height / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backPaint);

        float iconSize = height - padding * 2;
        float left = padding;
        float top = padding;
        if (state == STATE_LOADING) {
            rect.set(left, top, left + iconSize, top + iconSize);
            // A 270-degree arc whose start angle turns with progress; for example, progress 0.25
            // starts it at 90 degrees.
            canvas.drawArc(rect, progress * 360f, 270f, false, progressPaint);
        } else if (state == STATE_SUCCESS) {
            // Check mark: a short stroke down, then a long one up, drawn as stateFraction grows.
            float x1 = left, y1 = top + iconSize * 0.5f;
            float x2 = left + iconSize * 0.4f, y2 = top + iconSize * 0.85f;
            float x3 = left + iconSize, y3 = top + iconSize * 0.15f;
            // The first stroke completes over the first half of the animation and the second
            // stroke over the rest. At stateFraction 0.75 the first stroke is whole and the second
            // is halfway to its end.
            float first = Math.min(1f, stateFraction * 2f);
            canvas.drawLine(x1, y1, x1 + (x2 - x1) * first, y1 + (y2 - y1) * first, progressPaint);
            if (stateFraction > 0.5f) {
                float second = (stateFraction - 0.5f) * 2f;
                canvas.drawLine(x2, y2, x2 + (x3 - x2) * second, y2 + (y3 - y2) * second, progressPaint);
            }
        } else {
            // Both diagonals of the cross grow together from the top corners, each advancing len
            // on both axes.
            float len = iconSize * stateFraction;
            canvas.drawLine(left, top, left + len, top + len, progressPaint);
            canvas.drawLine(left + iconSize, top, left + iconSize - len, top + len, progressPaint);
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs
        // vertically in the pill.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        // The text starts one padding after the icon, which itself starts one padding in from the
        // left.
        canvas.drawText(text, padding * 2 + iconSize, baseline, textPaint);
    }

    /**
     * Entry point for LoadToastViewStateListener: advances the check mark or cross.
     */
    public static void invokeStateUpdate(LoadToastView view, ValueAnimator animator) {
        // The animated value is a boxed Float because the animator was built with ofFloat.
        view.stateFraction = (Float) animator.getAnimatedValue();
        view.invalidate();
    }

    /**
     * Entry point for LoadToastViewProgressListener: turns the spinning arc.
     */
    public static void invokeProgressUpdate(LoadToastView view, ValueAnimator animator) {
        view.progress = (Float) animator.getAnimatedValue();
        view.invalidate();
    }
}
