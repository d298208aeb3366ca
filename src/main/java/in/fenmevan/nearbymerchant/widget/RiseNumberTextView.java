/*
 * Animates the number in a bold text view from a start value to an end value. The withNumber
 * overloads choose the mode. The int overload counts in whole numbers followed by the
 * common_person string, and the float overload shows values with two decimals. start runs a
 * nineoldandroids ValueAnimator over the set duration. animationState blocks a second start until
 * a frame with fraction 1 arrives. The static onFloatUpdate and onIntUpdate are entry points into
 * the private update methods.
 */
package in.fenmevan.nearbymerchant.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.nineoldandroids.animation.ValueAnimator;
import com.cyrabex.essential.widget.BoldTextView;

import in.fenmevan.nearbymerchant.R;

import java.text.DecimalFormat;

import unnamed.RiseNumberTextViewSecondaryListener;
import unnamed.RiseNumberTextViewUpdateListener;

/**
 * 带涨数数字的自定义View，和TextView不同的是，它可以设置起始数字和
 * 终止数字，并且达到从起始数字从涨到终止数字的效果
 */
public class RiseNumberTextView extends BoldTextView {
    // 1表示数字正在滚动
    private int animationState = 0;

    // 生成两位小数的浮点型
    private DecimalFormat decimalFormat;

    // 起始值和终止值
    private float startValue;
    private float endValue;
    /**
     * In milliseconds; 1500 unless setDuration is called before start.
     */
    private long duration = 1500;
    /**
     * 1 selects integer counting and 2 decimal counting; only the withNumber overloads change it.
     */
    private int animationType = 1;

    /**
     * 判断数字是否在滚动中
     */
    private boolean isAnimating() {
        return animationState == 1;
    }

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //实例化DecimalFormat并设定数字精度
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Created only here, when the view is inflated. The pattern gives at least one integer
        // digit and exactly two decimals: 3.14159 shows as 3.14 and 0.5 as 0.50.
        decimalFormat = new DecimalFormat("##0.00");
    }

    //根据起始值和终点值执行浮点数滚动动画
    private void startFloatAnimation() {
        // 派生出ValueAnimator对象，设定其实值和终值
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);

        animator.addUpdateListener(RiseNumberTextViewUpdateListener.create(this));
        animator.start();
    }

    private void updateFloatText(ValueAnimator valueAnimator) {
        // The boxed float goes through its string form and is parsed back before formatting.
        String value = valueAnimator.getAnimatedValue().toString();
        setText((decimalFormat.format(Float.parseFloat(value))));
        // Only the final frame clears the busy state, so start is ignored until then.
        if (valueAnimator.getAnimatedFraction() >= 1) {
            animationState = 0;
        }
    }

    /**
     * 开始生成整数滚动的动画
     */
    @SuppressLint("SetTextI18n")
    private void startIntAnimation() {
        // The casts return the whole numbers stored by withNumber(int, int).
        ValueAnimator animator = ValueAnimator.ofInt((int) startValue, (int) endValue);
        animator.setDuration(duration);

        animator.addUpdateListener(RiseNumberTextViewSecondaryListener.create(this));
        animator.start();
    }

    private void updateIntText(ValueAnimator animator) {
        // Counting from 0 to 42 ends showing 42 followed by the common_person text.
        String text = animator.getAnimatedValue().toString() + getResources().getString(R.string.common_person);
        setText(text);

        if (animator.getAnimatedFraction() >= 1) {
            animationState = 0;
        }
    }

    /**
     * 开始数字滚动动画
     */
    public void start(){
        // A call while a count is running is ignored rather than restarting it.
        if (!isAnimating()) {
            animationState = 1;
            if (animationType == 1) {
                startIntAnimation();
            } else {
                startFloatAnimation();
            }

        }
    }

    /**
     * 设置起始数和终点数
     * @param start 起始值
     * @param end 终点值
     */
    public void withNumber(float start, float end) {
        // Int arguments pick the other overload, so 3 and 5 count as whole numbers while 3f and 5f
        // count with decimals.
        animationType = 2;
        this.endValue = end;
        this.startValue = start;
    }

    /**
     * 设置起始数和终点数
     * @param start 起始值
     * @param end 终点值
     */
    public void withNumber(int start, int end) {
        animationType = 1;
        this.endValue = end;
        this.startValue = start;
    }

    /**
     * Applies to the next start, not to an animation already running.
     */
    public void setDuration(long millSeconds) {
        this.duration = millSeconds;
    }

    /**
     * Static entry point that routes an animator frame into the private updateFloatText.
     */
    public static void onFloatUpdate(RiseNumberTextView riseNumberTextView, ValueAnimator valueAnimator) {
        riseNumberTextView.updateFloatText(valueAnimator);
    }

    public static void onIntUpdate(RiseNumberTextView riseNumberTextView, ValueAnimator valueAnimator) {
        riseNumberTextView.updateIntText(valueAnimator);
    }

}
