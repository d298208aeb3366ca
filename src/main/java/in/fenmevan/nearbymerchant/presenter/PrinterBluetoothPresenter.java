/*
 * Manages choosing, connecting, binding and testing a Bluetooth printer. Two system broadcast
 * receivers feed discovery results and adapter on/off state to the view. Connection and test-page
 * requests are sent to a push service as commands. Connect outcomes arrive as app broadcasts to
 * ConnectStateReceiver, which create registers and destroy removes. In connect mode, a successful
 * connection leads to bindPrinter, which registers the device with the repository and, on success,
 * saves the printer id and flags. The click handlers set selectedDevice, connected, shouldConnect,
 * printerMode and deviceId, and the receiver and the bind subscriber read them later, so calls
 * must happen in that order.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.common.PrinterMode;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.BindPrinterResponse;
import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;
import in.fenmevan.nearbymerchant.manager.AppManager;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.PrinterBluetoothModel;
import in.fenmevan.nearbymerchant.push.common.Command;
import in.fenmevan.nearbymerchant.push.common.PrinterPlan;
import in.fenmevan.nearbymerchant.ui.activity.print.BluetoothManager;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterChooseActivity;
import in.fenmevan.nearbymerchant.utils.CommonUtils;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;
import in.fenmevan.nearbymerchant.view.PrinterBluetoothView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Subscription;

public class PrinterBluetoothPresenter extends BasePresenter {
    /**
     * Action strings of the broadcasts handled by ConnectStateReceiver; registerConnectReceiver
     * adds all four to its filter.
     */
    private static final String ACTION_PRINTER_CONNECT_SUCCESS = "in.fenmevan.nearbymerchant.ACTION_PRINTER_CONNECT_SUCCESS";
    private static final String ACTION_PRINTER_CONNECT_FAILED = "in.fenmevan.nearbymerchant.ACTION_PRINTER_CONNECT_FAILED";
    private static final String ACTION_PRINTER_DISCONNECT = "in.fenmevan.nearbymerchant.ACTION_PRINTER_DISCONNECT";
    private static final String ACTION_PRINTER_ERROR = "in.fenmevan.nearbymerchant.ACTION_PRINTER_ERROR";

    private PrinterBluetoothView view;
    private Context context;
    private PrinterDataRepository repository;
    private SpManager spManager;
    private ExecutorTransformer transformer;
    private ConnectStateReceiver connectReceiver;
    /**
     * Null when the device has no Bluetooth adapter, which the discovery and pairing code checks.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Counts ACTION_DOWN presses on the app bar for clickAppBar.
     */
    private int appBarTapCount = 0;
    /**
     * Device picked in onItemClick, or the paired device matching the saved printer mac found by
     * getBonedDevices.
     */
    private PrinterBluetoothModel selectedDevice;
    /**
     * User id concatenated with the device mac; bindPrinter sends it and the bind success stores
     * it as the printer id.
     */
    private String deviceId;

    /**
     * Whether a successful connect should notify the view about selectedDevice.
     */
    private boolean shouldConnect = true;
    /**
     * True means the device is already bound, so a successful connect skips bindPrinter; it is
     * cleared after each connect result.
     */
    private boolean connected = false;
    private boolean connecting = false;//本次是否有发出连接蓝牙

    // 1: connect device, 2: print test page
    @PrinterMode.PrinterModeStatusDef
    private int printerMode = 1;

    @Inject
    public PrinterBluetoothPresenter(PrinterDataRepository repository, Context context, SpManager manager, ExecutorTransformer transformer) {
        this.repository = repository;
        this.context = context;
        this.transformer = transformer;
        this.spManager = manager;
        // The receiver is created here but only registered in create.
        this.connectReceiver = new ConnectStateReceiver(this);
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void setView(PrinterBluetoothView view) {
        this.view = view;
    }

    public void handleBack() {

    }

    @Override
    public void create() {
        super.create();
        // Registering here and unregistering in destroy ties connect results to the presenter's
        // lifetime.
        registerConnectReceiver();
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterConnectReceiver();
        // Both unregister paths catch exceptions because Context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, for example when
        // registerReceiver was never called.
        unregisterReceivers();
    }

    private void bindPrinter() {
        // deviceId is set only by onItemClick or clickPrinterTestButton; without it there is
        // nothing to bind.
        if (TextUtils.isEmpty(deviceId)) {
            view.showGetDeviceIdError();
        } else {
            view.showLoading("正在绑定打印机，请稍后！");
            logStatEvent("config_gp_printer_bind");
            String shopName = UserCache.getInstance(context).getShopName();
            // Sends the literal transport type bluetooth together with the cached shop name; the
            // subscriber handles loading, errors and saving.
            Subscription subscription = repository.bindSunmiAndBtPrinter(deviceId, shopName, "bluetooth")
                    .compose(transformer.transformer())
                    .subscribe(new BindPrinterSubscriber(context));
            addSubscription(subscription);
        }
    }

    /**
     * 搜索蓝牙打印
     **/
    public void discoveryDevice() {
        if (bluetoothAdapter != null) {
            // A running scan is cancelled first so the new discovery starts from scratch.
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            bluetoothAdapter.startDiscovery();
        }

    }

    public void onItemClick(PrinterBluetoothModel model, boolean shouldConnect, boolean connected) {
        // Any running discovery is stopped before the connect request is made.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        // A model without a mac is ignored and no state changes.
        if (!TextUtils.isEmpty(model.getDeviceMac())) {
            this.selectedDevice = model;
            this.shouldConnect = shouldConnect;
            this.connected = connected;
            view.showLoading();
            printerMode = 1;
            // Example: user id u1 and mac m1 give deviceId u1m1.
            deviceId = UserCache.getInstance(context).getUserId() + model.getDeviceMac();
            // The mac is saved as the temp printer before the push service is started with the
            // connect command.
            SettingConfigUtils.saveTempBluetoothPrinterMac(context, model.getDeviceMac());
            // Lets the success broadcast log the connect statistic for this session only.
            this.connecting = true;
            CommonUtils.startPushService(context, Command.CONNECT_TEMP_BLUETOOTH_PRINTER);
            logStatEvent("config_gp_printer_connect");
        }
    }

    public void clickPrinterTestButton() {
        view.showLoading();
        // Test mode makes the success broadcast stop after its toast, with no notification and no
        // binding.
        printerMode = 2;
        String mac = SettingConfigUtils.getBluetoothPrinterMac(context);
        // Copies the saved printer mac into the temp slot before starting the test-page command.
        SettingConfigUtils.saveTempBluetoothPrinterMac(context, mac);
        deviceId = UserCache.getInstance(context).getUserId() + mac;
        CommonUtils.startPushService(context, Command.BLUETOOTH_PRINTER_TEST_PAGE);
    }

    public void clickSetPrinterButton() {
        registerReceiver();
    }

    public void initBluetoothAdapter() {
        // Registers the receivers and lists paired devices before showing the current on/off
        // state.
        registerReceiver();
        if (BluetoothManager.isBluetoothEnabled()) {
            view.bluetoothTurnOn();
        } else {
            view.bluetoothTurnOff();
        }
    }

    public void clickReconnectPrinter() {
        view.showLoading();
        CommonUtils.startPushService(context, Command.NORMAL_CONNECT_PRINTER);
    }

    public void onPushCheckedChanged(boolean pushSwitch) {
        // Persists the switch, then either starts the push service with the bind command or stops
        // the service entirely.
        SettingConfigUtils.setBluetoothPrinterPushOpen(context, pushSwitch);
        if (pushSwitch) {
            CommonUtils.startPushService(context, Command.BIND_PRINTER);
        } else {
            CommonUtils.stopPushService(context);
        }
    }

    public void toggleBluetoothChanged() {
        if (!BluetoothManager.isBluetoothEnabled()) {
            BluetoothManager.turnOnBluetooth();
        } else {
            BluetoothManager.turnOffBluetooth();
        }
    }

    public void clickAppBar(MotionEvent event) {
        // Each ACTION_DOWN raises the count. Once it reaches 6, the next call with any action,
        // such as the release of the sixth press, resets the count and shows the right view.
        if (appBarTapCount == 6) {
            appBarTapCount = 0;
            view.showRightView();
        } else {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    appBarTapCount++;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 注册广播接收者，接收系统蓝牙广播
     **/
    public void registerReceiver() {
        // 注册蓝牙开关状态监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(stateReceiver, intentFilter);
        // 蓝牙设备
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // deviceReceiver is registered once per filter so it receives both found-device and
        // discovery-finished broadcasts.
        context.registerReceiver(deviceReceiver, filter);
        // 蓝牙搜索
        IntentFilter filterAction = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(deviceReceiver, filterAction);
        //获得已配对的设备
        getBonedDevices();
    }

    /**
     * 注销广播
     */
    private void unregisterReceivers() {
        // Stops discovery before the receivers are dropped so no scan keeps running after destroy.
        if (bluetoothAdapter != null)
            bluetoothAdapter.cancelDiscovery();

        if (deviceReceiver != null) {
            try {
                context.unregisterReceiver(deviceReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (stateReceiver != null) {
            try {
                context.unregisterReceiver(stateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    // The default 0 matches none of the four state constants, so a broadcast
                    // without the extra changes nothing.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            view.bluetoothTurnOn();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            view.bluetoothTurnOff();
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            view.bluetoothTurningOn();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            view.bluetoothTurningOff();
                            break;
                    }
                }
                break;
            }
        }
    };

    /**
     * 获得已经配对的设备
     */
    public void getBonedDevices() {
        if (bluetoothAdapter == null){
            view.showToast(context.getString(R.string.bluetooth_error_please_retry));
            return;
        }
        // Bonded devices come straight from the adapter, without any discovery.
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

        // 获得已配对的设备
        if (pairedDevices != null && pairedDevices.size() > 0) {
            List<PrinterBluetoothModel> models = new ArrayList<>();
            for (BluetoothDevice d : pairedDevices) {
                PrinterBluetoothModel model = new PrinterBluetoothModel();
                model.setDeviceName(d.getName());
                model.setDeviceMac(d.getAddress());
                models.add(model);
                String mac = d.getAddress();
                // The paired device whose address equals the saved printer mac is marked as
                // connected and selected.
                if (SettingConfigUtils.getBluetoothPrinterMac(context).equals(mac)) {
                    this.connected = true;
                    selectedDevice = model;
                }
            }
            view.addPairedDevicesModel(models);
            // Passes selectedDevice even when no address matched; in that case it keeps its
            // earlier value, which is null at first.
            view.notifyConnectPrinterSuccess(selectedDevice);
        } else {
            view.showNoPairedDevicesModel();
        }
    }

    /**
     * 注册接收广播
     */
    private final BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // If it's already paired, skip it, because it's been listed already
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    PrinterBluetoothModel model = new PrinterBluetoothModel();
                    model.setDeviceName(device.getName());
                    model.setDeviceMac(device.getAddress());
                    view.addNewDeviceModel(model);
                }
                // When discovery is finished, notify the view
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Lets the view end its scanning state once the adapter reports that discovery is
                // over.
                view.discoveryFinish();
            }
        }
    };

    /**
     * Handles connect outcomes. Success shows a toast and, in connect mode, notifies the view and
     * binds unless the device is already bound. Failure, disconnect and error all clear connected
     * and hide loading, but only failure shows a toast. It reads the outer fields directly and
     * reaches the view and context through presenter, which refers to this same outer object.
     */
    final class ConnectStateReceiver extends BroadcastReceiver {
        PrinterBluetoothPresenter presenter;

        public ConnectStateReceiver(PrinterBluetoothPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ACTION_PRINTER_CONNECT_SUCCESS:
                    // Only a connect issued by onItemClick in this session logs the success
                    // statistic.
                    if (connecting)
                        logStatEvent("config_gp_printer_connect_suc");
                    presenter.view.hideLoading();
                    presenter.view.showToast(presenter.context.getString(R.string.printer_test_success));
                    // Test-page mode ends here after the toast.
                    if (printerMode != 2) {
                        if (shouldConnect && selectedDevice != null) {
                            presenter.view.notifyConnectPrinterSuccess(selectedDevice);
                        }
                        // Example: a device picked from the list with connected false gets bound;
                        // one passed with connected true is only reconnected.
                        if (!connected)
                            bindPrinter();
                        // Cleared so that a later success binds unless a new click sets the flag
                        // again.
                        connected = false;
                    }
                    break;
                case ACTION_PRINTER_CONNECT_FAILED:
                    connected = false;
                    presenter.view.hideLoading();
                    presenter.view.showToast(presenter.context.getString(R.string.printer_test_failed));
                    break;
                default:
                    // Reached by ACTION_PRINTER_DISCONNECT and ACTION_PRINTER_ERROR.
                    connected = false;
                    presenter.view.hideLoading();
                    break;
            }
        }
    }

    private void registerConnectReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PRINTER_CONNECT_SUCCESS);
        intentFilter.addAction(ACTION_PRINTER_CONNECT_FAILED);
        intentFilter.addAction(ACTION_PRINTER_DISCONNECT);
        intentFilter.addAction(ACTION_PRINTER_ERROR);
        context.registerReceiver(connectReceiver, intentFilter);
    }

    private void unregisterConnectReceiver() {
        // Exceptions from a receiver that is not registered are ignored.
        try {
            context.unregisterReceiver(connectReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Receives the result of bindPrinter: success stores the binding, an error shows a dialog, and
     * onFinally hides loading and clears connecting.
     */
    class BindPrinterSubscriber extends DefaultSubscriber {
        public BindPrinterSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            // Unsubscribes itself once the bind stream completes.
            unsubscribe();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showDialog(context.getString(R.string.device_bind_failed));
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
            connecting = false;
        }

        @Override
        public void onNext(Object o) {
            onBindSuccess((BindPrinterResponse) o);
        }

        /**
         * Stores deviceId as the bound printer address and under printer_device_id plus the user
         * id, turns binding and push on, then closes PrinterChooseActivity before showing the
         * success view.
         */
        public void onBindSuccess(BindPrinterResponse response) {
            super.onNext(response);
            logStatEvent("config_gp_printer_bind_suc");
            view.setErrorPageVisible(false);
            String printerId = deviceId;
            SettingConfigUtils.saveBluetoothPrinterAddress(context, printerId);
            SettingConfigUtils.setBindBluetoothPrinter(context, true);
            //设置推送
            SettingConfigUtils.setBluetoothPrinterPushOpen(context, true);
            String key = "printer_device_id" + UserCache.getInstance(context).getUserId();
            spManager.save(key, printerId);
            AppManager.getAppManager().finishActivity(PrinterChooseActivity.class);
            view.showBindSuccessView();
        }
    }

    /**
     * Every statistic event from this presenter goes through here and carries the Bluetooth
     * printer plan under print_plan.
     */
    private void logStatEvent(String event) {
        Map<String, String> md = new HashMap<>();
        md.put("print_plan", String.valueOf(PrinterPlan.PRINTER_PLAN_BLUETOOTH));
        NearStatistic.onSdkEvent(context, event, md);
    }

}
