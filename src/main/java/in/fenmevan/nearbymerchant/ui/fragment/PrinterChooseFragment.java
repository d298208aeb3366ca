/*
 * Offers the printer types to choose from and opens the setup screen for the one picked. Print
 * support on the device decides the layout: with support, the Sunmi, other and Bluetooth options
 * are shown; without it, only a single Bluetooth entry is shown. Each choice stores a plan number
 * through SettingConfigUtils before starting its setup activity. The Bluetooth entries first check
 * that the device has Bluetooth at all.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.ToastUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.PrinterComponent;
import in.fenmevan.nearbymerchant.presenter.PrinterChoosePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.print.BluetoothManager;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterBluetoothActivity;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterSettingActivity;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterSunmiActivity;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;
import in.fenmevan.nearbymerchant.view.PrinterChooseView;

import unnamed.PrinterChooseLeftClickListener;

public class PrinterChooseFragment extends BaseFragment<PrinterChoosePresenter> implements PrinterChooseView {

    @InjectView(R.id.ll_sunmi_printer)
    LinearLayout llSunmiPrinter;
    @InjectView(R.id.ll_other_printer)
    RelativeLayout llOtherPrinter;
    @InjectView(R.id.ll_bluetooth_printer)
    RelativeLayout llBluetoothPrinter;
    @InjectView(R.id.ll_bt_printer)
    LinearLayout llBtPrinter;
    public static PrinterChooseFragment createFragment() {
        PrinterChooseFragment fragment = new PrinterChooseFragment();
        return fragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);

        appBar.setLeftNavigation(R.drawable.btn_back_orange, PrinterChooseLeftClickListener.create(this));
        appBar.setShowRight(false);
        appBar.setTitle(R.string.printer_setting_fragment_title);
    }

    /**
     * Closes the hosting activity; reachable from outside through dispatchBackNavigationClick.
     */
    private void handleErrorClick(View view) {
        getActivity().finish();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        presenter.handleBack();
        return super.onFragmentBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection and setView run only while attached to an activity, and onFragmentBackPressed
        // relies on the presenter being set.
        if (getActivity() != null) {
            PrinterComponent printerComponent = getComponent(PrinterComponent.class);

            printerComponent.inject(this);
            presenter.setView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_printer_choose, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(SettingConfigUtils.isSupportPrint(getContext())) {
            llSunmiPrinter.setVisibility(View.VISIBLE);
            llOtherPrinter.setVisibility(View.VISIBLE);
            llBluetoothPrinter.setVisibility(View.VISIBLE);
            // The single ll_bt_printer entry is hidden here because the full Bluetooth option is
            // shown instead; the else branch swaps the two.
            llBtPrinter.setVisibility(View.GONE);
        }else{
            llSunmiPrinter.setVisibility(View.GONE);
            llOtherPrinter.setVisibility(View.GONE);
            llBluetoothPrinter.setVisibility(View.GONE);
            llBtPrinter.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_sunmi_printer)
    void clickSunmiPrinter() {
        // Plan 1 goes with the Sunmi screen, 2 with the general settings screen and 3 with either
        // Bluetooth entry. The plan is saved before the activity starts.
        SettingConfigUtils.savePrinterPlan(getContext(),1);
        startActivity(PrinterSunmiActivity.getCallingIntent(getContext()));
    }

    @OnClick(R.id.ll_other_printer)
    void clickOtherPrinter() {
        SettingConfigUtils.savePrinterPlan(getContext(),2);
        startActivity(PrinterSettingActivity.getCallingIntent(getContext()));
    }
    @OnClick(R.id.ll_bluetooth_printer)
    void clickBluetoothPrinter(){
        // On a device without Bluetooth the saved plan is left unchanged and only a toast is
        // shown.
        if(BluetoothManager.isBluetoothSupported()) {
            SettingConfigUtils.savePrinterPlan(getContext(), 3);
            startActivity(PrinterBluetoothActivity.getCallingIntent(getContext()));
        }else{
            ToastUtil.showLong(getContext(),getString(R.string.device_not_support_bluetooth));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Same steps as clickBluetoothPrinter, bound to the single entry shown when printing is not
     * supported.
     */
    @OnClick(R.id.ll_bt_printer)
    public void onBluetoothPrinterClick(){
        if(BluetoothManager.isBluetoothSupported()) {
            SettingConfigUtils.savePrinterPlan(getContext(), 3);
            startActivity(PrinterBluetoothActivity.getCallingIntent(getContext()));
        }else{
            ToastUtil.showLong(getContext(),getString(R.string.device_not_support_bluetooth));
        }
    }
    /**
     * Static route into the private handleErrorClick.
     */
    public static void dispatchBackNavigationClick(PrinterChooseFragment printerChooseFragment, View view) {
        printerChooseFragment.handleErrorClick(view);
    }

}
