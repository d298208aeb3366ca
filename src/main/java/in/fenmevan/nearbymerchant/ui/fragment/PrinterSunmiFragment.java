/*
 * Shows the Sunmi printer screen in one of two panels: a setting panel with a spinning icon while
 * the presenter binds the printer, or a bound panel with a push toggle. Whether the printer is
 * already bound comes from a per-user flag in SpManager, read once when the view is created. The
 * presenter moves between the panels through showLoading, hideLoading and showBindSuccessView. A
 * failed binding can be retried through clickErrorView. Private handlers are reached from outside
 * through the static dispatch methods.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.widget.AppBar;
import com.rey.material.widget.Switch;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.di.components.PrinterComponent;
import in.fenmevan.nearbymerchant.presenter.PrinterSunmiPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterChooseActivity;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;
import in.fenmevan.nearbymerchant.view.PrinterSunmiView;

import unnamed.PrinterSunmiCheckedListener;
import unnamed.PrinterSunmiLeftClickListener;
import unnamed.PrinterSunmiRightClickListener;
import unnamed.PrinterSunmiTouchListener;

public class PrinterSunmiFragment extends BaseFragment<PrinterSunmiPresenter> implements PrinterSunmiView {

    @InjectView(R.id.layout_bind_sunmi_view)
    LinearLayout layoutBindSunmiView;
    @InjectView(R.id.layout_sunmi_setting_view)
    LinearLayout layoutSunmiSettingView;
    @InjectView(R.id.tv_printer_name)
    TextView tvPrinterName;
    @InjectView(R.id.switch_printer_sunmi)
    Switch switchPrinterSunmi;
    @InjectView(R.id.tv_push_status)
    TextView tvPushStatus;
    @InjectView(R.id.ll_push_switch)
    LinearLayout llPushSwitch;
    @InjectView(R.id.iv_setting)
    ImageView ivSetting;
    @InjectView(R.id.common_v_error)
    LinearLayout commonVError;

    /**
     * Created on the first showLoading and reused after that; cancelled by hideLoading and
     * onDestroyView.
     */
    private ObjectAnimator rotationAnimator;

    /**
     * Built in onCreateView, which runs before onViewCreated reads the binding flag from it.
     */
    private SpManager spManager;

    public static PrinterSunmiFragment createFragment() {
        PrinterSunmiFragment fragment = new PrinterSunmiFragment();
        return fragment;

    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);

        appBar.setLeftNavigation(R.drawable.btn_back_orange, PrinterSunmiLeftClickListener.create(this));
        appBar.setOnTouchListener(PrinterSunmiTouchListener.create(this));
        appBar.setShowRight(false);
        appBar.setTitle(R.string.printer_setting_fragment_title);
    }

    /**
     * Back arrow handler; closes the hosting activity.
     */
    private void onClickErrorView(View view) {
        getActivity().finish();
    }

    /**
     * Consumes every app bar touch and hands the raw event to the presenter.
     */
    private boolean onAppBarTouch(View view, MotionEvent event) {
        presenter.clickAppBar(event);

        return true;
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // The presenter is told first, then the base class decides whether the press was handled.
        presenter.handleBack();
        return super.onFragmentBackPressed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection and setView run only with a non-null activity, and everything else here relies
        // on presenter being set.
        if (activity != null) {
            PrinterComponent printerComponent = getComponent(PrinterComponent.class);

            printerComponent.inject(this);
            presenter.setView(this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_printer_sunmi, container, false);
        // Fills the inherited errorView from the raw view; ButterKnife then binds the same
        // common_v_error to commonVError.
        errorView = view.findViewById(R.id.common_v_error);
        spManager = new SpManager(getActivity());
        spManager.setCommitMode(false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化推送开关
        switchPrinterSunmi.setChecked(SettingConfigUtils.isSunmiPrinterPushOpen(getActivity()));
        tvPushStatus.setText(switchPrinterSunmi.isChecked() ? R.string.push_open : R.string.push_close);
        // The listener is attached after the saved value has been applied, so restoring it is not
        // handed to the listener as a user change.
        switchPrinterSunmi.setOnCheckedChangeListener(PrinterSunmiCheckedListener.create(this));
        String userId = UserCache.getInstance(getActivity()).getUserId();

        // The key is the fixed prefix plus the user id, so each user has their own binding flag;
        // for user id 42 it reads sunmi_printer_is_bind42, and a missing key counts as not bound.
        if (spManager.getBoolean("sunmi_printer_is_bind" + userId, false)) {
            showBindSuccessView();
        } else {
            // Unbound: the setting panel is shown and binding starts, and its outcome comes back
            // through the view methods below.
            layoutSunmiSettingView.setVisibility(View.VISIBLE);
            presenter.bindSunmiPrinterId();
        }
    }

    private void onPushSwitchChanged(Switch aSwitch, boolean isChecked) {
        tvPushStatus.setText(isChecked ? R.string.push_open : R.string.push_close);
        presenter.onPushCheckedChanged(isChecked);

    }

    /**
     * Tapping the whole row only flips the switch; any update to the label or presenter comes from
     * the switch's checked-change listener set in onViewCreated.
     */
    @OnClick(R.id.ll_push_switch)
    void clickPushSwitch() {
        switchPrinterSunmi.setChecked(!switchPrinterSunmi.isChecked());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the endless rotation before the views are released.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        ButterKnife.reset(this);
    }

    @Override
    public void showBindSuccessView() {
        layoutSunmiSettingView.setVisibility(View.GONE);
        // Re-reads the stored push setting and reports it to the presenter directly, so the
        // presenter holds the current value whenever the bound panel appears.
        switchPrinterSunmi.setChecked(SettingConfigUtils.isSunmiPrinterPushOpen(getActivity()));
        tvPushStatus.setText(switchPrinterSunmi.isChecked() ? R.string.push_open : R.string.push_close);
        presenter.onPushCheckedChanged(switchPrinterSunmi.isChecked());
        layoutBindSunmiView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGetDeviceIdError() {
        showToast(getString(R.string.get_deviceid_error));
    }

    @Override
    public void showRightView() {
        appBar.setRightNavigation(R.drawable.ic_change_profile, PrinterSunmiRightClickListener.create(this));
        appBar.setShowRight(true);
    }

    /**
     * Opens the printer chooser and finishes this activity, so back does not return here.
     */
    private void handleErrorClick(View view) {
        startActivity(PrinterChooseActivity.getCallingIntent(getActivity()));
        getActivity().finish();

    }

    @Override
    public void clickErrorView() {
        // Retry after an error: runs the same binding request as an unbound first start.
        presenter.bindSunmiPrinterId();
    }

    @Override
    public void showLoading() {
        // Built once: one full turn every 800 ms at constant speed, repeating until cancelled.
        // Later calls only restart it.
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(ivSetting, "rotation", 0, 360);
            rotationAnimator.setDuration(800);
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotationAnimator.setInterpolator(new LinearInterpolator());
        }
        rotationAnimator.start();
        // While loading, the setting panel replaces the bound panel; hideLoading swaps them back.
        layoutSunmiSettingView.setVisibility(View.VISIBLE);
        layoutBindSunmiView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        // Reverses showLoading: the spin stops and the bound panel is shown, whatever the binding
        // result.
        layoutSunmiSettingView.setVisibility(View.GONE);
        layoutBindSunmiView.setVisibility(View.VISIBLE);
    }

    /**
     * Static bridges into the private handlers, with the fragment passed explicitly so code
     * outside the class can reach them.
     */
    public static void dispatchLeftNavigationClick(PrinterSunmiFragment printerSunmiFragment, View view) {
        printerSunmiFragment.onClickErrorView(view);
    }

    public static void dispatchPushSwitchChanged(PrinterSunmiFragment printerSunmiFragment, Switch aSwitch, boolean isChecked) {
        printerSunmiFragment.onPushSwitchChanged(aSwitch, isChecked);
    }

    public static boolean dispatchAppBarTouch(PrinterSunmiFragment printerSunmiFragment, View view, MotionEvent motionEvent) {
        return printerSunmiFragment.onAppBarTouch(view, motionEvent);
    }

    public static void dispatchRightNavigationClick(PrinterSunmiFragment printerSunmiFragment, View view) {
        printerSunmiFragment.handleErrorClick(view);
    }
}
