package in.fenmevan.nearbymerchant.push.common;

/**
 * Push 功能请求指令bean
 */
public enum Command {
    /**
     * One constant per request kind; WIFI and bluetooth printers get separate commands rather than
     * one command with a type flag.
     */
    BIND_PRINTER,                      // 绑定WIFI打印机
    PRINTER_TEST_PAGE,                 // 测试WIFI打印机是否可用
    DISCONNECT,                        // 断开链接
    BLUETOOTH_PRINTER_TEST_PAGE,       // 测试蓝牙打印机是否可用
    CONNECT_TEMP_BLUETOOTH_PRINTER,    // 连接临时蓝牙打印机
    INIT_PRINTER_CONNECTION,           // 初始化WIFI连接
    NORMAL_CONNECT_PRINTER             // 常规连接方式，处理所有打印机
}
