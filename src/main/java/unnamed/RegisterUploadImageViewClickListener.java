/*
 * Forwards a view click to the static RegisterUploadImageView.dispatchAddClick, passing the image
 * view bound at creation along with the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.upload.RegisterUploadImageView;


public final class RegisterUploadImageViewClickListener implements View.OnClickListener {

    private final RegisterUploadImageView imageView;

    private RegisterUploadImageViewClickListener(RegisterUploadImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * The constructor is private, so instances come only from here, and each call makes a new
     * listener for the given image view.
     */
    public static View.OnClickListener create(RegisterUploadImageView imageView) {
        return new RegisterUploadImageViewClickListener(imageView);
    }

    @Override
    public void onClick(View view) {
        RegisterUploadImageView.dispatchAddClick(this.imageView, view);
    }
}
