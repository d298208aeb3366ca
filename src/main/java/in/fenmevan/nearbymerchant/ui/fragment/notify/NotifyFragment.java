/*
 * Shows the member notice screen: a ring with the number of members reached and a list of notice
 * kinds, both filled by NotifyPresenter through the NotifyView callbacks. onAttach wires the
 * presenter to this view and to the host activity as Interaction. onActivityCreated builds the
 * list and hands the expiry tip view to the presenter before asking for data, so the first results
 * have somewhere to go. Taps on list items, the buy button, the back arrow and the error view,
 * along with activity results, are all passed to the presenter.
 */
package in.fenmevan.nearbymerchant.ui.fragment.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.model.notify.NotifySummaryModel;
import in.fenmevan.nearbymerchant.model.notify.NotifyTypeModel;
import in.fenmevan.nearbymerchant.presenter.member.NotifyPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.NotifyAdapter;
import in.fenmevan.nearbymerchant.ui.custom.ServiceExpireTipView;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.member.NotifyView;
import in.fenmevan.nearbymerchant.widget.CircleProgress;

import java.util.List;

/**
 * Member notices: how many members a notice reaches, the kinds of notice to send, and the member
 * service's expiry tip.
 */
public class NotifyFragment extends BaseFragment<NotifyPresenter>
        implements NotifyView, NotifyAdapter.OnItemClickListener, ServiceExpireTipView.ExpireTipViewListener {

    @InjectView(R.id.view_service_expire_tip)
    ServiceExpireTipView expireTipView;
    @InjectView(R.id.notify_cp_total)
    CircleProgress cpTotal;
    @InjectView(R.id.notify_rv_types)
    RecyclerView rvTypes;

    /**
     * Created in onActivityCreated before initData runs, and renderTypeList relies on it being
     * set.
     */
    private NotifyAdapter adapter;

    public static NotifyFragment newInstance() {
        return new NotifyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent(MemberComponent.class).inject(this);
        presenter.setView(this);
        // The host activity must implement Interaction, or this cast throws ClassCastException.
        presenter.setListener((Interaction) getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_notify, container, false);
        // Binds the @InjectView fields; onDestroyView resets them so they do not keep the
        // destroyed views.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new NotifyAdapter(getContext());
        adapter.setListener(this);
        rvTypes.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTypes.setAdapter(adapter);
        expireTipView.setOnExpireTipViewListener(this);
        // The presenter drives the expiry tip itself; this fragment only relays the tip's buy
        // button.
        presenter.setServiceExpireView(expireTipView);
        // Same call as clickErrorView, so a retry loads exactly as the first load does.
        presenter.initData(false);
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        setHasAppBar(true);
        appBar.setTitle(getString(R.string.notify_title));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, v -> presenter.handleBack());
        appBar.setShowRight(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens opened by the presenter come back to the fragment and are handed on
        // unchanged.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void clickErrorView() {
        presenter.initData(false);
    }

    @Override
    public void renderSummary(NotifySummaryModel summary) {
        // The total is shown as plain decimal text, for example 1250 becomes "1250", and then the
        // ring animates.
        cpTotal.setValueText(String.valueOf(summary.getTotalCountL()));
        cpTotal.anim();
    }

    @Override
    public void renderTypeList(List<NotifyTypeModel> typeList) {
        adapter.setData(typeList);
    }

    @Override
    public void showDialog(String message) {
        DialogFactory.getSingleBtnDialogBuilder().setMsg(message).build(getActivity()).show();
    }

    @Override
    public void clickItem(int position) {
        // The row index is passed on as the adapter reported it.
        presenter.clickItem(position);
    }

    /**
     * Changes to the tip's height move no other view on this screen.
     */
    @Override
    public void onExpireTipShow(int expireHeight) {
    }

    @Override
    public void onExpireTipHide() {
    }

    @Override
    public void onClickBuyBtn() {
        presenter.clickBuyBtn();
    }
}
