/*
 * Sends a reversal request for a trade or refund and reports the outcome through a
 * NetRequestCallback. The constructor's reversalType fixes busicd and the URL, setNewParams builds
 * the body from a TradeInfo, and execute then sends it. execute reads tradeInfo, so setNewParams
 * has to run first.
 */
package com.telnora.lib.trade.offline.task;

import android.content.Context;
import android.text.TextUtils;

import com.telnora.lib.trade.base.BaseData;
import com.telnora.lib.trade.base.Constant;
import com.telnora.lib.trade.base.QFUrl;
import com.telnora.lib.trade.bean.QFBlueReversalInfo;
import com.telnora.lib.trade.bean.TradeInfo;
import com.telnora.lib.trade.net.AbsHttpTask;
import com.telnora.lib.trade.net.ResultCallback;
import com.telnora.lib.trade.offline.listener.NetRequestCallback;
import com.telnora.lib.trade.utils.QFUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;

/**
 * 冲正请求
 */
public class NetReversalTask extends AbsHttpTask {
    /**
     * Type 1 gives busicd "040000" and the reversal URL, and type 2 gives "041000" and the
     * cancel-reversal URL; any other value leaves both as "".
     */
    private int reversalType = 0;
    private String busicd = "";
    private String url = "";


    private String clisn;
    NetRequestCallback callback;

    TradeInfo tradeInfo;

    public NetReversalTask(Context context, int reversalType, NetRequestCallback callback) {
        super(context);
        this.callback = callback;
        this.reversalType = reversalType;
        switch (reversalType) {
            case 1:
                busicd = "040000";
                url = QFUrl.getTradeApi() + QFUrl.URL_BLUETOOTH_REVERSAL;
                break;
            case 2:
                busicd = "041000";
                url = QFUrl.getTradeApi() + QFUrl.URL_BLUETOOTH_CANCEL_REVERSAL;
                break;
            default:
                break;
        }
    }

    /**
     * 冲正
     */
    public void setNewParams(TradeInfo tradeInfo) {
        // The trade being reversed is identified by tradeInfo's clisn and txdtm, sent as origclisn
        // and origdtm. The reversal gets its own clisn from QFUtils, and its txdtm and clitm are
        // the current time. Only card type 1 adds the chip fields.
        this.tradeInfo = tradeInfo;
        try {
            clisn = tradeInfo.getClisn();
            mJsonObject.put("terminalid", tradeInfo.getTerminalID());
            mJsonObject.put("psamid", tradeInfo.getPsamID());
            mJsonObject.put("appid", BaseData.appid);//应用ID
            mJsonObject.put("busicd", busicd);
            mJsonObject.put("clisn", QFUtils.getClientNum(QFUtils.getClientSN()));
            mJsonObject.put("origclisn", tradeInfo.getClisn());
            mJsonObject.put("origbusicd", "000000");
            mJsonObject.put("origdtm", tradeInfo.getTxdtm());//原交易的时间
            mJsonObject.put("txamt", tradeInfo.getTxamt());
            mJsonObject.put("mac", "");
            mJsonObject.put("txdtm", QFUtils.getTime());
            mJsonObject.put("clitm", QFUtils.getTime());
            if (Constant.CARD_TYPE == 1) {
                mJsonObject.put("cardseqnum", tradeInfo.getCardseqnum());
                mJsonObject.put("iccdata", tradeInfo.getIccdata());
                mJsonObject.put("icccondcode", tradeInfo.getIcccondcode());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行冲正操作
     */
    public void execute() {
        // The u query joins the origin syssn, the reversed trade's clisn and the user id: "S1",
        // "C2" and "U3" give "?u=S1-C2-U3".
        String u = url + "?u=";
        if (!TextUtils.isEmpty(tradeInfo.getOriginSyssn())) {
            u += tradeInfo.getOriginSyssn() + "-";
        }
        if (!TextUtils.isEmpty(clisn + "")) {
            u += clisn + "-";
        }
        if (!TextUtils.isEmpty(BaseData.userid)) {
            u += BaseData.userid;
        }
        doTask("offlineReversal", BaseData.OFFINE_TIMEOUT, u, reversalCallback, 1);
    }

    ResultCallback<QFBlueReversalInfo> reversalCallback = new ResultCallback<QFBlueReversalInfo>() {

        @Override
        public void onError(Request request, Exception e) {
            // A network error is reported as "5003", which the doReversal handlers treat as final.
            callback.onFailure("5003", "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38");
        }

        @Override
        public void onResponse(QFBlueReversalInfo response) {
            notifyResponse(response);
        }

        public void notifyResponse(QFBlueReversalInfo result) {
            // Success is tested with contains, so any code containing "0000" counts as success;
            // other codes go to onFailure with the server's message.
            if (result.getRespcd().contains("0000")) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(result.getRespcd(), result.getResperr());
            }
        }
    };
}
