/*
 * The last registration screen. It sets the app bar title and shows or hides three information
 * texts depending on a stored flag. In onAttach the presenter is injected and given this view and
 * the host activity as its listener. The confirm button and back press are handed to the
 * presenter.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.register.RegisterResultPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.register.RegisterResultView;

public class RegisterResultFragment extends BaseFragment<RegisterResultPresenter> implements RegisterResultView {

    /**
     * These three texts share one visibility, chosen in onActivityCreated.
     */
    @InjectView(R.id.register_tv_des1)
    TextView tvDes1;
    @InjectView(R.id.register_tv_des2)
    TextView tvDes2;
    @InjectView(R.id.register_tv_phone)
    TextView tvPhone;

    public static RegisterResultFragment createFragment() {
        return new RegisterResultFragment();
    }

    @Override
    public void onInitAppBar(AppBar bar) {
        super.onInitAppBar(bar);
        bar.setTitle(R.string.register_result_fragment_title);
    }

    @Override
    protected boolean onFragmentBackPressed() {
        presenter.handleBack();
        // The presenter is told about the back press first. The return value is still the base
        // class's default, unlike the sibling fragments that return true.
        return super.onFragmentBackPressed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection, view and listener setup all run only when the activity is non-null.
        if (null != activity) {
            UserComponent userComponent = getComponent(UserComponent.class);
            userComponent.inject(this);
            presenter.setView(this);
            // The host activity must implement InteractionListener from RegisterResultView, or
            // this cast throws ClassCastException.
            InteractionListener listener = (InteractionListener) activity;
            presenter.setListener(listener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_result, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SpManager spManager = SpManager.getInstance(getContext());
        // When BOOLEAN_IS_JOINT is missing it reads as false, so all three texts are shown. Only a
        // stored true hides them.
        if (spManager.getBoolean(SpKey.BOOLEAN_IS_JOINT, false)) {
            tvDes1.setVisibility(View.GONE);
            tvDes2.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
        } else {
            tvDes1.setVisibility(View.VISIBLE);
            tvDes2.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset runs after the base teardown and nulls the injected TextViews.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {
        // The confirm button has no check of its own; the presenter handles it.
        presenter.clickConfirm();
    }
}
