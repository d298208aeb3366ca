/*
 * Shows a searchable list of branch banks for one city and head bank, leaving all data work to the
 * injected presenter. newInstance stores the city id, head bank id and head bank name as
 * arguments, and onActivityCreated passes them to presenter.init together with any saved state.
 * Every edit of the search box goes to presenter.searchTextChange. The presenter calls back
 * initAdapter to build the list and notifyDataChange to refresh it. A tapped row's RecordsEntity
 * goes to presenter.clickChooseBranchBank, and the host activity must implement
 * BranchBanksView.InteractionListener because onAttach casts it.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.BranchBankInfo;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.BranchBanksPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.BranchBanksAdapter;
import in.fenmevan.nearbymerchant.view.BranchBanksView;
import in.fenmevan.nearbymerchant.widget.NearTextWatcher;

import java.util.List;

public class BranchBanksFragment extends BaseFragment<BranchBanksPresenter> implements BranchBanksView {
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.et_search_content)
    EditText et_search_content;

    private BranchBanksAdapter adapter;

    public BranchBanksFragment() {
        // Required empty public constructor
    }

    /**
     * The Bundle built here is handed unchanged to presenter.init, so the key strings "cityId",
     * "headBankId" and "headBankName" are what that call receives.
     */
    public static BranchBanksFragment newInstance(int cityId, int headBankId, String headBankName) {
        BranchBanksFragment fragment = new BranchBanksFragment();
        Bundle args = new Bundle();
        args.putInt("cityId", cityId);
        args.putInt("headBankId", headBankId);
        args.putString("headBankName", headBankName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.text_bank_name));
        // Back pops the activity's fragment back stack directly and does not go through the
        // presenter.
        appBar.setLeftNavigation(R.drawable.btn_back_orange, v -> handleErrorClick(v));
    }

    public void handleErrorClick(View btn) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection and presenter wiring run here, before onCreateView and onActivityCreated, so
        // presenter is already set when the text watcher and init use it. The cast throws
        // ClassCastException if the activity does not implement InteractionListener.
        if (null != activity) {
            getComponent(UserComponent.class).inject(this);
            presenter.setView(this);
            presenter.setListener((BranchBanksView.InteractionListener) activity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its own state into outState, which comes back later as the
        // savedInstanceState passed to presenter.init.
        presenter.saveInstanceState(outState);
    }

    /**
     * 初始化View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_branchbanks, null);
        ButterKnife.inject(this, view);
        // Runs after every change, including deletions down to an empty field, so the presenter
        // sees each intermediate search string.
        et_search_content.addTextChangedListener(new NearTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                presenter.searchTextChange(editable);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is null if the fragment was built with the bare constructor instead of
        // newInstance.
        presenter.init(bundle, savedInstanceState);
    }


    @Override
    public void initAdapter(List<BranchBankInfo.RecordsEntity> data) {
        // Each call replaces the adapter and rebinds the click listener, and later refreshes go to
        // this adapter.
        adapter = new BranchBanksAdapter(data, getActivity().getApplicationContext());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> onBranchBankItemClick(parent, view, position, id));
    }


    public void onBranchBankItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header rows, so the click position indexes the adapter directly. A null
        // item is skipped.
        BranchBankInfo.RecordsEntity bankInfo = (BranchBankInfo.RecordsEntity) adapter.getItem(position);
        if (null != bankInfo) {
            presenter.clickChooseBranchBank(bankInfo);
        }
    }

    @Override
    public void notifyDataChange(List<BranchBankInfo.RecordsEntity> data) {
        // A notifyDataChange that arrives before initAdapter is dropped, because there is no
        // adapter yet.
        if (null != adapter) {
            adapter.setData(data);
        }
    }

    @Override
    public void renderSearchHint(String msg) {
        et_search_content.setHint(msg);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views so the destroyed view hierarchy is not touched again.
        ButterKnife.reset(this);
    }

}
