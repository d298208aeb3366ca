/*
 * Implements UploadImageView's delete callback by calling the static
 * UploadImageHelper.dispatchDeleteClick with the helper and image view captured at creation plus
 * the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageHelper;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageView;


public final class UploadImageDeleteListener implements UploadImageView.UploadImageViewDeleteListener {

    private final UploadImageHelper helper;
    /**
     * Stored alongside the helper so the helper receives which image view raised the delete, not
     * just the clicked child view.
     */
    private final UploadImageView imageView;

    private UploadImageDeleteListener(UploadImageHelper helper, UploadImageView imageView) {
        this.helper = helper;
        this.imageView = imageView;
    }

    public static UploadImageView.UploadImageViewDeleteListener create(UploadImageHelper helper, UploadImageView imageView) {
        return new UploadImageDeleteListener(helper, imageView);
    }

    @Override
    public void onClickDelete(View view) {
        UploadImageHelper.dispatchDeleteClick(this.helper, this.imageView, view);
    }
}
