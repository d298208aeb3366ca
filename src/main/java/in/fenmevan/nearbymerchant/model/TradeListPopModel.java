/*
 * Holds one option of the trade list's pay-type filter. The payType field is what
 * TradeGroupViewModelMapper splits on commas to decide which stats count.
 */
package in.fenmevan.nearbymerchant.model;

import android.net.Uri;

/**
 * One choice of the trade list's pay-type filter: the comma-joined trade codes it selects, its
 * name and icon, and whether it is the current choice.
 */
public class TradeListPopModel {

    /**
     * An empty value makes the mapper fall back to the first config's codes.
     */
    private String payType;
    private String payTypeName;
    private Uri imageUri;
    /**
     * Marks the current choice in the filter list.
     */
    private boolean selected;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
