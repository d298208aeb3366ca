/*
 * A mutable holder for one outgoing request, shared by the sending and timeout paths; it pairs the
 * TcpMessage with its RequestParam and with the WSCall set after creation.
 */
package in.fenmevan.nearbymerchant.push.request;

/**
 * A request in flight: the message, its timeout settings, the call that sends it and how often it
 * was sent.
 */
public class SocketRequest {

    private RequestParam param;
    private TcpMessage message;
    /**
     * Set later through setHttp and null until then.
     */
    private WSCall http;
    private boolean needRsp;
    private boolean needResend;
    /**
     * Counts the sends made through addSendNum; it starts at 0 and has no upper bound here.
     */
    private int sendNum = 0;

    public SocketRequest(RequestParam param, TcpMessage message) {
        this.param = param;
        this.message = message;
    }

    public RequestParam getParam() {
        return param;
    }

    public TcpMessage getMessage() {
        return message;
    }

    /**
     * Delegates to the message, so the message must not be null; a message whose JSON lacked
     * pkg_id yields null.
     */
    public String getSequenceNumber() {
        return message.getSequenceId();
    }

    public WSCall getHttp() {
        return http;
    }

    public void setHttp(WSCall http) {
        this.http = http;
    }

    public boolean isNeedRsp() {
        return needRsp;
    }

    public void setNeedRsp(boolean needRsp) {
        this.needRsp = needRsp;
    }

    public boolean isNeedResend() {
        return needResend;
    }

    public void setNeedResend(boolean needResend) {
        this.needResend = needResend;
    }

    public void addSendNum() {
        sendNum++;
    }

    public int getSendNum() {
        return sendNum;
    }
}
