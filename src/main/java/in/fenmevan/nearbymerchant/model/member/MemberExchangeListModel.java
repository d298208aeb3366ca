/*
 * Holds one page's exchange rows, each carrying its own day header; the list stays null until it
 * is set.
 */
package in.fenmevan.nearbymerchant.model.member;

import java.util.List;

/**
 * One page of exchanged gifts as the exchange list shows them.
 */
public class MemberExchangeListModel {
    private List<MemberExchangeModel> viewModels;

    public List<MemberExchangeModel> getViewModels() {
        return viewModels;
    }

    public void setViewModels(List<MemberExchangeModel> viewModels) {
        this.viewModels = viewModels;
    }
}
