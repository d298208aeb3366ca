/*
 * Shows the outcome of a member payment: a success or failure icon and message, the amount, the
 * goods name and an expiry time. createFragment stores arguments built by the presenter's static
 * getArguments. onAttach binds the presenter to this view and to the host activity.
 * onActivityCreated calls presenter.init, which fills the screen through initRender and
 * renderExpireTime. Both the app bar's left item and the system back key end in
 * presenter.handleBack.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.widget.AppBar;
import com.cyrabex.essential.widget.BoldTextView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.parcelable.member.MemberPayPcl;
import in.fenmevan.nearbymerchant.presenter.member.MemberPayResultPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.member.MemberPayResultView;

import unnamed.MemberPayResultLeftClickListener;

public class MemberPayResultFragment extends BaseFragment<MemberPayResultPresenter> implements MemberPayResultView{

    @InjectView(R.id.iv_member_pay_result_logo)
    ImageView ivMemberPayResultLogo;
    @InjectView(R.id.tv_member_pay_result)
    BoldTextView tvMemberPayResult;
    @InjectView(R.id.tv_member_pay_result_money)
    BoldTextView tvMemberPayResultMoney;
    @InjectView(R.id.tv_member_pay_result_expire_time)
    TextView tvMemberPayResultExpireTime;
    @InjectView(R.id.tv_member_pay_result_goods_name)
    TextView tvMemberPayResultGoodsName;
    @InjectView(R.id.ll_pay_result_actual)
    LinearLayout llPayResultActual;

    public static MemberPayResultFragment createFragment(MemberPayPcl memberPayPcl){
        MemberPayResultFragment memberPayResultFragment = new MemberPayResultFragment();
        Bundle bundle = MemberPayResultPresenter.getArguments(memberPayPcl);
        memberPayResultFragment.setArguments(bundle);
        return memberPayResultFragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        // The left navigation is a text label from member_pay_result_appbar_left rather than an
        // icon; it reaches this fragment through the static onBackClick.
        appBar.setLeftNavigation(getString(R.string.member_pay_result_appbar_left), MemberPayResultLeftClickListener.create(this));
        appBar.setTitle(getString(R.string.member_pay_result_title));
        appBar.setShowRight(false);
    }

    private void handleErrorClick(View v){
        presenter.handleBack();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // Returns true after delegating, reporting the back press as handled so the presenter
        // controls what follows.
        presenter.handleBack();
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(null != activity) {
            ((MemberComponent) getComponent(MemberComponent.class)).inject(this);
            presenter.setView(this);
            // The cast throws ClassCastException unless the host activity implements
            // MemberPayResultView.InteractionListener.
            presenter.setInteractionListener((MemberPayResultView.InteractionListener) activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_pay_result,null);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Nothing is rendered until this call; the views stay as inflated until the presenter
        // calls back.
        presenter.init(getArguments());
    }

    @Override
    public void initRender(boolean isSuccess,String goodsName,String money){
        // The flag selects only the icon and the status text; money and goods name are set the
        // same way on success and failure.
        if (isSuccess) {
            ivMemberPayResultLogo.setImageResource(R.drawable.ic_success_big);
            tvMemberPayResult.setText(getString(R.string.member_pay_success));
        } else {
            ivMemberPayResultLogo.setImageResource(R.drawable.ic_fail_big);
            tvMemberPayResult.setText(getString(R.string.member_pay_failed));
        }
        tvMemberPayResultMoney.setText(money);
        tvMemberPayResultGoodsName.setText(goodsName);
    }

    @Override
    public void renderExpireTime(String expireTime){
        // The expiry time is set only through this separate callback, never by initRender.
        tvMemberPayResultExpireTime.setText(expireTime);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    // Entry point for the app bar back listener.
    public static void onBackClick(MemberPayResultFragment fragment, View view) {
        fragment.handleErrorClick(view);
    }
}
