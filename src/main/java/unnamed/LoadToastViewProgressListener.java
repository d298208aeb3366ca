/*
 * Progress update listener for a LoadToastView that forwards each animator frame to
 * LoadToastView.invokeProgressUpdate.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

import in.fenmevan.nearbymerchant.widget.LoadToastView;


public final class LoadToastViewProgressListener implements ValueAnimator.AnimatorUpdateListener {
    private final LoadToastView toastView;

    private LoadToastViewProgressListener(LoadToastView toastView) {
        this.toastView = toastView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        LoadToastView.invokeProgressUpdate(toastView, animator);
    }

    public static ValueAnimator.AnimatorUpdateListener create(LoadToastView toastView) {
        return new LoadToastViewProgressListener(toastView);
    }
}
