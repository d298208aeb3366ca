/*
 * The callback through which a request that got no reply, or could not be sent, is handed to a
 * handler along with its code.
 */
package in.fenmevan.nearbymerchant.push.request;

import android.content.Context;

/**
 * Called by WSCall when a request times out (code -1) or cannot be sent (code -2).
 */
public interface ITimerHandler {
    void timeoutHandle(Context context, SocketRequest request, int code);
}
