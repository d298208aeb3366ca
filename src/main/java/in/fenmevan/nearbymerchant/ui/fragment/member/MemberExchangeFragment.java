/*
 * Runs a screen for redeeming member codes inside one activity. The fragment reads an activity id
 * from its arguments and hands it to the injected presenter. It then shows the presenter's list
 * through an adapter with a sticky-header decoration. Typed codes, taps on the input field, scan
 * requests and list taps all go to the presenter, which reports back through the view callbacks
 * for loading, errors and success. A success, whether reported by the presenter or by a scan
 * activity returning RESULT_OK, clears the input and refreshes the list. It also sets a flag so
 * that leaving the screen returns RESULT_OK to the host activity.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.member.MemberExchangeModel;
import in.fenmevan.nearbymerchant.presenter.member.MemberExchangePresenter;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.adapter.MemberExchangeAdapter;
import in.fenmevan.nearbymerchant.ui.custom.StickyHeaderDecoration;
import in.fenmevan.nearbymerchant.utils.StatusBarUtil;
import in.fenmevan.nearbymerchant.view.member.MemberExchangeView;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class MemberExchangeFragment extends BaseListFragment<MemberExchangePresenter> implements MemberExchangeAdapter.OnRecycleViewListener,
        MemberExchangeView {
    /**
     * Request code for the scan activity; onActivityResult treats only this code, with RESULT_OK,
     * as a successful redemption.
     */
    public static final int REQUEST_CODE = 0x1;

    /**
     * Stores the id under "activityId", the key onActivityCreated reads back without a null check
     * on the arguments, so the fragment should be built through this factory.
     */
    public static MemberExchangeFragment newInstance(String activityId) {
        MemberExchangeFragment fragment = new MemberExchangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private MemberExchangeAdapter adapter = null;
    private StickyHeaderDecoration stickyHeader;
    @InjectView(R.id.et_exchange)
    EditText etExchange;
    @InjectView(R.id.tv_exchange)
    TextView tvExchange;
    private String activityId;
    /**
     * Set by each successful redemption and never reset; onFragmentBackPressed uses it to decide
     * whether the host activity reports RESULT_OK.
     */
    private boolean exchangeSucceeded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_member_exchange, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter must be injected and bound here, because onActivityCreated, which runs
        // later, already calls it.
        getComponent(ManageComponent.class).inject(this);
        presenter.setView(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activityId = getArguments().getString("activityId");

        setupAppBar();
        presenter.setActivityId(activityId);
        adapter = new MemberExchangeAdapter(getActivity());
        rvBaseListFragment.setAdapter(adapter);
        rvBaseListFragment.setItemAnimator(new SlideInUpAnimator());
        stickyHeader = new StickyHeaderDecoration(adapter);
        // Index 0 puts the sticky header first in the list's decoration order, so it is drawn
        // before any other decoration.
        rvBaseListFragment.addItemDecoration(stickyHeader, 0);
        adapter.setOnRecycleViewListener(this);

        // Initial load; the presenter answers through renderList.
        refreshExchangeList();
    }

    private void setupAppBar() {
        appBar = ((BaseActivity) getActivity()).getAppBar();

        appBar.setTitle(getString(R.string.title_member_redeem));
        appBar.setTitleColor(getResources().getColor(R.color.palette_black));

        appBar.setLeftNavigation(R.drawable.btn_back_purple, v -> onNavBackClick(v));
        appBar.setShowRight(false);

        appBar.setBackgroundResourceX(R.color.palette_white);
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.palette_white));

        setEmptyText(getString(R.string.member_card_exchange_list_empty_tip));

        RelativeLayout.LayoutParams emptyLayoutParams = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
        // A negative margin of 70dp shifts the empty view upward from its laid-out position; the
        // error view below gets the same shift.
        emptyLayoutParams.topMargin = -ScreenUtil.dip2px(getContext(), 70f);
        emptyView.setLayoutParams(emptyLayoutParams);

        RelativeLayout.LayoutParams errorLayoutParams = (RelativeLayout.LayoutParams) errorView.getLayoutParams();
        errorLayoutParams.topMargin = -ScreenUtil.dip2px(getContext(), 70f);
        errorView.setLayoutParams(errorLayoutParams);
    }

    public void onNavBackClick(View v) {
        onFragmentBackPressed();
    }

    /**
     * Cached headers belong to the previous data, so they are dropped before every refresh or new
     * list. The null check covers a success that arrives before onActivityCreated has built the
     * decoration.
     */
    private void clearStickyHeaders() {
        if (stickyHeader != null) {
            stickyHeader.clearHeaderCache();
        }
    }

    /**
     * Clears the header cache first, then asks the presenter for fresh data, then shows the base
     * list's refresh state.
     */
    private void refreshExchangeList() {
        clearStickyHeaders();
        presenter.refresh();
        startRefresh();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        if (exchangeSucceeded) {
            // The result must be set before finish() so that the host activity's caller receives
            // it.
            getActivity().setResult(Activity.RESULT_OK);
        }
        getActivity().finish();
        return super.onFragmentBackPressed();
    }

    @OnClick(R.id.tv_exchange)
    public void onExchangeClick() {
        // Passes the raw text, even when empty; any validation and the error message come from the
        // presenter through onExchangeError.
        presenter.clickExchangeButton(etExchange.getText().toString());
    }

    @OnClick(R.id.et_exchange)
    public void onExchangeInputClick() {
        presenter.onExchangeInputClick();
    }

    @OnClick(R.id.iv_scan_exchange)
    public void onScanExchangeClick() {
        // The presenter builds the scan Intent for this activity id; its outcome returns through
        // onActivityResult with REQUEST_CODE.
        startActivityForResult(presenter.onScanExchangeClick(activityId), REQUEST_CODE);
    }

    @Override
    public void onItemClicked(int pos) {
        presenter.onListItemClick(pos);
    }

    @Override
    public void renderList(List<MemberExchangeModel> members) {
        clearStickyHeaders();
        adapter.setViewModels(members);
    }

    @Override
    public void onExchangeError(String errMsg) {
        // A null or empty message from the presenter falls back to the generic invalid-code
        // string.
        showToast(TextUtils.isEmpty(errMsg) ? getString(R.string.member_code_error) : errMsg);
    }

    @Override
    public void onExchangeSuccess() {
        handleExchangeSuccess();
    }

    @Override
    public void onExchangeStart() {
        showLoading();
    }

    @Override
    public void onExchangeEnd() {
        hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed scans end here with no toast and no refresh.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE:
                handleExchangeSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected views when the view hierarchy is torn down.
        ButterKnife.reset(this);
    }

    /**
     * Shared by the presenter's success callback and a successful scan result, so both paths show
     * the same toast, clear the input and reload the list.
     */
    private void handleExchangeSuccess() {
        showToast(getString(R.string.member_code_success));
        exchangeSucceeded = true;
        etExchange.setText("");
        refreshExchangeList();
    }
}
