/*
 * Drives a page for renewing a member service. The presenter starts it with init on activity
 * creation and reloads it on pull-to-refresh. It then calls back to show or hide loading, fill in
 * the title and expiry time, and switch between the expired, active and free-trial states. The
 * back arrow, the system back key, the right app-bar action and the confirm area each forward to
 * the presenter. onAttach needs a host activity that implements InteractionListener.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.model.member.MemberTimeExtendModel;
import in.fenmevan.nearbymerchant.presenter.member.MemberTimeExtendPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.member.MemberTimeExtendView;

/**
 * describe 会员服务到期续费页面
 */
public class MemberTimeExtendFragment extends BaseFragment<MemberTimeExtendPresenter> implements MemberTimeExtendView {

    @InjectView(R.id.srl_member_time_extend)
    SwipeRefreshLayout srlMemberTimeExtend;
    @InjectView(R.id.tv_member_time_extend_name)
    TextView tvMemberTimeExtendName;
    @InjectView(R.id.tv_member_card_extend_time)
    TextView tvMemberCardExtendTime;
    @InjectView(R.id.tv_member_card_extend_time_confirm)
    TextView tvMemberCardExtendTimeConfirm;
    @InjectView(R.id.tv_member_time_expire)
    TextView tvMemberTimeExpire;

    public static final String ARG_MAX_ACTIVITY_DAYS = "max_activity_days";
    public static final String ARG_ACTIVITY_ID = "activity_id";
    public static final String ARG_CURRENT_ACTIVITY_END_TIME = "current_activity_end_time";


    public MemberTimeExtendFragment() {
        // Required empty public constructor
    }

    public static MemberTimeExtendFragment createFragment() {
        return new MemberTimeExtendFragment();
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.member_time_extend_title));
        // The left arrow runs onClickErrorView and the right action runs handleErrorClick. These
        // end in handleBack and clickAppBarRight.
        appBar.setLeftNavigation(R.drawable.btn_back_orange, v -> onClickErrorView(v));
        appBar.setRightNavigation(getString(R.string.member_time_extend_appbar_right), v -> handleErrorClick(v));
    }

    public void onClickErrorView(View v) {
        presenter.handleBack();
    }

    public void handleErrorClick(View v) {
        presenter.clickAppBarRight();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        presenter.handleBack();
        // Returning true marks the back press as consumed, so only the presenter decides what back
        // does.
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            getComponent(MemberComponent.class).inject(this);
            presenter.setView(this);
            // This cast throws ClassCastException if the host activity does not implement
            // InteractionListener.
            presenter.setListener((InteractionListener) activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's XML layout attributes are not resolved against a
        // container.
        View root = inflater.inflate(R.layout.fragment_member_time_extend, null);
        ButterKnife.inject(this, root);
        srlMemberTimeExtend.setColorSchemeResources(R.color.palette_orange);
        srlMemberTimeExtend.setOnRefreshListener(() -> refresh());
        return root;
    }

    public void refresh() {
        presenter.refresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views that the presenter's callbacks change.
        presenter.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which is why the refresh helpers check
        // srlMemberTimeExtend.
        ButterKnife.reset(this);
    }

    @Override
    public void showLoading() {
        // Posting moves the spinner change to a later pass of the current thread's looper. By then
        // the view may be gone, so showRefreshing checks for null.
        new Handler().post(() -> showRefreshing());
    }

    public void showRefreshing() {
        if (srlMemberTimeExtend != null){
            srlMemberTimeExtend.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // Posted like showLoading, so show and hide run in the order they were called.
        new Handler().post(() -> hideRefreshing());
    }

    public void hideRefreshing() {
        if (srlMemberTimeExtend != null){
            srlMemberTimeExtend.setRefreshing(false);
        }
    }

    @Override
    public void initRender(MemberTimeExtendModel entity) {
        tvMemberCardExtendTime.setText(entity.getServiceExpireTime());
        tvMemberTimeExtendName.setText(entity.getServiceTitle());
    }

    /**
     * Expired state: the button offers to buy, the time turns gray and the expire notice is shown.
     * hideExpireLayout reverses all three.
     */
    @Override
    public void showExpireLayout() {
        tvMemberCardExtendTimeConfirm.setText(getString(R.string.common_buy_now));
        tvMemberCardExtendTime.setTextColor(getResources().getColor(R.color.palette_gray));
        tvMemberTimeExpire.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideExpireLayout() {
        tvMemberCardExtendTimeConfirm.setText(getString(R.string.common_member_service_time_extend));
        tvMemberCardExtendTime.setTextColor(getResources().getColor(R.color.palette_orange));
        tvMemberTimeExpire.setVisibility(View.GONE);
    }

    /**
     * Uses the same tvMemberTimeExpire view as the expired state. showExpireLayout changes only
     * its visibility, so the text set here stays on that view.
     */
    @Override
    public void showFreeTrailLayout() {
        tvMemberTimeExpire.setVisibility(View.VISIBLE);
        tvMemberTimeExpire.setText(R.string.member_time_extend_free_trying);
    }

    @Override
    public void hideFreeTrailLayout() {
        tvMemberTimeExpire.setVisibility(View.GONE);
    }

    /**
     * The whole content area is the tap target for confirming.
     */
    @OnClick(R.id.ll_time_extend_bg_content)
    public void onClickConfirm(){
        presenter.clickConfirm();
    }
}
