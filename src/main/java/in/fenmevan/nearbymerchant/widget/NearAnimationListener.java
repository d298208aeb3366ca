/*
 * Abstract adapter for Animator.AnimatorListener whose four callbacks are empty, so subclasses
 * override only the events they handle, such as the end of an animation.
 */
package in.fenmevan.nearbymerchant.widget;

import android.animation.Animator;

/**
 * An animator listener that does nothing, for callers that override only the callbacks they need.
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
