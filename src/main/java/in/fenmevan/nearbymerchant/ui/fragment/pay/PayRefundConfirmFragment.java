/*
 * Collects the login password that confirms a refund and hands it to PayRefundConfirmPresenter,
 * which gets the trade from the arguments in onActivityCreated. The host activity serves three
 * roles: the component source for injection, the Interaction that pops this fragment, and the
 * presenter's OnRefundPasswordConfirmListener. The presenter answers through the view methods,
 * which open the keyboard, reveal the forgotten-password link and clear the field.
 */
package in.fenmevan.nearbymerchant.ui.fragment.pay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.InputTypeUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.PayComponent;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.presenter.pay.PayRefundConfirmPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.PayRefundConfirmView;

import unnamed.PayRefundConfirmLeftClick;

/**
 * The refund's password step inside PayRefundActivity: the merchant's login password confirms the
 * refund of the trade.
 */
public class PayRefundConfirmFragment extends BaseFragment<PayRefundConfirmPresenter> implements PayRefundConfirmView {

    @InjectView(R.id.et_refund_password) EditText etPassword;
    /**
     * Nothing here hides it; showForgetPassLayout is the only place that changes its visibility.
     */
    @InjectView(R.id.tv_refund_forget_password) View forgetPassword;

    /** The trade travels under "order", the key the presenter reads. */
    public static Fragment createFragment(TradeModel tradeModel) {
        Bundle args = new Bundle();
        args.putParcelable("order", tradeModel);
        PayRefundConfirmFragment fragment = new PayRefundConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Back returns to the trade's detail. */
    public static void onBackClick(PayRefundConfirmFragment fragment, View view) {
        // The keyboard is hidden first so it does not stay open over the screen that popFragment
        // brings back.
        fragment.hideSoftKeyBoard();
        ((Interaction) fragment.getActivity()).popFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Everything below needs the activity: the component lookup and all three casts.
        if (getActivity() != null) {
            ((PayComponent) getComponent(PayComponent.class)).inject(this);
            presenter.setView(this);
            presenter.setInteraction((Interaction) getActivity());
            // The host must implement both Interaction and OnRefundPasswordConfirmListener, or one
            // of these casts throws ClassCastException.
            presenter.setInteractionListener((PayRefundConfirmPresenter.OnRefundPasswordConfirmListener) getActivity());
        }
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.refund_confirm_title));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, PayRefundConfirmLeftClick.create(this));
        appBar.setShowRight(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_refund_confirm, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments go to the presenter whole; the view is already bound by now, so the
        // presenter may call back into it at once.
        presenter.init(getArguments());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.tv_refund_password_confirm)
    void clickConfirm() {
        // The raw text is sent as is, even when it is empty.
        presenter.nextConfirm(etPassword.getText().toString());
    }

    @OnClick(R.id.tv_refund_forget_password)
    void clickForgetPassword() {
        // Opens the password reset page in WebActivity, with the refund screen left underneath.
        startActivity(WebActivity.getIntent(getContext(), "https://wx.merchant.example/near-v2/pwd-reset.html", "", true));
    }

    @Override
    public void showSoftKeyBoard() {
        InputTypeUtil.openSoftKeyBoard(getActivity(), etPassword);
    }

    @Override
    public void showForgetPassLayout() {
        forgetPassword.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearErrorPassword() {
        // Empties the field so a new password is typed from scratch.
        etPassword.setText("");
    }

    @Override
    public void showLoading() {
    }
}
