/*
 * Forwards a view click to the image view's dispatchDeleteClick;
 * CommonUploadImageViewClickListener sends clicks to dispatchAddClick instead, so wire each one to
 * the matching button.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.CommonUploadImageView;


public final class CommonUploadImageViewAltClickListener implements View.OnClickListener {

    private final CommonUploadImageView imageView;

    private CommonUploadImageViewAltClickListener(CommonUploadImageView imageView) {
        this.imageView = imageView;
    }

    public static View.OnClickListener create(CommonUploadImageView imageView) {
        return new CommonUploadImageViewAltClickListener(imageView);
    }

    @Override
    public void onClick(View view) {
        this.imageView.dispatchDeleteClick(view);
    }
}
