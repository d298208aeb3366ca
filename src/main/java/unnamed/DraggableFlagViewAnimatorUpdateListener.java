/*
 * Forwards each update of a nineoldandroids ValueAnimator to the static
 * DraggableFlagView.handleAnimationUpdate, passing the view bound at creation and the animator
 * itself.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

import in.fenmevan.nearbymerchant.ui.custom.DraggableFlagView;


public final class DraggableFlagViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final DraggableFlagView draggableFlagView;

    private DraggableFlagViewAnimatorUpdateListener(DraggableFlagView draggableFlagView) {
        this.draggableFlagView = draggableFlagView;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DraggableFlagView draggableFlagView) {
        return new DraggableFlagViewAnimatorUpdateListener(draggableFlagView);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator calls this once per animation frame, so anything done in
        // handleAnimationUpdate runs on every frame and should stay cheap.
        DraggableFlagView.handleAnimationUpdate(this.draggableFlagView, valueAnimator);
    }
}
