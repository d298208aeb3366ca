/*
 * Posts syssn, txdtm and the app id to the trade API's query path. It reports the whole parsed
 * reply on "0000", the reply's code and message otherwise, and 5003 for any network, HTTP or parse
 * failure. AbsHttpTask delivers every outcome on the main thread.
 */
package com.telnora.lib.trade.init;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.telnora.lib.trade.base.BaseData;
import com.telnora.lib.trade.base.QFUrl;
import com.telnora.lib.trade.bean.QFQposTradeResultInfo;
import com.telnora.lib.trade.init.callback.QueryTradeResultCallback;
import com.telnora.lib.trade.net.AbsHttpTask;
import com.telnora.lib.trade.net.ResultCallback;

import org.json.JSONException;

/**
 * Looks up a card trade by its system serial and time.
 */
public class QueryTradeResultTask extends AbsHttpTask {

    private final QueryTradeResultCallback callback;

    public QueryTradeResultTask(Context context, QueryTradeResultCallback callback) {
        super(context);
        this.callback = callback;
    }

    public void execute(String syssn, String txdtm) {
        try {
            mJsonObject.put("syssn", syssn);
            mJsonObject.put("txdtm", txdtm);
            // appid is whatever a successful InitTask last stored in BaseData.
            mJsonObject.put("appid", BaseData.appid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the offline timeout, the same one as init.
        doTask("queryTradeResult", BaseData.OFFINE_TIMEOUT, QFUrl.getTradeApi() + QFUrl.URL_QUERY_TRADE, queryCallback, 1);
    }

    ResultCallback<QFQposTradeResultInfo> queryCallback = new ResultCallback<QFQposTradeResultInfo>() {
        @Override
        public void onError(Request request, Exception e) {
            callback.onFailure("5003", "network error");
        }

        @Override
        public void onResponse(QFQposTradeResultInfo response) {
            // A reply without respcd goes to onFailure with a null code.
            if ("0000".equals(response.getRespcd())) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response.getRespcd(), response.getResperr());
            }
        }
    };
}
