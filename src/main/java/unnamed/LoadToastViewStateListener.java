/*
 * Forwards each frame of a nineoldandroids ValueAnimator to LoadToastView.invokeStateUpdate with
 * the captured view. It fits only animators from that library, not android.animation ones.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

import in.fenmevan.nearbymerchant.widget.LoadToastView;


public final class LoadToastViewStateListener implements ValueAnimator.AnimatorUpdateListener {
    private final LoadToastView toastView;

    private LoadToastViewStateListener(LoadToastView toastView) {
        this.toastView = toastView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        LoadToastView.invokeStateUpdate(toastView, animator);
    }

    public static ValueAnimator.AnimatorUpdateListener create(LoadToastView toastView) {
        return new LoadToastViewStateListener(toastView);
    }
}
