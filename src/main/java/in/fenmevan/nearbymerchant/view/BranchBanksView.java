/*
 * Branch-bank picker contract: initAdapter sets up the list, notifyDataChange later replaces it,
 * and the nested listener gives the host the chosen branch's code and name.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.data.entity.BranchBankInfo;

import java.util.List;

public interface BranchBanksView extends BaseUiLogicView {
    public void notifyDataChange(List<BranchBankInfo.RecordsEntity> data);
    public void initAdapter(List<BranchBankInfo.RecordsEntity> data);
    public void renderSearchHint(String hint);

    public interface InteractionListener extends Interaction {
        public void onChooseBranchBank(String branchBankCode, String branchBankName);
    }
}
