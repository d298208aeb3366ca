/*
 * Forwards each frame of a nineoldandroids ValueAnimator to RiseNumberTextView.onIntUpdate with
 * the captured text view.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

import in.fenmevan.nearbymerchant.widget.RiseNumberTextView;


public final class RiseNumberTextViewSecondaryListener implements ValueAnimator.AnimatorUpdateListener {
    private final RiseNumberTextView textView;

    private RiseNumberTextViewSecondaryListener(RiseNumberTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        RiseNumberTextView.onIntUpdate(textView, animator);
    }

    /**
     * A new listener is made on each call, and each stays bound to the one text view given here.
     */
    public static ValueAnimator.AnimatorUpdateListener create(RiseNumberTextView textView) {
        return new RiseNumberTextViewSecondaryListener(textView);
    }
}
