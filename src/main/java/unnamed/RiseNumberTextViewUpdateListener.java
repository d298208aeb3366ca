/*
 * Forwards each frame of a nineoldandroids ValueAnimator to RiseNumberTextView.onFloatUpdate with
 * the captured text view.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

import in.fenmevan.nearbymerchant.widget.RiseNumberTextView;


public final class RiseNumberTextViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RiseNumberTextView textView;

    private RiseNumberTextViewUpdateListener(RiseNumberTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        RiseNumberTextView.onFloatUpdate(textView, animator);
    }

    /**
     * A new listener is made on each call, and each stays bound to the one text view given here.
     */
    public static ValueAnimator.AnimatorUpdateListener create(RiseNumberTextView textView) {
        return new RiseNumberTextViewUpdateListener(textView);
    }
}
