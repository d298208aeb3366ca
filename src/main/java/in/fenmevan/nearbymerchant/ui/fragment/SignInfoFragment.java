/*
 * Shows the merchant's signed rate list and audit status, and swipe-to-refresh reloads both.
 * SignInfoPresenter.getSingAndAuditInfo loads the data, and the presenter reports back through the
 * SignInfoView methods here: the rate rows, one of several audit cards, the trade limit, the split
 * line and the loading state. The pass card stays until the user taps tv_i_know. That choice is
 * saved through SpManager under a key built from userId, and after it only the description prompt
 * is shown. spManager and userId are set in onActivityCreated before the first load, since the
 * pass view reads both.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.widget.BoldTextView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.model.AuditInfoModel;
import in.fenmevan.nearbymerchant.model.SignInfoModel;
import in.fenmevan.nearbymerchant.presenter.SignInfoPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.CommonSingleActivity;
import in.fenmevan.nearbymerchant.ui.activity.ContactUsActivity;
import in.fenmevan.nearbymerchant.view.SignInfoView;

import java.util.List;

import unnamed.SignInfoAuditClickListener;
import unnamed.SignInfoClickListener;
import unnamed.SignInfoRefreshListener;
import unnamed.SignInfoRunnable;
import unnamed.SignInfoSecondaryClickListener;

public class SignInfoFragment extends BaseFragment<SignInfoPresenter> implements SignInfoView {

    @InjectView(R.id.signinfo_ll_content)
    LinearLayout contentView;
    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout vRefresh;
    @InjectView(R.id.review_ll_content)
    LinearLayout reviewRootView;
    @InjectView(R.id.review_desc)
    TextView reviewDesc;
    @InjectView(R.id.signinfo_tv_ratedes) TextView tvRateDes;
    @InjectView(R.id.iv_split_line) View ivSplitLine;
    @InjectView(R.id.ll_trade_limit) LinearLayout llTradeLimit;
    @InjectView(R.id.trade_limit_value)TextView tradeLimitValue;

    /**
     * Created in onActivityCreated. showReviewPassView and markKnowAndShowPass depend on it being
     * set.
     */
    private SpManager spManager;
    /**
     * Suffix of the acknowledgment key, so one account's choice does not apply to another account
     * on the same device.
     */
    private String userId;

    public SignInfoFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the view is wired here. Unlike the other fragments, no interaction listener is set.
        if (getActivity() != null) {
            ((UserComponent)this.getComponent(UserComponent.class)).inject(this);
            presenter.setView(this);

        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_info, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        spManager = new SpManager(getActivity().getApplication());
        userId = UserCache.getInstance(getContext()).getUserId();
        vRefresh.setColorSchemeResources(R.color.palette_orange);
        // The loading indicator starts before the first request. The refresh listener is attached
        // afterwards and re-runs the same request.
        showLoading();
        this.presenter.getSingAndAuditInfo();
        vRefresh.setOnRefreshListener(SignInfoRefreshListener.create(this));
    }

    /**
     * Reached through callRefreshSignInfo. It repeats the initial request, so both sign and audit
     * info reload.
     */
    private void refreshSignInfo() {
        this.presenter.getSingAndAuditInfo();
    }

    @Override
    public void showSignInfo(List<SignInfoModel> list) {
        tvRateDes.setVisibility(View.VISIBLE);
        // Rows are rebuilt from scratch on each call, so a refresh replaces the rows instead of
        // appending to them.
        this.contentView.removeAllViews();
        for (SignInfoModel model : list) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sign_info, contentView,
                    false);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.signinfo_iv_icon);
            TextView tvName = (TextView) view.findViewById(R.id.signinfo_tv_name);
            TextView tvRate = (TextView) view.findViewById(R.id.signinfo_tv_rate);
            ImageView ivLine = (ImageView) view.findViewById(R.id.signinfo_iv_line);
            ivIcon.setImageURI(model.getUri());
            tvName.setText(model.getName());
            tvRate.setText(model.getRate());
            // The divider is hidden under the row whose model equals the last element, so the
            // final row has no trailing line. The match uses equals, not the position.
            if (model.equals(list.get(list.size() - 1))) {
                ivLine.setVisibility(View.GONE);
            } else {
                ivLine.setVisibility(View.VISIBLE);
            }
            contentView.addView(view);
        }
    }

    @Override
    public void setReviewPrompt(Spannable prompt) {
        // LinkMovementMethod makes clickable spans in the prompt respond to taps.
        reviewDesc.setMovementMethod(LinkMovementMethod.getInstance());
        reviewDesc.setText(prompt);
    }

    @Override
    public void showReviewFailView(AuditInfoModel model) {
        // Unlike the reviewing and final pass views, the failure view keeps the description prompt
        // visible.
        reviewDesc.setVisibility(View.VISIBLE);
        reviewRootView.removeAllViews();
        // Without audit info the card area stays empty after the removal above.
        if (model.isHasInfo()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.regist_review_fail, reviewRootView,
                    false);
            TextView tvState = (TextView) view.findViewById(R.id.tv_preview_state);
            tvState.setText(model.getAuditState());
            BoldTextView tvResult = (BoldTextView) view.findViewById(R.id.tv_preview_result);
            tvResult.setText(model.getMemo());
            TextView tvAuditInfo = (TextView) view.findViewById(R.id.review_info);
            View llInfo = view.findViewById(R.id.ll_review_info);
            renderAuditInfo(model, tvAuditInfo, llInfo);
            View tvContact = view.findViewById(R.id.tv_contact_service);
            // The handler reachable through callOnClickErrorView opens ContactUsActivity.
            tvContact.setOnClickListener(SignInfoClickListener.create(this));
            reviewRootView.addView(view);
        }
    }

    private void onClickErrorView(View v) {
        startActivity(new Intent(getActivity(), ContactUsActivity.class));
    }

    @Override
    public void showReviewPassView(AuditInfoModel model) {
        reviewRootView.removeAllViews();
        // Key example: userId "u1" gives "boolean_click_audit_knowu1". The default false means the
        // pass card is shown until the flag has been saved.
        if (spManager.getBoolean("boolean_click_audit_know" + userId, false)) {
            // Once acknowledged, the card is replaced by the description prompt that the presenter
            // builds.
            presenter.initDescSpan();
            reviewDesc.setVisibility(View.VISIBLE);
        } else {
            if (model.isHasInfo()) {
                reviewDesc.setVisibility(View.GONE);
                final View view = LayoutInflater.from(getContext()).inflate(R.layout.regist_review_pass, reviewRootView,
                        false);
                TextView tvAuditInfo = (TextView) view.findViewById(R.id.review_info);
                View llInfo = view.findViewById(R.id.ll_review_info);
                renderAuditInfo(model, tvAuditInfo, llInfo);
                View tvKnow = view.findViewById(R.id.tv_i_know);
                // The model is captured so the listener can redraw this same view after the flag
                // is saved.
                tvKnow.setOnClickListener(SignInfoAuditClickListener.create(this, model));
                View tvContact = view.findViewById(R.id.tv_contact_service);
                tvContact.setOnClickListener(SignInfoSecondaryClickListener.create(this));
                TextView tvState = (TextView) view.findViewById(R.id.tv_preview_state);
                tvState.setText(model.getAuditState());
                // The pass state uses palette_preview_pass and the reviewing state uses
                // palette_orange, which tells apart the two views built from the same layout.
                tvState.setTextColor(getResources().getColor(R.color.palette_preview_pass));
                reviewRootView.addView(view);
            }
        }
    }


    private void markKnowAndShowPass(AuditInfoModel model, View v) {
        // The flag is saved before the redraw because showReviewPassView reads it. With the flag
        // set, the card is removed and the prompt is shown in its place.
        spManager.save("boolean_click_audit_know" + userId, true);
        showReviewPassView(model);
    }

    private void handleErrorClick(View v) {
        startActivity(new Intent(getActivity(), ContactUsActivity.class));
    }

    private  void renderAuditInfo(AuditInfoModel model, TextView tvAuditInfo, View llInfo) {
        // TextUtils.isEmpty covers both null and "", so the info row is hidden in either case.
        if (TextUtils.isEmpty(model.getInfo())) {
            llInfo.setVisibility(View.GONE);
        } else {
            llInfo.setVisibility(View.VISIBLE);
            tvAuditInfo.setText(presenter.createAuditInfoSpan(model));
        }
    }

    @Override
    public void showReviewingView(AuditInfoModel model) {
        reviewRootView.removeAllViews();
        reviewDesc.setVisibility(View.GONE);
        if (model.isHasInfo()) {
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.regist_review_pass, reviewRootView, false);
            // Reuses the pass layout but hides ll_bottom, so the reviewing card shows no bottom
            // section.
            view.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            TextView tvAuditInfo = (TextView) view.findViewById(R.id.review_info);
            View llInfo = view.findViewById(R.id.ll_review_info);
            renderAuditInfo(model, tvAuditInfo, llInfo);
            TextView tvState = (TextView) view.findViewById(R.id.tv_preview_state);
            tvState.setText(model.getAuditState());
            tvState.setTextColor(getResources().getColor(R.color.palette_orange));
            reviewRootView.addView(view);
        }
    }

    @Override
    public void showFinalPassView(AuditInfoModel model) {
        reviewRootView.removeAllViews();
        // Final pass removes any card and hides the prompt, leaving only the sign info visible.
        reviewDesc.setVisibility(View.GONE);
    }

    @Override
    public void showTradeLimitView(boolean show, String text) {
        llTradeLimit.setVisibility(show ? View.VISIBLE : View.GONE);
        // Text is set even when the row is hidden, so a later show displays the latest value.
        tradeLimitValue.setText(text);
    }

    @Override
    public void showSplitLine(boolean show) {
        ivSplitLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }



    @OnClick(R.id.tv_rate_and_tax)
    void clickNearProtocol(){
        // Opens NearProtocolFragment inside CommonSingleActivity, titled with the near_protocol
        // string.
        startActivity(CommonSingleActivity.getCallingIntent(getContext(),
                getString(R.string.near_protocol),
                NearProtocolFragment.class.getName()));
    }

    @Override
    public void showLoading() {
        // setRefreshing is deferred with post, using a runnable from SignInfoRunnable.
        // showRefreshing, exposed through callShowRefreshing, checks vRefresh for null because a
        // posted task can run after onDestroyView has reset the field.
        vRefresh.post(SignInfoRunnable.create(this));
    }

    private void showRefreshing() {
        if (vRefresh != null) {
            vRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        vRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the spannable prompt from the TextView before the views are unbound.
        reviewDesc.setText("");
        ButterKnife.reset(this);
    }

    // Entry points used by the listener classes
    public static void callRefreshSignInfo(SignInfoFragment fragment) {
        fragment.refreshSignInfo();
    }

    public static void callOnClickErrorView(SignInfoFragment fragment, View view) {
        fragment.onClickErrorView(view);
    }

    public static void callMarkKnowAndShowPass(SignInfoFragment fragment, AuditInfoModel model, View view) {
        fragment.markKnowAndShowPass(model, view);
    }

    public static void callShowRefreshing(SignInfoFragment fragment) {
        fragment.showRefreshing();
    }

    public static void callHandleErrorClick(SignInfoFragment fragment, View view) {
        fragment.handleErrorClick(view);
    }

}
