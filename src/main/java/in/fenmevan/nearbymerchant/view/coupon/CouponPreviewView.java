/*
 * Adds no view methods to BaseLogicView; its listener only lets the host react to the back action
 * of the preview fragment.
 */
package in.fenmevan.nearbymerchant.view.coupon;

import in.fenmevan.nearbymerchant.view.BaseLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

/**
 * Preview of a filled coupon form; confirming hands the coupon back as the form screen's result.
 */
public interface CouponPreviewView extends BaseLogicView {

    interface InteractionListener extends Interaction {
        void onCouponPreviewFragmentBack();
    }
}
