/*
 * Form for creating a points activity, or changing an existing one. The two factories differ only
 * in the argument Bundle built by MemberCardCreatePresenter.createArgument. A new activity gets
 * server time and day limits; a change gets the earlier preview data and the card id.
 * presenter.init reads that Bundle in onActivityCreated, and the presenter fills the form through
 * the render methods. The start and end fields open a date picker whose bounds the presenter
 * supplies. Preview passes everything typed to the presenter as raw text. Back, from the hardware
 * key or the app bar, always goes to presenter.handleBack.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.parcelable.member.MemberCardPreviewPcl;
import in.fenmevan.nearbymerchant.presenter.member.MemberCardCreatePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.MemberPointsChooseAdapter;
import in.fenmevan.nearbymerchant.ui.custom.NoScrollGridView;
import in.fenmevan.nearbymerchant.ui.custom.diaog.KnowItDialog;
import in.fenmevan.nearbymerchant.view.member.MemberCardCreateView;

import java.util.Calendar;
import java.util.List;

import unnamed.MemberCardCreateConfirmListener;
import unnamed.MemberCardCreateItemClickListener;
import unnamed.MemberCardCreateLeftClickListener;

/**
 * The form of a points activity: a point for every so many yuan paid, the gift and how many points
 * it takes, the days. The presenter checks it and opens the preview.
 */
public class MemberCardCreateFragment extends BaseFragment<MemberCardCreatePresenter> implements MemberCardCreateView {

    /**
     * Bound by ButterKnife in onCreateView and cleared in onDestroyView, so these are null outside
     * that span.
     */
    @InjectView(R.id.card_create_et_condition) EditText etCondition;
    @InjectView(R.id.card_create_gv_points) NoScrollGridView gvPoints;
    @InjectView(R.id.card_create_et_present_name) EditText etPresentName;
    @InjectView(R.id.card_create_et_present_money) EditText etPresentMoney;
    @InjectView(R.id.card_create_tv_start) TextView tvStart;
    @InjectView(R.id.card_create_tv_end) TextView tvEnd;
    @InjectView(R.id.card_create_cb_gather_more) CheckBox cbGatherMore;

    /**
     * Both factories return BaseFragment, so callers see only the base type. All setup rides in
     * the arguments, which survive recreation by the system.
     */
    public static BaseFragment createFragment(long serverTime, int startDaysLimit, int maxDays) {
        MemberCardCreateFragment fragment = new MemberCardCreateFragment();
        fragment.setArguments(MemberCardCreatePresenter.createArgument(serverTime, startDaysLimit, maxDays));
        return fragment;
    }

    public static BaseFragment createModifyFragment(MemberCardPreviewPcl pcl, String cardId) {
        MemberCardCreateFragment fragment = new MemberCardCreateFragment();
        fragment.setArguments(MemberCardCreatePresenter.createArgument(pcl, cardId));
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With a null activity, injection and setView are skipped and presenter is left unset.
        if (activity != null) {
            getComponent(MemberComponent.class).inject(this);
            presenter.setView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_card_create, container, false);
        ButterKnife.inject(this, view);
        // The grid reports the tapped choice by position. dispatchItemClick passes that position
        // to presenter.choosePoints.
        gvPoints.setOnItemClickListener(MemberCardCreateItemClickListener.create(this));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.init(getArguments());
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.member_create_act));
        appBar.setLeftNavigation(R.drawable.btn_back_purple, MemberCardCreateLeftClickListener.create(this));
        appBar.setShowRight(false);
    }

    @Override
    protected boolean onFragmentBackPressed() {
        presenter.handleBack();
        // Returning true marks back as handled, so the host takes no back action of its own and
        // the presenter alone decides.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.card_create_tv_start)
    void clickStart() {
        presenter.clickStartTime();
    }

    @OnClick(R.id.card_create_tv_end)
    void clickEnd() {
        presenter.clickEndTime();
    }

    @OnClick(R.id.card_create_tv_preview)
    void clickPreview() {
        // The fields are sent unparsed; turning the text into numbers and checking it is left to
        // the presenter.
        presenter.clickPreview(etCondition.getText().toString(), etPresentName.getText().toString(),
                etPresentMoney.getText().toString(), cbGatherMore.isChecked());
    }

    @Override
    public void renderPoints(List<MemberPointsChooseAdapter.PointsChooseModel> points) {
        // One column per choice puts every choice in a single row; for example, four choices give
        // four columns. The size is read before anything else, so a null list fails here.
        gvPoints.setNumColumns(points.size());
        gvPoints.setAdapter(new MemberPointsChooseAdapter(getContext(), points));
    }

    @Override
    public void renderStartDate(String date) {
        tvStart.setText(date);
    }

    @Override
    public void renderEndDate(String date) {
        tvEnd.setText(date);
    }

    @Override
    public void renderForm(MemberCardPreviewPcl pcl) {
        // Both amounts go through String.valueOf, so they appear in the fields exactly as that
        // method prints their type.
        etCondition.setText(String.valueOf(pcl.getConditionMoney()));
        etPresentName.setText(pcl.getPresentsName());
        etPresentMoney.setText(String.valueOf(pcl.getPresentMoney()));
        cbGatherMore.setChecked(pcl.isPayOnceGatherMorePoints());
    }

    @Override
    public void showDatePicker(long minTime, long maxTime, long selected, DatePickerDialog.OnDateSetListener listener) {
        // The picker opens on the day given by selected, in milliseconds. Calendar.MONTH is
        // zero-based, which matches what DatePickerDialog expects. minTime and maxTime limit which
        // days can be picked, and the presenter's listener receives the result.
        Calendar calendar = DateUtil.getCalendar(DateUtil.longToDate(selected));
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(minTime);
        dialog.getDatePicker().setMaxDate(maxTime);
        dialog.show();
    }

    @Override
    public void showModifyTip() {
        // Shown when an activity is being changed. dispatchKnowItConfirm is the route from this
        // tip to presenter.openPreview.
        KnowItDialog.builder().setMsg(getString(R.string.member_card_modify_tip))
                .setConfirmClickListener(MemberCardCreateConfirmListener.create(this))
                .build(getContext())
                .show();
    }

    public static void dispatchLeftClick(MemberCardCreateFragment fragment, View view) {
        fragment.presenter.handleBack();
    }

    public static void dispatchKnowItConfirm(MemberCardCreateFragment fragment) {
        fragment.presenter.openPreview();
    }

    /**
     * Only position is used; parent, view and id are ignored.
     */
    public static void dispatchItemClick(MemberCardCreateFragment fragment, AdapterView parent, View view, int position, long id) {
        fragment.presenter.choosePoints(position);
    }
}
