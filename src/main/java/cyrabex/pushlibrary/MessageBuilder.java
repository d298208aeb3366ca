/*
 * Wraps each websocket event in a pooled Message: what is the event kind chosen by the caller, and
 * obj is a WSInfo holding only the fields of that event.
 */
package cyrabex.pushlibrary;

import android.os.Message;

import cyrabex.pushlibrary.bean.WSInfo;

/**
 * Wraps a websocket event into a Message: what is the event kind, obj its WSInfo.
 */
public class MessageBuilder {

    public static Message getMsgOpen(int what) {
        return build(what, new WSInfo());
    }

    public static Message getMsgMessage(int what, String message) {
        WSInfo info = new WSInfo();
        info.setMessage(message);
        return build(what, info);
    }

    public static Message getMsgClose(int what, int code, String reason, boolean remote) {
        WSInfo info = new WSInfo();
        info.setCode(code);
        info.setReason(reason);
        info.setRemote(remote);
        return build(what, info);
    }

    public static Message getMsgError(int what, Exception e) {
        WSInfo info = new WSInfo();
        info.setE(e);
        return build(what, info);
    }

    private static Message build(int what, WSInfo info) {
        // Taken from the system pool, so the Message must not be used after it has been handled or
        // recycled.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = info;
        return msg;
    }
}
