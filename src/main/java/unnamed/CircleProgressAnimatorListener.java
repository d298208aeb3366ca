/*
 * Relays each frame of a platform ValueAnimator to the CircleProgress captured at creation by
 * passing both to the static CircleProgress.applyAnimatedValueTo.
 */
package unnamed;

import android.animation.ValueAnimator;

import in.fenmevan.nearbymerchant.widget.CircleProgress;


public final class CircleProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final CircleProgress progress;

    /**
     * The constructor is private, so instances come only from create, and the target stays fixed
     * for the listener's life.
     */
    private CircleProgressAnimatorListener(CircleProgress progress) {
        this.progress = progress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        CircleProgress.applyAnimatedValueTo(progress, animator);
    }

    public static ValueAnimator.AnimatorUpdateListener create(CircleProgress progress) {
        return new CircleProgressAnimatorListener(progress);
    }
}
