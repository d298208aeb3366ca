/*
 * Immutable pair returned from UploadImageView.getCropScale, where DefaultUploadView gives 1:1;
 * nothing checks that either value is positive.
 */
package in.fenmevan.nearbymerchant.ui.custom.upload;

/**
 * Aspect ratio the picture chooser crops to, for example 5:3.
 */
public class CropScale {

    private final int aspectX;

    private final int aspectY;

    public CropScale(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }
}
