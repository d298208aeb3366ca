/*
 * Every field is a plain mutable static, so a read returns the last value written. Code that
 * copied a URL earlier keeps the old value after a change.
 */
package in.fenmevan.nearbymerchant.data.common;

/**
 * Build switches and the base URLs of the servers. The URLs are not final: the secret
 * configuration screen and MerchantEnvironment.initServerApiUrl() replace them at run time, and
 * RetrofitCreatorFactory reads them on each call. The defaults are the online servers.
 */
public class ConstValue {

    /**
     * Both build switches default to off.
     */
    public static boolean MOCK_MODE = false;

    public static boolean DEBUG_MODE = false;

    /**
     * Whether https certificates are checked; only the online preset turns it on.
     */
    public static boolean IS_STORE_ENV = true;

    /**
     * These base URLs have no trailing slash, while SERVER_BY_QT_URL has one; LogUploadManager
     * strips that slash before adding its path.
     */
    public static String SERVER_BY_FENMEVAN_URL = "https://wx.payhost.example";

    public static String SERVER_BY_FENMEVAN_URL2 = "https://wx.payhost.example";

    public static String SERVER_BY_QT_URL = "https://o.payhost.example/";

    public static String PAY_URL = "https://api.payhost.example";

    public static String PAY_TRADE_QUERY_URL = "https://o2.payhost.example";
}
