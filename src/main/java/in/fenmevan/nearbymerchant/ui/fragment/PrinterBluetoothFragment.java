/*
 * Shows the Bluetooth printer screen in one of two panels: a bound-printer panel with a push
 * toggle, a test button and a reset button, or a list panel where Bluetooth is switched on, bonded
 * devices are listed and new ones are found by scanning. User actions go to the injected
 * presenter, and the presenter calls back through the PrinterBluetoothView methods to switch
 * panels, fill the two device lists and track the radio state. The two list adapters are built by
 * initAdapter the first time the list panel is shown. Callbacks that use them therefore need that
 * panel to have been shown at least once. Private handlers are reached from outside through the
 * static dispatch methods.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;
import com.rey.material.widget.Switch;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.PrinterComponent;
import in.fenmevan.nearbymerchant.model.PrinterBluetoothModel;
import in.fenmevan.nearbymerchant.presenter.PrinterBluetoothPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterChooseActivity;
import in.fenmevan.nearbymerchant.ui.adapter.PrinterBluetoothAdapter;
import in.fenmevan.nearbymerchant.ui.adapter.PrinterBluetoothNewAdapter;
import in.fenmevan.nearbymerchant.ui.custom.NoScrollListView;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;
import in.fenmevan.nearbymerchant.view.PrinterBluetoothView;

import java.util.List;

import unnamed.PrinterBluetoothCheckedChangeListener;
import unnamed.PrinterBluetoothLeftClickListener;
import unnamed.PrinterBluetoothNewAdapterItemClickListener;
import unnamed.PrinterBluetoothPairedItemClickListener;
import unnamed.PrinterBluetoothRightClickListener;
import unnamed.PrinterBluetoothSecondaryTouchListener;
import unnamed.PrinterBluetoothTouchListener;

public class PrinterBluetoothFragment extends BaseFragment<PrinterBluetoothPresenter> implements PrinterBluetoothView {

    @InjectView(R.id.tv_printer_name)  TextView tvPrinterName;
    @InjectView(R.id.btn_set_again)    TextView btnSetAgain;
    @InjectView(R.id.btn_print_test)   TextView btnPrintTest;
    @InjectView(R.id.switch_printer_push)    Switch switchPrinterPush;
    @InjectView(R.id.tv_push_status)
    TextView tvPushStatus;
    @InjectView(R.id.ll_push_switch)
    LinearLayout llPushSwitch;
    @InjectView(R.id.layout_bind_printer_view)
    LinearLayout layoutBindPrinterView;
    @InjectView(R.id.lv_paired_devices)
    NoScrollListView lvPairedDevices;
    @InjectView(R.id.lv_new_devices)
    NoScrollListView lvNewDevices;
    @InjectView(R.id.rl_bluetooth_list)
    RelativeLayout rlBluetoothList;
    @InjectView(R.id.rl_new_devices)
    RelativeLayout rlNewDevices;
    @InjectView(R.id.switch_bluetooth)
    Switch switchBluetooth;
    @InjectView(R.id.tv_bluetooth_scan)
    TextView tvBluetoothScan;
    @InjectView(R.id.bluetooth_progress_bar)
    ProgressBar bluetoothProgressBar;
    @InjectView(R.id.scan_progress_bar)
    ProgressBar scanProgressBar;
    @InjectView(R.id.line_item)
    View lineItem;

    /**
     * Adapter for the bonded devices, whose item clicks come back by position through
     * onPairedItemClick; null until initAdapter runs.
     */
    private PrinterBluetoothAdapter pairedAdapter;

    /**
     * Adapter for devices found by discovery; it is emptied before each scan, whenever the list
     * panel is shown and when Bluetooth turns off. Null until initAdapter runs.
     */
    private PrinterBluetoothNewAdapter newDevicesAdapter;

    public static PrinterBluetoothFragment createFragment() {
        PrinterBluetoothFragment fragment = new PrinterBluetoothFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Injection and setView run only with a non-null activity, and every later use of
        // presenter in this class depends on them having run.
        if (activity != null) {
            PrinterComponent printerComponent = getComponent(PrinterComponent.class);
            printerComponent.inject(this);
            presenter.setView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_printer_bluetooth, container, false);
        // Binds the @InjectView fields to the inflated view; they are unset before this and
        // released again by reset in onDestroyView.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers the receiver of the connect results before any connect can be asked for.
        presenter.create();
        //初始化推送开关
        switchPrinterPush.setChecked(SettingConfigUtils.isBluetoothPrinterPushOpen(getContext()));
        tvPushStatus.setText(switchPrinterPush.isChecked() ? R.string.push_open : R.string.push_close);
        // The listener is attached only after the stored value has been applied, so restoring the
        // saved state is not handed to it as a user change.
        switchPrinterPush.setOnCheckedChangeListener(PrinterBluetoothCheckedChangeListener.create(this));
        //初始化界面
        if (SettingConfigUtils.isBindBluetoothPrinter(getContext())) {
            // With a stored binding the device lists are skipped, and the adapters are not built
            // on this path.
            showBindSuccessView();

        } else {
            // Without a binding the list panel is shown, which also builds both adapters.
            showNotBindPrinterView();
        }
        //蓝牙开关点击事件
        switchBluetooth.setOnTouchListener(PrinterBluetoothTouchListener.create(this));
    }

    /**
     * Keeps the status label in step with the switch and passes the new state to the presenter.
     */
    private void onPushSwitchChanged(Switch aSwitch, boolean isChecked) {
        tvPushStatus.setText(isChecked ? R.string.push_open : R.string.push_close);
        presenter.onPushCheckedChanged(isChecked);
    }

    /**
     * Returning true consumes every touch, so the Switch never toggles itself. Only ACTION_UP asks
     * the presenter to toggle Bluetooth, so a down, move, up gesture makes one request. The
     * checked state changes later, in bluetoothTurnOn or bluetoothTurnOff.
     */
    private boolean onBluetoothSwitchTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            presenter.toggleBluetoothChanged();
        }
        return true;
    }

    /**
     * Starts a fresh discovery. The scan button stays hidden until discoveryFinish shows it again,
     * and earlier results are cleared so a device found in a previous scan is not listed twice.
     */
    @OnClick(R.id.tv_bluetooth_scan)
    void clickScanDevice() {
        tvBluetoothScan.setVisibility(View.GONE);
        newDevicesAdapter.clearData();
        rlNewDevices.setVisibility(View.VISIBLE);
        lvNewDevices.setVisibility(View.VISIBLE);
        scanProgressBar.setVisibility(View.VISIBLE);
        presenter.discoveryDevice();
    }

    @OnClick(R.id.btn_print_test)
    void clickPrintTest() {
        presenter.clickPrinterTestButton();
    }

    /**
     * The list panel is shown before the presenter is told, so the adapters already exist when
     * device reports arrive.
     */
    @OnClick(R.id.btn_set_again)
    void clickSetPrintAgain() {
        showNotBindPrinterView();
        presenter.clickSetPrinterButton();
    }

    @OnClick(R.id.tv_bluetooth_reconnect)
    void clickReConnect(){
        presenter.clickReconnectPrinter();
    }
    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);

        appBar.setLeftNavigation(R.drawable.btn_back_orange, PrinterBluetoothLeftClickListener.create(this));
        // Every touch on the app bar is consumed and handed to the presenter as a raw MotionEvent
        // through onAppBarTouch.
        appBar.setOnTouchListener(PrinterBluetoothSecondaryTouchListener.create(this));
        appBar.setShowRight(false);
        appBar.setTitle(R.string.title_bluetooth_printer);
    }

    /**
     * Back arrow handler; closes the hosting activity.
     */
    private void onClickErrorView(View view) {
        getActivity().finish();
    }

    private boolean onAppBarTouch(View view, MotionEvent event) {
        presenter.clickAppBar(event);

        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the injected views; the adapter fields are kept.
        ButterKnife.reset(this);
    }

    @Override
    public void showNotBindPrinterView() {
        // initAdapter must run first because clearData below needs newDevicesAdapter to exist.
        initAdapter();
        presenter.initBluetoothAdapter();
        newDevicesAdapter.clearData();    //重新清空数据
        rlBluetoothList.setVisibility(View.VISIBLE);
        layoutBindPrinterView.setVisibility(View.GONE);
        // The new-device section stays hidden until a scan is started in clickScanDevice.
        rlNewDevices.setVisibility(View.GONE);
        lvNewDevices.setVisibility(View.GONE);
    }

    @Override
    public void showBindSuccessView() {
        rlBluetoothList.setVisibility(View.GONE);
        layoutBindPrinterView.setVisibility(View.VISIBLE);
        // Re-reads the stored push setting and reports it to the presenter directly, so the
        // presenter gets the current value on every switch to this panel.
        switchPrinterPush.setChecked(SettingConfigUtils.isBluetoothPrinterPushOpen(getActivity()));
        tvPushStatus.setText(switchPrinterPush.isChecked() ? R.string.push_open : R.string.push_close);
        presenter.onPushCheckedChanged(switchPrinterPush.isChecked());
    }

    @Override
    public void showGetDeviceIdError() {

    }

    @Override
    public void showDialog(String message) {
        // Single-button dialog carrying the presenter's message, with an OK button.
        DialogFactory
                .getSingleBtnDialogBuilder()
                .setConfirmBtnText(getString(R.string.text_ok))
                .setMsg(message)
                .build(getActivity())
                .show();
    }

    @Override
    public void showRightView() {
        // The right icon leads to handleErrorClick, which opens the printer chooser and finishes
        // this activity.
        appBar.setRightNavigation(R.drawable.ic_change_profile, PrinterBluetoothRightClickListener.create(this));
        appBar.setShowRight(true);
    }

    private void handleErrorClick(View view) {
        startActivity(PrinterChooseActivity.getCallingIntent(getActivity()));
        getActivity().finish();
    }

    @Override
    public void addNewDeviceModel(PrinterBluetoothModel model) {
        newDevicesAdapter.addModel(model);
    }

    @Override
    public void addPairedDevicesModel(List<PrinterBluetoothModel> list) {
        // Replaces the bonded list rather than appending to it, and reveals it with its divider;
        // showNoPairedDevicesModel does the reverse.
        lineItem.setVisibility(View.VISIBLE);
        lvPairedDevices.setVisibility(View.VISIBLE);
        pairedAdapter.setData(list);
    }

    @Override
    public void discoveryFinish() {
        // Pairs with clickScanDevice and restores the scan button hidden there.
        scanProgressBar.setVisibility(View.GONE);
        tvBluetoothScan.setVisibility(View.VISIBLE);
    }

    @Override
    public void bluetoothTurnOn() {
        bluetoothProgressBar.setVisibility(View.GONE);
        // The switch is set from the presenter's report, not from touches. Once Bluetooth is on,
        // the bonded devices are requested and scanning is offered.
        switchBluetooth.setChecked(true);
        presenter.getBonedDevices();
        tvBluetoothScan.setVisibility(View.VISIBLE);
    }

    @Override
    public void bluetoothTurnOff() {
        bluetoothProgressBar.setVisibility(View.GONE);
        switchBluetooth.setChecked(false);
        // Both lists are emptied and every list section is hidden, which needs both adapters to
        // exist.
        newDevicesAdapter.clearData();
        pairedAdapter.clearData();
        tvBluetoothScan.setVisibility(View.GONE);
        lvPairedDevices.setVisibility(View.GONE);
        rlNewDevices.setVisibility(View.GONE);
        lvNewDevices.setVisibility(View.GONE);
    }

    @Override
    public void bluetoothTurningOn() {
        // The spinner shown during a state change is hidden again by bluetoothTurnOn or
        // bluetoothTurnOff.
        bluetoothProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void bluetoothTurningOff() {
        bluetoothProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyConnectPrinterSuccess(PrinterBluetoothModel newModel) {
        // The adapter updates the connected device's entry from the model the presenter reports.
        pairedAdapter.notifyModel(newModel);
    }

    @Override
    public void showNoPairedDevicesModel() {
        lvPairedDevices.setVisibility(View.GONE);
        lineItem.setVisibility(View.GONE);
    }

    /**
     * Builds both adapters once per fragment instance. The pairedAdapter null check guards both
     * because they are always created together. Each adapter is attached to its list view and
     * given an item click listener.
     */
    protected void initAdapter() {
        if (pairedAdapter == null) {
            pairedAdapter = new PrinterBluetoothAdapter(getContext());
            newDevicesAdapter = new PrinterBluetoothNewAdapter(getContext());
            lvPairedDevices.setAdapter(pairedAdapter);
            pairedAdapter.setItemClickListener(PrinterBluetoothPairedItemClickListener.create(this));
            lvNewDevices.setAdapter(newDevicesAdapter);
            newDevicesAdapter.setItemClickListener(PrinterBluetoothNewAdapterItemClickListener.create(this));
        }
    }

    /**
     * pos indexes pairedAdapter. Paired clicks pass true as the second argument and new-device
     * clicks pass false; the third argument is false in both.
     */
    private void onPairedItemClick(int pos) {
        PrinterBluetoothModel model = pairedAdapter.getItem(pos);
        presenter.onItemClick(model, true, false);
    }

    private void onNewDeviceItemClick(PrinterBluetoothModel model) {
        presenter.onItemClick(model, false, false);
    }

    /**
     * Static bridges into the private handlers, with the fragment passed explicitly so code
     * outside the class can reach them.
     */
    public static void dispatchPairedItemClick(PrinterBluetoothFragment printerBluetoothFragment, int i) {
        printerBluetoothFragment.onPairedItemClick(i);
    }

    public static void dispatchLeftNavigationClick(PrinterBluetoothFragment printerBluetoothFragment, View view) {
        printerBluetoothFragment.onClickErrorView(view);
    }

    public static void dispatchPushSwitchChanged(PrinterBluetoothFragment printerBluetoothFragment, Switch aSwitch, boolean isChecked) {
        printerBluetoothFragment.onPushSwitchChanged(aSwitch, isChecked);
    }

    public static void dispatchNewDeviceItemClick(PrinterBluetoothFragment printerBluetoothFragment, PrinterBluetoothModel model) {
        printerBluetoothFragment.onNewDeviceItemClick(model);
    }

    public static boolean dispatchBluetoothSwitchTouch(PrinterBluetoothFragment printerBluetoothFragment, View view, MotionEvent motionEvent) {
        return printerBluetoothFragment.onBluetoothSwitchTouch(view, motionEvent);
    }

    public static void dispatchRightNavigationClick(PrinterBluetoothFragment printerBluetoothFragment, View view) {
        printerBluetoothFragment.handleErrorClick(view);
    }

    public static boolean dispatchAppBarTouch(PrinterBluetoothFragment printerBluetoothFragment, View view, MotionEvent motionEvent) {
        return printerBluetoothFragment.onAppBarTouch(view, motionEvent);
    }
}
