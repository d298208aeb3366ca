/*
 * Stand-in for recyclerview-animators' SlideInUpAnimator: no version on Maven Central works with
 * RecyclerView 28. Added items slide up from below their place; everything else is RecyclerView's
 * default item animation.
 */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideInUpAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0).setDuration(getAddDuration()).start();
        // The add is reported done at once; the library reports it when the animation ends.
        dispatchAddFinished(holder);
        return false;
    }
}
