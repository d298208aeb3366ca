/*
 * Handles a timed-out or failed request by resending its body through the current WSClient, which
 * it gets from ServiceProxy.
 */
package in.fenmevan.nearbymerchant.push.request;

import android.content.Context;

import in.fenmevan.nearbymerchant.push.common.Constant;
import in.fenmevan.nearbymerchant.push.proxy.ServiceProxy;
import in.fenmevan.nearbymerchant.push.proxy.TcpMessageParser;

import timber.log.Timber;

/**
 * Resends a request whose reply did not arrive in time; a failed send is only logged, the
 * connection's own failure handling reconnects.
 */
public class TimeoutHandler implements ITimerHandler {

    @Override
    public void timeoutHandle(Context context, SocketRequest request, int code) {
        if (request == null) {
            return;
        }
        // Any code other than REQUEST_TIMEOUT, such as a failed send, goes to the else branch and
        // is only logged.
        if (code == Constant.REQUEST_TIMEOUT) {
            WSClient wsClient = ServiceProxy.getInstance().getWsClient();
            // Without a client nothing is resent and nothing is logged.
            if (wsClient != null) {
                Timber.w("request_timeout_resend_%s", request.getSequenceNumber());
                // The resent text is the same body, so it carries the same sequence id and the
                // reply still matches the request; the send result is not checked.
                wsClient.sendMessage(TcpMessageParser.socketRequest2Message(request));
            }
        } else {
            Timber.w("request_send_fail_%s", request.getSequenceNumber());
        }
    }
}
