/*
 * Builds one JSON request from BaseData and the stored terminal and posts it to the open API. On a
 * "0000" reply it writes back the app id, the operator, and the terminal with its key version,
 * then calls onSuccess. Network, HTTP and parse failures become code "5003", while other reply
 * codes pass through unchanged. The callback is kept in a field because the shared initCallback
 * object reads it when the reply arrives on the main thread.
 */
package com.telnora.lib.trade.init;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.telnora.lib.trade.CyrabexManager;
import com.telnora.lib.trade.base.BaseData;
import com.telnora.lib.trade.base.QFUrl;
import com.telnora.lib.trade.bean.InitInfo;
import com.telnora.lib.trade.init.callback.InitCallBack;
import com.telnora.lib.trade.net.AbsHttpTask;
import com.telnora.lib.trade.net.ResultCallback;
import com.telnora.lib.trade.utils.T;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Asks the open API which terminal of the merchant to trade on. The terminal and its key version
 * are kept in the DataEngine, the app id and operator in BaseData. A terminal that was cleared
 * after a key error (1108/1109) is asked for again with key version "0".
 */
public class InitTask extends AbsHttpTask {

    private InitCallBack callback;

    public InitTask(Context context) {
        super(context);
    }

    public void doInit(InitCallBack callback) {
        this.callback = callback;
        // The stored terminal comes first. Only when none is stored does the first entry of
        // BaseData.terminalIDs take its place.
        String terminalId = CyrabexManager.dataEngine.getTerminalId();
        if (TextUtils.isEmpty(terminalId) && BaseData.terminalIDs != null && !BaseData.terminalIDs.isEmpty()) {
            terminalId = BaseData.terminalIDs.get(0);
        }
        try {
            mJsonObject.put("userid", BaseData.userid);
            // A null list is sent as an empty JSON array instead of being left out.
            mJsonObject.put("terminalids", BaseData.terminalIDs == null ? new JSONArray() : new JSONArray(BaseData.terminalIDs));
            mJsonObject.put("terminalid", terminalId);
            // Sends the version stored for the chosen terminal, so the server sees which keys this
            // terminal currently holds.
            mJsonObject.put("keyversion", CyrabexManager.dataEngine.getUpdateKeyVersion(terminalId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts (method 1) with the offline timeout to the open API host, not the trade host.
        doTask("init", BaseData.OFFINE_TIMEOUT, QFUrl.getOpenApi() + QFUrl.URL_INIT, initCallback, 1);
    }

    ResultCallback<InitInfo> initCallback = new ResultCallback<InitInfo>() {
        @Override
        public void onError(Request request, Exception e) {
            T.e("InitTask", "init failed: " + e);
            // Any transport, HTTP status or parse failure arrives here. All of them are reported
            // as 5003, and the exception itself is only logged.
            callback.onFailure("5003", "network error");
        }

        @Override
        public void onResponse(InitInfo response) {
            if (!"0000".equals(response.getRespcd())) {
                callback.onFailure(response.getRespcd(), response.getResperr());
                return;
            }
            BaseData.appid = response.getAppid();
            // An empty opuid keeps the operator already in BaseData. appid, by contrast, is always
            // replaced, even by null.
            if (!TextUtils.isEmpty(response.getOpuid())) {
                BaseData.opuid = response.getOpuid();
            }
            // The terminal and its key version are saved before onSuccess, so card reads started
            // from that callback already find the terminal.
            CyrabexManager.dataEngine.setTerminalId(response.getTerminalid());
            CyrabexManager.dataEngine.setUpdateKeyVersion(response.getTerminalid(), response.getKeyversion());
            callback.onSuccess("init success, terminal " + response.getTerminalid());
        }
    };
}
