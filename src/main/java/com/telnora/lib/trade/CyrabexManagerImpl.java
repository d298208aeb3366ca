/*
 * Declares the operations a caller drives the trade library through. They cover setup, searching
 * for Bluetooth devices and disconnecting, offline pay, refund and balance query, cancelling a
 * trade, querying a trade's result and opening the camera. Every method returns void, so results
 * come back only through the callback or listener object passed in. Pay, refund and balance query
 * each come in two overloads, one of which also takes a BluetoothDeviceInfo naming a particular
 * device.
 */
package com.telnora.lib.trade;

import android.app.Activity;
import android.content.Context;

import com.telnora.lib.trade.bean.BluetoothDeviceInfo;
import com.telnora.lib.trade.bean.RefundInfo;
import com.telnora.lib.trade.init.callback.InitCallBack;
import com.telnora.lib.trade.init.callback.QueryTradeResultCallback;
import com.telnora.lib.trade.offline.camera.CameraResultCallback;
import com.telnora.lib.trade.offline.listener.DistinguishDeviceListener;
import com.telnora.lib.trade.offline.listener.GetBalanceListener;
import com.telnora.lib.trade.offline.listener.OffineSearchDevListener;
import com.telnora.lib.trade.offline.listener.OfflineTradeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade library's public API, implemented by CyrabexManager.
 */
public interface CyrabexManagerImpl {

    void init(Context context);

    void sdkConfig(Context context, String userID, String Authcookie, String api, String trade_url, List<String> termId, InitCallBack callback);

    void distinguishDevice(DistinguishDeviceListener deviceListener);

    void searchBluetoothDevice(Context context, ArrayList<String> termId, long searchTime, OffineSearchDevListener offineSearchDevListener);

    void stopSearchBluetoothDevice();

    void disconnectDevice();

    void cancelTrade();

    void offlinePay(Context context, String money, OfflineTradeCallback callback);

    void offlinePay(Context context, String money, BluetoothDeviceInfo bluetoothDeviceInfo, OfflineTradeCallback callback);

    void offlineRefund(Context context, RefundInfo refundInfo, OfflineTradeCallback callback);

    void offlineRefund(Context context, RefundInfo refundInfo, BluetoothDeviceInfo DeviceTo, OfflineTradeCallback callback);

    void offlineQueryBalance(Context context, GetBalanceListener getBalanceListener);

    void offlineQueryBalance(Context context, BluetoothDeviceInfo deviceInfo, GetBalanceListener getBalanceListener);

    void queryTradeResult(Context context, String txdtm, String syssn, QueryTradeResultCallback callback);

    void openCamera(Activity activity, int requestCode, CameraResultCallback callback);
}
