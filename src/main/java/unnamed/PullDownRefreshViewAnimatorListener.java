/*
 * Relays frames of a platform ValueAnimator to PullDownRefreshView.forwardAnimatedHeight. It
 * passes the captured view and the animator itself, not a value taken from it.
 */
package unnamed;

import android.animation.ValueAnimator;

import in.fenmevan.nearbymerchant.widget.PullDownRefreshView;


public final class PullDownRefreshViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final PullDownRefreshView refreshView;

    private PullDownRefreshViewAnimatorListener(PullDownRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        PullDownRefreshView.forwardAnimatedHeight(refreshView, animator);
    }

    /**
     * A new listener is made on each call, and each stays bound to the one refresh view given
     * here.
     */
    public static ValueAnimator.AnimatorUpdateListener create(PullDownRefreshView refreshView) {
        return new PullDownRefreshViewAnimatorListener(refreshView);
    }
}
