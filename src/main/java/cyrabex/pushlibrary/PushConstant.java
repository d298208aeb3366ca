package cyrabex.pushlibrary;

public class PushConstant {
    //心跳间隔，毫秒
    public static final long KEEP_ALIVE_TIME = 30000L;
    //连接超时，毫秒
    public static final int Connect_TimeOut = 20000;
    //读写超时，毫秒
    public static final int R_W_TimeOut = 90000;
}
