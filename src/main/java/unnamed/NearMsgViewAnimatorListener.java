/*
 * Sends each frame of a platform ValueAnimator to NearMsgView.invokeAnimationUpdate with the
 * captured view. It is an android.animation listener, so nineoldandroids animators cannot take it.
 */
package unnamed;

import android.animation.ValueAnimator;

import in.fenmevan.nearbymerchant.widget.NearMsgView;


public final class NearMsgViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final NearMsgView msgView;

    private NearMsgViewAnimatorListener(NearMsgView msgView) {
        this.msgView = msgView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        NearMsgView.invokeAnimationUpdate(msgView, animator);
    }

    public static ValueAnimator.AnimatorUpdateListener create(NearMsgView msgView) {
        return new NearMsgViewAnimatorListener(msgView);
    }
}
