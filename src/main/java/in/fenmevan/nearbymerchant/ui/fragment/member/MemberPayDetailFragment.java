/*
 * Shows the detail of one member payment (service name, expiry time, original, discounted and
 * actual price, service group and icon) and lets the user confirm it or apply a discount code.
 * onAttach injects the presenter and binds it to this view and to the host activity.
 * onActivityCreated wires pull-to-refresh and asks the presenter to init from the arguments built
 * in createFragment. From then on the presenter drives the screen through the render, show and
 * hide callbacks. The system back key and the app bar back button both end in
 * presenter.handleBack, so the presenter alone decides where the user goes next.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrabex.essential.widget.AppBar;
import com.cyrabex.essential.widget.BoldTextView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.model.member.MemberPayDetailModel;
import in.fenmevan.nearbymerchant.parcelable.member.MemberPayDetailPcl;
import in.fenmevan.nearbymerchant.presenter.member.MemberPayDetailPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.member.MemberPayDetailView;
import in.fenmevan.nearbymerchant.widget.ServiceGroupView;

import unnamed.MemberPayDetailLeftClickListener;
import unnamed.MemberPayDetailRefreshListener;

public class MemberPayDetailFragment extends BaseFragment<MemberPayDetailPresenter> implements MemberPayDetailView {

    @InjectView(R.id.tv_member_pay_service_name)
    TextView tvMemberPayServiceName;
    @InjectView(R.id.tv_member_pay_detail_time)
    TextView tvMemberPayDetailTime;
    @InjectView(R.id.tv_member_pay_detail_origin_price)
    TextView tvMemberPayDetailOriginPrice;
    @InjectView(R.id.tv_member_pay_detail_actual)
    BoldTextView tvMemberPayDetailActualPrice;
    @InjectView(R.id.srl_member_pay_detail)
    SwipeRefreshLayout srlMemberPayDetail;
    @InjectView(R.id.tv_member_pay_detail_confirm)
    TextView tvMemberPayDetailConfirm;
    @InjectView(R.id.tv_member_pay_detail_cheap_money)
    TextView tvMemberPayDetailCheapMoney;
    @InjectView(R.id.view_service_group)
    ServiceGroupView viewServiceGroup;
    @InjectView(R.id.sdv_member_pay_detail_icon)
    SimpleDraweeView sdvMemberPayDetailIcon;

    /**
     * The bundle comes from the presenter's own static getArguments, so the keys written here are
     * the ones later read back when presenter.init receives getArguments().
     */
    public static MemberPayDetailFragment createFragment(MemberPayDetailPcl memberPayDetailPcl) {
        MemberPayDetailFragment memberPayDetailFragment = new MemberPayDetailFragment();
        Bundle bundle = MemberPayDetailPresenter.getArguments(memberPayDetailPcl);
        memberPayDetailFragment.setArguments(bundle);
        return memberPayDetailFragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        // The listener is built around this fragment and reaches it through the static onBackClick
        // below, which ends in handleErrorClick.
        appBar.setLeftNavigation(R.drawable.btn_back_orange, MemberPayDetailLeftClickListener.create(this));
        appBar.setTitle(getString(R.string.member_pay_detail_title));
        appBar.setShowRight(false);
    }

    private void handleErrorClick(View view){
        presenter.handleBack();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // Returns true after handing the press to the presenter, reporting the back press as
        // handled so navigation is left to presenter.handleBack.
        presenter.handleBack();
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection and binding run only for a non-null activity; the cast throws
        // ClassCastException if the host does not implement
        // MemberPayDetailView.InteractionListener.
        if(null != activity) {
            ((MemberComponent) getComponent(MemberComponent.class)).inject(this);
            presenter.setView(this);
            presenter.setInteractionListener((MemberPayDetailView.InteractionListener) activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_member_pay_detail, container, false);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the injected view fields no longer point at views, so render callbacks must
        // not arrive between onDestroyView and the next onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views exist here because onCreateView has already run; presenter.init comes last so the
        // refresh listener is in place before any data is rendered.
        srlMemberPayDetail.setColorSchemeResources(R.color.palette_orange);
        srlMemberPayDetail.setOnRefreshListener(MemberPayDetailRefreshListener.create(this));
        presenter.init(getArguments());
    }

    private void reloadData() {
        // A pull-to-refresh re-runs the same init with the same arguments; there is no separate
        // reload path in the presenter.
        presenter.init(getArguments());
    }

    @Override
    public void showSwipeRefresh() {
        srlMemberPayDetail.setRefreshing(true);
    }

    @Override
    public void hideSwipeRefresh() {
        srlMemberPayDetail.setRefreshing(false);
    }

    @Override
    public void hideConfirmBtn() {
        tvMemberPayDetailConfirm.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmBtn() {
        tvMemberPayDetailConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void initRender(MemberPayDetailModel model){

        tvMemberPayServiceName.setText(model.getGoodsName());
        tvMemberPayDetailTime.setText(model.getExpireTime());
        tvMemberPayDetailOriginPrice.setText(model.getOriginMoney());
        tvMemberPayDetailCheapMoney.setText(model.getCheapMoney());
        tvMemberPayDetailActualPrice.setText(model.getActualMoney());
        viewServiceGroup.setHasGroupLine(false);
        viewServiceGroup.setData(model.getServiceGroupModel());
        // Uri.parse throws NullPointerException on a null string, so the model must supply a
        // non-null icon URL.
        sdvMemberPayDetailIcon.setImageURI(Uri.parse(model.getServiceIconUrl()));
    }

    @Override
    public void renderCheapMoney(String money){
        // The money string is passed as the format argument of the minus_money resource rather
        // than being shown as is.
        tvMemberPayDetailCheapMoney.setText(getString(R.string.minus_money, money));
    }

    @Override
    public void renderTitle(String title) {
        // The title is dropped when the base class has not set appBar.
        if (null != appBar) {
            appBar.setTitle(title);
        }
    }

    /**
     * Whether this button can be tapped at all is decided by the presenter through showConfirmBtn
     * and hideConfirmBtn.
     */
    @OnClick(R.id.tv_member_pay_detail_confirm)
    public void clickConfirm(){
        presenter.clickConfirm();
    }

    @OnClick(R.id.tv_member_pay_detail_use_cheap)
    public void clickCheapCode(){
        presenter.clickCheapCode();
    }

    // Entry point for the pull-to-refresh listener.
    public static void refresh(MemberPayDetailFragment fragment) {
        fragment.reloadData();
    }

    // Entry point for the app bar back listener.
    public static void onBackClick(MemberPayDetailFragment fragment, View view) {
        fragment.handleErrorClick(view);
    }
}
