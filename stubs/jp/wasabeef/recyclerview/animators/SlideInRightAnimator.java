/*
 * Stand-in for recyclerview-animators' SlideInRightAnimator: no version on Maven Central works with
 * RecyclerView 28. Added items slide in from the right edge; everything else is RecyclerView's
 * default item animation.
 */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideInRightAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setTranslationX(view.getRootView().getWidth());
        view.animate().translationX(0).setDuration(getAddDuration()).start();
        // The add is reported done at once; the library reports it when the animation ends.
        dispatchAddFinished(holder);
        return false;
    }
}
