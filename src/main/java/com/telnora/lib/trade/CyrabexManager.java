/*
 * Single entry point of the trade library: it sets server endpoints and credentials, tells an APOS
 * device (Build.DEVICE containing "APOS") from other devices, and starts payment, refund, balance
 * and trade-result tasks. Each pay, refund or balance call first replaces the public static
 * tradeInfo. It also sets isA8Pos to mark the built-in terminal path (true) or the Bluetooth card
 * reader path (false), then starts a task. All state lives in public static fields, so it is
 * shared process-wide. dataEngine stays null until init runs.
 */
package com.telnora.lib.trade;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dspread.xpos.QPOSService;
import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.mpos.reader.LandiMPos;
import com.landicorp.pbocengine.PBOCFactory;
import com.telnora.lib.trade.base.BaseData;
import com.telnora.lib.trade.base.DataEngine;
import com.telnora.lib.trade.base.QFUrl;
import com.telnora.lib.trade.bean.BluetoothDeviceInfo;
import com.telnora.lib.trade.bean.RefundInfo;
import com.telnora.lib.trade.bean.TradeInfo;
import com.telnora.lib.trade.init.InitTask;
import com.telnora.lib.trade.init.QueryTradeResultTask;
import com.telnora.lib.trade.init.callback.InitCallBack;
import com.telnora.lib.trade.init.callback.QueryTradeResultCallback;
import com.telnora.lib.trade.offline.camera.CameraResultCallback;
import com.telnora.lib.trade.offline.camera.OpenCameraTask;
import com.telnora.lib.trade.offline.listener.DistinguishDeviceListener;
import com.telnora.lib.trade.offline.listener.GetBalanceListener;
import com.telnora.lib.trade.offline.listener.OffineSearchDevListener;
import com.telnora.lib.trade.offline.listener.OfflineTradeCallback;
import com.telnora.lib.trade.offline.task.A8GetBalanceTask;
import com.telnora.lib.trade.offline.task.A8RefundTask;
import com.telnora.lib.trade.offline.task.A8TradeTask;
import com.telnora.lib.trade.offline.task.OfflineGetBanalceTask;
import com.telnora.lib.trade.offline.task.OfflineRefundTask;
import com.telnora.lib.trade.offline.task.OfflineSearchDeviceTask;
import com.telnora.lib.trade.offline.task.OfflineTradeTask;
import com.telnora.lib.trade.utils.T;

import java.util.ArrayList;
import java.util.List;

public class CyrabexManager implements CyrabexManagerImpl{

    /**
     * Created lazily by getInstance; every other field is static, so it holds no per-instance
     * state.
     */
    private static CyrabexManager instance = null;
    public static DataEngine dataEngine;//中间层

    /**
     * Set only by searchBluetoothDevice. stopSearchBluetoothDevice, disconnectDevice and
     * cancelTrade check it for null, so they skip the Landi reader when no search has run.
     */
    private static LandiMPos landiMPos;//蓝牙连接

    /**
     * Set from the chosen BluetoothDeviceInfo by the Bluetooth pay, refund and balance calls.
     */
    public static String deviceName = "";
    public static String deviceMac = "";

    public static String iccdata = "";
    public static boolean isNeedIccNotify = false;//是不是需要通知监听ICC数据

    /**
     * True after the calls without a BluetoothDeviceInfo argument: offlinePay(context, money,
     * callback), offlineRefund(context, refundInfo, callback) and offlineQueryBalance(context,
     * listener). False after the Bluetooth overloads.
     */
    public static boolean isA8Pos = false;//是否是A8 POS机的收款
    public static TradeInfo tradeInfo;//交易信息


    private CyrabexManager() {
    }

    public static CyrabexManager getInstance() {
        //单例双重校验
        if (instance == null) {
            synchronized (new String()) {
                if (instance == null) {
                    instance = new CyrabexManager();
                }
            }

        }
        return instance;
    }

    /**
     * 加载当前的POS 类型
     *
     * @param context
     */
    @Override
    public void init(Context context) {
        dataEngine = new DataEngine(context);
        // Any device name containing "APOS" (case-sensitive) counts; PBOCFactory is initialised
        // only on those devices.
        if (Build.DEVICE.contains("APOS")) {
            T.d("CyrabexManager", " ---------------初始化APOS----------------- ");
            PBOCFactory.init(context);//初始化PBOC

        }
    }

    /**
     * 支持的pos 的终端（谨代表收款方）
     *
     * @param userID      商户id
     * @param Authcookie  cookie
     * @param api         请求Api
     * @param termId      终端id
     * @param callback
     */
    @Override
    public void sdkConfig(Context context, String userID, String Authcookie, String api, String trade_url, List<String> termId, InitCallBack callback) {
        // Only userID, Authcookie and api are checked. trade_url and termId may be null or empty
        // and are stored as given. callback must not be null, because it receives the failure with
        // a null first argument.
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(Authcookie) || TextUtils.isEmpty(api)) {
            T.e("CyrabexManager", " ---------------参数不能为空----------------- ");
            callback.onFailure(null, "请正确填写参数");
        } else {
            // The values go into static fields, so they stay in effect for every later call until
            // sdkConfig runs again.
            QFUrl.OPEN_API = api;
            QFUrl.TRADE_API = trade_url;
            BaseData.userid = userID;
            BaseData.COOKIE = Authcookie;
            BaseData.terminalIDs = termId;
            InitTask initTask = new InitTask(context);
            initTask.doInit(callback);

        }
    }
    public void isShowLog(boolean isShow){
        T.isTesting = isShow;
    }
    /**
     * 判断当前设备的类型
     *
     * @param deviceListener
     */
    @Override
    public void distinguishDevice(DistinguishDeviceListener deviceListener) {
        if (Build.DEVICE.contains("APOS")) {
            T.d("CyrabexManager", " ---------------APOS----------------- ");
            // 1 is reported for APOS devices and 2 for every other device, using the same
            // Build.DEVICE test as init.
            deviceListener.deviceType(1);
        } else {
            T.d("CyrabexManager", " ---------------非APOS----------------- ");
            deviceListener.deviceType(2);

        }

    }

    /**
     * 搜索蓝牙设备
     *
     * @param context           上下文
     * @param searchTime        搜索时长
     * @param offineSearchDevListener   搜索后的监听
     */
    @Override
    public void searchBluetoothDevice(Context context,ArrayList<String> termId,long searchTime, OffineSearchDevListener offineSearchDevListener) {
        // Replaces any terminal ID list stored earlier by sdkConfig.
        BaseData.terminalIDs = termId;
        /** 蓝牙连接需用的设备*/
        landiMPos = LandiMPos.getInstance(context);
        OfflineSearchDeviceTask searchDeviceTask = new OfflineSearchDeviceTask();
        searchDeviceTask.execute(landiMPos, offineSearchDevListener, searchTime);

    }

    /**
     * 停止搜索蓝牙设备
     */
    @Override
    public void stopSearchBluetoothDevice(){
        if(landiMPos!=null){
            T.i("CyrabexManager","停止搜索");
            landiMPos.stopSearchDev();
        }
    }


    /**
     * 断开蓝牙连接
     */
    @Override
    public void disconnectDevice() {
        T.d("CyrabexManager", "disconnectDevice");

        // Tears down every reader type whatever was used: the QPOS Bluetooth service is reset and
        // disconnected, the Landi reader is closed if it was created, and APOS devices also log
        // out of DeviceService.
        QPOSService posService = QPOSService.getInstance(QPOSService.CommunicationMode.BLUETOOTH_2Mode);
        if (posService != null) {
            posService.resetQPOS();
            posService.resetPosStatus();
            posService.disconnectBT();
        }

        if(landiMPos!=null){
            landiMPos.closeDevice(null);
        }

        if (Build.DEVICE.contains("APOS")) {
            DeviceService.logout();
        }
    }

    /**
     * 取消交易
     */
    @Override
    public void cancelTrade() {
        T.d("CyrabexManager", "cancelTrade");

        // Unlike disconnectDevice, this resets the QPOS service without calling disconnectBT and
        // cancels the Landi trade instead of closing the device.
        QPOSService posService = QPOSService.getInstance(QPOSService.CommunicationMode.BLUETOOTH_2Mode);
        if (posService != null) {
            posService.resetQPOS();
            posService.resetPosStatus();
        } if(landiMPos!=null){
            landiMPos.cancleTrade();
        }
        if (Build.DEVICE.contains("APOS")) {
            DeviceService.logout();
        }
    }

    //=====================================================================支付

    /**
     * A8的支付
     *
     * @param context
     * @param money            收款交易金额
     * @param callback
     */
    @Override
    public void offlinePay(Context context, String money, OfflineTradeCallback callback) {
        T.d("CyrabexManager", "APOS pay");
        // Null or empty money fails at once through the callback with null first and third
        // arguments. No task starts and no static state changes.
        if (TextUtils.isEmpty(money)) {
            callback.onFailure(null, "请传入金额", null);
        } else {
            isA8Pos = true;
            tradeInfo = new TradeInfo();
            // The amount is stored exactly as passed, with no format check here.
            tradeInfo.setTxamt(money);
            A8TradeTask a8TradeTask = new A8TradeTask(context, money, callback);
            a8TradeTask.execute();
        }
    }

    /**
     * QPOS、LandiPOS 支付
     *
     * @param context
     * @param money
     * @param bluetoothDeviceInfo 蓝牙设备信息
     * @param callback
     */
    @Override
    public void offlinePay(Context context, String money, BluetoothDeviceInfo bluetoothDeviceInfo, OfflineTradeCallback callback) {
        T.d("CyrabexManager", "qpos or landi pay");
        if (TextUtils.isEmpty(money)) {
            callback.onFailure(null, "请传入金额", null);
        } else if (bluetoothDeviceInfo == null) {
            callback.onFailure(null, "请设置刷卡器信息", null);
        } else {
            isA8Pos = false;
            tradeInfo = new TradeInfo();
            tradeInfo.setTxamt(money);
            deviceName = bluetoothDeviceInfo.getName();
            // The second argument differs per Bluetooth flow: 1 here, 2 for refund and 3 for
            // balance.
            OfflineTradeTask offlineTradeTask = new OfflineTradeTask(context, 1, bluetoothDeviceInfo.getName(), bluetoothDeviceInfo.getMac(), callback);
            offlineTradeTask.execute();
        }
    }

    //====================================================================撤销

    /** landi：瞄一瞄和智能POS的撤销
     * A8的撤销API
     *
     * @param context
     * @param refundInfo
     * @param callback
     */
    @Override
    public void offlineRefund(Context context, RefundInfo refundInfo, OfflineTradeCallback callback) {
        if (refundInfo == null) {
            callback.onFailure(null, "请传入撤销信息", null);
        } else {
            isA8Pos = true;
            tradeInfo = new TradeInfo();
            tradeInfo.setTxamt(refundInfo.getTxamt());
            // String concatenation turns each value into text, so a null value becomes the string
            // "null".
            tradeInfo.setOriginBusicd(refundInfo.getOriginBusicd() + "");
            tradeInfo.setOriginClisn(refundInfo.getOriginClisn() + "");
            tradeInfo.setOriginSyssn(refundInfo.getSyssn() + "");
            tradeInfo.setOriginTxdtm(refundInfo.getOrignTxdtm() + "");
            A8RefundTask a8RefundTask = new A8RefundTask(context, callback);
            a8RefundTask.execute();
        }
    }

    /**
     * qpos、landi pos机的撤销流程
     *
     * @param context
     * @param refundInfo
     * @param DeviceTo            蓝牙刷卡器
     * @param callback
     */
    @Override
    public void offlineRefund(Context context, RefundInfo refundInfo, BluetoothDeviceInfo DeviceTo, OfflineTradeCallback callback) {
        // Here the device is checked before refundInfo, the reverse of the order offlinePay uses
        // for its own arguments.
        if (DeviceTo == null) {
            callback.onFailure(null, "请设置刷卡器信息", null);
        } else if (refundInfo == null) {
            callback.onFailure(null, "请传入撤销信息", null);
        } else {
            isA8Pos = false;
            tradeInfo = new TradeInfo();
            tradeInfo.setTxamt(refundInfo.getTxamt());
            tradeInfo.setOriginBusicd(refundInfo.getOriginBusicd() + "");
            tradeInfo.setOriginClisn(refundInfo.getOriginClisn() + "");
            tradeInfo.setOriginSyssn(refundInfo.getSyssn() + "");
            tradeInfo.setOriginTxdtm(refundInfo.getOrignTxdtm() + "");
            deviceName = DeviceTo.getName();
            OfflineRefundTask offlineRefundTask = new OfflineRefundTask(context, 2, DeviceTo.getName(), DeviceTo.getMac(), callback);
            offlineRefundTask.execute();
        }
    }

    //====================================================================联网查余额

    /** landi：瞄一瞄和智能POS的查余额（联网）
     * 查询余额接口,联网查余额
     *
     * @param context
     */
    @Override
    public void offlineQueryBalance(Context context, GetBalanceListener getBalanceListener) {
        // No argument checks: the A8 balance query always resets tradeInfo and starts a task.
        isA8Pos = true;
        tradeInfo = new TradeInfo();
        tradeInfo.setTxdtm("0");//查询余额 txdtm 为0
        A8GetBalanceTask a8GetBalanceTask = new A8GetBalanceTask(context, getBalanceListener);
        a8GetBalanceTask.execute();
    }


    /**
     * 查询余额接口，脱机查余额。
     *
     * @param context
     * @param deviceInfo 蓝牙设备信息
     */
    @Override
    public void offlineQueryBalance(Context context, BluetoothDeviceInfo deviceInfo, GetBalanceListener getBalanceListener) {
        if (deviceInfo == null) {
            getBalanceListener.onFailure(null, "请设置刷卡器信息");
        } else {
            isA8Pos = false;
            tradeInfo = new TradeInfo();
            // The Bluetooth balance flow sets an empty amount instead of the txdtm value the A8
            // flow uses.
            tradeInfo.setTxamt("");
            deviceName = deviceInfo.getName();
            OfflineGetBanalceTask offlineGetBanalceTask = new OfflineGetBanalceTask(context, 3, deviceInfo.getName(), deviceInfo.getMac(), getBalanceListener);
            offlineGetBanalceTask.execute();
        }
    }



    //===================================================================脱机交易API
    /**
     * 查询交易结果
     *
     * @param context
     * @param txdtm  交易时间
     * @param syssn  订单交易凭证号
     * @param callback
     */
    @Override
    public void queryTradeResult(Context context, String txdtm, String syssn, QueryTradeResultCallback callback) {
        // No checks on txdtm or syssn. The task receives syssn first and txdtm second, the reverse
        // of this method's parameter order.
        QueryTradeResultTask queryTradeResultTask = new QueryTradeResultTask(context, callback);
        queryTradeResultTask.execute(syssn, txdtm);
    }

    /**
     * 打开照相机
     */
    @Override
    public void openCamera(Activity activity,int requestCode,CameraResultCallback callback) {
         // The result comes back through callback; requestCode is passed on unchanged to
         // OpenCameraTask.open.
         new OpenCameraTask(activity).open(requestCode,callback);
    }

}
