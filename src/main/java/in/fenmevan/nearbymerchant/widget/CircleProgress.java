/*
 * Draws a circular gauge: a full circle in the progress colour, an arc in the arc colour covering
 * sweepValue out of maxValue, an optional white halo, and centred value and sub texts. onMeasure
 * records the size and calls initPaints, which rebuilds every Paint and the arc bounds; onDraw
 * only reads that state. setSweepValue turns the value into degrees and invalidates. anim()
 * replays the value from 0 with a ValueAnimator whose update listener comes from
 * CircleProgressAnimatorListener. applyAnimatedValueTo is the static entry that feeds an
 * animator's value into the private applyAnimatedValue.
 */
package in.fenmevan.nearbymerchant.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import in.fenmevan.nearbymerchant.R;

import unnamed.CircleProgressAnimatorListener;

public class CircleProgress extends View {

    private int progressColor;
    private int arcColor;
    private int strokeWidth;
    private String valueText;
    private int valueTextColor;
    private int valueTextSize;
    private String subText;
    private int subTextColor;
    private int subTextSize;
    private boolean drawValueText;
    private boolean drawSubText;
    private boolean drawShadow;
    private int backgroundColor;
    private int drawStyle;

    private Paint progressPaint;
    private Paint arcPaint;
    private Paint shadowPaint;
    private Paint valuePaint;
    private Paint subTextPaint;
    /**
     * In Canvas angles 270 degrees is twelve o'clock, so the arc starts at the top and runs
     * clockwise.
     */
    private float startAngle = 270;
    private float sweepAngle;
    private float sweepValue;
    /**
     * The value that maps to a full 360-degree sweep. Nothing in the class changes it.
     */
    private float maxValue = 100;

    private float center;
    private float radius;
    private RectF oval;

    private int width;
    private int height;

    private Interpolator interpolator = new BounceInterpolator();
    private int animDuration = 1000;
    private ValueAnimator animator;

    /**
     * This constructor and the three-argument one read no attributes. drawValueText and
     * drawSubText stay false, so no text is drawn, and colours and stroke width stay at zero.
     */
    public CircleProgress(Context context) {
        super(context);
    }

    public CircleProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attributes are read by position in the CircleProgress styleable, so each index here must
        // match that declaration's order.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.CircleProgress);
        progressColor = a.getColor(1,
                context.getResources().getColor(R.color.palette_purple_royal));
        arcColor = a.getColor(2,
                context.getResources().getColor(R.color.palette_member_notify_red));
        // getDimension returns pixels, and the fallback 5f is used as pixels, not dp.
        strokeWidth = (int)a.getDimension(0,5f);

        valueText = a.getString(3);
        valueTextColor = a.getColor(4,
                context.getResources().getColor(R.color.palette_purple_royal));
        valueTextSize = (int) a.getDimension(5,25f);

        subText = a.getString(6);

        // If either text attribute is missing, both are replaced: the value becomes "0" and the
        // sub text becomes notify_total_count_des, even when only one of them was absent.
        if (valueText == null || subText == null) {
            valueText = "0";
            subText = context.getString(R.string.notify_total_count_des);
        }

        subTextColor = a.getColor(7,
                context.getResources().getColor(R.color.palette_purple_royal));
        subTextSize = (int) a.getDimension(8, 15);

        drawValueText = a.getBoolean(9, true);
        drawSubText = a.getBoolean(10, true);
        drawShadow = a.getBoolean(11, true);
        backgroundColor = context.getResources().getColor(R.color.palette_shallow_purple);

        // 0 selects the stroked ring. Any other value selects the filled pie, as initPaints and
        // onDraw branch on it.
        drawStyle = a.getInt(12,0);
        a.recycle();
    }

    public CircleProgress(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so wrap_content receives the full size the
        // parent offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Paints and geometry are rebuilt on every measure pass, so they always match the latest
        // size.
        initPaints();
    }

    private void initPaints() {
        final float size;
        // Uses the smaller side. After setMeasuredDimension, getMeasuredWidth equals width.
        if (height < getMeasuredWidth()) {
            size = height;
        } else {
            size = width;
        }
        // Both centre coordinates use size / 2, so on a wide view the circle sits in the left
        // square.
        center = size / 2;
        // The radius is 45% of the side: a 400 px square gives a centre of 200 and a radius of
        // 180, leaving 20 px for the stroke and halo.
        radius = size * 18 / 40f;
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        oval = new RectF(center - radius, center - radius, center + radius, center + radius);
        sweepAngle = toSweepAngle(sweepValue);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        if(0 == drawStyle){
            arcPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStyle(Paint.Style.STROKE);
        } else {
            arcPaint.setStyle(Paint.Style.FILL);
            progressPaint.setStyle(Paint.Style.FILL);
        }

        // shadowPaint stays null when drawShadow is false, and onDraw checks for null to skip the
        // halo.
        if (drawShadow) {
            shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadowPaint.setColor(Color.WHITE);
            shadowPaint.setStrokeWidth(strokeWidth);
        }
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(valueTextColor);
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        subTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subTextPaint.setColor(subTextColor);
        subTextPaint.setTextSize(subTextSize);
        subTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The halo is a white circle 2 px larger, drawn first so the later shapes paint over it.
        if (shadowPaint != null)
            canvas.drawCircle(center, center, radius + 2, shadowPaint);
        canvas.drawCircle(center, center, radius, progressPaint);
        // useCenter is false for the ring and true for the filled style, which gives a pie wedge.
        if(0 == drawStyle)
            canvas.drawArc(oval, startAngle, sweepAngle, false, arcPaint);
         else
            canvas.drawArc(oval, startAngle, sweepAngle, true, arcPaint);
        if (drawValueText) {
            // The baseline sits a fifth of the text size above the centre: with a centre of 200
            // and size 25, y = 200 - 5 = 195.
            canvas.drawText(valueText, 0, valueText.length(), center, (center - valueTextSize / 5), valuePaint);
        }
        if (drawSubText) {
            // The sub text baseline sits 1.5 text sizes below the centre: size 15 with a centre of
            // 200 gives y = 222.5.
            canvas.drawText(subText, 0, subText.length(), center, (float) (center + subTextSize * 1.5), subTextPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void anim() {
        // Call setSweepValue with the target first. The animator replays it from 0 and rewrites
        // sweepValue on every frame.
        animator = ValueAnimator.ofFloat(0, sweepValue);
        animator.addUpdateListener(CircleProgressAnimatorListener.create(this));
        animator.setInterpolator(interpolator);
        animator.setDuration(animDuration);
        animator.start();
    }

    private void applyAnimatedValue(final ValueAnimator animator) {
        // Each frame goes through setSweepValue, which converts the value to degrees and
        // invalidates.
        setSweepValue((Float) animator.getAnimatedValue());
    }

    public void setValueText(final String valueText) {
        this.valueText = valueText;
        // Only invalidates, because onDraw reads the text field directly.
        forceInvalidate();
    }

    /**
     * This and setAnimDuration take effect on the next anim() call, which reads both fields when
     * it builds the animator.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void forceInvalidate() {
        invalidate();
    }

    public void setSweepValue(float sweepValue) {
        this.sweepValue = sweepValue;
        this.sweepAngle = toSweepAngle(sweepValue);
        invalidate();
    }

    private float toSweepAngle(float value) {
        // A linear mapping: 25 of 100 gives 90 degrees. At maxValue or above, drawArc draws the
        // whole oval, and negative values sweep counter-clockwise.
        return (value / maxValue) * 360;
    }

    /**
     * A static bridge that lets code outside the class apply an animator's current value through
     * the private applyAnimatedValue.
     */
    public static void applyAnimatedValueTo(CircleProgress circleProgress,
            ValueAnimator animator) {
        circleProgress.applyAnimatedValue(animator);
    }

}
