/*
 * Implements UploadImageView's add callback by calling the static
 * UploadImageHelper.dispatchAddClick with the helper and image view captured at creation plus the
 * clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageHelper;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageView;


public final class UploadImageAddListener implements UploadImageView.UploadImageViewAddListener {

    private final UploadImageHelper helper;
    /**
     * Stored alongside the helper so the helper receives which image view raised the click, not
     * just the clicked child view.
     */
    private final UploadImageView imageView;

    private UploadImageAddListener(UploadImageHelper helper, UploadImageView imageView) {
        this.helper = helper;
        this.imageView = imageView;
    }

    public static UploadImageView.UploadImageViewAddListener create(UploadImageHelper helper, UploadImageView imageView) {
        return new UploadImageAddListener(helper, imageView);
    }

    @Override
    public void onClickAdd(View view) {
        UploadImageHelper.dispatchAddClick(this.helper, this.imageView, view);
    }
}
