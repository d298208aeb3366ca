/*
 * Push timings in milliseconds and the address service URL, which is not final so it can be
 * reassigned.
 */
package cyrabex.pushlibrary;

public class PushConstant {
    //推送地址服务，可改指向
    public static String GET_SERVICE_URL = "https://push.service-host.example/pushapi/v1/getservice";
    //心跳间隔，毫秒
    public static final long KEEP_ALIVE_TIME = 30000L;
    //连接超时，毫秒
    public static final int Connect_TimeOut = 20000;
    //读写超时，毫秒
    public static final int R_W_TimeOut = 90000;
}
