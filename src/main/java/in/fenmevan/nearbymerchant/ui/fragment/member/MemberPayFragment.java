/*
 * Shows the merchant's current membership tier and the services it includes: a header with icon,
 * title and shop name coloured per tier, an optional renewal row with its end time, upgrade
 * buttons, and a list of service groups. The screen has no app bar; it draws its own header under
 * a transparent status bar. The presenter is bound in onAttach, initialised from the arguments
 * built in createFragment, and then calls the render, show and hide methods. Taps go straight to
 * the presenter, except the VIP upgrade confirmation. That one shows a dialog whose confirm
 * listener comes back through the static onConfirmLevelUpToVip.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.model.home.MchtServiceModel;
import in.fenmevan.nearbymerchant.model.home.ServiceGroupModel;
import in.fenmevan.nearbymerchant.presenter.member.MemberPayPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.view.member.MemberPayView;
import in.fenmevan.nearbymerchant.widget.ServiceGroupView;

import java.util.List;

import unnamed.MemberPayConfirmListener;
import unnamed.MemberPayServiceClickListener;

public class MemberPayFragment extends BaseFragment<MemberPayPresenter> implements MemberPayView {

    @InjectView(R.id.ll_service_group_container)
    LinearLayout llServiceGroupContainer;
    @InjectView(R.id.layout_navigation_header)
    RelativeLayout layoutNavigationHeader;
    @InjectView(R.id.tv_navigation_header_right)
    TextView tvNavigationHeaderRight;
    @InjectView(R.id.rl_navigation_right)
    RelativeLayout rlNavigationRight;
    @InjectView(R.id.sdv_service_icon)
    SimpleDraweeView sdvServiceIcon;
    @InjectView(R.id.tv_service_title)
    TextView tvServiceTitle;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.ll_service_head)
    LinearLayout llServiceHead;
    @InjectView(R.id.ll_service_renew)
    LinearLayout llServiceRenew;
    @InjectView(R.id.tv_service_end_time)
    TextView tvServiceEndTime;
    @InjectView(R.id.tv_renew)
    TextView tvRenew;
    @InjectView(R.id.ll_level_up_btn)
    LinearLayout llLevelUpBtn;
    @InjectView(R.id.tv_level_up_to_basic)
    TextView tvLevelUpToBasic;
    @InjectView(R.id.divider_level_up)
    View dividerLevelUp;
    @InjectView(R.id.tv_level_up_to_vip)
    TextView tvLevelUpToVip;

    public static MemberPayFragment createFragment(boolean isMaintainActivity) {
        Bundle data = new Bundle();
        // The flag is stored under "is_maintain_activity" and reaches the presenter only through
        // the getArguments() passed to presenter.init in onActivityCreated.
        data.putBoolean("is_maintain_activity", isMaintainActivity);
        MemberPayFragment memberManagementFragment = new MemberPayFragment();
        memberManagementFragment.setArguments(data);
        return memberManagementFragment;
    }

    @Override
    protected boolean onFragmentBackPressed() {
        presenter.handleBack();
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity implements
        // MemberPayView.InteractionListener.
        if (null != activity) {
            ((MemberComponent) getComponent(MemberComponent.class)).inject(this);
            presenter.setView(this);
            presenter.setInteractionListener((MemberPayView.InteractionListener) activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_pay, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the status bar transparent and adjusts the top of llServiceHead so the custom
        // header sits under it.
        ScreenUtil.setStatusBarTransparentWithLayoutTop(getActivity(), llServiceHead);
        // The base app bar is turned off; back navigation is instead offered by the header's
        // ll_service_back, handled in onClickHeaderBack.
        setHasAppBar(false);
        presenter.init(getArguments());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void renderServices(List<ServiceGroupModel> serviceGroupModels) {
        llServiceGroupContainer.setVisibility(View.VISIBLE);
        // Clearing first makes repeated calls replace the groups instead of appending; an empty
        // list leaves the container visible but empty.
        llServiceGroupContainer.removeAllViews();
        for (int i=0;i < serviceGroupModels.size();i++){
            ServiceGroupModel serviceGroupModel = serviceGroupModels.get(i);
            ServiceGroupView serviceGroupView = new ServiceGroupView(getContext());
            // Every group view shares the one listener instance returned by getInstance.
            serviceGroupView.setOnServiceClickListener(MemberPayServiceClickListener.getInstance());
            serviceGroupView.setData(serviceGroupModel);
            serviceGroupView.setHasGroupLine(false);
            serviceGroupView.setBackgroundColor(getResources().getColor(R.color.palette_white));
            llServiceGroupContainer.addView(serviceGroupView);
            // Dividers go only between groups: with 3 groups the container holds group, divider,
            // group, divider, group, 5 children in all.
            if (isNotLast(serviceGroupModels, i)) {
                addDivider();
            }
        }
    }

    public static void onServiceSelected(MchtServiceModel serviceModel) {
        MemberPayFragment.onServiceClicked(serviceModel);
    }

    private static void onServiceClicked(MchtServiceModel serviceModel) {

    }

    private boolean isNotLast(List<ServiceGroupModel> serviceGroupModels, int i) {
        // For a 1-element list, i is 0 and size - 1 is 0, so this is false and no divider is
        // added.
        return i != serviceGroupModels.size() - 1;
    }

    private void addDivider() {
        View divider = new View(getContext());
        divider.setBackgroundResource(R.color.common_background_color);
        // The divider spans the full width and is 10dp tall, converted to pixels for the current
        // screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), 10.0F));
        divider.setLayoutParams(params);
        llServiceGroupContainer.addView(divider);
    }

    @Override
    public void hideRenewLayout() {
        llServiceRenew.setVisibility(View.GONE);
    }

    @Override
    public void showRenewLayout(String endTime) {
        // The row is shown and its end time set together, so the text is refreshed on every call.
        llServiceRenew.setVisibility(View.VISIBLE);
        tvServiceEndTime.setText(endTime);
    }

    @Override
    public void renderCurrentStatusInfo(String iconUrl, String title, String shopName) {
        sdvServiceIcon.setImageURI(Uri.parse(iconUrl));
        tvServiceTitle.setText(title);
        tvShopName.setText(shopName);
    }

    @Override
    public void showDoubleLevelUpBtn() {
        llLevelUpBtn.setVisibility(View.VISIBLE);
        tvLevelUpToBasic.setVisibility(View.VISIBLE);
        tvLevelUpToVip.setVisibility(View.VISIBLE);
        dividerLevelUp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSingleLevelUpBtn() {
        llLevelUpBtn.setVisibility(View.VISIBLE);
        // Hiding the basic option also hides the divider, so no separator is left dangling beside
        // the single VIP button.
        tvLevelUpToBasic.setVisibility(View.GONE);
        tvLevelUpToVip.setVisibility(View.VISIBLE);
        dividerLevelUp.setVisibility(View.GONE);
    }

    @Override
    public void hideLevelUpBtn() {
        // Hiding the parent row hides both options regardless of their own visibility, which is
        // kept for the next show call.
        llLevelUpBtn.setVisibility(View.GONE);
    }

    @Override
    public void renderFreeLayoutColor() {
        // Each tier method sets the same colour on both the title and the shop name; only the
        // colour resource differs between free, basic and VIP.
        tvServiceTitle.setTextColor(getResources().getColor(R.color.my_service_free_color));
        tvShopName.setTextColor(getResources().getColor(R.color.my_service_free_color));
    }

    @Override
    public void renderBasicLayoutColor() {
        tvServiceTitle.setTextColor(getResources().getColor(R.color.my_service_basic_color));
        tvShopName.setTextColor(getResources().getColor(R.color.my_service_basic_color));
    }

    @Override
    public void renderVipLayoutColor() {
        tvServiceTitle.setTextColor(getResources().getColor(R.color.my_service_vip_color));
        tvShopName.setTextColor(getResources().getColor(R.color.my_service_vip_color));
    }

    @Override
    public void showLevelUpToVipAlert() {
        // Confirming runs MemberPayConfirmListener, then onConfirmLevelUpToVip, then
        // confirmLevelUpToVip, then the presenter. Touching outside dismisses the dialog without
        // telling the presenter.
        DialogFactory.getSingleBtnDialogBuilder().setMsg(getString(R.string.member_pay_level_up_vip_alert))
                .setTitle(getString(R.string.service_level_up_alert))
                .setConfirmBtnText(getString(R.string.i_know_and_proceed))
                .setTouchOutDismiss(true)
                .setConfirmClickListener(MemberPayConfirmListener.create(this))
                .build(getActivity())
                .show();
    }

    private void confirmLevelUpToVip() {
        presenter.confirmLevelUpToVip();
    }

    @OnClick(R.id.ll_service_back)
    public void onClickHeaderBack() {
        presenter.handleBack();
    }

    @OnClick(R.id.ll_service_purchaing_history)
    public void onClickPurchaseHistory() {
        presenter.clickPurchaseHistory();
    }

    @OnClick(R.id.tv_renew)
    public void onClickRenew() {
        presenter.clickRenew();
    }

    @OnClick(R.id.tv_level_up_to_basic)
    public void onClickLevelUpToBasic() {
        presenter.clickLevelUpToBasic();
    }

    @OnClick(R.id.tv_level_up_to_vip)
    public void onClickLevelUpToVip() {
        presenter.clickLevelUpToVip();
    }

    // Entry point for the level-up dialog confirm listener.
    public static void onConfirmLevelUpToVip(MemberPayFragment fragment) {
        fragment.confirmLevelUpToVip();
    }
}
