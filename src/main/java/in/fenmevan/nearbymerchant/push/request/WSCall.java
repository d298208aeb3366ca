/*
 * Sends one SocketRequest over the shared ServiceProxy connection on a background task and, if
 * resending is wanted, keeps handling its timeouts. execute checks the request, links the request
 * and its call both ways, and queues the call. run sends the request and, on a successful send
 * with resend enabled, schedules callback after the request's timeout. Each firing runs
 * handleTimeout, which counts attempts and either notifies the timeout handler or drops the
 * request from the WSClient registry. cancel stops that schedule and removes the registry entry.
 */
package in.fenmevan.nearbymerchant.push.request;

import android.content.Context;

import in.fenmevan.nearbymerchant.push.PrinterConfigUtils;
import in.fenmevan.nearbymerchant.push.proxy.ServiceProxy;
import in.fenmevan.nearbymerchant.push.proxy.TcpMessageParser;
import in.fenmevan.nearbymerchant.push.scheduletask.ScheduleTask;
import in.fenmevan.nearbymerchant.push.scheduletask.ScheduleTaskService;
import in.fenmevan.nearbymerchant.utils.AsyncTaskExecutors;

import java.io.IOException;

import timber.log.Timber;

/**
 * 接口请求转换器 转换为一条可以发送到网络上消息
 */
public class WSCall implements Runnable {

    private SocketRequest request = null;
    /**
     * Created once per call so that stopSchedule receives the same callback object that
     * startSchedule was given; each firing is forwarded to handleTimeout.
     */
    private ScheduleTask.Callback callback = null;

    private Context context;

    public WSCall(Context context) {
        this.context = context;
        callback = () -> getTimeoutDelay(this);
    }

    // Sends the request; returns true when a resend timeout schedule is needed.
    private boolean attemptSend() {
        boolean isNeedContinue = false;
        Timber.d("begin send request to server");

        // Without a context nothing is sent and false is returned, so run schedules nothing.
        if (hasContext()) {
            ServiceProxy ins = ServiceProxy.getInstance();
            // A failed send notifies the timeout handler at once with code -2. The request passed
            // to it is looked up in the registry by sequence number and is null if it was never
            // registered.
            if (!sendSocketRequest(request)) {
                ITimerHandler timeoutHandler = request.getParam()
                        .getTimeHandler();
                if (timeoutHandler != null) {
                    WSClient wsClient = ins.getWsClient();
                    if (wsClient != null) {
                        SocketRequest socketRequest = wsClient
                                .getSocketRequest(request.getSequenceNumber());
                        timeoutHandler.timeoutHandle(context, socketRequest, -2);
                    }
                }
            } else {
                // Only a successful send of a resendable request makes run start the timeout
                // schedule.
                if (request.isNeedResend()) {
                    isNeedContinue = true;
                }
            }
        }
        return isNeedContinue;
    }

    /**
     * 发送请求方法
     *
     * @param sRequest 需要发送的对象
     * @return 是否发送成功
     */
    private boolean sendSocketRequest(SocketRequest sRequest) {
        boolean bool = false;
        ServiceProxy ins = ServiceProxy.getInstance();
        // While the proxy is not connected, the request is neither written nor registered, and
        // false comes back.
        if (ins.isConnected()) {
            try {
                bool = writeRequest(sRequest);
                // Registration happens after the write whatever its result, so a request needing a
                // reply is tracked even when sendMessage returned false. An exception from the
                // write skips registration.
                if (sRequest.isNeedRsp()) {
                    WSClient wsClient = ins.getWsClient();
                    if (wsClient != null) {
                        wsClient.addSocketRequest(sRequest);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bool;
    }

    private boolean writeRequest(SocketRequest request) throws IOException {
        boolean bool = false;
        if (request == null) {
            throw new IOException();
        }
        ServiceProxy ins = ServiceProxy.getInstance();
        WSClient wsClient = ins.getWsClient();
        if (wsClient != null) {
            bool = wsClient.sendMessage(TcpMessageParser.socketRequest2Message(request));
        }
        return bool;
    }

    private static boolean isValidRequest(SocketRequest request) {
        return (request != null);
    }

    private static WSCall create(Context context) {
        return new WSCall(context);
    }

    /**
     * Static and synchronized on the class, so concurrent callers create and queue calls one at a
     * time; a null request yields null and nothing is queued.
     */
    static synchronized WSCall execute(Context context, SocketRequest request) {
        WSCall httpCall = null;
        if (isValidRequest(request)) {
            httpCall = create(context);
            request.setHttp(httpCall);
            httpCall.request = request;
            AsyncTaskExecutors.executeTask(httpCall);
        }
        return httpCall;
    }

    /**
     * Cancels the request.
     */
    public void cancel() {
        removeRequest();
    }

    private void removeRequest() {
        stopTimeoutSchedule();
        WSClient wsClient = ServiceProxy.getInstance().getWsClient();
        if (wsClient != null) {
            wsClient.delSocketRequest(this.request);
        }
    }

    @Override
    public void run() {
        if (attemptSend()) {
            ScheduleTaskService.getInstance().getScheduleTaskManager()
                    .startSchedule(callback, request.getParam().getTimeout());
        }

    }

    /**
     * 停止超时调度
     */
    private void stopTimeoutSchedule() {
        ScheduleTaskService.getInstance().getScheduleTaskManager().stopSchedule(this.callback);
    }

    private boolean hasContext() {
        return (this.context != null);
    }

    private long handleTimeout() {
        long delay = 0;
        Timber.d("Execute request timeout,requestID:"
                + this.request.getSequenceNumber());
        if (hasContext()) {
            // The attempt counter grows on every firing. Once it exceeds the configured resend
            // count (for example a count of 4 against a limit of 3), the request is removed and 0
            // is returned.
            int timeout = this.request.getParam().getTimeout();
            this.request.addSendNum();
            if (this.request.getSendNum() > PrinterConfigUtils.getMsgResendCount(context)) {
                removeRequest();
            } else {
                ITimerHandler timeoutHandler = this.request.getParam()
                        .getTimeHandler();
                // With no timeout handler there is nobody to notify, so the request is dropped.
                if (timeoutHandler == null) {
                    removeRequest();
                } else {
                    ServiceProxy ins = ServiceProxy.getInstance();
                    WSClient wsClient = ins.getWsClient();
                    if (wsClient != null) {
                        SocketRequest socketRequest = wsClient
                                .getSocketRequest(this.request.getSequenceNumber());
                        // A request already gone from the registry gets no -1 notification and the
                        // delay stays 0. Otherwise the handler is told, and the request's timeout
                        // is returned as the next delay.
                        if (socketRequest != null) {
                            timeoutHandler.timeoutHandle(context, socketRequest, -1);
                            delay = timeout;
                        }
                    }
                }
            }

        }
        return delay;
    }

    public static long getTimeoutDelay(WSCall call) {
        return call.handleTimeout();
    }
}
