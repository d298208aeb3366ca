package in.fenmevan.nearbymerchant.ui.fragment.specialsale;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModel;
import in.fenmevan.nearbymerchant.presenter.specialsale.SpecialSaleCreatePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSaleCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSalePreOrDetailActivity;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.ui.custom.diaog.TimeSetListener;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.widget.DraTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.SpecialSaleCreate2LeftClickListener;

/**
 * Second step of a special sale: the days, from the day after the server's today, and the hours
 * its orders can be redeemed, with the rules. Preview opens the sale's preview page.
 */
public class SpecialSaleCreate2Fragment extends BaseFragment {

    private static final String ARG_MODEL = "model";
    private static final String ARG_SERVER_TIME = "server_time";
    private static final String ARG_MAX_REDEEM_DAYS = "max_redeem_days";
    private static final String ARG_RULES = "rules";

    @InjectView(R.id.tv_redeem_days)
    TextView tvRedeemDays;
    @InjectView(R.id.tv_redeem_time)
    TextView tvRedeemTime;
    @InjectView(R.id.ll_rules)
    LinearLayout llRules;

    private SpecialSaleModel model;
    private long serverTime;
    private int maxRedeemDays;
    private int redeemDays;
    private String startTime;
    private String endTime;

    public static SpecialSaleCreate2Fragment newInstance(SpecialSaleModel model, Date serverTime, int maxRedeemDays,
                                                         List<String> rules) {
        SpecialSaleCreate2Fragment fragment = new SpecialSaleCreate2Fragment();
        fragment.setArguments(arguments(model, serverTime, maxRedeemDays, rules));
        return fragment;
    }

    static Bundle arguments(SpecialSaleModel model, Date serverTime, int maxRedeemDays, List<String> rules) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MODEL, model);
        args.putLong(ARG_SERVER_TIME, serverTime.getTime());
        args.putInt(ARG_MAX_REDEEM_DAYS, maxRedeemDays);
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
        maxRedeemDays = getArguments().getInt(ARG_MAX_REDEEM_DAYS);
        redeemDays = maxRedeemDays;
        startTime = time(SpecialSaleCreatePresenter.DEFAULT_START_HOUR, SpecialSaleCreatePresenter.DEFAULT_START_MIN);
        endTime = time(SpecialSaleCreatePresenter.DEFAULT_END_HOUR, SpecialSaleCreatePresenter.DEFAULT_END_MIN);
        // an edited sale keeps its redeem period until another is chosen
        if (!TextUtils.isEmpty(model.getRedeem_end_time())) {
            long days = DateUtil.getDaysOfDates(DateUtil.longToStr(serverTime, "yyyy-MM-dd"),
                    model.getRedeem_end_time().substring(0, 10), "yyyy-MM-dd");
            redeemDays = (int) Math.max(1, Math.min(maxRedeemDays, days));
            startTime = model.getRedeem_start_time().substring(11);
            endTime = model.getRedeem_end_time().substring(11);
        }
        for (String rule : getArguments().getStringArrayList(ARG_RULES)) {
            DraTextView tvRule = new DraTextView(getContext());
            tvRule.setText(Html.fromHtml(rule));
            llRules.addView(tvRule);
        }
        renderRedeemPeriod();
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

    private String redeemDate(int days) {
        return DateUtil.longToStr(DateUtil.getNextDay(serverTime, days, "days"), "yyyy-MM-dd");
    }

    private static String time(int hour, int minute) {
        return String.format("%02d:%02d", hour, minute);
    }

    private void renderRedeemPeriod() {
        tvRedeemDays.setText(getString(R.string.special_sale_redeem_days, redeemDays, redeemDate(1), redeemDate(redeemDays)));
        tvRedeemTime.setText(getString(R.string.special_sale_redeem_time, startTime, endTime));
    }

    @OnClick(R.id.tv_redeem_days)
    void clickRedeemDays() {
        List<String> days = new ArrayList<>();
        for (int day = 1; day <= maxRedeemDays; day++) {
            days.add(getString(R.string.special_sale_redeem_days_item, day));
        }
        DialogFactory.getListDialogBuilder().setData(days)
                .build(getActivity(), (position, dialog) -> onRedeemDaysChosen(position))
                .show();
    }

    private void onRedeemDaysChosen(int position) {
        redeemDays = position + 1;
        renderRedeemPeriod();
    }

    @OnClick(R.id.tv_redeem_time)
    void clickRedeemTime() {
        String[] start = startTime.split(":");
        String[] end = endTime.split(":");
        DialogFactory.getTimeChooseDialogBuilder()
                .setStartTime(Integer.parseInt(start[0]), Integer.parseInt(start[1]))
                .setEndTime(Integer.parseInt(end[0]), Integer.parseInt(end[1]))
                .build(getActivity(), new TimeSetListener() {
                    @Override
                    public void onSetTime(int startHour, int startMinute, int endHour, int endMinute) {
                        startTime = time(startHour, startMinute);
                        endTime = time(endHour, endMinute);
                        renderRedeemPeriod();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }

    /**
     * The sale runs from the server's now to the end of its redeem period.
     */
    @OnClick(R.id.btn_preview)
    void clickPreview() {
        model.setRedeem_start_time(redeemDate(1) + " " + startTime);
        model.setRedeem_end_time(redeemDate(redeemDays) + " " + endTime);
        model.setStart_time(DateUtil.longToStr(serverTime, "yyyy-MM-dd HH:mm"));
        model.setEnd_time(model.getRedeem_end_time());
        getActivity().startActivityForResult(SpecialSalePreOrDetailActivity.getCallingIntent(getContext(), true,
                previewFrom(), model), SpecialSaleCreateActivity.REQ_PREVIEW);
    }

    /**
     * Which page the preview was opened from: a new sale here.
     */
    protected int previewFrom() {
        return SpecialSalePreOrDetailActivity.FROM_CREATE;
    }

    private void handleBackClick(View v) {
        ((Interaction) getActivity()).popFragment();
    }

    public static void invokeBackClick(SpecialSaleCreate2Fragment fragment, View v) {
        fragment.handleBackClick(v);
    }
}
