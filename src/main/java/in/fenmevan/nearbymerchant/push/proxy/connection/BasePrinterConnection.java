/*
 * Manages one printer connection through a bound printer service. init binds the service and
 * registers a status receiver. connect has the subclass fill the port parameters, saves them and
 * opens the port. Results come back either directly from openPort or through
 * "action.connect.status" broadcasts. The mode field (1 normal, 2 test page, 3 connect only)
 * decides what follows a successful connection and whether a lost or failed connection starts
 * reconnecting. Reconnect state is shared by the receiver, connect and the schedule callback, and
 * outcomes go out as app broadcasts and as ServiceProxy handler messages.
 */
package in.fenmevan.nearbymerchant.push.proxy.connection;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.reactive.CustomIoScheduler;
import com.cyrabex.essential.utils.NetUtil;
import com.cyrabex.essential.utils.SecurityUtil;
import com.cyrabex.essential.utils.ToastUtil;
import com.cyrabex.qfprinter.PrinterService;
import com.cyrabex.qfprinter.command.Common;
import com.cyrabex.qfprinter.command.EscCommand;
import com.cyrabex.qfprinter.io.PortParameters;
import com.cyrabex.qfprinter.save.PortParamDataBase;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.push.PrinterConfigUtils;
import in.fenmevan.nearbymerchant.push.common.PrinterCommandStatus;
import in.fenmevan.nearbymerchant.push.proxy.BaseHandler;
import in.fenmevan.nearbymerchant.push.proxy.ServiceProxy;
import in.fenmevan.nearbymerchant.push.scheduletask.ScheduleTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

import unnamed.PrinterConnectionCallback;

/**
 * Subclasses supply only setPrintParameters; everything else, including reconnect handling, lives
 * here and is reached through getInstance.
 */
public abstract class BasePrinterConnection implements ScheduleTask.Callback {

    /**
     * Extra key under which the error text travels in the error, offline and connect-failed
     * broadcasts.
     */
    public static final String ARG_PRINTER_CONNECTION_ERROR_MSG = "arg_printer_connection_error_msg";

    /**
     * Number of attempts in the current reconnect run. reconnect increments it, stopReconnect sets
     * it back to 0, and onConnectFailed ends the run once it reaches 5.
     */
    private volatile int reconnectCount = 0;

    /**
     * Filled only by getInstance, so getGpConnection and getBluetoothConnection return null until
     * getInstance has been called with 1 or 2.
     */
    private static BasePrinterConnection gpInstance;
    private static BasePrinterConnection bluetoothInstance;

    /***Common Printer Connection Member***/
    private PrinterMessageHandler messageHandler;

    /***GP Printer Member***/
    int printerId = 1;
    /**
     * Application context set by init and cleared by shutdown; null also means "not initialised",
     * which init and isServiceReady both test.
     */
    public Context mContext;
    /**
     * Interface to the printer service, set in onServiceConnected and cleared in
     * onServiceDisconnected, so null means no usable binding.
     */
    private PrinterService printerService = null;
    private PrinterServiceConnection serviceConnection = null;
    private Intent serviceIntent;
    /**
     * Port description filled by setPrintParameters. Its open-state flag is kept current by
     * connect and the status receiver, and it decides whether disconnectToDevice closes the port.
     */
    public PortParameters mPortParam = new PortParameters();
    /**
     * True while a reconnect run is active. A failed openPort then counts as a reconnect failure
     * instead of only sending the connect-failed broadcast.
     */
    private volatile boolean reconnecting = false;
    /**
     * Timeout passed to queryPrinterStatus. It starts at 2000 and grows by 500 after each query
     * that returns status 16, up to 5000.
     */
    private int statusQueryTimeout = 2000;
    /**
     * Printer plan read once in init and attached to every statistic event.
     */
    private int printPlan = 0;
    /**
     * When the service's binder dies, drops the link to the dead binder and binds again;
     * onServiceConnected links the new binder.
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Timber.d("binderDied() called");

            if (printerService != null) {
                printerService.asBinder().unlinkToDeath(deathRecipient, 0);
            }

            bindPrinterService();
        }
    };

    /**
     * Returns the singleton for id 1 or 2 and records it in the matching static field; any other
     * id returns null. The id is also written onto the instance, so getInstance(2) sets printerId
     * 2 on the Bluetooth singleton.
     */
    public static BasePrinterConnection getInstance(int printerId) {
        BasePrinterConnection printerConnection = null;
        switch (printerId) {
            case 1:
                gpInstance = GPPrinterConnection.getInstance();
                printerConnection = gpInstance;
                printerConnection.printerId = printerId;
                break;
            case 2:
                bluetoothInstance = BluetoothPrinterConnection.getInstance();
                printerConnection = bluetoothInstance;
                printerConnection.printerId = printerId;
                break;
            default:
        }

        return printerConnection;
    }

    public static BasePrinterConnection getGpConnection() {
        return gpInstance;
    }

    public static BasePrinterConnection getBluetoothConnection() {
        return bluetoothInstance;
    }

    /**
     * 连接至打印机为正常打印模式
     */
    @PrinterCommandStatus.PrinterCommandStatusDef
    public int mode = 1;

    synchronized public void setNormalMode() {
        mode = 1;
    }

    /**
     * 连接至打印机为打印测试页模式
     */
    synchronized public void setTestMode() {
        mode = 2;
    }

    /**
     * 打印机只进行连接操作，不进行打印
     */
    synchronized public void setConnectMode() {
        mode = 3;
    }

    /**
     * 读取当前工作模式（可能为正常打印模式、打印测试页或者仅连接）
     *
     * @return 打印机的工作模式
     */
    public @PrinterCommandStatus.PrinterCommandStatusDef
    int getMode() {
        return mode;
    }


    /**
     * Runs only while mContext is null, so repeated calls do nothing until shutdown clears it. The
     * context must be stored before bindPrinterService uses it, and the handler must exist before
     * any toast is posted.
     */
    public void init(Context context) {
        if (mContext == null) {
            Timber.d("init printer connection");
            mContext = context.getApplicationContext();
            printPlan = PrinterConfigUtils.getPrinterPlan(context);
            messageHandler = new PrinterMessageHandler(this);
            bindPrinterService();
            registerStatusReceiver();
        }
    }

    public void disConnect() {
        disconnectToDevice();
    }

    /**
     * Each teardown step has its own try, so a failure while unbinding still lets the receiver be
     * unregistered. Clearing mContext lets init run again later.
     */
    public void shutdown() {
        disConnect();

        try {
            unbindPrinterService();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            mContext.unregisterReceiver(statusReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mContext = null;
    }

    /**
     * 根据连接类型进行连接打印机操作的前的参数设置
     */
    public abstract void setPrintParameters();

    /**
     * Checks the address that fits the port type: type 4 needs a Bluetooth address, 3 needs an IP
     * and a non-zero port, 2 needs a USB device name, and any other type is invalid. For example,
     * type 3 with an IP set but port 0 fails.
     */
    private boolean isPortParamValid(PortParameters param) {
        if (param == null) {
            return false;
        }

        boolean isValid = true;
        int connectMedia = param.getPortType();
        if (connectMedia == 4) {
            isValid = !TextUtils.isEmpty(param.getBluetoothAddr());
        } else if (connectMedia == 3) {
            isValid = !(param.getIpAddr().equals("") || param.getPortNumber() == 0);
        } else if (connectMedia == 2) {
            isValid = !param.getUsbDeviceName().equals("");
        } else {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Opens the port for id using parameters from the subclass, and only when the service is
     * bound. A SUCCESS code is not acted on here; success then arrives through the status
     * receiver. DEVICE_ALREADY_OPEN is treated as connected at once. Any other code counts as a
     * failed attempt during a reconnect run, and otherwise only sends the connect-failed
     * broadcast.
     */
    synchronized public void connect(int id) {
        reportStatistic("gp_printer_connect");
        if (printerService == null) {
            reportStatistic("gp_printer_connect_error");

            Timber.e("printer_ser_null");
            Timber.d("the mGpService is null !");

        } else {
            setPrintParameters();

            // Valid parameters replace any saved entry for this printerId in the port database.
            if (isPortParamValid(mPortParam)) {
                PortParamDataBase database = new PortParamDataBase(mContext);
                database.deleteDataBase("" + printerId);
                database.insertPortParam(printerId, mPortParam);
            } else {
                reportStatistic("gp_printer_connect_param_error");
                String errorTip = mContext.getString(R.string.print_param_error);
                Timber.e("printer_param_error");
                Timber.d(errorTip);
                showToast(errorTip);
            }

            Timber.i("con_printer_%s", mPortParam.getPortType());

            // rel stays 0 when openPort throws or the port type is not 2, 3 or 4.
            int rel = 0;
            switch (mPortParam.getPortType()) {
                case 2:

                    try {
                        rel = printerService.openPort(id, mPortParam.getPortType(), mPortParam
                                .getUsbDeviceName(), 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                    break;

                case 3:
                    try {
                        rel = printerService.openPort(id, mPortParam.getPortType(), mPortParam
                                .getIpAddr(), mPortParam.getPortNumber());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;

                case 4:
                    try {
                        rel = printerService.openPort(id, mPortParam.getPortType(), mPortParam
                                .getBluetoothAddr(), 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
            }

            // The service returns the ordinal of a Common.ERROR_CODE constant, which this maps
            // back to the constant.
            Common.ERROR_CODE code = Common.ERROR_CODE.values()[rel];
            Timber.d("Common.ERROR_CODE.values()[rel] result : " + code);
            if (code != Common.ERROR_CODE.SUCCESS) {
                if (code == Common.ERROR_CODE.DEVICE_ALREADY_OPEN) {
                    Timber.i("con_printer_ret_already_open");
                    mPortParam.setPortOpenState(true);
                    onConnected(id);

                } else {
                    Timber.d(Common.getErrorText(code));
                    if (reconnecting) {
                        onConnectFailed(id);
                    } else {
                        sendStatusBroadcast("in.fenmevan.nearbymerchant.ACTION_PRINTER_CONNECT_FAILED", null);
                    }
                }
            }
        }
    }

    /**
     * Sends the connect-success broadcast, then acts by mode. Mode 1 queues message 201 carrying
     * the printer id. Mode 2 queries the printer status on the IO scheduler, since the query can
     * wait up to statusQueryTimeout, and passes the result to PrinterConnectionCallback. Mode 3
     * stops after the broadcast.
     */
    private void broadcastConnectSuccess(int printerId) {
        sendStatusBroadcast("in.fenmevan.nearbymerchant.ACTION_PRINTER_CONNECT_SUCCESS", null);

        if (mode == 1) {
            ServiceProxy.ServiceHandler handler = ServiceProxy.getInstance()
                    .getServiceHandler();
            if (handler != null) {
                Message msg = handler.obtainMessage(201);
                msg.arg1 = printerId;
                handler.sendMessage(msg);
            }

        } else if (mode == 2) {

            Observable.unsafeCreate(new Observable.OnSubscribe() {

                @Override
                public void call(Object o) {
                    emitStatus((Subscriber<? super Integer>) o);
                }

                public void emitStatus(Subscriber<? super Integer> subscriber) {
                    int status = getPrinterStatus(mContext, printerId);
                    subscriber.onNext(status);
                }
            })
                    .observeOn(CustomIoScheduler.getInstance())
                    .subscribeOn(CustomIoScheduler.getInstance())
                    .subscribe(PrinterConnectionCallback.create(this, printerId));
        }
    }

    /**
     * Status 0 has no fault bit set, so the test page is printed and the mode returns to normal.
     * Any other status is turned into text and broadcast as a printer error; for example, status 2
     * gives the printer label followed by the printer_no_paper text.
     */
    private void handlePrinterStatus(int printerId, Integer status) {
        if (status.intValue() == 0) {
            printTestPage(printerId);
            setNormalMode();
        } else {
            StringBuilder errorMsg = new StringBuilder();
            appendStatusText(mContext, status, errorMsg);
            if (!TextUtils.isEmpty(errorMsg.toString())) {
                broadcastError(errorMsg.toString());
            }
        }
    }

    /**
     * Ends any reconnect run first, so a later lost-connection event can start a new one. The port
     * is closed only if it is marked open.
     */
    synchronized public void disconnectToDevice() {
        stopReconnect();

        if (printerService == null) {
            Timber.d("the mGpService is null !");
        } else if (mPortParam != null) {

            if (mPortParam.getPortOpenState() == true) {
                Timber.d("DisconnectToDevice ");

                try {
                    printerService.closePort(printerId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The service is started as well as bound, so it keeps running after unbinding until
     * stopService is called. The intent is limited to this app's package, and a SecurityException
     * is only logged.
     */
    private void bindPrinterService() {
        if (serviceConnection == null) {
            serviceConnection = new PrinterServiceConnection();
        }

        serviceIntent = new Intent("com.cyrabex.qfprinter.aidl.PrinterService");
        serviceIntent.setPackage(mContext.getPackageName());

        try {
            mContext.startService(serviceIntent);
            mContext.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            NearLogger.log(e);
        }
    }

    private void unbindPrinterService() {

        if (serviceConnection != null) {
            try {
                mContext.unbindService(serviceConnection);
                mContext.stopService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps printerService in step with the binding. On connect it also links the death recipient
     * and sends message 203 to the ServiceProxy handler.
     */
    class PrinterServiceConnection implements ServiceConnection {

        private PrinterServiceConnection() {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Timber.d("onServiceDisconnected() called");
            printerService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Timber.d("onServiceConnected() called");

            printerService = PrinterService.Stub.asInterface(service);

            try {
                service.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            ServiceProxy.ServiceHandler serviceHandler = ServiceProxy.getInstance()
                    .getServiceHandler();

            serviceHandler.sendEmptyMessage(203);
        }
    }

    /**
     * Registered once from init and unregistered in shutdown; a registration failure is only
     * printed.
     */
    private void registerStatusReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action.connect.status");

            mContext.registerReceiver(statusReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on broadcasts whose "printer.id" matches this connection; a missing id reads as -1
     * and is ignored. Statuses 0 and 2 mark the port closed, 3 marks it open and runs onConnected,
     * 6 goes to onConnectFailed, and 7 goes to onConnectionLost. Statuses 4 and 8 are only logged,
     * and any other value removes pending message 201.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("action.connect.status".equals(action)) {
                int printerId = intent.getIntExtra("printer.id", -1);

                if (BasePrinterConnection.this.printerId == printerId) {
                    int connectStatus = intent.getIntExtra("connect.status", 0);
                    Timber.d("connect status " + connectStatus);

                    switch (connectStatus) {
                        case 0:
                            Timber.d("打印机连接重置！");
                            mPortParam.setPortOpenState(false);
                            break;

                        case 2:
                            mPortParam.setPortOpenState(false);
                            Timber.d("正在连接打印机");
                            break;

                        case 3:
                            mPortParam.setPortOpenState(true);
                            Timber.d("连接打印机成功！");
                            onConnected(printerId);
                            break;

                        case 6:
                            Timber.d("连接打印机失败");
                            onConnectFailed(printerId);
                            break;

                        case 4:
                            Timber.d("非佳博打印机");
                            break;

                        case 7:
                            Timber.d("打印机断开连接");
                            onConnectionLost(printerId);
                            break;

                        case 8:
                            Timber.d("关闭端口失败");
                            break;
                        default:
                            ServiceProxy.ServiceHandler handler = ServiceProxy.getInstance()
                                    .getServiceHandler();

                            if (handler != null) {
                                handler.removeMessages(201);
                            }

                            break;
                    }
                }
            }
        }
    };

    /**
     * Lost connections are recovered only in normal mode. The reconnecting check stops a second
     * lost event from restarting an active run or repeating the disconnect broadcast.
     */
    private void onConnectionLost(int printerId) {
        if (mode != 3 && mode != 2) {
            Timber.e("con_printer_lost");
            if (!reconnecting) {
                startReConnect();
                broadcastDisconnect(printerId);
            }
        }
    }

    /**
     * During a reconnect run, failures retry until reconnectCount reaches 5. Because reconnect
     * increments the count before each connect, the fifth failed attempt ends the run and reports
     * offline. Outside a run, a failure reports offline at once.
     */
    private void onConnectFailed(int printerId) {
        Timber.d("--------> notifyConnectFailed");
        reportStatistic("gp_printer_connect_fail");
        Timber.e("con_printer_fail");

        if (reconnecting) {
            if (reconnectCount >= 5) {
                Timber.e("printer_recon_count_over");
                stopReconnect();
                notifyOffline(printerId);
            } else {
                reconnect();
            }
        } else {
            notifyOffline(printerId);
        }
    }

    /**
     * Success ends any reconnect run and resets the count before the mode-specific success
     * handling.
     */
    private void onConnected(int printerId) {
        reportStatistic("gp_printer_connect_suc");
        Timber.i("con_printer_suc_%s", printerId);
        stopReconnect();
        broadcastConnectSuccess(printerId);
    }

    private void broadcastError(String errorMsg) {
        Bundle extras = new Bundle();
        extras.putString(ARG_PRINTER_CONNECTION_ERROR_MSG, errorMsg);

        sendStatusBroadcast("in.fenmevan.nearbymerchant.ACTION_PRINTER_ERROR", extras);
    }

    /**
     * Removes any pending message 201 and queues message 202 only if none is already waiting, so
     * repeated failures do not stack offline messages. The connect-failed broadcast with the
     * offline text is sent every time.
     */
    private void notifyOffline(int printerId) {
        String errorMsg = mContext.getString(R.string.printer) + mContext.getString(R.string
                .printer_off_line);
        Bundle extras = new Bundle();
        extras.putString(ARG_PRINTER_CONNECTION_ERROR_MSG, errorMsg);

        ServiceProxy.ServiceHandler handler = ServiceProxy.getInstance().getServiceHandler();
        if (handler != null) {
            handler.removeMessages(201);
            if (!handler.hasMessages(202)) {
                Message msg = handler.obtainMessage(202);
                msg.arg1 = printerId;
                msg.setData(extras);
                handler.sendMessage(msg);
            }
        }

        sendStatusBroadcast("in.fenmevan.nearbymerchant.ACTION_PRINTER_CONNECT_FAILED", extras);
    }

    private void broadcastDisconnect(int printerId) {
        sendStatusBroadcast("in.fenmevan.nearbymerchant.ACTION_PRINTER_DISCONNECT", null);
    }

    /**
     * @return service连接已准备好
     */
    private boolean isServiceReady() {
        return mContext != null && printerService != null;
    }


    /**
     * Passes text unchanged to sendEscCommand and returns true only when the service reports
     * SUCCESS. It returns false when init has not run or the service is unbound, and a
     * RemoteException propagates to the caller.
     */
    synchronized public boolean printText(int printerId, String text) throws RemoteException {
        boolean ret = false;

        if (!isServiceReady()) {
            Timber.d("mContext == null ||  mGpService == null");
        } else {
            int rel = printerService.sendEscCommand(printerId, text);
            Common.ERROR_CODE code = Common.ERROR_CODE.values()[rel];

            if (code != Common.ERROR_CODE.SUCCESS) {
                String payResult = Common.getErrorText(code);
                Timber.d("打印失败---->" + payResult);
                Timber.e("send_cmd_fail,error=%s", payResult);
            } else {
                ret = true;
            }
        }

        return ret;
    }

    // 切纸与走纸
    synchronized public boolean cutPaperAndLine(int printId) throws RemoteException {
        // Builds two line feeds followed by a cut command. The bytes are unboxed and
        // Base64-encoded because printText hands a string to sendEscCommand.
        EscCommand esc = new EscCommand();
        esc.addText("\n\n");
        esc.addCutPaper();
        Vector<Byte> dataCutPaper = esc.getCommand();
        Byte[] cutPaper = new Byte[dataCutPaper.size()];
        dataCutPaper.toArray(cutPaper);
        Byte[] cutPaperBytes = cutPaper;

        return printText(printId, Base64.encodeToString(SecurityUtil.toPrimitive(cutPaperBytes),
                Base64.DEFAULT));
    }

    /**
     * Convenience form that discards the status text.
     */
    public int getPrinterStatus(Context context, int printerId) {
        return getPrinterStatus(context, printerId, new StringBuilder());
    }

    /**
     * Returns -1 when an argument is null, the service is unbound, or the remote call fails;
     * otherwise it returns the raw status bits and appends their text to errorMsg. A timed-out
     * query lengthens the next timeout, and any other result restores 2000.
     */
    public int getPrinterStatus(Context context, int printerId, StringBuilder errorMsg) {
        Timber.d("getPrinterStatus() Thread name is %s", Thread.currentThread().getName());

        int status = -1;

        if (context == null || errorMsg == null) {
            Timber.e("param error, the context is %s, the errorMsg is %s", context, errorMsg);
        } else if (printerService == null) {
            Timber.d("未连接打印机");
        } else {

            try {

                status = printerService.queryPrinterStatus(printerId, statusQueryTimeout);
                appendStatusText(context, status, errorMsg);
                Timber.d("打印机：" + printerId + " 状态：" + errorMsg.toString());

                // 16 means the status query timed out
                if (status == 16) {
                    increaseQueryTimeout();
                } else {
                    resetQueryTimeout();
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                status = -1;
            }
        }

        return status;
    }

    /**
     * Steps of 500 from 2000 reach 5000 after six timed-out queries, then stop growing.
     */
    private void increaseQueryTimeout() {
        if (statusQueryTimeout < 5000) {
            statusQueryTimeout += 500;
        }
    }

    private void resetQueryTimeout() {
        statusQueryTimeout = 2000;
    }

    /**
     * A non-zero status gets the printer label, then one resource text per set bit: 1
     * printer_off_line, 2 printer_no_paper, 4 printer_open, 8 printer_err, 0x10 query_timeout.
     * Example: status 6 yields the label, then no-paper, then open. Status 0 appends nothing, and
     * the return value is the whole builder, including earlier text.
     */
    private String appendStatusText(Context context, int status, StringBuilder errorMsg) {

        if (status != 0) {
            errorMsg.append(context.getString(R.string.printer));

            if ((byte) (status & 1) > 0) {
                errorMsg.append(context.getString(R.string.printer_off_line));
            }

            if ((byte) (status & 2) > 0) {
                errorMsg.append(context.getString(R.string.printer_no_paper));
            }

            if ((byte) (status & 4) > 0) {
                errorMsg.append(context.getString(R.string.printer_open));
            }

            if ((byte) (status & 8) > 0) {
                errorMsg.append(context.getString(R.string.printer_err));
            }

            if ((byte) (status & 0x10) > 0) {
                errorMsg.append(context.getString(R.string.query_timeout));
            }
        }

        return errorMsg.toString();
    }

    /**
     * The port is closed first, so connect opens it afresh and the success is handled in test
     * mode.
     */
    public void startPrintTestPage(int printerId) {
        setTestMode();
        disconnectToDevice();
        connect(printerId);
    }

    /**
     * Does not close the port first. If it is already open, openPort reports DEVICE_ALREADY_OPEN
     * and onConnected runs at once.
     */
    public void startPrintNormalPage() {
        setNormalMode();
        connect(printerId);
    }

    public void onlyConnect() {
        setConnectMode();
        disconnectToDevice();
        connect(printerId);
    }

    /**
     * A non-SUCCESS result shows the connect-printer-first toast; exceptions are only printed.
     */
    private void printTestPage(int printerId) {
        try {
            int rel = printerService.printeTestPage(printerId);
            Timber.d("printTestPage rel " + rel);
            Common.ERROR_CODE code = Common.ERROR_CODE.values()[rel];

            if (code != Common.ERROR_CODE.SUCCESS) {
                String payResult = mContext.getString(R.string.connect_printer_before_print_test_page);
                Timber.d("打印失败---->" + payResult);
                showToast(payResult);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers the schedule callback with the reconnect delay, which grows with the attempt count.
     */
    @Override
    public long doSchedule() {
        return getReconnectDelay();
    }

    /**
     * Handler bound to the connection through BaseHandler. Message 101 shows msg.obj as a long
     * toast, 102 ends the reconnect run, and other codes are ignored.
     */
    static final class PrinterMessageHandler extends BaseHandler {

        PrinterMessageHandler(BasePrinterConnection service) {
            super(service);
        }

        @Override
        public void onHandleMessage(Message msg, Object target) {
            dispatchMessage(msg, (BasePrinterConnection) target);
        }

        public void dispatchMessage(Message msg, BasePrinterConnection target) {
            switch (msg.what) {
                case 101:
                    Object data = msg.obj;
                    ToastUtil.showLong(target.mContext, data.toString());
                    break;

                case 102:
                    target.stopReconnect();
                    break;
            }
        }

    }

    /**
     * Toasts are posted to messageHandler as message 101, so init must have created it.
     */
    void showToast(String message) {
        Message msg = messageHandler.obtainMessage(101);
        msg.obj = message;
        messageHandler.sendMessage(msg);
    }

    /**
     * Always shows the test-failed toast. In test or connect-only mode the requested reconnect is
     * dropped and any run is stopped; with reconnect, the port is closed before the run starts.
     */
    public void connectFailed(boolean needReconnect) {
        Timber.d("connectFailed");

        String message = mContext.getString(R.string.printer_test_failed);
        showToast(message);

        switch (mode) {
            case 3:
                needReconnect = false;
                break;

            case 2:
                needReconnect = false;
                break;
        }

        if (needReconnect) {
            disconnectToDevice();
            startReConnect();
        } else {
            stopReconnect();
        }
    }

    /**
     * Only a status of exactly 2 or 4 is sent as a printer-error broadcast. Every other value,
     * including combined bits such as 6, and 0, is treated as a connection failure with reconnect.
     */
    public void dealPrinterConnectErrorWhenPrinting(int status) {
        StringBuilder errorMsg = new StringBuilder();
        String errorText = appendStatusText(mContext, status, errorMsg);

        switch (status) {
            case 2:
            case 4:
                Bundle params = new Bundle();
                params.putString(ARG_PRINTER_CONNECTION_ERROR_MSG, errorText);
                sendStatusBroadcast("in.fenmevan.nearbymerchant.ACTION_PRINTER_ERROR", params);
                break;

            default:
                connectFailed(true);
                break;
        }
    }

    /**
     * Sends a plain broadcast carrying the optional extras; needs mContext to be set.
     */
    private void sendStatusBroadcast(String action, Bundle params) {
        Intent intent = new Intent(action);
        if (params != null) {
            intent.putExtras(params);
        }

        mContext.sendBroadcast(intent);
    }

    private void stopReconnect() {
        Timber.d("-----------> stopReConnect Printer()");
        reconnecting = false;
        reconnectCount = 0;
    }

    /**
     * Starts a run only if none is active. It forces normal mode, so a success queues printing and
     * later losses keep being recovered.
     */
    public void startReConnect() {
        if (!reconnecting) {
            Timber.d("-----------> startReConnect Printer()");

            reconnecting = true;
            setNormalMode();
            reconnect();
        }
    }

    /**
     * With no network and plan 2, the attempt is skipped without counting. Otherwise the count
     * rises before connect, and both the limit in onConnectFailed and getReconnectDelay read it.
     */
    private void reconnect() {
        if (!NetUtil.isNetAvailable(mContext) && isBluetoothPlan(mContext)) {
            return;
        }

        reconnectCount++;

        String hint = "打印机连接断开，尝试重连，第" + reconnectCount + "次！";
        showToast(hint);

        Timber.d("重连打印机次数 " + reconnectCount);
        reportStatistic("gp_printer_reconnect");
        Timber.w("recon_printer_count_%s", reconnectCount);
        connect(printerId);
    }

    private boolean isBluetoothPlan(Context context) {
        int plan = PrinterConfigUtils.getPrinterPlan(context);
        return plan == 2;
    }

    /**
     * A count of 0 or 1 gives 1000; a count of 3 gives 3000.
     */
    private long getReconnectDelay() {
        return reconnectCount == 0 ? 1000 : reconnectCount * 1000;
    }

    /**
     * Each event carries the print plan and the current reconnect count.
     */
    private void reportStatistic(String eventName) {
        Map<String, String> property = new HashMap<>();
        property.put("print_plan", String.valueOf(printPlan));
        property.put("gp_printer_reconnect_count", String.valueOf(reconnectCount));

        NearStatistic.onSdkEvent(mContext, eventName, property);
    }

    /**
     * Public static entry to the private handlePrinterStatus.
     */
    public static void dispatchPrinterStatus(BasePrinterConnection connection, int printerId,
                                             Integer printStatus) {
        connection.handlePrinterStatus(printerId, printStatus);
    }

}
