/*
 * Shows a short-lived loading message at the top of an activity's content frame and animates its
 * outcome. show() attaches the LoadToastView on first use, starts its spinner and slides it in.
 * success() or error() turns the spinner into a result icon and schedules dismissTask, which
 * through invokeDismiss slides the view out and then hides it. The chainable setters only
 * configure the view or the vertical offset.
 */
package in.fenmevan.nearbymerchant.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.LoadToastDismissRunnable;

/**
 * Loading toast shown at the top of an activity's content: it slides in with a spinner and the
 * message, and after success() or error() shows the result for a moment and slides out.
 */
public class LoadToast {

    private static final int SLIDE_DURATION = 300;
    private static final int RESULT_SHOW_TIME = 1000;

    private final Context context;
    private final LoadToastView toastView;
    private final Runnable dismissTask;

    /**
     * Resting offset below the top of the content frame, in pixels. Both show and slideOut measure
     * their start and end positions from it.
     */
    private float translationY = 0;
    /**
     * Set by show and cleared by hide, so success or error on a toast that isn't showing does
     * nothing.
     */
    private boolean showing = false;

    public LoadToast(Context context) {
        this.context = context;
        this.toastView = new LoadToastView(context);
        this.toastView.setVisibility(View.GONE);
        this.dismissTask = LoadToastDismissRunnable.create(this);
    }

    public LoadToast setText(String message) {
        toastView.setText(message);
        return this;
    }

    public LoadToast setTranslationY(float pixels) {
        this.translationY = pixels;
        return this;
    }

    public LoadToast setBackgroundColor(int color) {
        toastView.setBackColor(color);
        return this;
    }

    public LoadToast setProgressColor(int color) {
        toastView.setProgressColor(color);
        return this;
    }

    public LoadToast setTextColor(int color) {
        toastView.setTextColor(color);
        return this;
    }

    /**
     * Slides the toast in from above with the spinner running. Does nothing without an activity
     * to show it in.
     */
    public LoadToast show() {
        if (!attach()) {
            return this;
        }
        // Cancels a slide-out that is still running. A cancelled view animator skips its end
        // action, so it can't reach hide and make the new toast disappear.
        cancelSlideAnimation();
        showing = true;
        toastView.setVisibility(View.VISIBLE);
        toastView.startLoading();
        toastView.setAlpha(0f);
        // Starts above its resting place by the view's height plus 100 px, then slides down to the
        // offset while fading in. For example, a 120 px toast at offset 0 starts at 0 - 120 - 100
        // = -220.
        toastView.setTranslationY(translationY - toastView.getHeight() - 100);
        toastView.animate().alpha(1f).translationY(translationY).setDuration(SLIDE_DURATION).start();
        return this;
    }

    public void success() {
        finish(LoadToastView.STATE_SUCCESS);
    }

    public void error() {
        finish(LoadToastView.STATE_ERROR);
    }

    private void finish(int state) {
        if (!showing) {
            return;
        }
        toastView.finish(state);
        // Removing before posting keeps only one dismiss pending, so repeated calls push the
        // slide-out to 1000 ms after the last call.
        toastView.removeCallbacks(dismissTask);
        toastView.postDelayed(dismissTask, RESULT_SHOW_TIME);
    }

    /**
     * Takes the toast away at once, without sliding.
     */
    public void hide() {
        showing = false;
        toastView.removeCallbacks(dismissTask);
        toastView.stopAnimators();
        toastView.setVisibility(View.GONE);
    }

    /**
     * Stops a running slide and the pending slide-out, leaving the toast where it is.
     */
    public void cancelSlideAnimation() {
        toastView.animate().cancel();
        toastView.removeCallbacks(dismissTask);
    }

    private void slideOut() {
        // Rises by its own height while fading out. hide runs at the end to clear showing and set
        // the view to GONE.
        toastView.animate().alpha(0f).translationY(translationY - toastView.getHeight())
                .setDuration(SLIDE_DURATION).withEndAction(this::hide).start();
    }

    /**
     * Adds the view to the activity's content frame the first time it is needed.
     */
    private boolean attach() {
        // Once added, the view stays in the content frame. hide only makes it GONE, so later shows
        // reuse the same view.
        if (toastView.getParent() != null) {
            return true;
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        content.addView(toastView, params);
        return true;
    }

    /**
     * Entry point for LoadToastDismissRunnable: slides the finished toast out.
     */
    public static void invokeDismiss(LoadToast toast) {
        toast.slideOut();
    }
}
