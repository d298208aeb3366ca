/*
 * Base of the pay replies, holding their code and two message texts.
 */
package in.fenmevan.nearbymerchant.data.entity.pay;

/**
 * Code and messages of a payment reply, which the pay server sends without the usual wrapper.
 * "0000" is success.
 */
public class BasePayEntity {

    private String respcd;
    private String resperr;
    private String respmsg;

    /**
     * Same value as getRespcd; compare it with "0000" using equals, not ==.
     */
    public String getRespondCode() {
        return respcd;
    }

    public String getRespcd() {
        return respcd;
    }

    public String getRespondError() {
        return resperr;
    }

    public String getRespondMsg() {
        return respmsg;
    }
}
