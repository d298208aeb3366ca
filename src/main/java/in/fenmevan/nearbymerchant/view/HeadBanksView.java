/*
 * The bank chooser's presenter renders the records with a section indexer, jumps to a list
 * position, and toggles the letter index and the advice banner; the chosen bank leaves through
 * InteractionListener.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.data.entity.HeadBankInfo;
import in.fenmevan.nearbymerchant.ui.adapter.HeaderBanksAdapter;

import java.util.List;

/**
 * Head banks by first letter, with a letter index and, when the card number suggested one, an
 * advised bank.
 */
public interface HeadBanksView extends BaseUiLogicView {
    void hideLetterListView();

    void renderBankListView(List<HeadBankInfo.RecordsEntity> records, HeaderBanksAdapter.MySectionIndexer indexer);

    void setBankListSelection(int position);

    void showAdviceBankInfo(String bankName);

    void hideAdviceBankInfo();

    interface InteractionListener extends Interaction {
        /**
         * The host receives both the bank's display name and its numeric id.
         */
        void onChooseHeadBank(String headBankName, int headBankId);
    }
}
