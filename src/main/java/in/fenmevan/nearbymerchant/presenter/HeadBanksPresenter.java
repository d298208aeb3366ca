/*
 * Drives the head-bank picker. init reads the optional advised bank from the arguments, shows or
 * hides its shortcut, then loads the bank list asynchronously. The subscriber sorts the records by
 * their letter and builds the section indexer that chooseLetter later uses to scroll. Both click
 * paths report the chosen name and id to the listener.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.os.Bundle;

import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.HeadBankInfo;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.ui.adapter.HeaderBanksAdapter;
import in.fenmevan.nearbymerchant.view.HeadBanksView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the head banks and sorts them by first letter; the letter index jumps to a letter's
 * section. The bank advised from the card number ("bank_id", "bank_name") can be kept at once.
 */
public class HeadBanksPresenter extends BasePresenter {

    private final Context context;
    private final UserDataRepository repository;
    private HeadBanksView view;
    private HeadBanksView.InteractionListener listener;
    private HeaderBanksAdapter.MySectionIndexer indexer;
    /**
     * -1 means no advised bank. init shows the shortcut only when an id other than -1 and a name
     * are both present.
     */
    private int adviceBankId = -1;
    private String adviceBankName;

    @Inject
    HeadBanksPresenter(Context context, UserDataRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    public void setView(HeadBanksView view) {
        this.view = view;
    }

    public void setListener(HeadBanksView.InteractionListener listener) {
        this.listener = listener;
    }

    public void init(Bundle args) {
        if (args != null) {
            adviceBankId = args.getInt("bank_id", -1);
            adviceBankName = args.getString("bank_name");
        }
        if (adviceBankId != -1 && adviceBankName != null) {
            view.showAdviceBankInfo(adviceBankName);
        } else {
            view.hideAdviceBankInfo();
        }
        view.hideLetterListView();
        view.showLoading();
        addSubscription(repository.getHeadBanks()
                .compose(ReactiveExecutor.<HeadBankInfo>asycTransformer())
                .subscribe(new HeadBanksSubscriber(context)));
    }

    public void chooseLetter(String letter) {
        // indexer is null until the first successful load, so letters tapped before then are
        // ignored.
        if (indexer != null) {
            int section = indexer.indexOf(letter);
            // Only a non-negative section moves the list; any other result leaves the selection
            // unchanged.
            if (section >= 0) {
                view.setBankListSelection(indexer.getPositionForSection(section));
            }
        }
    }

    public void clickChooseBank(HeadBankInfo.RecordsEntity bank) {
        // The bank id arrives as a string and is parsed here; a non-numeric id throws
        // NumberFormatException.
        listener.onChooseHeadBank(bank.getName(), Integer.parseInt(bank.getBank_id()));
    }

    public void clickAdviceBank() {
        listener.onChooseHeadBank(adviceBankName, adviceBankId);
    }

    public void handleBack() {
        listener.finishActivity();
    }

    class HeadBanksSubscriber extends DefaultSubscriber<HeadBankInfo> {
        HeadBanksSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
            view.showError(e.getMessage());
        }

        @Override
        public void onNext(HeadBankInfo info) {
            view.hideLoading();
            // A null response, null records or an empty list all end as the no-data error, and any
            // earlier indexer is kept.
            if (info == null || info.getRecords() == null || info.getRecords().isEmpty()) {
                view.showError(context.getString(R.string.text_nodata));
                return;
            }
            // Sorting a copy leaves the entity's own record list untouched. The indexer is built
            // from the same sorted order, so its section positions match the rendered rows.
            List<HeadBankInfo.RecordsEntity> banks = new ArrayList<>(info.getRecords());
            Collections.sort(banks, (a, b) -> HeaderBanksAdapter.letterOf(a).compareTo(HeaderBanksAdapter.letterOf(b)));
            indexer = HeaderBanksAdapter.MySectionIndexer.of(banks);
            view.renderBankListView(banks, indexer);
        }
    }
}
