/*
 * Routes WebSocket lifecycle callbacks into the push protocol. On open it sends a bind packet, and
 * each incoming text message is parsed as JSON and dispatched by its pkg_type field. A bind reply
 * with respcd 0 starts a periodic heartbeat, which the close handler stops. Push packets are
 * broadcast to the app after a msg_id duplicate check, and each one is acknowledged over the
 * socket. The shared counter id numbers outgoing packets and is reset on reconnect, while the
 * static RECONNECT_FLAG decides whether a close leads to a reconnect.
 */
package cyrabex.pushlibrary;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import cyrabex.pushlibrary.bean.WSInfo;

public class PushControlerIml {
    /**
     * Non-null only while a heartbeat is scheduled, so startHeartBeed creates at most one timer
     * until stopHeartBeed clears it.
     */
    private TimerIml heart_timer;
    private TimerIml rc_timer;
    /**
     * Packet sequence counter: receipts, one-off info and unbind packets send the current value
     * and then advance it, heartbeats advance first and send the new value, and reconnect sets it
     * back to 0.
     */
    private AtomicInteger id = new AtomicInteger(0);
    /**
     * Arrival time of the latest message, set before dispatch so the receipt built in
     * sendReturnInfo carries the time of the push it acknowledges.
     */
    private long currentTimeMillis;
    /**
     * Reconnect gate read by onWebSocketclose and returned by getUnbindState; open sets it true,
     * while missing bind data or a successful unbind sets it false.
     */
    private static boolean RECONNECT_FLAG = true;
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static PushControlerIml mPushControl;
    //缓存长度为100
    private HashMap<String,String> msgMap = new HashMap<>();

    private PushControlerIml() {
    }

    public static PushControlerIml getInstance() {
        if (mPushControl == null) {
            mPushControl = new PushControlerIml();
        }
        return mPushControl;
    }

    /**
     * The flag is re-enabled before binding, so a later close reconnects unless sendBindData finds
     * a missing id and clears it again.
     */
    public void onWebSocketOpen() {
        RECONNECT_FLAG = true;
        sendBindData();
    }

    public void onWebSocketMessage(WSInfo info) {
        currentTimeMillis = System.currentTimeMillis();
        disPatchMsg(info.getMessage());
    }

    public void onWebSocketclose(WSInfo info) {
        // The close details are logged and broadcast to the app under code -1003 on the other-info
        // action.
        LogUtils.showLogInfo("PSDK_LOG", BuildSendDataUtils.getCloseInfo("-1003", "close", info.getCode(), info.getReason(), info.getRemote()));
        //服务使用广播方式
        SendBroadCastUtil.sendOtherBroadCast(WSManager.mApplication, BuildSendDataUtils.getCloseInfo("-1003", "close", info.getCode(), info.getReason(), info.getRemote()));
        //服务器关闭连接后，心跳直接停掉
        stopHeartBeed();
        // After uninit or a failed bind the flag is false, so the socket stays closed instead of
        // reopening.
        if(RECONNECT_FLAG){
            reconnect();
        }
    }

    /**
     * Only errors that carry an exception are logged and broadcast as -1004; an error without one
     * changes nothing.
     */
    public void onWebSocketError(WSInfo info) {
        if (info.getE() != null) {
            LogUtils.showLogInfo("PSDK_LOG", info.getE().toString());
            LogUtils.showLogInfo("PSDK_LOG", BuildSendDataUtils.getExceptionInfo("-1004", "Error", info.getE().toString()));
            SendBroadCastUtil.sendOtherBroadCast(WSManager.mApplication, BuildSendDataUtils.getExceptionInfo("-1004", "onWebSocketError", info.getE().toString()));
            try {
                // Holds the calling thread for 3000 ms before the callback returns.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据收到的消息做处理
     *
     * @param msg 返回的数据
     */
    private void disPatchMsg(String msg) {
        // An empty message is reported back to the server. Otherwise pkg_type 05 with respcd 0
        // announces the bind and starts the heartbeat, 06 is a push, 09 with respcd 0 unbinds, and
        // an unknown type is echoed back to the server. A message without pkg_type is ignored.
        LogUtils.showLogInfo("PSDK_LOG", "msg:" + msg);
        if (TextUtils.isEmpty(msg)) {
            sendOtherInfo("获取消息为空");
        } else {
            try {
                JSONObject object = new JSONObject(msg);
                String pkg_type;
                if (object.has("pkg_type")) {
                    pkg_type = object.getString("pkg_type");
                    if (pkg_type.equals("01")) {
                        int respcd = -1;
                        if (object.has("respcd")) {
                            respcd = object.getInt("respcd");
                        }
                    } else if (pkg_type.equals("05")) {//绑定成功
                        int respcd = -1;
                        if (object.has("respcd")) {
                            respcd = object.getInt("respcd");
                            // Only respcd 0 counts as bound; any other code, or no respcd at all,
                            // leaves the heartbeat stopped.
                            if (respcd == 0) {
                                SendBroadCastUtil.sendOtherBroadCast(WSManager.mApplication, BuildSendDataUtils.getCommonInfo("0000", "绑定成功"));
                                LogUtils.showLogInfo("PSDK_LOG", BuildSendDataUtils.getCommonInfo("0000", "绑定成功"));
                                //绑定成功开启心跳
                                startHeartBeed();
                            }
                        }
                    } else if (pkg_type.equals("06")) {//推送消息
                        if (object != null) {
                            // The receipt on the next line is sent whether or not dealPushMessage
                            // judged the push a duplicate.
                            dealPushMessage(object.toString());
                            sendReturnInfo(object);
                        }
                    }else if (pkg_type.equals("09")) {//解绑
                        int respcd = -1;
                        if (object.has("respcd")) {
                            respcd = object.getInt("respcd");
                            // Only respcd 0 triggers uninit, which clears the stored ids and
                            // disables reconnection before closing the socket.
                            if (respcd == 0) {
                                uninit();
                            }
                        }
                    } else {
                        // The whole raw message is sent back to the server in a one-off info
                        // packet.
                        sendOtherInfo("pkg_type没有匹配项:" + msg);
                    }
                }
            } catch (JSONException e) {
                // Any parse failure is reported back to the server with the exception text,
                // including a pkg_type or respcd of the wrong JSON type.
                e.printStackTrace();
                if (e != null) {
                    sendOtherInfo("数据解析异常:" + e.toString());
                }
            }
        }
    }

    /**
     * 处理推送消息
     *
     * @param msg 推送消息
     */
    private void dealPushMessage(String msg) {
        // A push reaches the app only if it is non-empty and isMsgExist reports it as new.
        if (!TextUtils.isEmpty(msg)) {
            if (!isMsgExist(msg)) {
                SendBroadCastUtil.sendPushBroadCast(WSManager.mApplication, msg);
            }
        }
    }
    /**
     *
     * @param msg 解析后的json
     *                        去掉重复该msg是否重复，重复则为true
     * @return
     */
    private boolean isMsgExist(String msg) {
        // Returns true only when msg_id is already stored with a non-empty value; a first sighting
        // is stored and returns false. For example, two pushes with msg_id "a" give false and then
        // true. A push without msg_id throws JSONException, which is caught, so the result is
        // false and the push is delivered.
        boolean isExist = false;
        try {
            if(msgMap == null){
                msgMap = new HashMap<>();
            }
            //防止map过大
            if(msgMap.size() == 100){
                msgMap.clear();
            }
            JSONObject object = new JSONObject(msg);
            if(object != null){
                String msgId = object.getString("msg_id");
                if(!TextUtils.isEmpty(msgId)){
                    String result = msgMap.get(msgId);
                    if(!TextUtils.isEmpty(result)){
                        isExist = true;
                    }else{
                        msgMap.put(msgId,msg);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * 发送消息回执s
     *
     * @param object 返回的原始的jsonObject
     */
    private void sendReturnInfo(JSONObject object) {

        try {
            // The receipt echoes pkg_id and msg_id from the push. If either is missing,
            // JSONException is caught below and no receipt is sent.
            String sb = BuildSendDataUtils.getPushReturnData(DataManager.getInstance().getapptype(WSManager.mApplication), object.getString("pkg_id"), object.getString("msg_id"), id.getAndIncrement(), currentTimeMillis,
                        NetTypeUtil.getNetType(WSManager.mApplication), "v1.0.8", Util.getVersion(), Util.getAppMobileModel(), DataManager.getInstance().getdeviceid(WSManager.mApplication),Util.getPackageName());
            LogUtils.showLogInfo("PSDK_LOG", "消息回执----->" + sb);
            sendData(sb);
        } catch (JSONException e) {
           e.printStackTrace();
        }
    }

    /**
     * 发送其他信息
     */
    private void sendOtherInfo(String info) {

        // Carries the text to the server, not to the app. The packet number is sent as a string,
        // and the counter is advanced afterwards.
        String sb = BuildSendDataUtils.getOnceKeepAliveData(DataManager.getInstance().getapptype(WSManager.mApplication), id.getAndIncrement() + "", "00", "v1.0.8", info, Util.getVersion(),
                NetTypeUtil.getNetType(WSManager.mApplication), Util.getAppMobileModel(), DataManager.getInstance().getdeviceid(WSManager.mApplication),Util.getPackageName());
        LogUtils.showLogInfo("PSDK_LOG", "发送单次消息----->" + sb);
        sendData(sb);
    }

    /**
     * 绑定设备
     */
    private void sendBindData() {
        //userid和deviceid不能为空，否则停止重连接
        String userid;
        String deviceid;
        // The user id and the device id must both be non-empty. Otherwise reconnection is
        // disabled, -1007 is broadcast and the socket is closed.
        if (!TextUtils.isEmpty(DataManager.getInstance().getdeviceid(WSManager.mApplication)) && !TextUtils.isEmpty(DataManager.getInstance().getUserid(WSManager.mApplication))) {
            userid = DataManager.getInstance().getUserid(WSManager.mApplication);
            deviceid = DataManager.getInstance().getdeviceid(WSManager.mApplication);
            String sendinfo = BuildSendDataUtils.getBindData(DataManager.getInstance().getapptype(WSManager.mApplication), deviceid, "1", "04"
                    ,userid,"android", WSManager.plarform_ver, WSManager.sdk, "v1.0.8", Util.getVersion(), NetTypeUtil.getNetType(WSManager.mApplication), Util.getAppMobileModel(), WSManager.reconne_state,Util.getPackageName());
            sendData(sendinfo);
        } else {
            //用户信息异常，不在重新连接 停止重连接
            RECONNECT_FLAG = false;
            LogUtils.showLogInfo("PSDK_LOG", BuildSendDataUtils.getCommonInfo("-1007", "信息异常，请重新绑定"));
            SendBroadCastUtil.sendOtherBroadCast(WSManager.mApplication, BuildSendDataUtils.getCommonInfo("-1007", "信息异常，请重新绑定"));
            if(WebSocketClientImpl.getInstance().getWebSocketClient() != null){
                WebSocketClientImpl.getInstance().getWebSocketClient().close();
            }
        }
    }

    /**
     * 发送数据到webscoet 中
     *
     * @param sendinfo
     */
    private void sendData(String sendinfo) {
        // Every outgoing packet goes through the WebSocketClientImpl singleton.
        WebSocketClientImpl.getInstance().sendData(sendinfo);
    }

    /**
     * 开启心跳
     */
    public void startHeartBeed() {
        // The first beat is sent after 1000 ms, then one every PushConstant.KEEP_ALIVE_TIME.
        if (heart_timer == null) {
            heart_timer = new TimerIml();
            heart_timer.startTimerSchedule(new HeartBeedTimerTask(), 1000L, PushConstant.KEEP_ALIVE_TIME);
        }
    }
    /**
     * 停止心跳
     */
    public void stopHeartBeed() {
        if (heart_timer != null) {
            heart_timer.stopTimer();
            // Clearing the reference lets a later startHeartBeed schedule a fresh timer.
            heart_timer = null;
        }
    }
    /**
     * 重新连接
     */
    public void reconnect() {
        // The counter restarts at 0 for the new connection, and reconne_state "-1" goes out in the
        // next bind packet that sendBindData builds.
        id.set(0);
        LogUtils.showLogInfo("PSDK_LOG", BuildSendDataUtils.getCommonInfo("-1002","reconnect"));
        WSManager.reconne_state = "-1";
        WSManager.getInstance().doreconnect();
    }

    /**
     * 返回重连标记
     */
    public boolean getUnbindState() {
        // Returns the reconnect flag. QFPushManager.unbind acts only while it is true, so nothing
        // is sent after uninit or a failed bind.
        return RECONNECT_FLAG;
    }
    /**
     * 解绑
     */
    public void unbind(String userid,String deviceid) {
        // The unbind packet is sent only while WSManager reports a connection, otherwise -1006 is
        // broadcast. The server's pkg_type 09 reply then drives uninit.
        if(WSManager.getInstance().getConnectState()){
            String sendinfo = BuildSendDataUtils.getUnbindData(DataManager.getInstance().getapptype(WSManager.mApplication),deviceid,userid,"android",
                    "pushcore",id.getAndIncrement(),"08","v1.0.8",Util.getVersion(),NetTypeUtil.getNetType(WSManager.mApplication),Util.getAppMobileModel(),Util.getPackageName());
            LogUtils.showLogInfo("PSDK_LOG", "解绑数据----->" + sendinfo);
            sendData(sendinfo);
        }else{
            LogUtils.showLogInfo("PSDK_LOG", BuildSendDataUtils.getCommonInfo("-1006", "未连接"));
            SendBroadCastUtil.sendOtherBroadCast(WSManager.mApplication, BuildSendDataUtils.getCommonInfo("-1006","未连接"));
        }

    }
    public  void uninit() {

        // Announces the unbind as 0001, clears the stored data and disables reconnection. It then
        // closes the socket, so the close callback does not reconnect.
        LogUtils.showLogInfo("PSDK_LOG", BuildSendDataUtils.getCommonInfo("0001", "解绑成功"));
        SendBroadCastUtil.sendOtherBroadCast(WSManager.mApplication, BuildSendDataUtils.getCommonInfo("0001", "解绑成功"));
        //清空数据
        DataManager.getInstance().clearData(WSManager.mApplication);
        RECONNECT_FLAG = false;
        if(WebSocketClientImpl.getInstance().getWebSocketClient() != null){
            WebSocketClientImpl.getInstance().getWebSocketClient().close();
        }
    }
    /**
     * 心跳包
     */
    class HeartBeedTimerTask extends TimerTask {
        @Override
        public void run() {
            // The counter is incremented before it is read, unlike the other packets, which read
            // the value and then increment it.
            String sendinfo = BuildSendDataUtils.getKeepAliveData(DataManager.getInstance().getapptype(WSManager.mApplication), id.incrementAndGet() + "", "00", "v1.0.8", Util.getVersion(),
                    NetTypeUtil.getNetType(WSManager.mApplication), Util.getAppMobileModel(), DataManager.getInstance().getdeviceid(WSManager.mApplication), Util.getPackageName());
            LogUtils.showLogInfo("PSDK_LOG", "心跳包----" + ">" + sendinfo);
            sendData(sendinfo);
        }
    }

    /**
     * 重连接
     */
    class ReconnectTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs the same steps as reconnect(), and also broadcasts a -1002 "reconnecting"
            // notice to the app.
            id.set(0);
            //服务使用广播方式
            SendBroadCastUtil.sendOtherBroadCast(WSManager.mApplication, BuildSendDataUtils.getCommonInfo("-1002","正在重连"));
            LogUtils.showLogInfo("PSDK_LOG", BuildSendDataUtils.getCommonInfo("-1002","正在重连"));
            WSManager.reconne_state = "-1";
            WSManager.getInstance().doreconnect();
        }
    }


}
