/*
 * Binds one HomeDataCardView and one String so that a later click can call
 * HomeDataCardView.invokeItemClick with both and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.widget.HomeDataCardView;


public final class HomeDataCardViewClickListener implements View.OnClickListener {
    private final HomeDataCardView cardView;
    private final String text;

    private HomeDataCardViewClickListener(HomeDataCardView cardView, String text) {
        this.cardView = cardView;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // The text is the value captured by create; it is not read from the clicked view at click
        // time.
        HomeDataCardView.invokeItemClick(cardView, text, view);
    }

    public static View.OnClickListener create(HomeDataCardView cardView, String text) {
        return new HomeDataCardViewClickListener(cardView, text);
    }
}
