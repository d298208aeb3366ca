/*
 * Sends a chip card's result for an already finished trade to the server as a background notice. A
 * caller must first call setNeweParams, which fills the inherited JSON body and remembers the
 * original system serial, and then call execute, which builds the URL from that serial and the
 * user id and posts through doTask. The reply only goes to the library log, so a lost notice never
 * reaches the caller.
 */
package com.telnora.lib.trade.offline.task;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.telnora.lib.trade.base.BaseData;
import com.telnora.lib.trade.base.QFUrl;
import com.telnora.lib.trade.bean.QFQposTradeResultInfo;
import com.telnora.lib.trade.bean.TradeInfo;
import com.telnora.lib.trade.net.AbsHttpTask;
import com.telnora.lib.trade.net.ResultCallback;
import com.telnora.lib.trade.utils.QFUtils;
import com.telnora.lib.trade.utils.T;

import org.json.JSONException;

/**
 * IC notice: sends the chip's script result of a successful trade back to the server. The caller
 * has already been told of the trade, so the reply is only logged.
 */
public class NetICNoticeTask extends AbsHttpTask {

    /**
     * System serial of the original trade; it is sent both as the "syssn" field and in the URL
     * query, so it must be set before execute.
     */
    private String origSyssn;

    public NetICNoticeTask(Context context) {
        super(context);
    }

    /**
     * Mixes fields of the original trade (origclisn, origdtm, syssn) with fresh ones: "clisn"
     * takes a new client serial, and "txdtm" and "clitm" are both the current time.
     */
    public void setNeweParams(TradeInfo tradeInfo) {
        origSyssn = tradeInfo.getOriginSyssn();
        try {
            mJsonObject.put("terminalid", tradeInfo.getTerminalID());
            mJsonObject.put("psamid", tradeInfo.getPsamID());
            mJsonObject.put("appid", BaseData.appid);
            mJsonObject.put("clisn", QFUtils.getClientNum(QFUtils.getClientSN()));
            mJsonObject.put("origclisn", tradeInfo.getOriginClisn());
            mJsonObject.put("syssn", origSyssn);
            mJsonObject.put("origdtm", tradeInfo.getTxdtm());
            mJsonObject.put("txamt", tradeInfo.getTxamt());
            mJsonObject.put("cardseqnum", tradeInfo.getCardseqnum());
            mJsonObject.put("iccdata", tradeInfo.getIccdata());
            mJsonObject.put("txdtm", QFUtils.getTime());
            mJsonObject.put("clitm", QFUtils.getTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void execute() {
        // If setNeweParams was not called first, origSyssn is null and the query reads "?u=null-"
        // followed by the user id.
        String u = QFUrl.getTradeApi() + QFUrl.URL_IC_NOTICE + "?u=" + origSyssn + "-" + BaseData.userid;
        doTask("icNotice", BaseData.OFFINE_TIMEOUT, u, noticeCallback, 1);
    }

    /**
     * Both branches only log through T, so they print nothing unless T.isTesting is on.
     */
    ResultCallback<QFQposTradeResultInfo> noticeCallback = new ResultCallback<QFQposTradeResultInfo>() {
        @Override
        public void onError(Request request, Exception e) {
            T.e("NetICNoticeTask", "IC notice not sent: " + e);
        }

        @Override
        public void onResponse(QFQposTradeResultInfo response) {
            T.d("NetICNoticeTask", "IC notice " + response.getRespcd());
        }
    };
}
