/*
 * The discount code screen's view can hide the soft keyboard. Its listener sets the result as a
 * MemberCheapCodePcl and can finish the screen after a delay.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import in.fenmevan.nearbymerchant.parcelable.member.MemberCheapCodePcl;
import in.fenmevan.nearbymerchant.view.BaseLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

/**
 * Discount code entry: the checked code goes back to the order page as the screen's result.
 */
public interface MemberCheapCodeView extends BaseLogicView {
    void hideSoftKeyBoard();

    interface InteractionListener extends Interaction {
        void setResult(int resultCode, MemberCheapCodePcl pcl);

        void finishActivityDelay(long delayMillis);
    }
}
