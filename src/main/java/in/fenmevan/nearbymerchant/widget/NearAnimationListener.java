package in.fenmevan.nearbymerchant.widget;

import android.animation.Animator;

/**
 * Animator listener that does nothing; subclasses take the callbacks they need.
 */
public abstract class NearAnimationListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
