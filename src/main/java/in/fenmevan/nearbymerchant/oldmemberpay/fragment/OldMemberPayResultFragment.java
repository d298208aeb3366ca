/*
 * Shows the outcome of a membership payment: a success or failure icon and message, the goods
 * name, the paid amount and an expiry time. createFragment stores a Bundle built by the presenter
 * from an OldMemberPayPcl as the fragment arguments. In onActivityCreated those arguments go back
 * to presenter.init, while initRender and renderExpireTime write into the bound views. Both
 * navigation paths call presenter.handleBack.
 */
package in.fenmevan.nearbymerchant.oldmemberpay.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.widget.AppBar;
import com.cyrabex.essential.widget.BoldTextView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.oldmemberpay.pcl.OldMemberPayPcl;
import in.fenmevan.nearbymerchant.oldmemberpay.presenter.OldMemberPayResultPresenter;
import in.fenmevan.nearbymerchant.oldmemberpay.view.OldMemberPayResultView;
import in.fenmevan.nearbymerchant.ui.BaseFragment;

public class OldMemberPayResultFragment extends BaseFragment<OldMemberPayResultPresenter>
                                            implements OldMemberPayResultView {
    @InjectView(R.id.iv_member_pay_result_logo) ImageView ivMemberPayResultLogo;
    @InjectView(R.id.tv_member_pay_result) BoldTextView tvMemberPayResult;
    @InjectView(R.id.tv_member_pay_result_goods_name) TextView tvMemberPayResultGoodsName;
    @InjectView(R.id.tv_member_pay_result_money) BoldTextView tvMemberPayResultMoney;
    @InjectView(R.id.tv_member_pay_result_expire_time) TextView tvMemberPayResultExpireTime;

    public static OldMemberPayResultFragment createFragment(OldMemberPayPcl oldMemberPayPcl) {
        OldMemberPayResultFragment oldMemberPayResultFragment = new OldMemberPayResultFragment();
        // Packing is delegated to the presenter, which also receives the bundle back in init, so
        // both sides of the format live in one class.
        Bundle bundle = OldMemberPayResultPresenter.getArguments(oldMemberPayPcl);
        oldMemberPayResultFragment.setArguments(bundle);
        return oldMemberPayResultFragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        // Unlike the price screen, the left navigation here is a text label, not an icon.
        appBar.setLeftNavigation(getString(R.string.member_pay_result_appbar_left), v -> handleErrorClick(v));
        appBar.setTitle(getString(R.string.member_pay_result_title));
        appBar.setShowRight(false);
    }

    /** 处理返回事件 */
    public void handleErrorClick(View itemView) {
        presenter.handleBack();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        presenter.handleBack();
        return true;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // As in the price screen, the host activity must implement InteractionListener or the cast
        // throws.
        if (activity != null) {
            MemberComponent memberComponent = getComponent(MemberComponent.class);
            memberComponent.inject(this);
            presenter.setView(this);
            presenter.setInteractionListener((InteractionListener) activity);
        }
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_member_pay_result, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes the Bundle stored by createFragment; a fragment built another way hands over
        // null.
        presenter.init(getArguments());
    }

    /**
     * isSuccess picks only the icon and message; the money and name are written in both cases.
     */
    @Override public void initRender(boolean isSuccess, String name, String payedMoney) {
        if (isSuccess) {
            ivMemberPayResultLogo.setImageResource(R.drawable.ic_success_big);
            tvMemberPayResult.setText(getString(R.string.member_pay_success));
        }else {
            ivMemberPayResultLogo.setImageResource(R.drawable.ic_fail_big);
            tvMemberPayResult.setText(getString(R.string.member_pay_failed));
        }

        tvMemberPayResultMoney.setText(payedMoney);
        tvMemberPayResultGoodsName.setText(name);
    }

    /**
     * No null check here, so it must be called while the view is bound, between onCreateView and
     * onDestroyView.
     */
    @Override public void renderExpireTime(String timeStr) {
        tvMemberPayResultExpireTime.setText(timeStr);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
