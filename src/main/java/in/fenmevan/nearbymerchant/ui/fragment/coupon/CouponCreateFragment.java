/*
 * Collects the first step of a coupon activity. Tapping a date or money-type row asks the
 * presenter, which calls back to open a date picker or list dialog and later renders the chosen
 * value into that row. The presenter is started in onActivityCreated with the server time and
 * coupon type from the arguments; root exists by then, so its first render calls can find the
 * views. The activity name is read from its field only when Next is tapped.
 */
package in.fenmevan.nearbymerchant.ui.fragment.coupon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.presenter.coupon.CouponCreatePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.view.coupon.CouponCreateView;

import unnamed.CouponCreateDateSetListener;
import unnamed.CouponCreatePositionClickListener;
import unnamed.CouponCreateSecondDateSetListener;

/**
 * First step of a new coupon activity: its name, first and last day, and money type.
 */
public class CouponCreateFragment extends BaseFragment<CouponCreatePresenter> implements CouponCreateView {

    private static final String ARG_SERVER_TIME = "server_time";
    private static final String ARG_TYPE = "type";

    /**
     * The inflated layout is kept so the render methods can look up their rows.
     */
    private View root;

    public static CouponCreateFragment newInstance(long serverTime, String type) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_SERVER_TIME, serverTime);
        bundle.putString(ARG_TYPE, type);
        CouponCreateFragment fragment = new CouponCreateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getComponent(ManageComponent.class).inject(this);
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_coupon_create, container, false);
        root.findViewById(R.id.tv_coupon_start_date).setOnClickListener(v -> presenter.clickStartDate());
        root.findViewById(R.id.tv_coupon_end_date).setOnClickListener(v -> presenter.clickEndDate());
        root.findViewById(R.id.tv_coupon_money_type).setOnClickListener(v -> presenter.clickMoneyType());
        // The name is read at tap time, so any edits made before the tap are included.
        root.findViewById(R.id.tv_coupon_create_next).setOnClickListener(v -> presenter.clickNext(
                ((EditText) root.findViewById(R.id.et_coupon_activity_name)).getText().toString()));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so render calls made during init can reach root.
        presenter.init(getArguments().getLong(ARG_SERVER_TIME), getArguments().getString(ARG_TYPE));
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(R.string.coupon_create_title);
        appBar.setShowRight(false);
    }

    /**
     * Shows the label and value separated by two spaces: label A and value B give "A  B".
     */
    private void text(int id, String label, String value) {
        ((TextView) root.findViewById(id)).setText(label + "  " + value);
    }

    @Override
    public void renderStartDate(String date) {
        text(R.id.tv_coupon_start_date, getString(R.string.coupon_start_date), date);
    }

    @Override
    public void renderEndDate(String date) {
        text(R.id.tv_coupon_end_date, getString(R.string.coupon_end_date), date);
    }

    @Override
    public void renderMoneyType(String moneyType) {
        ((TextView) root.findViewById(R.id.tv_coupon_money_type)).setText(moneyType);
    }

    @Override
    public void showStartDatePicker(int year, int month, int day) {
        // DatePickerDialog counts months from zero, so the presenter must pass them in that form,
        // e.g. 0 for January.
        new DatePickerDialog(getContext(), CouponCreateDateSetListener.create(this), year, month, day).show();
    }

    @Override
    public void showEndDatePicker(int year, int month, int day) {
        new DatePickerDialog(getContext(), CouponCreateSecondDateSetListener.create(this), year, month, day).show();
    }

    @Override
    public void showMoneyTypePicker(String[] moneyTypes) {
        DialogFactory.getListDialogBuilder().setData(moneyTypes)
                .build(getContext(), CouponCreatePositionClickListener.create(this)).show();
    }

    /**
     * Static forwarders that take the fragment as a parameter. They pass the picked year, month
     * and day to the presenter unchanged and ignore the picker.
     */
    public static void onStartDateSet(CouponCreateFragment fragment, DatePicker picker, int year, int month, int day) {
        fragment.presenter.setStartDate(year, month, day);
    }

    public static void onEndDateSet(CouponCreateFragment fragment, DatePicker picker, int year, int month, int day) {
        fragment.presenter.setEndDate(year, month, day);
    }

    /**
     * The dialog is dismissed before the choice is applied. position is the row index in the list
     * built from the array given to showMoneyTypePicker.
     */
    public static void handlePositionClick(CouponCreateFragment fragment, int position, DialogInterface dialog) {
        dialog.dismiss();
        fragment.presenter.setMoneyType(position);
    }
}
