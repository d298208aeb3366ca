/*
 * Shows a guide screen for creating a member card. It hides the app bar, tints the status bar, and
 * passes its launch arguments to a presenter, which drives the screen back through initRender,
 * onPayBtnVisible and the two dialog methods. Button clicks log a statistics event where one is
 * named, then forward to the presenter. onAttach injects the presenter and binds it to this view
 * before onCreateView binds the widgets and onActivityCreated calls presenter.init, so presenter
 * callbacks find the views ready.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.os.Build;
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
import in.fenmevan.nearbymerchant.common.AccountPayState;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.presenter.member.MemberCardCreateGuidePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.ui.custom.diaog.OpenServiceDialog;
import in.fenmevan.nearbymerchant.view.member.MemberCardCreateGuideView;

import unnamed.MemberCardCreateGuideKnownListener;

public class MemberCardCreateGuideFragment extends BaseFragment<MemberCardCreateGuidePresenter> implements MemberCardCreateGuideView {
    /**
     * Bundle keys written by createFragment; the whole bundle is handed to presenter.init, so
     * these names must match what the presenter reads.
     */
    public static final String ARG_CURRENT_SERVER_TIME = "current_server_time";
    public static final String ARG_MAX_ACTIVITY_DAYS = "max_activity_days";
    public static final String ARG_START_DAYS_LIMIT = "start_days_limit";
    public static final String ARG_FREE_TRAIL_DAYS = "free_trail_days";
    public static final String ARG_USER_STATUS = "user_status";

    @InjectView(R.id.tv_member_card_create_guide_free_try)
    TextView tvMemberCardCreateGuideFreeTry;
    @InjectView(R.id.tv_member_card_create_guide_know_detail)
    TextView tvMemberCardCreateGuideKnowDetail;
    @InjectView(R.id.tv_member_card_create_guide_other_case)
    TextView tvOtherCase;

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setVisibility(View.GONE);
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // The system back key and the on-screen back button both go through presenter.handleBack,
        // so back behaviour is decided in one place. This always reports the press as handled.
        presenter.handleBack();
        return true;
    }

    /**
     * userStatus is limited by the annotation to AccountPayStateDef values. The fragment itself
     * never reads these arguments; it only forwards the bundle.
     */
    public static MemberCardCreateGuideFragment createFragment(long serverTime, int maxActivityDays, int startDaysLimit, int freeTrailDays, @AccountPayState.AccountPayStateDef String userStatus) {
        Bundle arguments = new Bundle();
        arguments.putLong(ARG_CURRENT_SERVER_TIME, serverTime);
        arguments.putInt(ARG_MAX_ACTIVITY_DAYS, maxActivityDays);
        arguments.putInt(ARG_START_DAYS_LIMIT, startDaysLimit);
        arguments.putInt(ARG_FREE_TRAIL_DAYS, freeTrailDays);
        arguments.putString(ARG_USER_STATUS, userStatus);
        MemberCardCreateGuideFragment f = new MemberCardCreateGuideFragment();
        f.setArguments(arguments);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The presenter field is filled by component.inject, so every later presenter call depends
        // on this branch having run.
        if (activity != null) {
            MemberComponent component = getComponent(MemberComponent.class);
            component.inject(this);
            presenter.setView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_member_card_create_guide, container, false);
        // Binds the @InjectView fields to this layout. They stay null until now and are cleared
        // again in onDestroyView.
        ButterKnife.inject(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.palette_purple_royal));
        }
        // If the flag was never stored, the default of false leaves the other-case link visible.
        boolean isJoint = SpManager.getInstance(getContext()).getBoolean(SpKey.BOOLEAN_IS_JOINT, false);
        if (isJoint) {
            tvOtherCase.setVisibility(View.GONE);
        } else {
            tvOtherCase.setVisibility(View.VISIBLE);
        }
        // Runs after the views are bound, so the presenter may call initRender or onPayBtnVisible
        // right away.
        presenter.init(getArguments());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the view fields so the fragment does not keep references to a destroyed view.
        ButterKnife.reset(this);
    }

    @Override
    public void initRender(String textFreeTry) {
        tvMemberCardCreateGuideFreeTry.setText(textFreeTry);
    }

    @Override
    public void showFreeTryIntroDialog() {
        // Confirming in this dialog reaches the private confirmFreeTry through
        // dispatchConfirmFreeTry, then presenter.clickConfirmFreeTry.
        DialogFactory.getMemberServiceIntroDialogBuilder()
                .setClickListener(MemberCardCreateGuideKnownListener.create(this))
                .build(getActivity())
                .show();
    }

    @OnClick(R.id.btn_free_try_confirm)
    void clickFreeTry() {
        // The event name is a fixed string used by the statistics call; renaming it changes which
        // event is logged.
        NearStatistic.onSdkEvent(getContext(), "MEMBER_EXPERIENCE_CLICK");
        presenter.clickConfirm();
    }

    @OnClick(R.id.tv_member_card_create_guide_know_detail)
    void clickKnowDetail() {
        NearStatistic.onSdkEvent(getContext(), "MEMBER_OPEN_REMIND_GUIDE_CLICK");
        presenter.clickPurchase();
    }

    @OnClick(R.id.tv_member_card_create_guide_other_case)
    void clickOtherCase() {
        presenter.clickOtherCase();
    }

    @Override
    public void showPaySuccessDialog() {
        OpenServiceDialog.Builder paySuccessDialogBuilder = DialogFactory.getOpenServiceDialogBuilder();
        paySuccessDialogBuilder
                .setTitle(getString(R.string.member_card_create_guide_pay_hint))
                .setContent(getString(R.string.member_card_create_guide_pay_content))
                .setClickListener(new OpenServiceDialog.Builder.OpenServiceDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        presenter.clickConfirmPurchaseSuccess();
                    }

                    // Cancelling does nothing more here; only the confirm action reports the
                    // successful purchase to the presenter.
                    @Override
                    public void onCancel() {
                    }
                })
                .build(getActivity())
                .show();
    }

    @OnClick(R.id.member_card_create_guide_back)
    void clickBack() {
        presenter.handleBack();
    }

    @Override
    public void onPayBtnVisible(boolean isVisible) {
        // GONE, rather than INVISIBLE, means the hidden link takes no layout space.
        if (isVisible) {
            tvMemberCardCreateGuideKnowDetail.setVisibility(View.VISIBLE);
        } else {
            tvMemberCardCreateGuideKnowDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Private, so outside code reaches it only through the static dispatcher below.
     */
    private void confirmFreeTry() {
        presenter.clickConfirmFreeTry();
    }

    // Entry point for the intro dialog's click listener to reach the private handler.
    public static void dispatchConfirmFreeTry(MemberCardCreateGuideFragment fragment) {
        fragment.confirmFreeTry();
    }
}
