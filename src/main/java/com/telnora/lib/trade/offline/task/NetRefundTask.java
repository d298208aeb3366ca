/*
 * Sends a card refund request and turns the server reply into calls on a NetTradeCallback. execute
 * fills the inherited mJsonObject from the shared CyrabexManager.tradeInfo through setNewParams,
 * builds the URL and hands refundCallback to doTask. A "0000" reply on chip card types may pass
 * its ICC data to a PBOC engine or to QFLianDiManager.reader. Depending on the engine's result,
 * the task may also send an IC notice through NetICNoticeTask or start a NetReversalTask of type
 * 2, whose retries count down the static BaseData.REVERSAL_TIMES. The card type and ICC data are
 * read from and written to static fields on Constant and CyrabexManager, so other tasks share
 * them.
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
import com.squareup.okhttp.Request;

import org.json.JSONException;

public class NetRefundTask extends AbsHttpTask {

    /**
     * Kept from the last setNewParams call so that a network failure can echo the request's clisn,
     * time and amount; they stay "" until then.
     */
    private String clisn = "";
    /**
     * Set only when a "0000" reply reaches chip handling, and read by sendIcNotice to tag the IC
     * notice with this reply's serial numbers.
     */
    private String syssn;
    private String originClisn;
    private String txdtm = "";
    private String txamt = "";
    private Context context;
    private NetTradeCallback callback;
    private TradeInfo tradeInfo;
    /**
     * Overwritten with the terminal id of each reply before any branching, and used by the
     * 1108/1109 branch.
     */
    private String terminalId = "";

    public NetRefundTask(Context context, NetTradeCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    /**
     * Fills the request body in mJsonObject, which comes from AbsHttpTask, and a repeated key
     * replaces the earlier value. A JSONException is only printed, so the keys after the failing
     * put are left out, and execute still goes on to send.
     */
    public void setNewParams(TradeInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
        try {
            clisn = tradeInfo.getClisn();
            txdtm = tradeInfo.getTxdtm();
            txamt = tradeInfo.getTxamt();
            mJsonObject.put("terminalid", tradeInfo.getTerminalID());
            mJsonObject.put("psamid", tradeInfo.getPsamID());
            mJsonObject.put("opuid", "0");
            // The refund's own business code is fixed at "201000"; the original trade's code goes
            // in origbusicd.
            mJsonObject.put("busicd", "201000");
            mJsonObject.put("origbusicd", tradeInfo.getOriginBusicd());//原交易的接口类型
            mJsonObject.put("appid", BaseData.appid);

            mJsonObject.put("trackdata", tradeInfo.getTrackData());
            mJsonObject.put("cardpin", tradeInfo.getPinBlock());
            mJsonObject.put("mac", tradeInfo.getMacString());
            mJsonObject.put("clisn", clisn);

            mJsonObject.put("origclisn", tradeInfo.getOriginClisn());
            mJsonObject.put("txamt", tradeInfo.getTxamt());
            mJsonObject.put("txdtm", tradeInfo.getTxdtm());
            mJsonObject.put("origdtm", tradeInfo.getOriginTxdtm());//原交易的时间

            mJsonObject.put("signature", tradeInfo.getSignature());//签名信息
            // syssn here is the original trade's system serial, taken from tradeInfo, not a value
            // from this refund's reply.
            mJsonObject.put("syssn", tradeInfo.getOriginSyssn());
            mJsonObject.put("contact", "");
            mJsonObject.put("clitm", QFUtils.getTime());

            // Card types 1 and 3 add the chip fields, and type 3 also sets contactless_mode to
            // "1"; any other type, for example 2, sends only the track, PIN and MAC fields set
            // above.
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
     * Reads CyrabexManager.tradeInfo when it is called, so that field must be set before execute
     * runs.
     */
    public void execute() {
        setNewParams(CyrabexManager.tradeInfo);
        // Builds the u query from clisn and user id: clisn "123" and user "45" give "?u=123-45",
        // and an empty clisn gives "?u=45".
        String u = QFUrl.getTradeApi() + QFUrl.URL_BLUETOOTH_CANCEL + "?u=";
        if (!TextUtils.isEmpty(clisn)) {
            u += clisn + "-";
        }
        if (!TextUtils.isEmpty(BaseData.userid)) {
            u += BaseData.userid;
        }
        // The request is tagged "refund", uses BaseData.OFFINE_TIMEOUT and delivers its outcome to
        // refundCallback.
        doTask("refund", BaseData.OFFINE_TIMEOUT, u, refundCallback, 1);
    }

    ResultCallback<QFQposTradeResultInfo> refundCallback = new ResultCallback<QFQposTradeResultInfo>() {
        @Override
        public void onError(Request request, Exception e) {
            // A network failure is reported through the same onResponse method as a server reply,
            // as respcd "5003" with the request's clisn, time and amount and a fixed message text.
            QFQposTradeResultInfo errorInfo = new QFQposTradeResultInfo();
            errorInfo.setRespcd("5003");
            errorInfo.setClisn(clisn);
            errorInfo.setTxdtm(txdtm);
            errorInfo.setTxamt(txamt);
            errorInfo.setResperr("\u60a8\u7684\u7f51\u7edc\u73af\u5883\u4e0d\u7406\u60f3\n\u8bf7\u6362\u4e2a\u7f51\u7edc\u73af\u5883\u597d\u7684\u5730\u65b9\u8bd5\u8bd5");
            callback.onResponse(errorInfo);
        }

        @Override
        public void onResponse(QFQposTradeResultInfo response) {
            notifyResponse(response);
        }

        // Only a "0000" reply goes through chip handling, and card type 2 skips it. The ICC flag
        // and data are static fields on CyrabexManager, so they must be set before the device
        // branches below read them.
        public void notifyResponse(final QFQposTradeResultInfo result) {
            // Recorded before any branching, so that the 1108/1109 branch can reset the key
            // version for the terminal that answered.
            terminalId = result.getTerminalid();
            if (result.getRespcd().equals("0000")) {
                if (Constant.CARD_TYPE == 2) {
                    NetRefundTask.this.notifyResponse(result);
                } else {
                    if (!TextUtils.isEmpty(result.getIccdata())) {
                        CyrabexManager.isNeedIccNotify = true;
                        CyrabexManager.iccdata = result.getIccdata();
                    } else {
                        CyrabexManager.isNeedIccNotify = false;
                        CyrabexManager.iccdata = null;
                    }
                    // The reply's syssn and clisn become the origin values on tradeInfo, so an IC
                    // notice or reversal built from tradeInfo later refers to this refund. String
                    // concatenation stores a null iccdata as the text "null".
                    syssn = result.getSyssn();
                    originClisn = result.getClisn();
                    tradeInfo.setOriginClisn(originClisn);
                    tradeInfo.setOriginSyssn(syssn);
                    tradeInfo.setIccdata("" + CyrabexManager.iccdata);

                    if (CyrabexManager.isA8Pos) {
                        if (CyrabexManager.isNeedIccNotify) {
                            // Hands the reply's ICC data to the PBOC engine as field55 with
                            // response code "0000" and auth code "00". The outcome arrives later
                            // in onProccessResult, and the caller is notified only from there.
                            PBOCEngine engine = PBOCFactory.getDefault();
                            Bundle param = new Bundle();
                            param.putBoolean("isOnline", true);
                            param.putString("respCode", "0000");
                            param.putString("authCode", "00");
                            param.putString("field55", CyrabexManager.iccdata);
                            engine.inputOnlineResult(param, new PBOCEngine.OnlineResultHandler() {
                                @Override
                                public void onProccessResult(int result2, Bundle bundle) {

                                    // Result 0 accepts the refund. If the engine returns
                                    // SCRIPT_TLV, that script replaces the ICC data and is sent
                                    // back in an IC notice before the caller is notified.
                                    if (result2 == 0) {
                                        if (bundle.containsKey("SCRIPT_TLV")) {
                                            // 返回TLV格式脚本 ，上送后台
                                            CyrabexManager.iccdata = bundle.getString("SCRIPT_TLV");
                                            tradeInfo.setIccdata("" + CyrabexManager.iccdata);

                                            sendIcNotice();
                                        }
                                        NetRefundTask.this.notifyResponse(result);
                                    } else if (result2 == 1) { //上送冲正
                                        // The reply is rewritten to "5002" and reported before the
                                        // reversal starts, so the caller sees the failed refund
                                        // first and the reversal outcome later, through
                                        // reversalSuccess or reversalFailure.
                                        result.setRespcd("5002");
                                        NetRefundTask.this.notifyResponse(result);
                                        if (bundle.containsKey("REVERSAL_TLV")) {
                                            CyrabexManager.iccdata = bundle.getString("REVERSAL_TLV");//返回TLV格式冲正
                                            tradeInfo.setIccdata("" + CyrabexManager.iccdata);
                                        }
                                        // The reversal carries REVERSAL_TLV when the engine
                                        // returns it, and otherwise the ICC data from the reply.
                                        doReversal(tradeInfo);
                                    } else {
                                        // Any other engine result reports the "0000" reply
                                        // unchanged.
                                        NetRefundTask.this.notifyResponse(result);
                                    }
                                }
                            });
                        } else {
                            NetRefundTask.this.notifyResponse(result);
                        }

                    } else if (Constant.CARD_TYPE == 3) {
                        NetRefundTask.this.notifyResponse(result);
                    } else if (CyrabexManager.deviceName.length() == 16) {

                        // On a reader whose device name is 16 characters long, the bytes of the
                        // ICC data string and auth code "00" go to
                        // QFLianDiManager.reader.onlineDataProcess with an empty listener; without
                        // ICC data, the reply is reported directly.
                        if (CyrabexManager.isNeedIccNotify) {
                            byte[] iccdata = CyrabexManager.iccdata.getBytes();
                            PBOCOnlineData onlineData = new PBOCOnlineData();
                            onlineData.setOnlineData(iccdata);
                            onlineData.setAuthRespCode("00".getBytes());
                            QFLianDiManager.reader.onlineDataProcess(onlineData, new PBOCOnlineDataProcessListener() {});
                        } else {
                            NetRefundTask.this.notifyResponse(result);
                        }

                    } else {
                        NetRefundTask.this.notifyResponse(result);
                    }
                }
            } else if (result.getRespcd().equals("1108") || result.getRespcd().equals("1109")) {
                // For 1108 or 1109, only an APOS device with a known terminal id gets its update
                // key version set to "0". Every such reply then clears the stored terminal id and
                // device MAC before it is reported.
                if (Build.DEVICE.contains("APOS")) {
                    if (!TextUtils.isEmpty(terminalId)) {
                        CyrabexManager.dataEngine.setUpdateKeyVersion(terminalId, "0");
                    }
                }
                CyrabexManager.dataEngine.setTerminalId("");
                CyrabexManager.deviceMac = "";
                NetRefundTask.this.notifyResponse(result);
            } else {
                NetRefundTask.this.notifyResponse(result);
            }
        }
    };

    /**
     * Re-applies the origin serials and ICC data to tradeInfo, then passes it to a new
     * NetICNoticeTask; setNeweParams has to run before execute so that the notice carries them.
     */
    private void sendIcNotice() {
        NetICNoticeTask icNoticeTask = new NetICNoticeTask(context);
        tradeInfo.setOriginClisn(originClisn);
        tradeInfo.setOriginSyssn(syssn);
        tradeInfo.setIccdata("" + CyrabexManager.iccdata);
        icNoticeTask.setNeweParams(tradeInfo);
        icNoticeTask.execute();
    }

    /**
     * Forwards to the NetTradeCallback. The inner callback has its own notifyResponse, so it
     * reaches this one through NetRefundTask.this.
     */
    private void notifyResponse(QFQposTradeResultInfo result2) {
        callback.onResponse(result2);
    }

    /**
     * Starts a type 2 reversal, which NetReversalTask maps to busicd "041000" and the
     * cancel-reversal URL. On a retryable failure it calls itself again with the same tradeInfo,
     * so each try is a new NetReversalTask with a fresh clisn.
     */
    private void doReversal(final TradeInfo tradeInfo) {
        NetReversalTask offlineReversal = new NetReversalTask(context, 2, new NetRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                notifyReversalSuccess((QFBlueReversalInfo) result);
            }

            public void notifyReversalSuccess(QFBlueReversalInfo result) {
                callback.reversalSuccess(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A "5003" network failure is reported at once, without a retry and without using
                // up a try.
                if (code.equals("5003")) {
                    callback.reversalFailure(code, msg);
                } else {
                    // The try count is the static BaseData.REVERSAL_TIMES itself, not a per-task
                    // copy. Starting from 3, the first failure leaves 2 and retries, the second
                    // leaves 1 and retries, and the third leaves 0 and is reported. Only codes
                    // 1101, 2003, 2004 and 2101 or a three-character code are retried; a code such
                    // as "9999" is reported at once.
                    BaseData.REVERSAL_TIMES--;
                    if (BaseData.REVERSAL_TIMES > 0) {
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
        // setNewParams must come before execute, which reads tradeInfo to build the URL.
        offlineReversal.setNewParams(tradeInfo);
        offlineReversal.execute();
    }

}
