/*
 * Registration result screen contract. Its only call of its own is the listener's request to open
 * home.
 */
package in.fenmevan.nearbymerchant.view.register;

import in.fenmevan.nearbymerchant.view.BaseUiLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

public interface RegisterResultView extends BaseUiLogicView {

    interface InteractionListener extends Interaction {

        void goToHomeActivity();
    }
}
