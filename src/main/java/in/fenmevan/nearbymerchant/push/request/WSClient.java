/*
 * Wraps one IConnection to build and send bind, heartbeat and push-acknowledgement messages, and
 * keeps the registry of requests awaiting replies. sendRequest wraps each request in a
 * SocketRequest carrying the configured message timeout and this client's TimeoutHandler, then
 * hands it to WSCall. WSCall then adds, looks up and removes registry entries here by sequence
 * number. Two schedules run on the ScheduleTaskService: the client itself as the heartbeat
 * callback, and reBindCallback for repeated bind attempts. socketRequests is static, so all
 * WSClient instances share one registry.
 */
package in.fenmevan.nearbymerchant.push.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import in.fenmevan.nearbymerchant.push.PrinterConfigUtils;
import in.fenmevan.nearbymerchant.push.common.Constant;
import in.fenmevan.nearbymerchant.push.entity.BindRequest;
import in.fenmevan.nearbymerchant.push.entity.HeartbeatRequest;
import in.fenmevan.nearbymerchant.push.entity.PushResponse;
import in.fenmevan.nearbymerchant.push.entity.WSBaseRequest;
import in.fenmevan.nearbymerchant.push.proxy.connection.IConnection;
import in.fenmevan.nearbymerchant.push.scheduletask.ScheduleTask;
import in.fenmevan.nearbymerchant.push.scheduletask.ScheduleTaskService;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class WSClient implements ScheduleTask.Callback {

    private Context context;
    private Gson gson;
    private TimeoutHandler timeoutHandler;
    private IConnection connection;
    /**
     * Keyed by sequence number; a ConcurrentHashMap because entries are added and removed from
     * background WSCall tasks as well as from callers of this class.
     */
    private static ConcurrentHashMap<String, SocketRequest> socketRequests = new ConcurrentHashMap<String, SocketRequest>();

    /**
     * Counts bind attempts made by reBindCallback; only stopReBindClient resets it to 0.
     */
    private int reBindCount = 0;// 重新绑定次数

    private WSClient(Context context, IConnection connection) {
        this.gson = new Gson();
        this.context = context;
        this.timeoutHandler = new TimeoutHandler();
        this.connection = connection;
    }

    public static WSClient create(Context context, IConnection connection) {
        return new WSClient(context, connection);
    }

    public void stopReBindClient() {
        reBindCount = 0;
        ScheduleTaskService.getInstance().getScheduleTaskManager().stopSchedule(reBindCallback);
        Timber.d("Stop stopReBindClient...leave");
    }

    private ScheduleTask.Callback reBindCallback = new ScheduleTask.Callback() {

        @Override
        public long doSchedule() {
            // Each firing binds once more. With a reconnect count of 3, the first two firings
            // return the reconnect interval and the third returns 0.
            reBindCount++;
            Timber.d("重新绑定打印机次数 " + reBindCount);
            startBindClient();
            long interval = 0;
            int count = PrinterConfigUtils.getReConnectPrinterCount(context);
            if (reBindCount < count) {
                interval = PrinterConfigUtils.getReconnectInterval(context);
            }
            return interval;
        }
    };

    public void startReBindClient() {
        Timber.d("startReBindClient()");
        int resendCount = PrinterConfigUtils.getMsgResendCount(context);
        // The start is gated by the message resend count, a different setting from the reconnect
        // count that limits the callback. reBindCount carries over from earlier runs until
        // stopReBindClient resets it.
        if (reBindCount < resendCount) {
            ScheduleTaskService.getInstance().getScheduleTaskManager().
                    startSchedule(reBindCallback, PrinterConfigUtils.getReconnectInterval(context));
        }
    }

    /**
     * 回复确认消息
     *
     * @param msg 需要回复处理的消息内容
     * @throws JSONException
     */

    public boolean sendPushResponse(JSONObject msg) throws JSONException {
        PushResponse pp = new PushResponse();
        // msg_id must be present or getString throws JSONException. The acknowledgement goes
        // straight to the connection and is neither tracked nor resent.
        pp.setMsgid(msg.getString("msg_id"));
        pp.setApptype(Constant.app_type);
        pp.setSign(pp.getSign());
        return sendMessage(gson.toJson(pp));
    }

    /**
     * 绑定打印机
     */
    public void startBindClient() {
        String userId = PrinterConfigUtils.getUserId(context);
        BindRequest br = new BindRequest();
        br.setUserid(userId);
        br.setApptype(Constant.app_type);
        //绑定打印机
        String deviceid = getBindDeviceId();
        // With no bound device there is nothing to bind, so the connection is dropped instead of
        // sending a request.
        if (TextUtils.isEmpty(deviceid)) {
            // 无绑定设备，断开连接
            connection.disConnect(false);
        } else {
            // Bind requests are sent with isNeedResponse true, so they are registered and resent
            // on timeout.
            br.setDeviceid(deviceid);
            br.setSign(br.getSign());
            //发送绑定请求
            sendRequest(br, true);
        }
    }

    /**
     * 获取绑定设备识别码
     */
    public String getBindDeviceId() {
        return PrinterConfigUtils.getBindDeviceId(context);
    }

    /**
     * 发送请求
     */
    public WSCall sendRequest(TcpMessage request, boolean isNeedResponse) {
        WSCall wsCall = null;
        // Returns null while disconnected or when building or executing the call throws.
        if (connection.isConnected()) {
            try {
                RequestParam param = new RequestParam();
                param.setTimeout(PrinterConfigUtils.getMsgTimeout(context));
                param.setTimeHandler(this.timeoutHandler);
                SocketRequest sRequest = new SocketRequest(param, request);
                // One flag decides both whether the reply is tracked in socketRequests and whether
                // WSCall starts the resend schedule; heartbeats pass false and binds pass true.
                sRequest.setNeedRsp(isNeedResponse);
                sRequest.setNeedResend(isNeedResponse);
                wsCall = WSCall.execute(context, sRequest);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wsCall;
    }

    /**
     * 发送请求
     *
     * @param request        请求
     * @param isNeedResponse 是否需要回复
     */
    public WSCall sendRequest(WSBaseRequest request, boolean isNeedResponse) {
        WSCall wsCall = null;
        // The connection is checked here too, so no TcpMessage is built while disconnected.
        if (connection.isConnected()) {
            TcpMessage tcpMessage = new TcpMessage();
            tcpMessage.setRequest(request);
            wsCall = sendRequest(tcpMessage, isNeedResponse);
        }
        return wsCall;
    }

    /**
     * 发送心跳
     */
    public void sendHeartBeatRequest() {
        Timber.d("------->sendHeartBeatRequest");
        try {
            HeartbeatRequest hb = new HeartbeatRequest();
            hb.setApptype(Constant.app_type);
            hb.setSign(hb.getSign());
            //发送
            sendRequest(hb, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息
     *
     * @param msg 消息内容
     */
    public boolean sendMessage(String msg) {
        return connection.sendMessage(msg);
    }

    /**
     * 开启心跳
     */
    public void startHeartBeat() {
        ScheduleTaskService.getInstance().getScheduleTaskManager().
                startSchedule(this, getHeartbeatInterval());
    }

    /**
     * 心跳时间
     */
    private long getHeartbeatInterval() {
        return PrinterConfigUtils.getHeartbeatInterval();
    }

    public void stopHeartBeat() {
        ScheduleTaskService.getInstance().getScheduleTaskManager().stopSchedule(this);
        Timber.d("Stop HeartBeat...leave");
    }

    @Override
    public long doSchedule() {
        long delay = 0;
        // While disconnected, no heartbeat is sent and 0 is returned. Otherwise one heartbeat goes
        // out and the heartbeat interval becomes the next delay.
        if (!connection.isConnected()) {
            return delay;
        }
        sendHeartBeatRequest();
        delay = getHeartbeatInterval();
        return delay;
    }

    /**
     * 取消所有请求
     */
    public void cancelAllRequest() {
        Timber.d("cancelAllRequest");
        if (!isRequestMapEmpty()) {
            // Each request's WSCall cancel stops its timeout schedule and removes its own entry.
            // The ConcurrentHashMap enumeration tolerates those removals, and the final clear
            // drops entries that had no call.
            Enumeration<SocketRequest> enumeration = socketRequests.elements();
            while (enumeration.hasMoreElements()) {
                SocketRequest request = enumeration.nextElement();
                if (request != null) {
                    WSCall httpCall = request.getHttp();
                    if (httpCall != null) {
                        httpCall.cancel();
                    }
                }
            }
            clearSocketRequests();
        }
    }

    private void clearSocketRequests() {
        if (!isRequestMapEmpty()) {
            socketRequests.clear();
        }
    }

    private boolean isRequestMapEmpty() {
        return (socketRequests == null || socketRequests.isEmpty());
    }

    public SocketRequest getSocketRequest(String requestNo) {
        SocketRequest socketRequest = null;
        // Returns null for an empty registry, an empty sequence number or an unknown one.
        if (!isRequestMapEmpty() && !TextUtils.isEmpty(requestNo)) {
            socketRequest = socketRequests.get(requestNo);
        }
        return socketRequest;
    }

    public void delSocketRequest(SocketRequest request) {
        if (request != null) {
            removeSocketRequest(request.getSequenceNumber());
        }
    }

    private void removeSocketRequest(String requestNo) {
        if (!isRequestMapEmpty() && !TextUtils.isEmpty(requestNo)) {
            socketRequests.remove(requestNo);
        }
    }

    public void addSocketRequest(SocketRequest request) {
        // A later request with the same sequence number replaces the earlier entry.
        if (request != null && socketRequests != null) {
            socketRequests.put(request.getSequenceNumber(), request);
        }
    }
}
