/*
 * Loads the branch banks for one city and head bank, and filters them locally by the typed text.
 * init reads the ids and bank name from the arguments, lets saved state override them, and shows a
 * search hint. It then requests the full list only when both ids are set. BranchBankSubscriber
 * stores the records and hands them to the view's adapter, or shows an error. setView must be
 * called before init, and setListener before any click.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;

import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.BranchBankInfo;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.view.BranchBanksView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class BranchBanksPresenter extends BasePresenter {
    public static final String ARG_CITY_ID = "cityId";
    public static final String ARG_HEAD_BANK_ID = "headBankId";
    public static final String ARG_HEAD_BANK_NAME = "headBankName";
    private BranchBanksView view;
    private Context context;
    private UserDataRepository repository;
    private List<BranchBankInfo.RecordsEntity> filteredRecords;
    private List<BranchBankInfo.RecordsEntity> records;
    /**
     * -1 marks an id as not set; init requests data only when both differ from it.
     */
    private int cityId = -1, headBankId = -1;
    private String headBankName;
    private BranchBanksView.InteractionListener listener;

    @Inject
    BranchBanksPresenter(Context context, UserDataRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    public void setView(BranchBanksView view) {
        this.view = view;
    }

    public void setListener(BranchBanksView.InteractionListener listener) {
        this.listener = listener;
    }

    public void init(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            cityId = arguments.getInt(ARG_CITY_ID);
            headBankId = arguments.getInt(ARG_HEAD_BANK_ID);
            headBankName = arguments.getString(ARG_HEAD_BANK_NAME);
        }
        // Read after the arguments so restored values take precedence over them.
        if (savedInstanceState != null) {
            cityId = savedInstanceState.getInt(ARG_CITY_ID);
            headBankId = savedInstanceState.getInt(ARG_HEAD_BANK_ID);
            headBankName = savedInstanceState.getString(ARG_HEAD_BANK_NAME);
        }
        if (!TextUtils.isEmpty(headBankName)) {
            view.renderSearchHint(context.getString(R.string.branch_search_hint_placeholder, headBankName));
        }
        if (cityId != -1 && headBankId != -1) {
            // An empty bank name requests the whole list; searching is then done in memory by
            // searchTextChange.
            loadBranchBanks(cityId, headBankId, "");
        } else {
            Log.e("BranchBanksFragment", "******* 参数错误 *******");
        }
    }

    private void loadBranchBanks(int cityId, int headBankId, String bankName) {
        addSubscription(repository.getBranchBanks(cityId, headBankId, bankName)
                .compose(ReactiveExecutor.<BranchBankInfo>asycTransformer())
                .subscribe(new BranchBankSubscriber(context)));
    }

    /**
     * Does nothing until a non-empty list has loaded. It reuses one list, cleared on each call, so
     * the view always receives the same instance. The match is a case-sensitive substring test:
     * empty text keeps every record, and "East" keeps names containing "East".
     */
    public void searchTextChange(Editable s) {
        if (records != null && records.size() > 0) {
            if (filteredRecords == null) {
                filteredRecords = new ArrayList<>();
            }
            filteredRecords.clear();
            for (BranchBankInfo.RecordsEntity r : records) {
                if (r.getName().contains(s)) {
                    filteredRecords.add(r);
                }
            }
            view.notifyDataChange(filteredRecords);
        }
    }

    public void clickChooseBranchBank(BranchBankInfo.RecordsEntity r) {
        Timber.v("===== 支行名称 = " + r.getName() + "--bankcode " + r.getCode());
        // Throws if setListener was never called.
        listener.onChooseBranchBank(r.getName(), r.getCode());
    }

    /**
     * Only the two ids are written here.
     */
    public void saveInstanceState(Bundle outState) {
        outState.putInt(ARG_CITY_ID, cityId);
        outState.putInt(ARG_HEAD_BANK_ID, headBankId);
    }

    class BranchBankSubscriber extends DefaultSubscriber<BranchBankInfo> {
        public BranchBankSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showError(context.getString(R.string.text_please_retry));
        }

        @Override
        public void onNext(BranchBankInfo info) {
            super.onNext(info);
            // A null response, or null or empty records, shows the no-data message and leaves any
            // earlier records in place.
            if (info == null || info.getRecords() == null || info.getRecords().size() <= 0) {
                view.showError(context.getString(R.string.text_nodata));
            } else {
                // Kept so that searchTextChange can filter the loaded list.
                records = info.getRecords();
                view.initAdapter(records);
            }
        }
    }
}
