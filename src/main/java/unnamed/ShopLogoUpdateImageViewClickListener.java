/*
 * Forwards a view click to the static ShopLogoUpdateImageView.dispatchAddClick, passing the image
 * view bound at creation along with the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.ShopLogoUpdateImageView;


public final class ShopLogoUpdateImageViewClickListener implements View.OnClickListener {

    private final ShopLogoUpdateImageView imageView;

    private ShopLogoUpdateImageViewClickListener(ShopLogoUpdateImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * The constructor is private, so instances come only from here, and each call makes a new
     * listener for the given image view.
     */
    public static View.OnClickListener create(ShopLogoUpdateImageView imageView) {
        return new ShopLogoUpdateImageViewClickListener(imageView);
    }

    @Override
    public void onClick(View view) {
        ShopLogoUpdateImageView.dispatchAddClick(this.imageView, view);
    }
}
