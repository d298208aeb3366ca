/*
 * Shows the sale rules passed in and lets the merchant open the preview of the sale built on the
 * first step. newInstance packs the model, the server time in milliseconds and a copy of the rules
 * into the arguments. onActivityCreated reads them back and adds one text view per rule. A tap on
 * preview stamps start and end times on that same model before handing it to the preview activity,
 * and previewFrom lets a subclass say which flow the preview belongs to.
 */
package in.fenmevan.nearbymerchant.ui.fragment.specialsale;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModel;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSaleCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSalePreOrDetailActivity;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.widget.DraTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.SpecialSaleCreate2LeftClickListener;

/**
 * Second step of a special sale: its rules. Preview opens the sale's preview page; the redeem
 * period was chosen on the first step.
 */
public class SpecialSaleCreate2Fragment extends BaseFragment {

    /**
     * These argument keys are shared with SpecialSaleEdit2Fragment, which reuses arguments() and
     * adds its own key to the same bundle.
     */
    private static final String ARG_MODEL = "model";
    private static final String ARG_SERVER_TIME = "server_time";
    private static final String ARG_RULES = "rules";

    @InjectView(R.id.ll_rules)
    LinearLayout llRules;

    private SpecialSaleModel model;
    private long serverTime;

    public static SpecialSaleCreate2Fragment newInstance(SpecialSaleModel model, Date serverTime, int maxRedeemDays,
                                                         List<String> rules) {
        SpecialSaleCreate2Fragment fragment = new SpecialSaleCreate2Fragment();
        fragment.setArguments(arguments(model, serverTime, rules));
        return fragment;
    }

    /**
     * A null rules list is stored as an empty ArrayList, so the loop in onActivityCreated never
     * meets null. A non-null list is copied because putStringArrayList needs an ArrayList.
     * serverTime must not be null, since its getTime is called.
     */
    static Bundle arguments(SpecialSaleModel model, Date serverTime, List<String> rules) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MODEL, model);
        args.putLong(ARG_SERVER_TIME, serverTime.getTime());
        args.putStringArrayList(ARG_RULES, rules == null ? new ArrayList<String>() : new ArrayList<>(rules));
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_sale_create2, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        model = getArguments().getParcelable(ARG_MODEL);
        serverTime = getArguments().getLong(ARG_SERVER_TIME);
        for (String rule : getArguments().getStringArrayList(ARG_RULES)) {
            DraTextView tvRule = new DraTextView(getContext());
            // Each rule is parsed as HTML, so tags in it are rendered rather than shown as text.
            tvRule.setText(Html.fromHtml(rule));
            llRules.addView(tvRule);
        }
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        setHasAppBar(true);
        appBar.setTitle(getString(R.string.notify_special_sale));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, SpecialSaleCreate2LeftClickListener.create(this));
        appBar.setShowRight(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The sale runs from the server's now to the end of its redeem period.
     */
    @OnClick(R.id.btn_preview)
    void clickPreview() {
        // The model from the arguments is changed in place, so every tap writes both times again
        // before the preview opens.
        model.setStart_time(DateUtil.longToStr(serverTime, "yyyy-MM-dd HH:mm"));
        model.setEnd_time(model.getRedeem_end_time());
        // Started from the activity, so the REQ_PREVIEW result goes to the activity's
        // onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(SpecialSalePreOrDetailActivity.getCallingIntent(getContext(), true,
                previewFrom(), model), SpecialSaleCreateActivity.REQ_PREVIEW);
    }

    /**
     * Which page the preview was opened from: a new sale here.
     */
    protected int previewFrom() {
        return SpecialSalePreOrDetailActivity.FROM_CREATE;
    }

    /**
     * The host activity must implement Interaction, or this cast throws; back here pops this
     * fragment instead of finishing the activity.
     */
    private void handleBackClick(View v) {
        ((Interaction) getActivity()).popFragment();
    }

    public static void invokeBackClick(SpecialSaleCreate2Fragment fragment, View v) {
        fragment.handleBackClick(v);
    }
}
