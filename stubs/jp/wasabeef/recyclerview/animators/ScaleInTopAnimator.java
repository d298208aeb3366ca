/*
 * Stand-in for recyclerview-animators' ScaleInTopAnimator: no version on Maven Central works with
 * RecyclerView 28. Added items grow in from their top edge with the given interpolator; everything
 * else is RecyclerView's default item animation.
 */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

public class ScaleInTopAnimator extends DefaultItemAnimator {

    private final Interpolator interpolator;

    public ScaleInTopAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setPivotY(0);
        view.setScaleY(0);
        view.animate().scaleY(1).setDuration(getAddDuration()).setInterpolator(interpolator).start();
        // The add is reported done at once, not when the animation ends as in the library.
        dispatchAddFinished(holder);
        return false;
    }
}
