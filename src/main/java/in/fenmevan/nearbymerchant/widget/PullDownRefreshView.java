/*
 * Grows and shrinks a pull-down header with the scroll offsets passed to onOffsetChanged, keeping
 * the extra height between 0 and maxPullHeight above originHeight. When a touch is cancelled, the
 * header either springs back to originHeight or settles at originHeight plus refreshOffset, where
 * its frame animation starts and OnRefreshListener may fire. Both moves go through animateHeight.
 * In that call, an ObjectAnimator's update listener drives the real height through
 * applyAnimatedHeight. The refreshing, animating and enabled flags are shared by touch input,
 * setRefreshing and the animator callbacks. While animating is true, offset input is ignored.
 */
package in.fenmevan.nearbymerchant.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;

import unnamed.PullDownRefreshViewAnimatorListener;

/**
 * 下拉刷新View
 * 下拉过程中其具体高度由主View滑动的offset决定
 */
public class PullDownRefreshView extends RelativeLayout implements
        HomeNestedScrollView.PullToRefreshOffsetChangeListener {

    //正在刷新
    private boolean refreshing = false;

    //是否可用
    private boolean enabled = true;

    //是否正在动画
    private boolean animating = false;

    //设置的动画监听器
    private OnTransitionAnimListener animListener;

    //刷新进度图片
    private ImageView refreshImage;

    //下拉刷新高度动画
    private ObjectAnimator heightAnimator;

    //此View的最大下拉高度
    private int maxPullHeight = 0;

    //触发刷新的下拉阈值
    private int refreshThreshold = 0;

    //手指执行释放刷新时，如果达到刷新threshold，此View应停留的高度
    private int refreshOffset = 0;

    //此View在未刷新时的原始高度，如果不设，默认115dp
    private int originHeight = 0;

    //下拉过程中相对于原始高度的offset，根据下拉距离动态改变
    private float pullOffset = 0;

    //执行重置动画时间
    private int resetDuration = 800;

    //执行刷新动画时间
    private int refreshDuration = 400;

    //高度改变时的插值器
    private Interpolator interpolator = null;

    //下拉刷新过程中动画
    private AnimationDrawable loadingAnim;

    /**
     * Called when a release-triggered refresh animation settles, and only if refreshing was not
     * already set; may be null.
     */
    private OnRefreshListener refreshListener;

    public PullDownRefreshView(Context context) {
        this(context, null);
    }

    public PullDownRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initViews runs exactly once per instance.
     */
    public PullDownRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Converts the sizes from dp at construction: the header pulls up to 120dp, a release past
     * 90dp refreshes, it holds 70dp extra while refreshing and rests at 115dp. resetDuration is
     * overwritten to 700 here, so the field's 800 never takes effect.
     */
    private void initViews(Context context) {
        // Factor 3 makes a height change start fast and slow down sharply near its target.
        interpolator = new DecelerateInterpolator(3.0f);

        maxPullHeight = ScreenUtil.dip2px(context, 120);
        refreshThreshold = ScreenUtil.dip2px(context, 90);
        refreshOffset = ScreenUtil.dip2px(context, 70);

        resetDuration = 700;
        refreshDuration = 400;

        // The 50dp icon is bottom-centred with an 8dp margin, so it stays anchored to the bottom
        // edge as the height changes.
        int iconSize = ScreenUtil.dip2px(context, 50);
        LayoutParams layoutParams = new LayoutParams(
                iconSize, iconSize);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.setMargins(0, 0, 0, ScreenUtil.dip2px(context, 8));

        refreshImage = new ImageView(context);
        refreshImage.setScaleType(ImageView.ScaleType.CENTER);
        // The cast needs anim_home_pull_down to be an animation-list drawable; its frames stay
        // idle until startRefreshAnim.
        refreshImage.setBackgroundResource(R.drawable.anim_home_pull_down);
        loadingAnim = (AnimationDrawable) refreshImage.getBackground();
        refreshImage.setLayoutParams(layoutParams);
        addView(refreshImage);

        originHeight = ScreenUtil.dip2px(context, 115);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Frames stop on detach. A height animation is cancelled only when not refreshing, so a
        // refresh in progress keeps moving toward its resting height.
        super.onDetachedFromWindow();
        stopLoadingAnim();
        if (!refreshing) {
            cancelHeightAnimation();
        }
    }

    /**
     * A new origin retargets the view at once: toward originHeight plus refreshOffset while
     * refreshing, otherwise back to the new origin. An unchanged value is ignored.
     */
    public void setOriginHeight(int originHeight) {
        if (originHeight != this.originHeight) {
            this.originHeight = originHeight;
            if (refreshing) {
                animateToRefresh();
            } else {
                resetPull();
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setAnimListener(OnTransitionAnimListener animListener) {
        this.animListener = animListener;
    }

    /**
     * Ignored while disabled or when the state is unchanged. Turning on animates to the refresh
     * height, but refreshing is already true when that animation ends, so onRefresh is not called
     * for a refresh started here. Turning off animates back to originHeight.
     */
    public void setRefreshing(boolean refreshing) {
        if (!enabled || this.refreshing == refreshing) {
            return;
        }

        this.refreshing = refreshing;
        if (this.refreshing) {
            animateToRefresh();
        } else {
            resetPull();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Only gates setRefreshing and onOffsetChanged; an animation already running is left alone.
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns true only when the offset actually moved, which tells the caller whether this view
     * took the scroll. Input is dropped while refreshing, animating or disabled.
     */
    @Override
    public boolean onOffsetChanged(float dy) {
        boolean modified = false;

        if (refreshing) {
            //如果正在刷新则不对此特殊处理
        } else if (animating) {
            //如果正在播放动画则不处理offset改变事件
        } else if (!enabled) {
            //不可用时不对其进行处理
        } else {
            // Clamps dy so pullOffset stays within 0..maxPullHeight: with maxPullHeight 360 and
            // pullOffset 300, dy 100 becomes 60 and pullOffset ends at 360.
            if (dy > 0) {
                if (pullOffset == maxPullHeight) {
                    dy = 0;
                } else {
                    dy = Math.min(dy, maxPullHeight - pullOffset);
                }
            }

            // Negative dy cannot take the offset below zero: with pullOffset 40, dy -100 becomes
            // -40.
            if (dy < 0) {
                if (pullOffset == 0) {
                    dy = 0;
                } else {
                    dy = Math.max(dy, -pullOffset);
                }
            }

            pullOffset += dy;
            modified = dy != 0;
            if (modified) {
                // Needs layout params from a parent; the height is origin plus offset, truncated
                // to int.
                getLayoutParams().height = (int) (originHeight + pullOffset);
                requestLayout();
            }
            // Stops the frames once the view is back at its origin.
            updateLoadingAnim(pullOffset);
        }
        return modified;
    }

    @Override
    public void onTouchBegin() {

    }

    @Override
    public void onTouchCancel() {
        // A cancelled gesture is settled exactly like a release.
        onTouchRelease();
    }

    /**
     * Nothing is done when the view is not pulled or is already refreshing. A pull below
     * refreshThreshold springs back; anything at or above it moves to the refresh height.
     */
    private void onTouchRelease() {
        if (pullOffset <= 0 || refreshing) {
            return;
        }
        if (pullOffset < refreshThreshold) {
            resetPull();
        } else {
            animateToRefresh();
        }

    }

    private void resetPull() {
        // The duration scales with how far the view is pulled: with pullOffset at half of
        // maxPullHeight it takes 350 ms of the 700 ms full time.
        int duration = (int) (Math.abs(pullOffset / maxPullHeight) * resetDuration);
        animateHeight(getCurrentHeight(), originHeight, duration,
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (animListener != null) {
                            animListener.onAnimStart();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The end of a reset clears both flags, so new pulls and
                        // setRefreshing(true) are accepted again.
                        animating = false;
                        refreshing = false;
                        stopLoadingAnim();
                        if (animListener != null) {
                            animListener.onAnimEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    private void animateToRefresh() {
        final int currentHeight = getCurrentHeight();
        final int targetHeight = originHeight + refreshOffset;
        // A full refreshOffset of travel takes 400 ms, and shorter moves scale down: starting 105
        // px away with refreshOffset 210 gives 200 ms. From rest the distance is exactly
        // refreshOffset, so it takes 400 ms.
        int duration = (int) (((float) Math.abs(currentHeight - targetHeight) / refreshOffset) * refreshDuration);
        animateHeight(currentHeight, targetHeight, duration, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Loading frames run from the moment the view settles. refreshing is set and
                // onRefresh fired only for a release-triggered refresh, and only when a listener
                // is present.
                animating = false;
                startRefreshAnim();
                if (refreshListener != null && !refreshing) {
                    refreshing = true;
                    refreshListener.onRefresh();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Any running height animation is cancelled first without its end callback, so one animator at
     * a time owns the height. animating stays true until the new animator's end listener clears
     * it.
     */
    private void animateHeight(int from, int to, int duration, Animator.AnimatorListener listener) {
        cancelHeightAnimation();

        animating = true;
        // The animated property is scaleHeight, whose setter does nothing; the height itself
        // changes in the update listener added next.
        heightAnimator  = ObjectAnimator.ofInt(this, "scaleHeight", from, to);
        heightAnimator.addUpdateListener(PullDownRefreshViewAnimatorListener.create(this));
        heightAnimator.setDuration(duration);
        heightAnimator.setInterpolator(interpolator);
        if (listener != null) {
            heightAnimator.addListener(listener);
        }
        heightAnimator.start();
    }

    /**
     * Keeps pullOffset in step with the animated height, so input after the animation starts from
     * the height it ended at.
     */
    private void applyAnimatedHeight(ValueAnimator animation) {
        int height = (Integer) animation.getAnimatedValue();
        pullOffset = height - originHeight;
        updateLoadingAnim(pullOffset);
        getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * A running animation has its listeners removed before cancel, so its end callback does not
     * change the flags or stop the loading frames.
     */
    private void cancelHeightAnimation() {
        if (heightAnimator == null || !heightAnimator.isRunning()) {
            return;
        }

        heightAnimator.removeAllListeners();
        heightAnimator.cancel();
        heightAnimator = null;
    }

    /**
     * Only stops frames; starting them is left to startRefreshAnim.
     */
    private void updateLoadingAnim(float offset) {
        if (offset <= 0) {
            stopLoadingAnim();
        }
    }

    private void setScaleHeight(int h) {
        // do nothing
    }

    /**
     * Uses the measured height, so it is 0 before the first measure pass, and an animation started
     * then begins from 0.
     */
    public int getCurrentHeight() {
        return getMeasuredHeight();
    }

    private void stopLoadingAnim() {
        if (loadingAnim != null) {
            loadingAnim.stop();
            // Rewinds to the first frame so the next start begins there.
            loadingAnim.selectDrawable(0);
        }
    }

    public void startRefreshAnim() {
        // Skipped while frames already run, so a repeated call does not restart the sequence.
        if (loadingAnim != null && !loadingAnim.isRunning()) {
            loadingAnim.start();
        }
    }

    /**
     * Static entry point that routes an animator frame into the private applyAnimatedHeight.
     */
    public static void forwardAnimatedHeight(PullDownRefreshView pullDownRefreshView, ValueAnimator animation) {
        pullDownRefreshView.applyAnimatedHeight(animation);
    }

    /**
     * Notified when a reset animation starts and ends; refresh animations do not call it.
     */
    public interface OnTransitionAnimListener {

        void onAnimStart();

        void onAnimEnd();
    }

    public interface OnRefreshListener {

        void onRefresh();
    }
}
