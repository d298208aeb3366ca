/*
 * Shows a guide screen with free trial, purchase, other case and back actions, all decided by
 * NotifyCreateGuidePresenter. createFragment stores the free day count in the arguments, and
 * onAttach injects the presenter and gives it this view. onActivityCreated picks texts from a
 * shared preference flag before calling presenter.init with the arguments. Each click, the back
 * key and activity results go to the presenter, which calls back into initRender and
 * showFreeTryIntroDialog.
 */
package in.fenmevan.nearbymerchant.ui.fragment.notify;

import android.app.Activity;
import android.content.Intent;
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
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.presenter.notify.NotifyCreateGuidePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.view.notify.NotifyCreateGuideView;

public class NotifyCreateGuideFragment extends BaseFragment<NotifyCreateGuidePresenter>
    implements NotifyCreateGuideView {

    /**
     * Bundle key for the free day count; the presenter receives the whole arguments bundle in
     * init.
     */
    public static final String ARG_FREE_DAYS = "free_days";

    @InjectView(R.id.guide_tv_free_try)
    TextView tvTry;

    @InjectView(R.id.guide_tv_other_case)
    TextView tvOtherCase;

    @InjectView(R.id.guide_tv_des3)
    TextView tvGuideDes3;

    public static NotifyCreateGuideFragment createFragment(int freeDays) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_FREE_DAYS, freeDays);
        NotifyCreateGuideFragment fragment = new NotifyCreateGuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        // The guide hides the app bar; back navigation goes through the iv_back view instead.
        appBar.setVisibility(View.GONE);
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // Returning true consumes the back press, so the presenter alone decides what back does,
        // the same as the iv_back click.
        presenter.handleBack();
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection is skipped when the activity is null, which leaves presenter null;
        // onActivityResult checks for exactly that case.
        if (activity != null) {
            MemberComponent component = getComponent(MemberComponent.class);
            component.inject(this);
            presenter.setView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_create_guide, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The flag defaults to false when unset. When it is true, the other case entry is hidden
        // and the joint variant of the third description is used; otherwise the entry is shown
        // with the normal text.
        if (SpManager.getInstance(getContext()).getBoolean(SpKey.BOOLEAN_IS_JOINT, false)) {
            tvOtherCase.setVisibility(View.GONE);
            tvGuideDes3.setText(getString(R.string.notify_guide_des3_joint));
        } else {
            tvOtherCase.setVisibility(View.VISIBLE);
            tvGuideDes3.setText(getString(R.string.notify_guide_des3));
        }

        presenter.init(getArguments());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an injected presenter the result cannot be handled, so only a toast is shown.
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        } else {
            showToast(getString(R.string.page_has_destroyed));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void initRender(String markText) {
        tvTry.setText(markText);
    }

    @Override
    public void showFreeTryIntroDialog() {
        // Confirming the intro dialog goes through confirmFreeTry to
        // presenter.clickConfirmFreeTry.
        DialogFactory.getMemberServiceIntroDialogBuilder()
                .setClickListener(() -> confirmFreeTry())
                .build(getActivity()).show();
    }

    @OnClick(R.id.guide_tv_free_try)
    void clickFreeTry() {
        presenter.clickFreeTry();
    }

    @OnClick(R.id.guide_btn_purchase)
    void clickPurchase() {
        presenter.clickPurchase();
    }

    @OnClick(R.id.guide_tv_other_case)
    void clickOtherCase() {
        presenter.clickOtherCase();
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        presenter.handleBack();
    }

    public void confirmFreeTry() {
        presenter.clickConfirmFreeTry();
    }
}
