/*
 * Carries one websocket event. Only the fields of that event are set; the rest keep their
 * defaults: null for message, reason and e, 0 for code, false for remote.
 */
package cyrabex.pushlibrary.bean;

/**
 * One websocket event handed from the client to PushControlerIml: the text of a message, the
 * close code, reason and side, or the error.
 */
public class WSInfo {
    private String message;
    private int code;
    private String reason;
    /**
     * True when the other side closed the socket.
     */
    private boolean remote;
    private Exception e;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean getRemote() {
        return remote;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public Exception getE() {
        return e;
    }

    public void setE(Exception e) {
        this.e = e;
    }
}
