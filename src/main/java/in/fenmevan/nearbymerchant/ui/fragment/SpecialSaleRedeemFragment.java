/*
 * Redeems special-sale orders: the merchant types a redeem code or scans a QR code, and redeemed
 * orders appear in a list with sticky section headers. SpecialSaleRedeemPresenter handles both
 * actions and fills the list through renderList and insertItem. The host activity must implement
 * SsRedeemInteraction. The presenter receives its view in initList only after the adapter and
 * header decoration exist, so callbacks during initParam find them ready.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.manage.SsRedeemOrderViewModel;
import in.fenmevan.nearbymerchant.presenter.SpecialSaleRedeemPresenter;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.adapter.SsRedeemOrdersAdapter;
import in.fenmevan.nearbymerchant.ui.custom.StickyHeaderDecoration;
import in.fenmevan.nearbymerchant.view.SpecialSaleRedeemOrdersView;
import in.fenmevan.nearbymerchant.widget.SpecialSaleExplainDialog;

import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInRightAnimator;

public class SpecialSaleRedeemFragment extends BaseListFragment<SpecialSaleRedeemPresenter> implements SpecialSaleRedeemOrdersView{
    @InjectView(R.id.et_exchange)
    EditText etExchange;
    private SsRedeemOrdersAdapter adapter;
    private StickyHeaderDecoration headerDecoration;

    public static SpecialSaleRedeemFragment newInstance() {
        return new SpecialSaleRedeemFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent(ManageComponent.class).inject(this);
        // The instanceof check fails at attach time with a clear message rather than with a later
        // ClassCastException.
        if (getActivity() instanceof SpecialSaleRedeemOrdersView.SsRedeemInteraction) {
            presenter.setListener((SpecialSaleRedeemOrdersView.SsRedeemInteraction)getActivity());
        } else {
            throw new RuntimeException("context must implement SsRedeemInteraction interface");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_sale_exchange, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initList();
    }

    private void initList() {
        adapter = new SsRedeemOrdersAdapter(getContext());
        // The decoration takes its headers from this adapter, so the two are created together.
        headerDecoration = new StickyHeaderDecoration(adapter);
        rvBaseListFragment.setItemAnimator(new FadeInRightAnimator());
        rvBaseListFragment.setAdapter(adapter);
        // rvBaseListFragment comes from BaseListFragment.
        rvBaseListFragment.addItemDecoration(headerDecoration);
        presenter.setView(this);
        presenter.initParam();
    }

    @OnClick(R.id.btn_scan_qr_code)
    public void onClickScanQrcodeBtn() {
        presenter.clickScanQrcodeBtn();
    }


    @OnClick(R.id.btn_redeem)
    public void onClickRedeemBtn() {
        // Input is trimmed, so "  AB12 " becomes "AB12". An empty string is still passed on for
        // the presenter to handle.
        presenter.clickRedeemBtn(etExchange.getText().toString().trim());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override public void insertItem(int pos, int count) {
        // Cached headers are cleared before the insert because positions shift. For example,
        // inserting 2 items at position 0 moves every existing row down by 2.
        headerDecoration.clearHeaderCache();
        adapter.notifyItemRangeInserted(pos, count);
        //回到列表顶部
        rvBaseListFragment.scrollToPosition(0);
    }

    @Override
    public void showExplainDialog(DialogInterface.OnCancelListener onCancelListener) {
        SpecialSaleExplainDialog dialog = SpecialSaleExplainDialog.newInstance(getActivity());
        // The listener runs when the dialog is cancelled, as with the back key, and not on a plain
        // dismiss.
        dialog.setOnCancelListener(onCancelListener);
        dialog.show();
    }

    @Override
    public void renderList(List<SsRedeemOrderViewModel> list) {
        // The header cache is dropped whenever the whole data set is replaced.
        headerDecoration.clearHeaderCache();
        adapter.setData(list);
    }

    /**
     * Public entry point to report a successful redemption. It only forwards the call to the
     * presenter.
     */
    public void redeemSuc() {
        presenter.redeemSuc();
    }
}
