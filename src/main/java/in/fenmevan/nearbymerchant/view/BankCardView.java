/*
 * Bank-card screen contract: shows either the card info or an empty state, plus an audit panel
 * built from an account status and lines of audit detail.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.model.BankCardModel;

import java.util.List;

public interface BankCardView extends BaseUiLogicView {
    void showAuditLayout(String accountStatus, List<String> bankAuditInfo);

    void hideAuditLayout();

    void showBankCardInfo(BankCardModel item);

    void hideEmptyView();

    void showEmptyView();
}
