/*
 * Lets the user pick a start and an end time within bounds read from the arguments, and returns
 * them in milliseconds. onCreateView parses the bounds, sets the default range and renders it.
 * Each tap opens a ChooseTimeDialog limited to those bounds, which writes the chosen time back
 * into startTime or endTime and re-renders. Confirm checks only that the start comes before the
 * end, showing the error text otherwise, and then finishes the activity with the result.
 */
package in.fenmevan.nearbymerchant.ui.fragment.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.diaog.ChooseTimeDialog;

import unnamed.ChooseTimeLeftClick;

/**
 * Picks the start and end of a custom trade list range, between the arguments' start_time (the
 * earliest day the list offers) and end_time (now on the server). The range goes back as
 * RESULT_OK with the long extras start_time and end_time.
 */
public class ChooseTimeFragment extends BaseFragment<BasePresenter> {

    /**
     * Format of the incoming argument strings. SHOWN drops the seconds, so two times in the same
     * minute look equal on screen yet still compare as different.
     */
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String SHOWN = "yyyy-MM-dd HH:mm";

    @InjectView(R.id.tv_choose_start) TextView tvStart;
    @InjectView(R.id.tv_choose_end) TextView tvEnd;
    @InjectView(R.id.tv_choose_error) TextView tvError;

    /**
     * All four are epoch milliseconds: minTime and maxTime bound both dialogs, while startTime and
     * endTime are what gets returned.
     */
    private long minTime;
    private long maxTime;
    private long startTime;
    private long endTime;

    public static ChooseTimeFragment createFragment(Bundle bundle) {
        ChooseTimeFragment fragment = new ChooseTimeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves without calling setResult, so the caller gets the activity's default result instead
     * of RESULT_OK.
     */
    public static void onBackClick(ChooseTimeFragment fragment, View view) {
        fragment.getActivity().finish();
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.choose_time_title));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, ChooseTimeLeftClick.create(this));
        appBar.setShowRight(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_time, container, false);
        ButterKnife.inject(this, view);
        Bundle args = getArguments();
        // A missing bundle or key gives minTime 0, which leaves the lower bound open.
        minTime = parse(args == null ? null : args.getString("start_time"), 0);
        // Without end_time, the upper bound is the device clock at the moment the view is created.
        maxTime = parse(args == null ? null : args.getString("end_time"), System.currentTimeMillis());
        // The default start is DateUtil.longToDayMinLong of maxTime, raised to minTime when
        // minTime is later.
        startTime = Math.max(DateUtil.longToDayMinLong(maxTime), minTime);
        endTime = maxTime;
        render();
        return view;
    }

    private static long parse(String time, long fallback) {
        // Null or empty strings take the fallback; any other string is parsed with PATTERN.
        return TextUtils.isEmpty(time) ? fallback : DateUtil.strToLong(time, PATTERN);
    }

    private void render() {
        tvStart.setText(DateUtil.longToStr(startTime, SHOWN));
        tvEnd.setText(DateUtil.longToStr(endTime, SHOWN));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.tv_choose_start)
    void clickStart() {
        new ChooseTimeDialog.Builder().setTitle(getString(R.string.choose_time_start)).setTime(startTime)
                .setRange(minTime, maxTime).build(getContext(), time -> {
                    // Both pickers share the same range, so the start can be set after the end;
                    // only confirm catches that.
                    startTime = time;
                    render();
                }).show();
    }

    @OnClick(R.id.tv_choose_end)
    void clickEnd() {
        new ChooseTimeDialog.Builder().setTitle(getString(R.string.choose_time_end)).setTime(endTime)
                .setRange(minTime, maxTime).build(getContext(), time -> {
                    endTime = time;
                    render();
                }).show();
    }

    @OnClick(R.id.tv_choose_confirm)
    void clickConfirm() {
        // Equal times are refused too, so a returned range always has a positive length.
        if (startTime >= endTime) {
            tvError.setVisibility(View.VISIBLE);
            return;
        }
        Intent data = new Intent();
        // Both values are sent as long extras, so the receiver reads them with getLongExtra.
        data.putExtra("start_time", startTime);
        data.putExtra("end_time", endTime);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void showLoading() {
    }
}
