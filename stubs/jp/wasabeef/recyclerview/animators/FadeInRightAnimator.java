/*
 * Stand-in for recyclerview-animators' FadeInRightAnimator: no version on Maven Central works with
 * RecyclerView 28. Added items fade in while sliding in from the right; everything else is
 * RecyclerView's default item animation.
 */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FadeInRightAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setAlpha(0);
        view.setTranslationX(view.getRootView().getWidth() / 4f);
        view.animate().alpha(1).translationX(0).setDuration(getAddDuration()).start();
        // The add is reported done at once; the library reports it when the animation ends.
        dispatchAddFinished(holder);
        return false;
    }
}
