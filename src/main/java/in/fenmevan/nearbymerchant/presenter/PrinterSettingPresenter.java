/*
 * Drives the printer settings screen: it loads a printer id list from the repository, scans the
 * Wi-Fi subnet for hosts where TelnetClient.onlyConnect succeeds, lets the user test or connect an
 * IP, and binds a chosen entry through the repository. Each step runs as an Rx subscription whose
 * inner subscriber class reports to the view and updates shared presenter fields such as
 * printerSettingState, printerMode, printerIp, scanResults and printerIdList. Test and connect
 * outcomes arrive later as broadcasts from the push service, read by a receiver registered in the
 * constructor and unregistered in destroy. setView must be called before any method that touches
 * the view.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.NetUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.common.PrinterMode;
import in.fenmevan.nearbymerchant.common.PrinterSettingState;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.BindPrinterResponse;
import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;
import in.fenmevan.nearbymerchant.manager.AppManager;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.PrinterIdModel;
import in.fenmevan.nearbymerchant.model.PrinterIdModelMapper;
import in.fenmevan.nearbymerchant.model.PrinterSearchModel;
import in.fenmevan.nearbymerchant.push.common.Command;
import in.fenmevan.nearbymerchant.push.common.PrinterPlan;
import in.fenmevan.nearbymerchant.push.proxy.BaseHandler;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterChooseActivity;
import in.fenmevan.nearbymerchant.ui.adapter.PrinterNameAdapter;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.ui.custom.diaog.PrinterNameDialog;
import in.fenmevan.nearbymerchant.utils.CommonUtils;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;
import in.fenmevan.nearbymerchant.utils.TelnetClient;
import in.fenmevan.nearbymerchant.view.PrinterSettingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import timber.log.Timber;

public class PrinterSettingPresenter extends BasePresenter {

    /**
     * Number of partitions the candidate IP list is split into, each scanned by its own
     * subscription; startIpScan lowers it to 1 when there are fewer IPs than partitions.
     */
    private static int maxSearchThreads = 6;
    private boolean isScanning = false;//当前是否正在扫描
    /**
     * Counts ACTION_DOWN events on the app bar; clickAppBar resets it once the hidden right view
     * is shown.
     */
    private int appBarClickCount = 0;
    private PrinterSettingView settingView;
    private PrinterDataRepository printerRepository;
    private Context context;
    private ExecutorTransformer executorTransformer;

    /**
     * Set by connectingPrinter and cleared by BindPrinterSubscriber.onFinally; only while it is
     * true does a connect-success broadcast record the connect-success event.
     */
    private boolean isConnectingPrinter = false;//用来区分连接(单纯测试)

    private PrinterIdModelMapper idModelMapper;
    //1 普通测试, 2 连接, 3 重新连接, 4 测试结束
    private @PrinterMode.PrinterModeStatusDef int printerMode = 1;
    /**
     * Receives a message from probePrinters for each IP that answers.
     */
    private PrinterMessageHandler messageHandler;
    private PrinterStatusReceiver statusReceiver;
    /**
     * Holds one subscription per scan partition, replaced on every scan; IpScanSubscriber checks
     * all of them to find out whether it is the last partition to finish.
     */
    private Subscription[] scanSubscriptions;
    /**
     * Created on the first scan and restarted on each later one.
     */
    private ScanCountdownTimer scanTimer;
    /**
     * probePrinters reads it before each IP, so a stop takes effect only after the connect attempt
     * in progress returns; searchByHand and destroy also set it.
     */
    private boolean scanStopped;//用户主动操作停止

    private SpManager spManager;
    private String printerIp;
    /**
     * Set from the repository response by PrinterListSubscriber and given to the name dialog
     * adapter each time the dialog is shown.
     */
    private List<PrinterIdModel> printerIdList;
    /**
     * Chosen in bindSelectedPrinter; handleBindResponse later reads its pid and name to persist
     * the binding, so it must be set before a bind succeeds.
     */
    private PrinterIdModel selectedPrinter;
    private PrinterNameDialog printerNameDialog;
    private PrinterNameAdapter printerNameAdapter;

    //暂存扫描到的打印机
    private Vector<PrinterSearchModel> scanResults;

    /**
     * Updated to a code from PrinterSettingState at each step: load, scan, manual entry, connect,
     * bind and broadcast outcomes.
     */
    private @PrinterSettingState.PrinterSettingStateDef String printerSettingState;

    /**
     * The receiver is registered here, so every instance needs destroy to unregister it; printerIp
     * starts as the per-user stored IP, or empty when none is stored.
     */
    @Inject
    public PrinterSettingPresenter(PrinterDataRepository printerRepository, Context context, ExecutorTransformer executorTransformer, PrinterIdModelMapper idModelMapper) {
        this.printerRepository = printerRepository;
        this.context = context;
        this.executorTransformer = executorTransformer;
        this.idModelMapper = idModelMapper;
        this.messageHandler = new PrinterMessageHandler(this);
        this.statusReceiver = new PrinterStatusReceiver(this);
        this.spManager = new SpManager(this.context);
        this.spManager.setCommitMode(false);
        this.printerIp = this.spManager.getString("printer_ip" + UserCache.getInstance(this.context).getUserId(), "");
        registerPrinterReceiver();
    }

    /**
     * After six ACTION_DOWN events the count is 6, and the next event of any action shows the
     * right view and resets the count; events that are not ACTION_DOWN never raise the count.
     */
    public void clickAppBar(MotionEvent event) {
        if (appBarClickCount == 6) {
            appBarClickCount = 0;
            settingView.showRightView();
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                appBarClickCount = appBarClickCount + 1;
            }
        }
    }

    public void setView(PrinterSettingView view) {
        this.settingView = view;
    }

    public void handleBack() {

    }

    /**
     * Persists the switch and starts the push service with BIND_PRINTER when on, or stops the push
     * service when off.
     */
    public void onPushCheckedChanged(boolean isChecked) {
        SettingConfigUtils.setPrinterPushOpen(context, isChecked);
        if (isChecked) {
            CommonUtils.startPushService(context, Command.BIND_PRINTER);
        } else {
            CommonUtils.stopPushService(context);
        }
    }

    /**
     * 注册广播接收者
     */
    private void registerPrinterReceiver() {
        // These actions are the printer outcomes handled in PrinterStatusReceiver.onReceive;
        // ACTION_PRINTER_DISCONNECT matches no case there and only hides the loading view.
        IntentFilter filter = new IntentFilter();

        filter.addAction("in.fenmevan.nearbymerchant.ACTION_PRINTER_CONNECT_SUCCESS");
        filter.addAction("in.fenmevan.nearbymerchant.ACTION_PRINTER_CONNECT_FAILED");
        filter.addAction("in.fenmevan.nearbymerchant.ACTION_PRINTER_DISCONNECT");
        filter.addAction("in.fenmevan.nearbymerchant.ACTION_PRINTER_ERROR");
        context.registerReceiver(statusReceiver, filter);
    }

    private void unregisterPrinterReceiver() {
        // unregisterReceiver throws if the receiver is not registered, so the catch lets destroy
        // run more than once without failing.
        try {
            context.unregisterReceiver(statusReceiver);
        } catch (Exception ex) {
        }
    }

    /**
     * 获取已经绑定的打印机名称
     */
    public void getPrinterId() {
        // The raw list is mapped through transferPrinters on the way, and PrinterListSubscriber
        // handles the mapped list, the empty case and any error.
        printerSettingState = "10";
        settingView.showLoading();
        addSubscription(printerRepository.getPrinterId().compose(ReactiveExecutor.asycTransformer())
                .map(this::transferPrinters)
                .subscribe(new PrinterListSubscriber(context)));
    }

    /**
     * Delegates the untyped repository list to the mapper, which builds the PrinterIdModel list.
     */
    public List<PrinterIdModel> transferPrinters(List printers) {
        return idModelMapper.transfer(printers);
    }

    /**
     * 扫描当前的ip地址
     */
    public void startSearch() {
        // Scanning needs Wi-Fi; without it, or when no candidate IPs can be built, a toast is
        // shown and no scan starts.
        if (!NetUtil.isWifiConnect(context)) {
            settingView.showToast(context.getString(R.string.connect_wifi_please));
        } else {
            List<String> ips = getCandidateIps(context);
            if (ips != null && ips.size() > 0) {
                startIpScan(ips);
            } else {
                settingView.showToast(context.getString(R.string.get_ip_error));
            }
        }
    }

    /**
     * 开始扫描打印机
     *
     * @param ips 扫描的ip地址
     */
    private void startIpScan(List<String> ips) {
        // Example with 253 candidate IPs and 6 partitions: segment is 253 / 6 = 42, partitions 0
        // to 4 take 42 IPs each, and the last takes indices 210 to 252, 43 IPs.
        printerSettingState = "1";
        if (scanResults == null) {
            scanResults = new Vector<>();
        }
        scanResults.clear();
        if (scanTimer == null) {
            // 60 seconds with one-second ticks; the seconds counter is reset to 60 before each
            // start because onTick decrements it.
            scanTimer = new ScanCountdownTimer(settingView, 60 * 1000, 1000);
        }
        scanTimer.setCountdownSeconds(60);
        scanTimer.start();
        isScanning = false;
        scanStopped = false;
        int size = ips.size();
        int segment;
        if (size < maxSearchThreads) {
            maxSearchThreads = 1;
        }
        // A fresh array per scan, so IpScanSubscriber only ever sees the subscriptions of the
        // current scan.
        scanSubscriptions = new Subscription[maxSearchThreads];
        segment = size / maxSearchThreads;
        for (int i = 0; i < maxSearchThreads; i++) {
            List<String> part;

            // The last partition runs to the end of the list and absorbs the remainder of the
            // integer division.
            if (i == maxSearchThreads - 1) {
                part = ips.subList(i * segment, size);
            } else {
                part = ips.subList(i * segment, (i + 1) * segment);
            }
            // Each part is a subList view of ips, so ips must not be structurally changed while
            // the scan runs; the blocking probe runs on subscribe, on whatever scheduler
            // executorTransformer applies.
            Observable<String> observable = Observable.create(subscriber -> scanIpsOnSubscribe(part, subscriber));
            scanSubscriptions[i] = observable.compose(executorTransformer.transformer()).subscribe(new IpScanSubscriber(context));
            addSubscription(scanSubscriptions[i]);
        }
    }

    /**
     * Emits no items: it probes every IP in the part and then completes, so IpScanSubscriber
     * reacts only to onCompleted or onError.
     */
    public void scanIpsOnSubscribe(List<String> ips, Subscriber<? super String> subscriber) {
        probePrinters(ips);
        subscriber.onCompleted();
    }

    @Nullable
    private Vector<PrinterSearchModel> probePrinters(List<String> ips) {
        int size = ips.size();
        for (int i = 0; i < size; i++) {
            if (scanStopped) {
                return scanResults;
            }
            String currentIp = ips.get(i);
            NearLogger.w("PrinterSettingPresenter", "before connect  is:" + currentIp);
            TelnetClient telnet = new TelnetClient(currentIp);
            boolean connect = telnet.onlyConnect();
            if (connect) {
                NearLogger.w("PrinterSettingPresenter", "find connect " + currentIp);
                PrinterSearchModel model = new PrinterSearchModel();
                model.setIp(currentIp);
                scanResults.add(model);
                // Each hit posts a message with code 1 carrying the whole result Vector, not just
                // the new IP.
                Message message = messageHandler.obtainMessage(1);
                message.obj = scanResults;
                messageHandler.sendMessage(message);
            }
        }

        return scanResults;
    }

    /**
     * 停止扫描，主动停止扫描
     */
    public void stopSearch() {
        // Only raises the flag: running partitions return at their next IP check, and
        // IpScanSubscriber then hides loading without showing results.
        scanStopped = true;
    }

    /**
     * 获取可能的ip地址集合,如果不符合则返回null
     *
     * @param context context
     * @return list <string>
     */
    @Nullable
    private List<String> getCandidateIps(Context context) {
        // Builds the 255 addresses that share the local IP's first three octets, minus the local
        // and gateway addresses; returns null when either address cannot be read.
        String localIp = NetUtil.getLocalIp();
        String gateWayIp = NetUtil.getGateWayIp(context);
        if (TextUtils.isEmpty(localIp) || TextUtils.isEmpty(gateWayIp)) {
            return null;
        }
        List<String> candidateIps = new ArrayList<>();
        String segment = localIp.substring(0, localIp.lastIndexOf(".") + 1);
        for (int i = 1; i <= 255; i++) {
            candidateIps.add(segment + i);
        }
        candidateIps.remove(localIp);
        candidateIps.remove(gateWayIp);
        return candidateIps;
    }


    /**
     * 开始打印机测试页
     */
    private void startPrinterTestPage() {
        // The push service prints the test page; success or failure comes back as a broadcast,
        // which the receiver interprets by printerMode.
        CommonUtils.startPushService(context, Command.PRINTER_TEST_PAGE);
    }


    /**
     * 判断ip地址是否合法
     */
    private boolean isValidIp(String ip) {
        String reg = "\\b(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b";
        return ip.matches(reg);
    }

    /**
     * An invalid IP shows a toast and stores nothing; a valid one is saved with its port under the
     * temporary keys.
     */
    private boolean checkAndSaveIp(String ip, String port) {
        if (!isValidIp(ip)) {
            settingView.showToast(context.getString(R.string.ip_illegal));
            return false;
        } else {
            spManager.save("temp_printer_ip", ip);
            spManager.save("temp_printer_port", port);
            return true;
        }
    }

    /**
     * 手动输入查找
     */
    public void searchByHand() {
        // Sets the stop flag so any running scan ends without showing its results before the view
        // switches to manual entry.
        scanStopped = true;
        settingView.searchByHand();
        printerSettingState = "3";
    }

    /**
     * 连接当前 打印机
     */
    public void connectingPrinter(final String ip) {
        // The port is fixed at 9100 here; mode 2 makes the receiver call connectPrinterSuccess or
        // connectPrinterFailed, and the flag enables the connect-success event.
        if (checkAndSaveIp(ip, "9100")) {
            printerIp = ip;
            printerSettingState = "4";
            settingView.connectingPrinter(ip);
            printerMode = 2;
            startPrinterTestPage();
            isConnectingPrinter = true;
            trackEvent("config_gp_printer_connect");
        }
    }

    /**
     * 查看ip地址
     *
     * @return intent
     */
    public Intent viewPrinterIp() {
        // Returns an intent for the help page on finding the printer IP; the caller starts it.
        return WebActivity.getIntent(context, "http://help.example/near/print-modify-ip.html",
                context.getString(R.string.view_printer_ip_title), true);
    }

    @Override
    public void destroy() {
        // Stops the scan loops, cancels the countdown and unregisters the receiver registered in
        // the constructor.
        super.destroy();
        scanStopped = true;
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        unregisterPrinterReceiver();

    }

    public void startBindPrinterId(Activity activity) {
        showPrinterNameDialog(activity);
    }

    /**
     * Records the chosen model's IP as printerIp, which handleBindResponse persists when the bind
     * succeeds; a null model only shows a toast.
     */
    public void startBindPrinterId(Activity activity, PrinterSearchModel model) {
        if (model == null) {
            settingView.showToast(context.getString(R.string.please_select_printer));
        } else {
            printerIp = model.getIp();
            startBindPrinterId(activity);
        }
    }

    /**
     * 绑定当前 打印机
     */
    private void bindPrinter(PrinterIdModel printerIdModel) {
        // Sends the selected entry's pid to the repository; BindPrinterSubscriber handles the
        // result.
        trackEvent("config_gp_printer_bind");
        printerSettingState = "7";
        settingView.showLoading();
        String type = printerIdModel.getPid();
        Observable<BindPrinterResponse> observable = printerRepository.bindPrinter(type);
        addSubscription(observable.compose(ReactiveExecutor.asycTransformer())
                .subscribe(new BindPrinterSubscriber(context)));
    }

    /**
     * The adapter and dialog are built once and reused, so the dialog stays tied to the first
     * activity passed; the adapter data is refreshed whenever the list has been loaded.
     */
    private void showPrinterNameDialog(Activity activity) {
        if (printerNameAdapter == null) {
            printerNameAdapter = new PrinterNameAdapter(context);
        }
        if (printerIdList != null) {
            printerNameAdapter.setData(printerIdList);
        }
        if (printerNameDialog == null) {
            PrinterNameDialog.Builder.PrinterNameDialogListener confirmListener = () -> bindSelectedPrinter();
            printerNameDialog = DialogFactory.getPrinterNameDialogBuilder()
                    .setTitle(activity.getString(R.string.select_printer_template))
                    .setListener(confirmListener)
                    .setAdapter(printerNameAdapter)
                    .build(activity);
        }
        printerNameDialog.show();
    }

    public void bindSelectedPrinter() {
        // Keeps the selection in selectedPrinter so handleBindResponse can store its pid and name;
        // with nothing selected the dialog stays open and a toast is shown.
        selectedPrinter = printerNameAdapter.getCurrSelectPrinterModel();
        if (selectedPrinter == null) {
            settingView.showToast(context.getString(R.string.please_select_template));
        } else {
            printerNameDialog.cancel();
            bindPrinter(selectedPrinter);
        }
    }

    /**
     * 点击打印机测试
     */
    public void clickPrinterTestButton(String ip, String port) {
        // Mode 1 means a successful test gives no extra feedback and a failure shows a toast.
        if (checkAndSaveIp(ip, port)) {
            settingView.showLoading();
            printerIp = ip;
            printerMode = 1;
            startPrinterTestPage();
        }
    }

    /**
     * 点击重新连接
     */
    public void clickReconnection() {
        // Mode 3 makes both outcomes of NORMAL_CONNECT_PRINTER show a toast.
        settingView.showLoading();
        printerMode = 3;
        CommonUtils.startPushService(context, Command.NORMAL_CONNECT_PRINTER);
    }

    /**
     * 清除绑定打印机信息
     */
    private void clearPrinterBinding() {
        // Empties every per-user binding key and sets the bind flag false, then tells the push
        // service to disconnect.
        settingView.hasNotAddPrinter();
        String userId = UserCache.getInstance(context).getUserId();
        spManager.save("printer_device_id" + userId, "");
        spManager.save("printer_device_name" + userId, "");
        spManager.save("printer_is_bind" + userId, false);
        spManager.save("printer_ip" + userId, "");
        CommonUtils.startPushService(context, Command.DISCONNECT);
    }

    private void trackEvent(String eventKey) {
        // Every tracked event carries the same print_plan parameter taken from PrinterPlan.
        Map<String, String> params = new HashMap<>();
        params.put("print_plan", String.valueOf(PrinterPlan.PRINTER_PLAN_SUNMI_THAN));
        NearStatistic.onSdkEvent(context, eventKey, params);
    }


    /**
     * One instance per scan partition, each receiving only the completion or error of its part.
     */
    class IpScanSubscriber extends DefaultSubscriber<String> {


        public IpScanSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            // Under the class lock each subscriber unsubscribes itself and returns while any other
            // partition is still subscribed, so the summary below is left to the last partition to
            // complete.
            synchronized (PrinterSettingPresenter.class) {
                unsubscribe();
                if (scanSubscriptions != null) {
                    for (Subscription subscription : scanSubscriptions) {
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            return;
                        }
                    }
                }
            }
            if (scanTimer != null) {
                scanTimer.cancel();
            }
            settingView.hideLoading();
            Timber.d("" + scanResults.size());
            // After a user stop, loading is hidden but neither the found nor the not-found view is
            // shown.
            if (scanStopped) {
                return;
            }
            printerSettingState = "2";
            settingView.printerSearchList();
            if (scanResults != null && scanResults.size() > 0) {
                //如果找到打印机
                settingView.hasFoundPrinter(scanResults);
            } else {
                settingView.hasNotFoundPrinter();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            settingView.hideLoading();
            settingView.showError(e.getMessage());
        }

        @Override
        public void onNext(String s) {
            super.onNext(s);
        }
    }

    /**
     * Counts down from remainingSeconds by its own counter rather than from millisUntilFinished.
     */
    class ScanCountdownTimer extends CountDownTimer {
        private int remainingSeconds = 60;
        private PrinterSettingView settingView;

        ScanCountdownTimer(PrinterSettingView settingView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.settingView = settingView;
        }

        public void setCountdownSeconds(int seconds) {
            this.remainingSeconds = seconds;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The counter is shown and then decremented each tick; when it reaches 0 the timer
            // cancels itself, though "0s" is still shown.
            if (remainingSeconds == 0) {
                this.cancel();
            }
            settingView.setTextView(remainingSeconds + "s");
            remainingSeconds--;
        }

        @Override
        public void onFinish() {

        }
    }

    class BindPrinterSubscriber extends DefaultSubscriber<BindPrinterResponse> {
        public BindPrinterSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            unsubscribe();
            settingView.hideLoading();
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            // Clears the connecting flag when the base class runs its final hook, so later
            // connect-success broadcasts are no longer tracked.
            isConnectingPrinter = false;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            settingView.hideLoading();
            settingView.showError(e.getMessage());
            // Marks the bind as failed; the loading view is hidden and the error message shown
            // first.
            printerSettingState = "9";
        }

        @Override
        public void onNext(BindPrinterResponse o) {
            handleBindResponse(o);
        }

        /**
         * Persists selectedPrinter's pid and name, the bind flag and printerIp under per-user
         * keys, turns printer push on, closes PrinterChooseActivity and shows the success view.
         */
        public void handleBindResponse(BindPrinterResponse bindPrinterResponse) {
            super.onNext(bindPrinterResponse);
            trackEvent("config_gp_printer_bind_suc");
            printerSettingState = "8";
            settingView.showToast(context.getString(R.string.bind_printer_success));
            String userId = UserCache.getInstance(context).getUserId();

            spManager.save("printer_device_id" + userId, selectedPrinter.getPid());
            spManager.save("printer_device_name" + userId, selectedPrinter.getName());
            spManager.save("printer_is_bind" + userId, true);
            // printerIp is whatever connectingPrinter, clickPrinterTestButton or
            // startBindPrinterId last set, or the stored IP loaded in the constructor.
            spManager.save("printer_ip" + userId, printerIp);
            SettingConfigUtils.setPrinterPushOpen(context, true);
            AppManager.getAppManager().finishActivity(PrinterChooseActivity.class);
            settingView.showBindSuccessView();
        }
    }

    class PrinterListSubscriber extends DefaultSubscriber<List<PrinterIdModel>> {

        public PrinterListSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            unsubscribe();
            settingView.hideLoading();
            // Routes on the list held by the presenter, which onNext set from this response.
            if (printerIdList != null && printerIdList.size() > 0) {
                settingView.searchingPrinter();
            } else {
                clearPrinterBinding();
            }
        }



        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // On failure the error page is shown; handlePrinterList hides it again on the next
            // successful load.
            settingView.hideLoading();
            settingView.showError(e.getMessage());
            settingView.setErrorPageVisible(true);

        }

        @Override
        public void onNext(List<PrinterIdModel> printerIdModels) {
            handlePrinterList(printerIdModels);
        }

        /**
         * Stores the list for onCompleted and the name dialog; a null or empty list also clears
         * the stored binding.
         */
        public void handlePrinterList(List<PrinterIdModel> printerIdModels) {
            super.onNext(printerIdModels);
            settingView.setErrorPageVisible(false);
            printerIdList = printerIdModels;
            if (printerIdModels == null || printerIdModels.isEmpty()) {
                clearPrinterBinding();
            }
        }
    }

    /**
     * Static nested handler; BaseHandler hands each message posted by probePrinters to
     * onHandleMessage together with the presenter.
     */
    final static class PrinterMessageHandler extends BaseHandler<PrinterSettingPresenter> {
        PrinterMessageHandler(PrinterSettingPresenter presenter) {
            super(presenter);
        }

        @Override
        public void onHandleMessage(Message msg, PrinterSettingPresenter presenter) {
            processMessage(msg, presenter);
        }


        public void processMessage(Message msg, PrinterSettingPresenter presenter) {
            int code = msg.what;
        }
    }

    /**
     * An inner class, so the unqualified isConnectingPrinter, printerIp and trackEvent refer to
     * the enclosing presenter, the same object held in the presenter field.
     */
    final class PrinterStatusReceiver extends BroadcastReceiver {
        PrinterSettingPresenter presenter;

        public PrinterStatusReceiver(PrinterSettingPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every registered broadcast hides loading first, whichever action it carries.
            presenter.settingView.hideLoading();
            String action = intent.getAction();
            switch (action) {
                case "in.fenmevan.nearbymerchant.ACTION_PRINTER_CONNECT_SUCCESS":
                    //打印机连接成功
                    if (isConnectingPrinter) {
                        trackEvent("config_gp_printer_connect_suc");
                    }
                    presenter.printerSettingState = "5";
                    // Mode 1 gives no feedback on success, mode 3 a toast, and mode 2 a toast plus
                    // connectPrinterSuccess with the current IP.
                    switch (presenter.printerMode) {
                        case 1:
                            //正常打印测试

                            break;
                        case 3:
                            presenter.settingView.showToast(presenter.context.getString(R.string.printer_test_success));
                            break;

                        case 2:
                            presenter.settingView.showToast(presenter.context.getString(R.string.printer_test_success));
                            presenter.settingView.connectPrinterSuccess(printerIp);
                            break;
                    }
                    // Every outcome sets mode 4, which matches no case, so a later broadcast not
                    // preceded by a new test or connect gives no mode-specific feedback.
                    presenter.printerMode = 4;
                    break;
                // Has no statements, so a connect failure falls through to the error handling
                // below.
                case "in.fenmevan.nearbymerchant.ACTION_PRINTER_CONNECT_FAILED":

                case "in.fenmevan.nearbymerchant.ACTION_PRINTER_ERROR":
                    //打印机连接失败
                    presenter.printerSettingState = "6";
                    // Modes 1 and 3 show the failure toast; mode 2 also calls connectPrinterFailed
                    // with the current IP.
                    switch (presenter.printerMode) {
                        case 1:
                            presenter.settingView.showToast(presenter.context.getString(R.string.printer_test_failed));
                            break;
                        case 3:
                            presenter.settingView.showToast(presenter.context.getString(R.string.printer_test_failed));
                            break;
                        case 2:
                            presenter.settingView.connectPrinterFailed(printerIp);
                            presenter.settingView.showToast(presenter.context.getString(R.string.printer_test_failed));
                            break;
                    }
                    presenter.printerMode = 4;
                    break;
            }
        }
    }

}
