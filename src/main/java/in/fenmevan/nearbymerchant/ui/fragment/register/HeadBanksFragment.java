/*
 * Shows the head banks as a sectioned list with a pinned group header, an alphabet side bar for
 * jumping between sections, and an optional suggested-bank strip. presenter.init receives the
 * optional bank_id and bank_name arguments and drives the screen through callbacks.
 * renderBankListView builds the adapter and reveals the letter bar, and setBankListSelection
 * scrolls to a chosen letter. showAdviceBankInfo and hideAdviceBankInfo toggle the suggestion.
 * Letter taps, row taps, the suggestion tap and back all go to the presenter, and the host
 * activity must implement HeadBanksView.InteractionListener.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;
import com.cyrabex.essential.widget.BoldTextView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.HeadBankInfo;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.HeadBanksPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.HeaderBanksAdapter;
import in.fenmevan.nearbymerchant.view.HeadBanksView;
import in.fenmevan.nearbymerchant.widget.BladeView;
import in.fenmevan.nearbymerchant.widget.PinnedHeaderListView;

import java.util.List;

public class HeadBanksFragment extends BaseFragment<HeadBanksPresenter> implements
        HeadBanksView {

    @InjectView(R.id.mListView)
    PinnedHeaderListView mListView;
    @InjectView(R.id.mLetterListView)
    BladeView mLetterListView;
    private HeaderBanksAdapter adapter;

    @InjectView(R.id.ll_advice_bank_info)
    LinearLayout llAdviceBankInfo;

    @InjectView(R.id.tv_advice_bank)
    BoldTextView tvAdviceBank;

    public HeadBanksFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments are set, so presenter.init later receives null.
     */
    public static HeadBanksFragment newInstance() {
        return new HeadBanksFragment();
    }

    /**
     * The keys "bank_id" and "bank_name" are what presenter.init finds in the Bundle.
     */
    public static HeadBanksFragment newInstance(int bankId, String bankName) {
        HeadBanksFragment fragment = new HeadBanksFragment();
        Bundle args = new Bundle();
        args.putInt("bank_id", bankId);
        args.putString("bank_name", bankName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.title_headerbanks));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, v -> handleErrorClick(v));
        appBar.setShowRight(false);
    }

    /**
     * Back is delegated to presenter.handleBack instead of popping the stack here.
     */
    public void handleErrorClick(View btn) {
        presenter.handleBack();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (null != activity) {
            getComponent(UserComponent.class).inject(this);
            presenter.setView(this);
            // The cast throws ClassCastException if the host activity does not implement the
            // listener interface.
            presenter.setListener((HeadBanksView.InteractionListener) activity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved. presenter.init takes only the arguments, so a recreated screen
        // is rebuilt from them alone.
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_headbanks, null);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // The letter listener is bound before init, so taps reach chooseLetter as soon as the
        // presenter renders the list.
        mLetterListView.setOnItemClickListener(s -> onLetterSelected(s));
        presenter.init(bundle);
    }

    public void onLetterSelected(String s) {
        presenter.chooseLetter(s);
    }

    private void setupBankList(List<HeadBankInfo.RecordsEntity> data, HeaderBanksAdapter.MySectionIndexer mySectionIndexer) {
        // If the fragment has no activity, nothing is built and any previous adapter stays in
        // place.
        if (null != getActivity() && null != getActivity().getApplicationContext()) {
            adapter = new HeaderBanksAdapter(data, mySectionIndexer, getActivity().getApplicationContext());
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener((parent, view, position, id) -> onBankItemClick(parent, view, position, id));
            // The adapter is also the list's scroll listener. The pinned header view is inflated
            // from list_group_item against the list, with attachToRoot false.
            mListView.setOnScrollListener(adapter);
            mListView.setPinnedHeaderView(LayoutInflater.from(getActivity().getApplicationContext()).inflate(
                    R.layout.list_group_item, mListView, false));
        }
    }

    public void onBankItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used as the adapter index, and a null item is ignored.
        HeadBankInfo.RecordsEntity bankInfo = (HeadBankInfo.RecordsEntity) adapter.getItem(position);
        if (null != bankInfo) {
            presenter.clickChooseBank(bankInfo);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void hideLetterListView() {
        mLetterListView.setVisibility(View.GONE);
    }

    @Override
    public void renderBankListView(List<HeadBankInfo.RecordsEntity> records, HeaderBanksAdapter.MySectionIndexer mySectionIndexer) {
        setupBankList(records, mySectionIndexer);
        // The letter bar becomes visible only once a list has been rendered. hideLetterListView
        // hides it again.
        mLetterListView.setVisibility(View.VISIBLE);

    }

    @Override
    public void setBankListSelection(int sectionPosition) {
        // Scrolls the list so that the row at the position the presenter computed for a letter is
        // at the top.
        mListView.setSelection(sectionPosition);
    }

    @Override
    public void showAdviceBankInfo(String bankName) {
        // Shows the suggested bank's name in the strip. Tapping its keep button calls
        // onClickBankAdvice.
        llAdviceBankInfo.setVisibility(View.VISIBLE);
        tvAdviceBank.setText(bankName);
    }

    @Override
    public void hideAdviceBankInfo() {
        llAdviceBankInfo.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_keep_advice_bank)
    public void onClickBankAdvice() {
        presenter.clickAdviceBank();
    }
}
