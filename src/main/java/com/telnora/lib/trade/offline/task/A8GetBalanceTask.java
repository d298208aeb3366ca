/*
 * Reads the card through QFLianDiManager.readA8Card, copies the card data into the shared
 * CyrabexManager.tradeInfo, then posts a balance request built from it to the trade API. A card
 * read failure reports the engine's result and ERROR_MSG. Network, HTTP and parse failures report
 * 5003, and a server reply other than "0000" reports its respcd and resperr.
 */
package com.telnora.lib.trade.offline.task;

import android.content.Context;
import android.os.Bundle;

import com.landicorp.pbocengine.PBOCEngine;
import com.squareup.okhttp.Request;
import com.telnora.lib.trade.CyrabexManager;
import com.telnora.lib.trade.base.BaseData;
import com.telnora.lib.trade.base.Constant;
import com.telnora.lib.trade.base.QFUrl;
import com.telnora.lib.trade.bean.QFQposTradeResultInfo;
import com.telnora.lib.trade.bean.TradeInfo;
import com.telnora.lib.trade.net.AbsHttpTask;
import com.telnora.lib.trade.net.ResultCallback;
import com.telnora.lib.trade.offline.QFLianDiManager;
import com.telnora.lib.trade.offline.listener.GetBalanceListener;
import com.telnora.lib.trade.utils.QFUtils;

import org.json.JSONException;

/**
 * Balance of a card on the A8 POS, asked of the server (busicd 300000) after the card is read.
 */
public class A8GetBalanceTask extends AbsHttpTask {

    private final GetBalanceListener listener;

    public A8GetBalanceTask(Context context, GetBalanceListener listener) {
        super(context);
        this.listener = listener;
    }

    public void execute() {
        Bundle param = new Bundle();
        // transType 3 here, against 1 for a payment and 2 for a cancel in A8TradeTask. No amount
        // is passed.
        param.putInt("transType", 3);
        QFLianDiManager.readA8Card(mContext, param, new PBOCEngine.OnlineResultHandler() {
            @Override
            public void onProccessResult(int result, Bundle data) {
                if (result != 0) {
                    // The result is passed on as its decimal string, e.g. -1 becomes "-1".
                    listener.onFailure(String.valueOf(result), data.getString("ERROR_MSG"));
                    return;
                }
                // The shared record is filled in place, so the fields fillCardData sets replace
                // those left by an earlier trade.
                TradeInfo tradeInfo = CyrabexManager.tradeInfo;
                QFUtils.fillCardData(tradeInfo, data);
                send(tradeInfo);
            }
        });
    }

    private void send(TradeInfo tradeInfo) {
        try {
            mJsonObject.put("busicd", "300000");
            mJsonObject.put("appid", BaseData.appid);
            mJsonObject.put("opuid", BaseData.opuid);
            mJsonObject.put("clisn", tradeInfo.getClisn());
            mJsonObject.put("txdtm", tradeInfo.getTxdtm());
            // clitm is the time of sending, separate from the txdtm held in the trade record.
            mJsonObject.put("clitm", QFUtils.getTime());
            mJsonObject.put("terminalid", tradeInfo.getTerminalID());
            mJsonObject.put("psamid", tradeInfo.getPsamID());
            mJsonObject.put("trackdata", tradeInfo.getTrackData());
            mJsonObject.put("cardpin", tradeInfo.getPinBlock());
            mJsonObject.put("mac", tradeInfo.getMacString());
            // Chip fields go in only for CARD_TYPE 1 or 3. Any other value sends track data, PIN
            // block and MAC without them.
            if (Constant.CARD_TYPE == 1 || Constant.CARD_TYPE == 3) {
                mJsonObject.put("cardseqnum", tradeInfo.getCardseqnum());
                mJsonObject.put("iccdata", tradeInfo.getIccdata());
                mJsonObject.put("icccondcode", tradeInfo.getIcccondcode());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query carries clisn and userid joined by a dash, e.g. clisn 42 and userid 7 give
        // ?u=42-7.
        String u = QFUrl.getTradeApi() + QFUrl.URL_BALANCE + "?u=" + tradeInfo.getClisn() + "-" + BaseData.userid;
        // Uses the online timeout, unlike the init and query tasks, which use the offline one.
        doTask("balance", BaseData.ONLINE_TIMEOUT, u, balanceCallback, 1);
    }

    ResultCallback<QFQposTradeResultInfo> balanceCallback = new ResultCallback<QFQposTradeResultInfo>() {
        @Override
        public void onError(Request request, Exception e) {
            // Every failure before a parsed reply, HTTP errors included, is reported as 5003.
            listener.onFailure("5003", "network error");
        }

        @Override
        public void onResponse(QFQposTradeResultInfo response) {
            if ("0000".equals(response.getRespcd())) {
                // The balance is passed on as the server's unparsed string. It is null if the
                // reply has no balance key.
                listener.onSuccess(response.getBalance());
            } else {
                listener.onFailure(response.getRespcd(), response.getResperr());
            }
        }
    };
}
