/*
 * Routes orders pushed over a socket connection to one of two print paths, and keeps them in a
 * local database until they are printed and receipted. A single shared instance is set up by init,
 * which wires the push connection, WSClient, printer connection and network listener, then replays
 * unprinted orders from the database. Pushed messages arrive through receiveMsg; each is
 * acknowledged, checked against the database, saved and handed to dispatchOrder. dispatchOrder
 * picks kitchenQueue or sunmiQueue from the configured printer plan and a marker in the decoded
 * order text. Each queue is drained on a worker thread one order at a time, and the printing and
 * sunmiPrinting flags hold back a second drain. ServiceHandler turns network changes and printer
 * messages into calls on this instance, and shutdown tears it all down so init can run again.
 */
package in.fenmevan.nearbymerchant.push.proxy;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrabex.essential.reactive.AsyncExecutorTransformer;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.ApkUtil;
import com.cyrabex.essential.utils.SecurityUtil;
import com.cyrabex.essential.utils.ToastUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.database.OrderPushDbEntity;
import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;
import in.fenmevan.nearbymerchant.data.repository.iml.PrinterDataRepositoryIml;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.print.IPrinter;
import in.fenmevan.nearbymerchant.print.PrintHelper;
import in.fenmevan.nearbymerchant.print.PrintListener;
import in.fenmevan.nearbymerchant.push.PrinterConfigUtils;
import in.fenmevan.nearbymerchant.push.common.Constant;
import in.fenmevan.nearbymerchant.push.db.OrderDbManager;
import in.fenmevan.nearbymerchant.push.entity.PrintOrderEntity;
import in.fenmevan.nearbymerchant.push.proxy.connection.BasePrinterConnection;
import in.fenmevan.nearbymerchant.push.proxy.connection.IConnection;
import in.fenmevan.nearbymerchant.push.proxy.connection.OkHttpWebSocketConnection;
import in.fenmevan.nearbymerchant.push.request.ImpsConnection;
import in.fenmevan.nearbymerchant.push.request.SocketRequest;
import in.fenmevan.nearbymerchant.push.request.TcpMessage;
import in.fenmevan.nearbymerchant.push.request.WSClient;
import in.fenmevan.nearbymerchant.push.scheduletask.ScheduleTaskService;
import in.fenmevan.nearbymerchant.utils.AsyncTaskExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ServiceProxy implements PrintListener, ImpsConnection {
    /**
     * Message codes handled by ServiceHandler. The network listener uses code 200, registered in
     * startNetworkListening, so these codes must stay distinct from it.
     */
    public static final int MSG_PRINT_SERVICE_CON_SUC = 203; // 连接推送服务器是否成功
    public static final int MSG_PRINT_TEXT = 201;   //打印消息
    public static final int MSG_PRINTER_CONNECT_FAILED = 202;  //打印机连接失败

    /**
     * Created lazily in getInstance. The constructor is private, so every caller shares this one
     * instance and its queues.
     */
    private static ServiceProxy instance;
    /**
     * Push-server link, set in init. isConnected, connect and disConnect all go through it, so
     * init has to run before any of them.
     */
    private IConnection connection;
    private ServiceHandler handler;
    private Context context;
    private PrinterDataRepository printerRepository;
    private ExecutorTransformer executorTransformer;
    private OrderDbManager orderDbManager;
    private final int queueCapacity = 150;
    /**
     * Orders for the external printer, in arrival order. Entries keep their encoded order text,
     * which is decoded only for logging after a print. An entry is removed only after it prints,
     * so a failed attempt leaves it at the head for the next run. No bound is given, so put waits
     * for space only once Integer.MAX_VALUE entries are held.
     */
    protected LinkedBlockingQueue<OrderPushDbEntity> kitchenQueue = new LinkedBlockingQueue<>(); // 厨房打印请求队列
    /**
     * Orders for the built-in printer path. dispatchOrder swaps each entry's text for the decoded
     * text before queuing it here, and printSunmiOrders strips the marker before printing.
     */
    private LinkedBlockingQueue<OrderPushDbEntity> sunmiQueue = new LinkedBlockingQueue<>(); // 打印请求队列
    /**
     * True while a PrintTask is draining kitchenQueue. startKitchenPrint and startPrintMessage do
     * not start another run while it is set, and stopPrinting clears it so the recursive drain
     * ends after the current order.
     */
    private volatile boolean printing = false;
    /**
     * Set in connectSunmiPrinter before connecting and cleared when runSunmiPrint finishes or the
     * connect fails, so new orders do not trigger a second connect while a drain is pending or
     * running.
     */
    private volatile boolean sunmiPrinting = false;
    private BasePrinterConnection printerConnection;
    private PrintHelper printHelper;
    private WSClient wsClient;
    private NetworkConnectivityListener networkListener;
    /**
     * The printer plan read most recently by dispatchOrder. It is used only as the print_plan
     * value in statistic events, and it stays 0 until the first order is dispatched.
     */
    private int printPlan = 0;

    private ServiceProxy() {
        handler = new ServiceHandler(this);
    }

    public WSClient getWsClient() {
        return wsClient;
    }

    /**
     * The body runs only when no context is held: on the first call, and again after shutdown.
     * Order matters here. connection must exist before WSClient is built and before
     * startNetworkListening registers this object on it. orderDbManager, printHelper and
     * printerConnection must be ready before restoreUnprintedOrders replays stored orders. Only
     * the application context is kept.
     */
    public void init(Context context) {
        if (this.context == null) {
            Timber.d("-------init Service Proxy------");
            this.context = context.getApplicationContext();
            initPrinterConnection(context);
            orderDbManager = OrderDbManager.getInstance();
            printHelper = PrintHelper.create(this.context);
            ScheduleTaskService.getInstance().init(this.context);
            this.connection = OkHttpWebSocketConnection.getInstance(this.context);
            wsClient = WSClient.create(this.context, connection);
            printerRepository = new PrinterDataRepositoryIml(this.context);
            executorTransformer = new AsyncExecutorTransformer();
            startNetworkListening(this.context);
            restoreUnprintedOrders();
            sendUnreceiptOrders(context);
        }
    }

    /**
     * Maps plan 2 to printer connection 1 and plan 3 to connection 2. Any other plan leaves
     * printerConnection as it was, which is null on first init, and its init call is then skipped.
     */
    public void initPrinterConnection(Context context) {
        int printerPlan = PrinterConfigUtils.getPrinterPlan(context);
        if (printerPlan == 2)
            printerConnection = BasePrinterConnection.getInstance(1);
        if (printerPlan == 3) {
            printerConnection = BasePrinterConnection.getInstance(2);
        }
        if (printerConnection != null)
            printerConnection.init(context);
    }

    /**
     * Rebuilds the in-memory queues from database rows not yet printed, for example after a
     * restart. Kitchen rows go straight into kitchenQueue without the duplicate check of
     * enqueueKitchenOrder, and a single normalConnectPrinter call then starts printing them. An
     * InterruptedException from dispatchOrder is only logged.
     */
    private void restoreUnprintedOrders() {
        List<OrderPushDbEntity> dbEntities = orderDbManager.queryNotPrintedOrder(context);
        List<OrderPushDbEntity> sunmiOrders = new ArrayList<>();
        for (OrderPushDbEntity entity : dbEntities) {
            String order = entity.getOrder();
            Timber.d("recoveryOrder: the order is %s", order);
            String decrypt_order = SecurityUtil.decryptBASE64(order, "GBK");
            if (decrypt_order == null)
                continue;
            // The marker is checked on the decoded text. Sunmi entries go through dispatchOrder as
            // a pushed order does, which queues them with their decoded text. Entries that fail to
            // decode are skipped and stay unprinted in the database.
            if (decrypt_order.contains("nearmcht:sunmi-printer")) {
                sunmiOrders.add(entity);
            } else {
                kitchenQueue.add(entity);
            }
        }
        Timber.d("none print order size is : sunmi order = %s, kitchen order = %s", sunmiOrders.size(), kitchenQueue.size());
        try {
            for (OrderPushDbEntity entity : sunmiOrders)
                dispatchOrder(entity);
            if (kitchenQueue.size() > 0)
                normalConnectPrinter();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * ServiceHandler maps the code 200 registered here to handleNetworkState, so network changes
     * are handled on the handler's thread. Adding this object to the connection is what routes
     * receiveMsg and connectedNotify here.
     */
    private void startNetworkListening(Context context) {
        networkListener = new NetworkConnectivityListener();
        networkListener.registerHandler(handler, 200);
        networkListener.startListening(context);
        connection.addImpsConnection(this);
    }

    /**
     * Double-checked creation under the class lock, so two threads that call this first still get
     * a single instance.
     */
    public static ServiceProxy getInstance() {
        if (instance == null) {
            synchronized (ServiceProxy.class) {
                if (instance == null) {
                    instance = new ServiceProxy();
                }
            }
        }
        return instance;
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    /**
     * Needs a printer plan of 2 or 3, since printerConnection is set only for those plans.
     */
    public void printTestPage(int test) {
        printerConnection.startPrintTestPage(test);
    }

    public void onlyConnect(int waitTime) {
        printerConnection.onlyConnect();
    }

    public ServiceHandler getServiceHandler() {
        return handler;
    }

    //handler 处理网络状态
    private void handleNetworkState() {
        if (networkListener == null) {
            Timber.d("networkStateChanged: return");
            return;
        }

        NetworkInfo networkInfo = networkListener.getNetworkInfo();
        if (networkInfo == null) {
            Timber.d("networkInfo = null");
            return;
        }

        NetworkInfo.State state = networkInfo.getState();
        switch (state) {
            case CONNECTED:
                Timber.d("CONNECTED");
                connect();
                break;
            case SUSPENDED:
            case DISCONNECTED:
                Timber.d("DISCONNECTED");
                connectedNotify(false, false);
                break;
            case DISCONNECTING:
            case CONNECTING:
            default:
                break;
        }
    }

    //接受到通信指令
    @Override
    public void receiveMsg(TcpMessage msg) {
        // A reply that carries the sequence id of a pending request cancels that request's HTTP
        // call before the body is handled.
        SocketRequest request = wsClient.getSocketRequest(msg.getSequenceId());
        if (request != null) {
            request.getHttp().cancel();
        }
        handleReceivedMessage(msg.getBody());
    }

    @Override
    public void connectedNotify(boolean isConnected, boolean isNeedInitiativeConnect) {
        Timber.d("connectedNotify:ConnectStatus:" + isConnected);
        if (isConnected) {
            bindClient();
        } else {
            disConnect(isNeedInitiativeConnect);
        }
    }

    private void bindClient() {
        wsClient.startBindClient();
    }

    @Override
    public void sentMessage(String msg) {

    }

    /**
     * Closes the connection, then cancels every pending WSClient request.
     */
    public void disConnect(boolean isNeedInitiativeConnect) {
        connection.disConnect(isNeedInitiativeConnect);
        if (!isNeedInitiativeConnect)//不需要主动重连时停止定时任务
            ScheduleTaskService.getInstance().shutdown();
        wsClient.cancelAllRequest();
    }

    /**
     * Needs a bound user id. Without one, or with a plan other than 1 to 3, the connection closes
     * without reconnect. For example, plan 3 with the bluetooth printer switched on and an address
     * saved leads to connectPushServer.
     */
    public void connect() {
        String userId = PrinterConfigUtils.getUserId(context);
        Timber.d("userId = " + userId);
        if (TextUtils.isEmpty(userId)) {
            //userId未绑定
            connection.disConnect(false);
        } else {
            int plan = PrinterConfigUtils.getPrinterPlan(context);
            Timber.d("打印方案 printerPlan = " + plan);
            switch (plan) {
                case 1:
                    connectWithSunmiPrinter();
                    break;
                case 2:
                    connectWithEthernetPrinter();
                    break;
                case 3:
                    connectWithBluetoothPrinter();
                    break;
                default:
                    connection.disConnect(false);
                    break;
            }
        }
    }

    /**
     * Reads both manifest values into the shared Constant fields before connecting. A new socket
     * is opened only when none is connected, so repeated network events do not open a second one.
     */
    private void connectPushServer() {
        Constant.app_type = ApkUtil.getMetaValueInt(context, "DIANCAN_APP_TYPE") + "";
        Constant.secret_key = ApkUtil.getMetaValueInt(context, "DIANCAN_SECRET_KEY") + "";
        if (TextUtils.isEmpty(Constant.app_type) || TextUtils.isEmpty(Constant.secret_key)) {
            ToastUtil.showLong(context, context.getString(R.string.check_manifest));
            connection.disConnect(false);
        } else {
            if (!isConnected()) {
                String url = PrinterConfigUtils.getPushUrl(context);
                Timber.d("startConnect pushUrl --------> " + url);
                connection.connect(url);
            }
        }
    }

    /**
     * All three connectWith methods follow one rule: the plan's push switch must be on and its
     * device id set, otherwise the connection closes without reconnect.
     */
    private void connectWithSunmiPrinter() {
        boolean isopen = PrinterConfigUtils.isSunmiPrinterPushOpen(context);
        Timber.d("isopen = " + isopen);
        if (!isopen) {
            connection.disConnect(false);
        } else {
            String deviceId = PrinterConfigUtils.getSunmiDeviceId(context);
            Timber.d("deviceId = " + deviceId);
            if (TextUtils.isEmpty(deviceId)) {
                connection.disConnect(false);
            } else {
                connectPushServer();
            }
        }
    }

    /**
     * Plan 2 check, using the ethernet printer's switch and device id.
     */
    private void connectWithEthernetPrinter() {
        boolean isopen = PrinterConfigUtils.isPrinterPushOpen(context);
        if (!isopen) {
            connection.disConnect(false);
        } else {
            String deviceId = PrinterConfigUtils.getEthernetPrinterDeviceId(context);
            Timber.d("deviceId = " + deviceId);
            if (TextUtils.isEmpty(deviceId)) {
                connection.disConnect(false);
            } else {
                connectPushServer();
            }
        }
    }

    /**
     * Plan 3 check. The saved bluetooth address serves as the device id.
     */
    private void connectWithBluetoothPrinter() {
        boolean isopen = PrinterConfigUtils.isBluetoothPrinterOpen(context);
        Timber.d("---------> push open " + isopen);
        if (!isopen) {
            connection.disConnect(false);
        } else {
            String deviceId = PrinterConfigUtils.getBluetoothPrinterAddress(context);
            Timber.d("deviceId = " + deviceId);
            if (TextUtils.isEmpty(deviceId)) {
                connection.disConnect(false);
            } else {
                connectPushServer();
            }
        }
    }

    /*
     发监听指令，促使推送状态回调
     */
    public void reBindClient() {
        // Binds again when the socket is up. Otherwise it runs the full connect, and the bind
        // follows once connectedNotify reports true.
        Timber.d("reBindClient ---->");
        if (isConnected()) {
            bindClient();
        } else {
            connect();
        }
    }

    public int getCurWaitingPrintKitchenOrderSize() {
        return kitchenQueue != null ? kitchenQueue.size() : 0;
    }

    /**
     * Order matters here. Requests, scheduled tasks and the network listener stop first. The
     * printing flag is then cleared so a running kitchen drain stops after its current order, the
     * queues are emptied, and listeners are removed before the socket closes. Clearing context
     * last makes isContextReady false and lets init run again. Stored rows stay in the database
     * for restoreUnprintedOrders.
     */
    public void shutdown() {
        releaseResources();
        stopPrinting();
        clearPrintQueues();
        connection.removeAllImpsConnection();
        connection.disConnect(false);
        if (BasePrinterConnection.getGpConnection() != null)
            BasePrinterConnection.getGpConnection().shutdown();
        if (BasePrinterConnection.getBluetoothConnection() != null)
            BasePrinterConnection.getBluetoothConnection().shutdown();
        printHelper.disConnectPrinter();
        context = null;
    }

    /*
     取消正在进行的请求
     停止定时任务
     停止网络监听
     */
    private void releaseResources() {
        wsClient.cancelAllRequest();
        ScheduleTaskService.getInstance().shutdown();
        stopNetworkListening();
    }

    private void stopNetworkListening() {
        if (networkListener != null) {
            Timber.d("unregisterHandler mNetworkConnectivityListener");
            networkListener.unregisterHandler(handler);
            networkListener.stopListening();
            networkListener = null;
        }
    }

    /**
     * Acts on pkg_type. 04 starts a rebind; 05 with a respcd stops the rebind and starts the
     * heartbeat; 06 is a pushed order. Messages that are not JSON or lack pkg_type are dropped
     * after logging.
     */
    private void handleReceivedMessage(String msg) {
        try {
            JSONObject obj = new JSONObject(msg);
            if (obj.has("pkg_type")) {
                switch (obj.getString("pkg_type")) {
                    case "04":
                        wsClient.startReBindClient();
                        break;
                    case "05":
                        if (obj.has("respcd")) {
                            wsClient.stopReBindClient();
                            wsClient.startHeartBeat();
                        }
                        break;
                    case "06":
                        handlePushOrder(obj);
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     处理推送订单
     */
    private void handlePushOrder(JSONObject obj) throws JSONException {
        // An order is kept only after the server acknowledgement is sent, so a failed send drops
        // it here. A msg body that parses as PrintOrderEntity is stored as its body and
        // order_data; any other text is stored whole. When checkOrderExisted reports the entity as
        // already stored, the push is ignored, so a repeated push prints once. The row is saved
        // before dispatch, so it survives a restart even if printing fails.
        String msgId = getMsgId(obj);
        if (TextUtils.isEmpty(msgId)) {
            Timber.d("-------> 数据无效！");
            return;
        }
        String messageBody = getMsgBody(obj);
        if (TextUtils.isEmpty(messageBody))
            return;
        try {
            boolean isSuc = wsClient.sendPushResponse(obj);
            if (isSuc) {
                Timber.i("send_order_confirm_suc_%s", msgId);
                OrderPushDbEntity entity;
                try {
                    PrintOrderEntity printOrderEntity = new Gson().fromJson(messageBody, PrintOrderEntity.class);
                    entity = new OrderPushDbEntity(msgId, printOrderEntity.body, printOrderEntity.order_data, false, System.currentTimeMillis(), false);
                } catch (JsonSyntaxException e) {
                    entity = new OrderPushDbEntity(msgId, messageBody, false, System.currentTimeMillis());
                }

                boolean has_printed = orderDbManager.checkOrderExisted(context, entity);
                if (has_printed) {
                    Timber.e("This order has printed, just ignore. The msg id is %s", msgId);
                    return;
                } else {
                    Timber.d("This order does not printed yet!");
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("print_plan", printPlan + "");
                NearStatistic.onSdkEvent(context, "ws_push_receive_order", map);
                orderDbManager.saveNewOrder2Db(context, entity);
                dispatchOrder(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when msg_id is missing or unreadable, and handlePushOrder treats
     * that as invalid data.
     */
    private String getMsgId(JSONObject obj) {
        String msgId = "";
        if (obj.has("msg_id")) {
            try {
                msgId = obj.getString("msg_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return msgId;
    }

    /**
     * Returns an empty string when msg is missing or unreadable, and handlePushOrder then drops
     * the message.
     */
    private String getMsgBody(JSONObject obj) {
        String msgBody = "";
        if (obj.has("msg")) {
            try {
                msgBody = obj.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return msgBody;
    }

    //处理订单
    private void dispatchOrder(OrderPushDbEntity entity) throws InterruptedException {
        // Picks the queue from the current plan. Plan 1 queues every order on the sunmi path with
        // its decoded text. Plans 2 and 3 send orders that carry the marker to the sunmi path only
        // when isSupportPrint is true, marking them receipted first. All other orders go to the
        // kitchen path for printer 1 or 2. Any other plan closes the connection, and the order is
        // not queued.
        String order = entity.getOrder();
        if (TextUtils.isEmpty(order)) {
            return;
        }

        order = SecurityUtil.decryptBASE64(order, "GBK");
        printPlan = PrinterConfigUtils.getPrinterPlan(context);
        Timber.i("printer_plan_%s", printPlan);
        boolean isRegister = PrinterConfigUtils.isSupportPrint(context);
        switch (printPlan) {
            default:
                connection.disConnect(false);
                break;
            case 2:
                if (order.contains("nearmcht:sunmi-printer")) {
                    /*
                     当选择外接打印机方案时，收到全部支持商米打印机的订单，
                     此时如果已经申请到商米打印权限，
                     则将数据库 is_receipt 字段置为 true;
                     如没有申请权限则忽略当前订单
                     */
                    if (isRegister) {
                        // Setting is_receipt to true keeps sendUnreceiptOrders from sending a
                        // receipt for this row. updateOrder runs before setOrder swaps in the
                        // decoded text.
                        entity.setIs_receipt(true);
                        OrderDbManager.getInstance().updateOrder(context, entity);
                        entity.setOrder(order);
                        enqueueSunmiOrder(entity, isRegister);
                    }
                } else {
                    Timber.i("rcv_order_%s", entity.getId());
                    enqueueKitchenOrder(1, entity);
                }
                break;
            case 3:
                if (order.contains("nearmcht:sunmi-printer")) {
                    if (isRegister) {
                        entity.setIs_receipt(true);
                        OrderDbManager.getInstance().updateOrder(context, entity);
                        entity.setOrder(order);
                        enqueueSunmiOrder(entity, isRegister);
                    }
                } else {
                    Timber.i("rcv_order_%s", entity.getId());
                    enqueueKitchenOrder(2, entity);
                }
                break;
            case 1:
                entity.setOrder(order);
                enqueueSunmiOrder(entity, isRegister);
                break;
        }
    }

    /**
     * contains, which uses the entity's equals, keeps a duplicate from being queued twice. A print
     * start is still attempted either way.
     */
    private void enqueueKitchenOrder(int printerId, OrderPushDbEntity entity) throws InterruptedException {
        if (!isKitchenQueued(entity)) {
            Timber.i("add_printer_order_to_queue_%s", entity.getId());
            kitchenQueue.put(entity);
        } else {
            Timber.w("rec_repeat_printer_order_%s", entity.getId());
        }
        startKitchenPrint(printerId);
    }

    private boolean isKitchenQueued(OrderPushDbEntity entity) {
        return kitchenQueue.contains(entity);
    }

    private boolean isSunmiQueued(OrderPushDbEntity entity) {
        return sunmiQueue.contains(entity);
    }

    /**
     * Does nothing when isRegister is false. Otherwise it queues the order unless an equal entity
     * is already waiting, then requests a printer connect. connectSunmiPrinter ignores that
     * request while a drain is in progress.
     */
    private void enqueueSunmiOrder(OrderPushDbEntity entity, boolean isRegister) throws InterruptedException {
        if (isRegister) {
            if (!isSunmiQueued(entity)) {
                Timber.i("add_sunmi_order_to_queue_%s", entity.getId());
                sunmiQueue.put(entity);
            } else {
                Timber.w("rec_repeat_summi_order_%s", entity.getId());
            }
            connectSunmiPrinter();
        }
    }

    /**
     * Starts a normal page through printerConnection only when a context is held and no PrintTask
     * is running; otherwise it only logs. The drain itself runs in PrintTask, started from
     * startPrintMessage.
     */
    private void startKitchenPrint(int printerId) {
        if (isContextReady() && !printing) {
            printerConnection.startPrintNormalPage();
        } else {
            Timber.e("mContext = %s, isPrinting = %b", context, printing);
        }
    }

    /**
     * Starts kitchen printing for plans 2 and 3 only, mapping them to printer 1 and printer 2.
     */
    public void normalConnectPrinter() {
        int plan = PrinterConfigUtils.getPrinterPlan(context);
        switch (plan) {
            case 2:
                startKitchenPrint(1);
                break;
            case 3:
                startKitchenPrint(2);
                break;
            default:
                break;
        }
    }

    /**
     * Reached through handler message MSG_PRINT_TEXT, with the printer id in arg1. The
     * connection's mode picks the action. Mode 2 prints a test page for that id, mode 3 only
     * connects, and any other mode starts a PrintTask unless one is already running.
     */
    private void startPrintMessage(int printerId) {
        BasePrinterConnection connection = printerConnection;
        Timber.d("startPrintMsg(): mode = %s", connection.getMode());
        switch (connection.getMode()) {
            default:
                Timber.d("isPrinting = " + printing);
                if (!printing) {
                    Timber.i("start_print_order");
                    AsyncTaskExecutors.executeTask(new PrintTask(printerId));
                }
                break;
            case 2:
                connection.startPrintTestPage(printerId);
                break;
            case 3:
                connection.onlyConnect();
                break;
        }
    }

    /**
     * Prints the head of kitchenQueue and, on success, recurses for the next order. The head is
     * read with peek and removed only after printText succeeds. A printer status other than 0, or
     * a failed print, leaves it queued and ends this run. An empty order text also ends the run
     * and leaves the entry in place.
     */
    private void printKitchenOrders(int printerId) throws RemoteException, InterruptedException {
        if (!isContextReady())
            return;
        BasePrinterConnection connection = printerConnection;
        connection.setNormalMode();
        if (kitchenQueue.size() > 0) {
            OrderPushDbEntity entity = kitchenQueue.peek();
            String order = entity.getOrder();
            if (!TextUtils.isEmpty(order)) {
                int printStatus = connection.getPrinterStatus(context, printerId);
                Timber.w("printer_status:%d", printStatus);
                if (printStatus != 0) {  // 打印机状态异常
                    connection.dealPrinterConnectErrorWhenPrinting(printStatus);
                } else {
                    NearStatistic.onSdkEvent(context, "gp_printer_print");
                    if (!connection.printText(printerId, order)) {
                        Timber.e("print_fail,msg_id=%s", entity.getId());
                        connection.connectFailed(true);
                        NearStatistic.onSdkEvent(context, "gp_printer_print_fail");
                    } else {
                        Timber.i("print_suc,msg_id=%s", entity.getId());
                        // After a success the row is marked printed and pending receipts are sent
                        // before the entry leaves the queue.
                        entity.setPrinted(true);
                        orderDbManager.updateOrder(context, entity);
                        sendUnreceiptOrders(context);
                        //移除成功打印的订单
                        kitchenQueue.poll();
                        Timber.d("打印机打印成功------->\n" + SecurityUtil.decryptBASE64(order, "GBK"));
                        HashMap<String, String> map = new HashMap<>();
                        map.put("print_plan", printPlan + "");
                        NearStatistic.onSdkEvent(context, "gp_printer_print_suc", map);
                        connection.cutPaperAndLine(printerId);
                        // The 150 ms pause and the next order are skipped once printing is
                        // cleared, which is how stopPrinting ends the loop.
                        if (kitchenQueue.size() > 0 && printing) {
                            Thread.sleep(150);
                            printKitchenOrders(printerId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Empties only the two in-memory queues; database rows are untouched.
     */
    private void clearPrintQueues() {
        Timber.d("clearPrintQueue, kitchenQueue size = " + kitchenQueue.size());
        Timber.w("clear_print_queue,kitchenQueue_size_%s,sumMiQueue_size_%s ", kitchenQueue.size(), sunmiQueue.size());
        kitchenQueue.clear();
        sunmiQueue.clear();
    }

    /*
     发送未收到确认回复的订单
     */
    private void sendUnreceiptOrders(final Context context) {
        List<OrderPushDbEntity> list = orderDbManager.queryNotReceiptOrder(context);
        if (list != null && list.size() > 0) {
            for (final OrderPushDbEntity entity : list) {
                final String orderData = entity.getOrder_data();
                if (TextUtils.isEmpty(orderData)) {
                    Timber.w("order_id_is_null");
                    continue;
                }
                Timber.i("start_order_receipt");
                printerRepository.sendOrderPrintReceipt(orderData)
                        .retry(3)
                        .compose(executorTransformer.transformer())
                        .subscribe(new DefaultSubscriber(this.context) {
                            @Override
                            public void onNext(Object o) {
                                // The repository's observable must emit a Boolean for this cast to
                                // hold.
                                Boolean isSuc = (Boolean) o;
                                super.onNext(isSuc);
                                if (isSuc) {
                                    entity.setIs_receipt(true);
                                    orderDbManager.updateOrder(ServiceProxy.this.context, entity);
                                    NearStatistic.onSdkEvent(ServiceProxy.this.context, "send_order_receipt_suc");
                                    Timber.i("order_%s_receipt_suc", orderData);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Timber.e(e, "send order receipt failed");
                                NearStatistic.onSdkEvent(ServiceProxy.this.context, "send_order_receipt_fail");
                            }
                        });
            }
        }
    }

    private void onPrinterConnectFailed(int printerId) {
        Timber.d(printerId + " 号打印机连接失败！");
    }

    private void stopPrinting() {
        Timber.d("stopPrintMsg");
        printing = false;
    }

    /**
     * A null context means init has not run yet, or shutdown has cleared it.
     */
    private boolean isContextReady() {
        return context != null;
    }

    /**
     * The printer helper reports back through this object's PrintListener methods,
     * onConnectPrinter or onConnectPrinterError.
     */
    private void connectSunmiPrinter() {
        if (isContextReady() && !sunmiPrinting) {
            // Set before connecting, so an order queued before the print run starts joins that
            // run instead of starting a second one.
            sunmiPrinting = true;
            printHelper.connectPrinter(this);
        } else {
            Timber.d("mContext =  %s . isSunMiPrinting = %b", context, sunmiPrinting);
        }
    }

    @Override
    public void onConnectPrinter(IPrinter printer) {
        Timber.i("con_sunmi_suc");
        createSunmiPrintObservable(printer)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultSubscriber(context));
    }

    @Override
    public void onDisconnectPrinter() {
        Timber.d("onDisconnectPrinter！");
    }

    @Override
    public void onConnectPrinterError() {
        Timber.d("onConnectPrinterError！");
        // Clearing the flag lets the next queued order try to connect again.
        sunmiPrinting = false;
    }

    /**
     * Prints the head of sunmiQueue with the marker removed. It then marks the order printed,
     * sends receipts, and only then removes it. An exception from doPrintText therefore leaves the
     * order queued and reaches runSunmiPrint. Later orders follow by recursion after 150 ms while
     * sunmiPrinting stays set. An exception in a later order is caught at that recursive call, so
     * the earlier successes still stand.
     */
    private void printSunmiOrders(IPrinter printer) throws Exception {
        OrderPushDbEntity entity = sunmiQueue.peek();
        String orderText = entity.getOrder();

        if (TextUtils.isEmpty(orderText))
            return;

        String msg = orderText.replace("nearmcht:sunmi-printer", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("print_plan", printPlan + "");
        NearStatistic.onSdkEvent(context, "sm_printer_print", map);
        printer.doPrintText(null, msg);
        Timber.i("print_sunmi_order_suc_%s", entity.getId());
        NearStatistic.onSdkEvent(context, "sm_printer_print_suc", map);
        entity.setPrinted(true);
        orderDbManager.updateOrder(context, entity);
        sendUnreceiptOrders(context);
        //移除成功打印的订单
        sunmiQueue.poll();
        Timber.d("商米打印成功------->\n" + msg + "\n");
        if (sunmiQueue.size() > 0 && sunmiPrinting) {
            try {
                Thread.sleep(150);
                printSunmiOrders(printer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 打印商米队列中的订单，结束后断开商米打印机
    private Observable createSunmiPrintObservable(IPrinter printer) {
        return Observable.create(subscriber -> runSunmiPrint(printer));
    }

    /**
     * The finally step clears the flag and disconnects the printer whether the drain ends normally
     * or with an exception. The next queued order can then connect again.
     */
    public void runSunmiPrint(IPrinter printer) {
        try {
            // The flag, set by connectSunmiPrinter, stays set for the whole drain so that it does
            // not connect again. Orders queued meanwhile are picked up by the running chain.
            printSunmiOrders(printer);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("print_plan", printPlan + "");
            NearStatistic.onSdkEvent(context, "sm_printer_print_fail", map);
        } finally {
            sunmiPrinting = false;
            printHelper.disConnectPrinter();
        }
    }

    /**
     * Runs one kitchen drain for a printer id on an executor thread. The flag is set at the start
     * and cleared in finally, so an exception still lets the next start go through.
     */
    final class PrintTask implements Runnable {
        private int printerId = 0;

        private PrintTask(int printerId) {
            this.printerId = printerId;
        }

        public void run() {
            try {
                printing = true;
                printKitchenOrders(printerId);
            } catch (Exception e) {
                e.printStackTrace();
                Timber.e("print_process_interrupt:%s", e.getMessage());
            } finally {
                printing = false;
                Timber.i("print_process_finish");
            }
        }
    }

    /*
      统一打印服务 Service 的 handler 处理
    */
    public static final class ServiceHandler extends BaseHandler<ServiceProxy> {

        private ServiceHandler(ServiceProxy target) {
            super(target);
        }

        @Override
        public void onHandleMessage(Message msg, ServiceProxy proxy) {
            // Runs on the handler's thread. MSG_PRINT_SERVICE_CON_SUC dispatches the head of
            // kitchenQueue again. Under plan 2 or 3 that head has no marker, so
            // enqueueKitchenOrder finds it already queued and only tries to start printing again.
            // MSG_PRINTER_CONNECT_FAILED only logs the printer id from arg1.
            switch (msg.what) {
                case 200:
                    proxy.handleNetworkState();
                    break;
                case ServiceProxy.MSG_PRINT_TEXT:
                    proxy.startPrintMessage(msg.arg1);
                    break;
                case ServiceProxy.MSG_PRINT_SERVICE_CON_SUC:
                    if (proxy.kitchenQueue.size() > 0) {
                        try {
                            proxy.dispatchOrder(proxy.kitchenQueue.peek());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case ServiceProxy.MSG_PRINTER_CONNECT_FAILED:
                    proxy.onPrinterConnectFailed(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    }
}
