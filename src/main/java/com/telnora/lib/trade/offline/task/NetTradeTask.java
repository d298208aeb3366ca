/*
 * Sends a card sale request and turns the reply into calls on a NetTradeCallback. execute fills
 * the inherited mJsonObject from the shared CyrabexManager.tradeInfo, fixes busicd to "000000",
 * builds the URL and hands tradeCallback to doTask. A "0000" reply on card types other than 2
 * records its ICC data in static CyrabexManager fields and, depending on the device, passes it to
 * a PBOC engine or to QFLianDiManager.reader. The engine's result can lead to an IC notice through
 * NetICNoticeTask, or to a NetReversalTask of type 1 that is retried up to this task's own
 * reversalTimes count.
 */
package com.telnora.lib.trade.offline.task;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.landicorp.android.mpos.reader.PBOCOnlineDataProcessListener;
import com.landicorp.android.mpos.reader.model.PBOCOnlineData;
import com.landicorp.pbocengine.PBOCEngine;
import com.landicorp.pbocengine.PBOCFactory;
import com.telnora.lib.trade.CyrabexManager;
import com.telnora.lib.trade.base.BaseData;
import com.telnora.lib.trade.base.Constant;
import com.telnora.lib.trade.base.QFUrl;
import com.telnora.lib.trade.bean.QFBlueReversalInfo;
import com.telnora.lib.trade.bean.QFQposTradeResultInfo;
import com.telnora.lib.trade.bean.TradeInfo;
import com.telnora.lib.trade.net.AbsHttpTask;
import com.telnora.lib.trade.net.ResultCallback;
import com.telnora.lib.trade.offline.QFLianDiManager;
import com.telnora.lib.trade.offline.listener.NetRequestCallback;
import com.telnora.lib.trade.offline.listener.NetTradeCallback;
import com.telnora.lib.trade.utils.QFUtils;
import com.telnora.lib.trade.utils.T;
import com.squareup.okhttp.Request;

import org.json.JSONException;

public class NetTradeTask extends AbsHttpTask {

    /**
     * Held so that the "5003" error reply can echo the request's clisn, time and amount.
     */
    private String clisn = "";
    /**
     * Filled from a "0000" reply and read by sendIcNotice.
     */
    private String syssn;
    private String originClisn;
    private String txdtm = "";
    private String txamt = "";
    private Context context;
    private NetTradeCallback callback;
    private TradeInfo tradeInfo;
    private String terminalId;


    public NetTradeTask(Context context, NetTradeCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        // The retry budget is copied from BaseData.REVERSAL_TIMES once per task, so this task's
        // reversal retries leave the shared value unchanged.
        reversalTimes = BaseData.REVERSAL_TIMES;
    }


    /**
     * Unlike the refund, this sends no origin fields and takes opuid from BaseData.opuid. A
     * JSONException is printed, and the keys after the failing put are left out.
     */
    private void fillParams(TradeInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
        clisn = tradeInfo.getClisn();
        txdtm = tradeInfo.getTxdtm();
        txamt = tradeInfo.getTxamt();
        try {
            mJsonObject.put("clisn", clisn);
            mJsonObject.put("txamt", txamt);
            mJsonObject.put("txdtm", txdtm);
            mJsonObject.put("contact", "");
            mJsonObject.put("clitm", QFUtils.getTime());
            mJsonObject.put("opuid", BaseData.opuid);
            mJsonObject.put("appid", BaseData.appid);

            mJsonObject.put("terminalid", tradeInfo.getTerminalID());
            mJsonObject.put("psamid", tradeInfo.getPsamID());
            mJsonObject.put("trackdata", tradeInfo.getTrackData());
            mJsonObject.put("cardpin", tradeInfo.getPinBlock());
            mJsonObject.put("mac", tradeInfo.getMacString());
            mJsonObject.put("signature", tradeInfo.getSignature());

            // Card types 1 and 3 add the chip fields, and type 3 also sets contactless_mode to
            // "1"; any other type sends only the track, PIN and MAC data.
            if (Constant.CARD_TYPE == 1) {
                mJsonObject.put("cardseqnum", tradeInfo.getCardseqnum());
                mJsonObject.put("iccdata", tradeInfo.getIccdata());
                mJsonObject.put("icccondcode", tradeInfo.getIcccondcode());
            }
            if (Constant.CARD_TYPE == 3) {
                mJsonObject.put("cardseqnum", tradeInfo.getCardseqnum());
                mJsonObject.put("iccdata", tradeInfo.getIccdata());
                mJsonObject.put("icccondcode", tradeInfo.getIcccondcode());
                mJsonObject.put("contactless_mode", "1");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept apart from fillParams, and called after it by execute; a JSONException here leaves
     * busicd out of the body.
     */
    private void putDefaultBusicd() {
        try {
            mJsonObject.put("busicd", "000000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads CyrabexManager.tradeInfo when it is called. busicd is written after the fill and is
     * always 000000. For example, clisn "123" and user "45" give "?u=123-45".
     */
    public void execute() {
        fillParams(CyrabexManager.tradeInfo);
        putDefaultBusicd();
        String u = QFUrl.getTradeApi() + QFUrl.URL_BLUETOOTH_TRADE + "?u=";
        if (!TextUtils.isEmpty(clisn)) {
            u += clisn + "-";
        }
        if (!TextUtils.isEmpty(BaseData.userid)) {
            u += BaseData.userid;
        }
        // Uses BaseData.ONLINE_TIMEOUT, while the refund and reversal tasks use
        // BaseData.OFFINE_TIMEOUT.
        doTask("offlineTrade", BaseData.ONLINE_TIMEOUT, u, tradeCallback, 1);
    }

    ResultCallback<QFQposTradeResultInfo> tradeCallback = new ResultCallback<QFQposTradeResultInfo>() {
        @Override
        public void onError(Request request, Exception e) {
            // A network failure is delivered through the same onResponse as a server reply, as
            // respcd "5003" with a fixed message and the request's clisn, time and amount.
            T.d("NetTradeTask", "onResponse: ");
            QFQposTradeResultInfo errorInfo = new QFQposTradeResultInfo();
            errorInfo.setRespcd("5003");
            errorInfo.setClisn(clisn);
            errorInfo.setTxdtm(txdtm);
            errorInfo.setTxamt(txamt);
            errorInfo.setResperr("\u7f51\u7edc\u5f02\u5e38");
            callback.onResponse(errorInfo);
        }

        @Override
        public void onResponse(QFQposTradeResultInfo response) {
            notifyResponse(response);
        }

        public void notifyResponse(final QFQposTradeResultInfo result) {

            T.d("NetTradeTask", "onResponse: ");
            // Captured from every reply before branching, for the 1108/1109 branch below.
            terminalId = result.getTerminalid();
            String respcd = result.getRespcd();
            if (respcd.equals("0000")) {
                // Card type 2 skips chip handling. For other types, the ICC flag and data are
                // static CyrabexManager fields and must be set before the device branches read
                // them.
                if (Constant.CARD_TYPE == 2) {
                    NetTradeTask.this.notifyResponse(result);
                } else {
                    if (!TextUtils.isEmpty(result.getIccdata())) {
                        CyrabexManager.isNeedIccNotify = true;
                        CyrabexManager.iccdata = result.getIccdata();
                    } else {
                        CyrabexManager.isNeedIccNotify = false;
                        CyrabexManager.iccdata = null;
                    }

                    // The reply's syssn and clisn become tradeInfo's origin values, so a later
                    // reversal or IC notice points at this sale; the reversal URL's u query, for
                    // example, starts with this syssn.
                    syssn = result.getSyssn();
                    originClisn = result.getClisn();
                    tradeInfo.setOriginClisn(originClisn);
                    tradeInfo.setOriginSyssn(syssn);
                    tradeInfo.setIccdata("" + CyrabexManager.iccdata);

                    if (CyrabexManager.isA8Pos) {
                        if (CyrabexManager.isNeedIccNotify) {
                            // On an A8 POS with ICC data, the engine gets field55 with response
                            // code "0000" and auth code "00", and the caller is notified only from
                            // onProccessResult.
                            PBOCEngine engine = PBOCFactory.getDefault();
                            Bundle param = new Bundle();
                            param.putBoolean("isOnline", true);
                            param.putString("respCode", "0000");
                            param.putString("authCode", "00");
                            param.putString("field55", CyrabexManager.iccdata);
                            engine.inputOnlineResult(param, new PBOCEngine.OnlineResultHandler() {
                                @Override
                                public void onProccessResult(int result2, Bundle bundle) {

                                    // Result 0 completes the sale. When the engine returns a
                                    // SCRIPT_TLV script, that script replaces the ICC data and is
                                    // sent in an IC notice before the caller hears the result.
                                    if (result2 == 0) {
                                        if (bundle.containsKey("SCRIPT_TLV")) {
                                            // 返回TLV格式脚本 ，上送后台
                                            CyrabexManager.iccdata = bundle.getString("SCRIPT_TLV");
                                            tradeInfo.setIccdata("" + CyrabexManager.iccdata);

                                            sendIcNotice();
                                        }
                                        NetTradeTask.this.notifyResponse(result);
                                    } else if (result2 == 1) { //上送冲正
                                        // Result 1 turns the reply into "5002" and reports it
                                        // first. The reversal then runs with REVERSAL_TLV if
                                        // present, and its outcome follows through reversalSuccess
                                        // or reversalFailure.
                                        result.setRespcd("5002");
                                        NetTradeTask.this.notifyResponse(result);
                                        if (bundle.containsKey("REVERSAL_TLV")) {
                                            CyrabexManager.iccdata = bundle.getString("REVERSAL_TLV");//返回TLV格式冲正
                                            tradeInfo.setIccdata("" + CyrabexManager.iccdata);
                                        }
                                        doReversal(tradeInfo);
                                    } else {
                                        NetTradeTask.this.notifyResponse(result);
                                    }
                                }
                            });
                        } else {
                            NetTradeTask.this.notifyResponse(result);
                        }

                    } else if (Constant.CARD_TYPE == 3) {
                        // Card type 3 replies are reported without passing ICC data to any device.
                        NetTradeTask.this.notifyResponse(result);
                    } else if (CyrabexManager.deviceName.length() == 16) {

                        // For a 16-character device name with ICC data, the bytes of the ICC
                        // string and auth code "00" go to QFLianDiManager.reader with an empty
                        // listener.
                        if (CyrabexManager.isNeedIccNotify) {
                            byte[] iccdata = CyrabexManager.iccdata.getBytes();
                            PBOCOnlineData onlineData = new PBOCOnlineData();
                            onlineData.setOnlineData(iccdata);
                            onlineData.setAuthRespCode("00".getBytes());
                            QFLianDiManager.reader.onlineDataProcess(onlineData, new PBOCOnlineDataProcessListener() {});
                        } else {
                            NetTradeTask.this.notifyResponse(result);
                        }

                    } else {
                        NetTradeTask.this.notifyResponse(result);
                    }
                }
            } else if (respcd.equals("1108") || respcd.equals("1109")) {
                // For 1108 or 1109, the update key version is set to "0" when the device is APOS
                // or a terminal id is known. The stored terminal id and device MAC are then
                // cleared and the reply is reported.
                if (Build.DEVICE.contains("APOS") || !TextUtils.isEmpty(terminalId)) {
                    CyrabexManager.dataEngine.setUpdateKeyVersion(terminalId, "0");
                }
                CyrabexManager.dataEngine.setTerminalId("");
                CyrabexManager.deviceMac = "";
                NetTradeTask.this.notifyResponse(result);
            } else {
                //交易失败
                NetTradeTask.this.notifyResponse(result);
            }
        }
    };

    /**
     * Remaining reversal tries, decremented on each failure other than "5003".
     */
    int reversalTimes;

    /**
     * Copies the origin serials and ICC data onto tradeInfo before NetICNoticeTask.setNeweParams
     * reads it, then sends the notice.
     */
    private void sendIcNotice() {
        T.d("NetTradeTask", "doIcNotice: ");
        NetICNoticeTask icNoticeTask = new NetICNoticeTask(context);
        tradeInfo.setOriginClisn(originClisn);
        tradeInfo.setOriginSyssn(syssn);
        tradeInfo.setIccdata("" + CyrabexManager.iccdata);
        icNoticeTask.setNeweParams(tradeInfo);
        icNoticeTask.execute();
    }

    /**
     * Reached through NetTradeTask.this from the inner callback, which has a method of the same
     * name.
     */
    private void notifyResponse(QFQposTradeResultInfo result2) {
        callback.onResponse(result2);
    }

    /**
     * Type 1 maps to busicd "040000" and the reversal URL. Each retry calls doReversal again, and
     * so builds a new NetReversalTask with a fresh clisn.
     */
    private void doReversal(final TradeInfo tradeInfo) {
        T.d("NetTradeTask", "doReversal: ");
        NetReversalTask offlineReversal = new NetReversalTask(context, 1, new NetRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                notifyReversalSuccess((QFBlueReversalInfo) result);
            }

            public void notifyReversalSuccess(QFBlueReversalInfo result) {
                callback.reversalSuccess(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                // "5003" ends the reversal at once and uses no try.
                if (code.equals("5003")) {
                    callback.reversalFailure(code, msg);
                } else {
                    // With reversalTimes 2, the first failure leaves 1 and retries, and the second
                    // leaves 0 and is reported, so at most two requests go out. Only 1101, 2003,
                    // 2004, 2101 or a three-character code is retried.
                    reversalTimes--;
                    if (reversalTimes > 0) {
                        if (code.equals("1101") || code.equals("2003") || code.equals("2004") || code.equals("2101") || code.length() == 3) {
                            doReversal(tradeInfo);
                        } else {
                            callback.reversalFailure(code, msg);
                        }
                    } else {
                        callback.reversalFailure(code, msg);
                    }
                }

            }
        });
        offlineReversal.setNewParams(tradeInfo);
        offlineReversal.execute();
    }

}
