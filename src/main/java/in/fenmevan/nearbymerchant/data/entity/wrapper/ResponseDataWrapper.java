/*
 * Service methods return this envelope directly, so respcd is checked through isSuccess or
 * isNoLoginError before data is used. On any other code, data may be null because Gson leaves an
 * absent key unset.
 */
package in.fenmevan.nearbymerchant.data.entity.wrapper;

/**
 * Gson envelope of every server reply. The public field names are the JSON keys; the payload is
 * read from data.
 */
public class ResponseDataWrapper<T> {

    public String respcd;
    public String respmsg;
    public String resperr;
    public T data;

    /**
     * True only for the code "0000".
     */
    public boolean isSuccess() {
        return "0000".equals(respcd);
    }

    /**
     * The codes the server sends when the session is gone: 2002, 2100 and 1117.
     */
    public boolean isNoLoginError() {
        return "2002".equals(respcd) || "2100".equals(respcd) || "1117".equals(respcd);
    }
}
