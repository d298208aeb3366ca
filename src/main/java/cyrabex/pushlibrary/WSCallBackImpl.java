/*
 * Forwards socket events to the PushControlerIml singleton, on the calling thread.
 */
package cyrabex.pushlibrary;

import android.os.Message;

import cyrabex.pushlibrary.bean.WSInfo;

/**
 * Hands the client's events to PushControlerIml, on the socket's thread.
 */
public class WSCallBackImpl {

    public void onWbOpen(Message msg) {
        PushControlerIml.getInstance().onWebSocketOpen();
    }

    public void onWbMessage(Message msg) {
        // obj must be the WSInfo built by MessageBuilder. Any other type makes this cast throw.
        PushControlerIml.getInstance().onWebSocketMessage((WSInfo) msg.obj);
    }

    public void onWbClose(Message msg) {
        PushControlerIml.getInstance().onWebSocketclose((WSInfo) msg.obj);
    }

    public void onWbError(Message msg) {
        PushControlerIml.getInstance().onWebSocketError((WSInfo) msg.obj);
    }
}
