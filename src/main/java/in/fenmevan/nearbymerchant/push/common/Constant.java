/*
 * Holds the names and default values that the push module shares. It covers broadcast action
 * strings for printer connection events, the SharedPreferences keys in SPKey, and printer id
 * markers. It also holds server endpoints and credentials, message and connection timeouts in
 * milliseconds, and the default printer port. Most members are compile-time constants. platform,
 * sdk, app_type, URL, secret_key, printer_device_id and platform_ver are plain mutable statics, so
 * any assignment to them is seen by every reader in the process.
 */
package in.fenmevan.nearbymerchant.push.common;

import android.os.Build;

/**
 * constants used in push module
 */
public class Constant {

    /**
     * 广播 action
     */
    public static final String ACTION_BROADCAST_PRINTER_ERROR = "in" +
            ".fenmevan" + ".nearbymerchant" + ".ACTION_PRINTER_ERROR";         // 打印机错误
    /**
     * The concatenation folds into one compile-time string, e.g.
     * "in.fenmevan.nearbymerchant.ACTION_PRINTER_DISCONNECT"; senders and receivers must use the
     * same constant.
     */
    public static final String ACTION_BROADCAST_DISCONNECT_PRINTER = "in" +
            ".fenmevan" + ".nearbymerchant" + ".ACTION_PRINTER_DISCONNECT";    // 从外部断开connection
    /**
     * Success and failure are separate actions, so a receiver that wants the outcome of a
     * connection attempt must register for both.
     */
    public static final String ACTION_BROADCAST_CONNECT_SUCCESS = "in.fenmevan" +
            ".nearbymerchant" + ".ACTION_PRINTER_CONNECT_SUCCESS";           // 连接打印机成功
    public static final String ACTION_BROADCAST_CONNECT_FAILED = "in.fenmevan" +
            ".nearbymerchant" + ".ACTION_PRINTER_CONNECT_FAILED";            // 连接打印机失败

    /**
     * key for get data from share preference
     */
    public final static class SPKey {
        // 心跳机制时间间隔
        public static final String LONG_HEARTBEAT_INTERVAL = "heartbeat_interval";
        // 重连次数
        public static final String INT_RECONNECT_COUNT = "reconnect_count";
        // 重连间隔
        public static final String LONG_RECONNECT_INTERVAL = "reconnect_interval";
        // 同步消息时间阈
        public static final String INT_MSG_TIMEOUT = "msg_timeout";
        // 消息 send 不到 client 回调
        public static final String LONG_MSG_RESENT_INTERVAL = "msg_resend_interval";
        /**
         * The string values, not the field names, are what is written to preferences. Changing a
         * value such as "msg_resend_count" leaves previously saved settings under the old key,
         * unread.
         */
        public static final String INT_RESEND_COUNT = "msg_resend_count";

        // WIFI printer
        public static final String STRING_PRINTER_IP = "printer_ip";
        /**
         * The port is kept as a string, matching DEFAULT_PRINTER_PORT being the String "9100", so
         * it must be parsed before use as a number.
         */
        public static final String STRING_PRINTER_PORT = "printer_port";
        public static final String BOOLEAN_PRINTER_IS_BIND = "printer_is_bind";
        public static final String STRING_ETHERNET_PRINTER_DEVICE_ID = "printer_device_id";

        // bluetooth printer
        public static final String BOOLEAN_BLUETOOTH_PRINTER_IS_BIND = "bluetooth_printer_is_bind";
        /**
         * The temporary-printer keys differ from the bound-printer keys above, so saving a
         * temporary printer leaves the bound printer's entries untouched.
         */
        public static final String STRING_TEMP_PRINTER_IP = "temp_printer_ip";
        public static final String STRING_TEMP_PRINTER_PORT = "temp_printer_port";
        /**
         * Here the key text differs from the field name, for example "string_temp_printer_address"
         * for a MAC. Lookups should go through the constant rather than a retyped literal.
         */
        public static final String STRING_TEMP_BLUETOOTH_PRINTER_MAC = "string_temp_printer_address";
        public static final String STRING_BIND_BLUETOOTH_PRINTER_DEVICE_ID = "string_bind_printer_address";
        public static String BOOLEAN_BLUETOOTH_PRINTER_PUSH_OPEN =
                "bluetooth_printer_push_open";             // 蓝牙打印机推送处理打开

        // sun mi printer
        public static final String BOOLEAN_SUNMI_PRINTER_IS_BIND = "sunmi_printer_is_bind";             // 商米打印机绑定状态
        public static final String STRING_SUNMI_PRINTER_NAME = "sunmi_printer_device_name";
        public static final String STRING_SUNMI_PRINTER_DEVICE_ID = "sunmi_printer_device_id";


        public static final String STRING_PRINTER_DEVICE_NAME = "printer_device_name";     // 记录打印机名称
        public static final String INTEGER_PRINTER_PLAN = "int_printer_plan";                        // 打印机使用模式
        public static final String STRING_PUSH_URL = "push_url";        // 存储 push 域名
    }

    /**
     * 打印订单缓存文件名
     */
    public static final String PRINT_ORDER_CACHE_FILE_NAME = "merchant_cache_print_order.data";

    /**
     * 1 and 2 are distinct markers, so a bound WIFI printer and a bound Bluetooth printer can be
     * told apart by id.
     */
    public static class PrinterId {
        public static final int DEFAULT_PRINTER_ID = 1;             // 标记已绑定打印机
        public static final int DEFAULT_BLUETOOTH_PRINTER_ID = 2;   //标记蓝牙打印机
    }

    /**
     * 生产 URL
     */
    public static final String ONLINE_URL = "ws://push.example";
    /**
     * 测试 URL
     */
    public static final String TEST_URL = "ws://203.0.113.106:9997";
    /**
     * 测试 URL
     */
    public static final String QA_URL = "ws://203.0.113.107:9992";
    /**
     * 测试 key
     */
    public static final String QA_APP_SECRET = "YOUR_QA_APP_SECRET";
    /**
     * 测试 app_type
     */
    public static final String QA_APP_TYPE = "YOUR_QA_APP_TYPE";

    /**
     * These are not final. Code anywhere can reassign them, and later readers get the last
     * assigned value rather than these initial ones.
     */
    public static String platform = "android";
    public static String sdk = "pushcore";
    public static String app_type = "YOUR_APP_TYPE";
    /**
     * This is initialised from the same literal as ONLINE_URL, not from the constant, so editing
     * ONLINE_URL does not change this starting value.
     */
    public static String URL = "ws://push.example";
    public static String secret_key = "YOUR_SECRET_KEY";
    // 打印机设备 id
    public static String printer_device_id = "";
    // 操作系统版本信息
    public static String platform_ver = Build.VERSION.RELEASE;

    /**
     * This printer retry count is separate from DEFAULT_RECONNECT_COUNT (10). At the 1000 ms
     * DEFAULT_RECONNECT_PRINTER_INTERVAL, five tries span about 5 s.
     */
    public final static int DEFAULT_PRINTER_RECONNECT_COUNT = 5;  //打印机连接失败次数
    public static final String SUN_MI_IDENTIFY = "nearmcht:sunmi-printer";

    // 关闭（退出）
    public final static int REQUEST_SHUTDOWN = -2;
    // 请求超时
    public final static int REQUEST_TIMEOUT = -1;

    // *************************************************** 线上默认配置 ***************************************************
    /**
     * 心跳间隔时间 默认 50s
     */
    public final static int DEFAULT_HEARTBEAT_INTERVAL = 50 * 1000;
    /**
     * 默认超时时间 60s
     */
    public final static int DEFAULT_TIMEOUT = 60 * 1000;
    /**
     * 重连打印机间隔 1s
     */
    public final static int DEFAULT_RECONNECT_PRINTER_INTERVAL = 1000;
    /**
     * 重连请求时间间隔 10s
     */
    public final static int DEFAULT_RECONNECT_INTERVAL = 10 * 1000;
    /**
     * 建立连接超时时间 20s
     */
    public static final int DEFAULT_CONNECT_TIMEOUT = 20 * 1000;
    /**
     * 默认重连次数
     */
    public final static int DEFAULT_RECONNECT_COUNT = 10;
    /**
     * 默认单次请求重发条数
     */
    public final static int DEFAULT_RESEND_COUNT = 3;
    /**
     * 查询打印机状态时请求的超时时间
     */
    public static final int DEFAULT_QUERY_PRINTER_STATUS_TIMEOUT = 2 * 1000;
    /**
     * 最大查询打印机超时时间
     */
    public static final int MAX_QUERY_PRINTER_STATUS_TIMEOUT = 5 * 1000;

    // *************************************************** 线上默认配置 ***************************************************
    /**
     * 默认打印机IP地址
     */
    public static final String DEFAULT_PRINTER_IP = "";
    /**
     * 默认打印机端口号
     */
    public static final String DEFAULT_PRINTER_PORT = "9100";
}
