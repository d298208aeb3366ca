/*
 * Forwards a view click to the image view's dispatchAddClick;
 * CommonUploadImageViewAltClickListener sends clicks to dispatchDeleteClick instead, so wire each
 * one to the matching button.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.CommonUploadImageView;


public final class CommonUploadImageViewClickListener implements View.OnClickListener {

    private final CommonUploadImageView imageView;

    private CommonUploadImageViewClickListener(CommonUploadImageView imageView) {
        this.imageView = imageView;
    }

    public static View.OnClickListener create(CommonUploadImageView imageView) {
        return new CommonUploadImageViewClickListener(imageView);
    }

    @Override
    public void onClick(View view) {
        this.imageView.dispatchAddClick(view);
    }
}
