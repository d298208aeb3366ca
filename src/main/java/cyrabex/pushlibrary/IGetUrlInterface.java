/*
 * Receives the body of a GetUrlRequest call, or null when it fails.
 */
package cyrabex.pushlibrary;

public interface IGetUrlInterface {
    /**
     * @param result 响应内容，请求失败时为 null
     */
    void onResponse(String result);
}
