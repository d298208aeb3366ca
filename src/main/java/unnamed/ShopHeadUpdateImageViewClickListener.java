/*
 * Forwards a view click to the static ShopHeadUpdateImageView.handleImageClick, passing the image
 * view bound at creation along with the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.ShopHeadUpdateImageView;


public final class ShopHeadUpdateImageViewClickListener implements View.OnClickListener {

    private final ShopHeadUpdateImageView imageView;

    private ShopHeadUpdateImageViewClickListener(ShopHeadUpdateImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * The constructor is private, so instances come only from here, and each call makes a new
     * listener for the given image view.
     */
    public static View.OnClickListener create(ShopHeadUpdateImageView imageView) {
        return new ShopHeadUpdateImageViewClickListener(imageView);
    }

    @Override
    public void onClick(View view) {
        ShopHeadUpdateImageView.handleImageClick(this.imageView, view);
    }
}
