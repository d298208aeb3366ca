/*
 * Acts as the process-wide entry point of the push client, keeping its settings and bind details
 * mostly in static fields shared with WebSocketClientImpl. init reads the key, app type, service
 * type and notification text from manifest meta-data, and config records a class and icon id. bind
 * stores the user and device details, validates them and starts a connection. The expected order
 * is init before bind; otherwise KEY and APP_TYPE are still empty and bind stops with code -1008.
 * doconnect and doreconnect replace the client only when none exists or its socket is closing,
 * closed or not yet connected, then hand off to WebSocketClientImpl through createAndconnect.
 */
package cyrabex.pushlibrary;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class WSManager {
    /**
     * Both start empty and are filled only by initKey from meta-data; bind refuses to connect
     * while either is empty.
     */
    public static String KEY = "";
    public static String APP_TYPE = "";
    /**
     * Default kept unless PUSH_SERVICE_TYPE meta-data is present.
     */
    public static String PUSH_SERVIE_TYPE = "Background";
    public static String PUSH_SERVICE_NOTIFY_TITLE;
    public static String PUSH_SERVICE_NOTIFY_CONTENT;
    /**
     * Set by bind and used as the broadcast target for bind validation errors; unlike the fields
     * around it, it belongs to the instance.
     */
    public Context mContext;
    public static Class MAIN_CLASS;
    public static int iconId;
    public static Application mApplication;
    public static String userid;//user id
    public static String deviceid;
    public static String plarform;
    public static String plarform_ver;
    public static String sdk;
    /**
     * Sent as a parameter of the address request; bind resets it to "1" before each connect.
     */
    public static String reconne_state = "1";


    /**
     * Created lazily by getInstance; the private constructor leaves that as the only way to obtain
     * one.
     */
    private static WSManager mWebSocketManager;

    public static WSManager getInstance() {
        if (mWebSocketManager == null) {
            mWebSocketManager = new WSManager();
        }
        return mWebSocketManager;
    }

    private WSManager() {
    }

    public void init(Application application) {
        // Must run before bind, since it also stores mApplication, which the connection code uses
        // for DataManager and broadcasts.
        initKey(application);
    }

    public void config(Class cls, int icon_id) {
        // Writes static fields, so the values are shared with every caller regardless of instance.
        this.MAIN_CLASS = cls;
        this.iconId = icon_id;
    }

    public void bind(Context context, String user_id, String device_id, String plarform, String plarform_ver, String sdk) {
        // All arguments are stored before validation, so they stay set even when bind returns
        // early.
        this.mContext = context;
        this.userid = user_id;
        this.deviceid = device_id;
        this.plarform = plarform;
        this.plarform_ver = plarform_ver;
        this.sdk = sdk;
        // Configuration is checked first (code -1008), then the bind arguments (code -1009); each
        // failure is logged and broadcast, and no connection is attempted.
        if (TextUtils.isEmpty(KEY) || TextUtils.isEmpty(APP_TYPE)) {

            LogUtils.showLogInfo("PSDK_LOG", BuildSendDataUtils.getCommonInfo("-1008", "设置的KEY或者APPTYPE为空"));
            SendBroadCastUtil.sendOtherBroadCast(mContext, BuildSendDataUtils.getCommonInfo("-1008", "设置的KEY或者APPTYPE为空"));
            return;
        }

        if (TextUtils.isEmpty(user_id) || TextUtils.isEmpty(device_id) || TextUtils.isEmpty(plarform) || TextUtils.isEmpty(plarform_ver) || TextUtils.isEmpty(sdk)) {
            LogUtils.showLogInfo("PSDK_LOG", BuildSendDataUtils.getCommonInfo("-1009", "绑定信息不正确"));
            SendBroadCastUtil.sendOtherBroadCast(mContext, BuildSendDataUtils.getCommonInfo("-1009", "绑定信息不正确"));
            return;
        }
        // Reset before connecting so the address request built in WebSocketClientImpl reports "1"
        // for this bind.
        reconne_state = "1";
        doconnect();
    }

    /**
     * Saves the bind info through DataManager before every new connection, because getAddressUrl
     * reads app type, device id and user id back from DataManager rather than from these fields.
     */
    public void doconnect() {
        if (WebSocketClientImpl.getInstance().getWebSocketClient() != null) {
            org.java_websocket.WebSocket wb = WebSocketClientImpl.getInstance().getWebSocketClient().getConnection();
            if (wb != null) {
                LogUtils.showLogInfo("PSDK_LOG", "doreconnect---->" + wb.getReadyState());
                // A CONNECTING or OPEN socket is left alone and only logged, so a second bind does
                // not replace a live connection.
                if (wb.getReadyState() == org.java_websocket.WebSocket.READYSTATE.CLOSING
                        || wb.getReadyState() == org.java_websocket.WebSocket.READYSTATE.CLOSED
                        || wb.getReadyState() == org.java_websocket.WebSocket.READYSTATE.NOT_YET_CONNECTED) {
                    LogUtils.showLogInfo("PSDK_LOG", "doreconnect---->" + wb.getReadyState());
                    DataManager.getInstance().savaBindInfo(mApplication, userid, APP_TYPE, deviceid);
                    createAndconnect();
                } else {
                    LogUtils.showLogInfo("PSDK_LOG", "你没有解除上一个绑定");
                }
            } else {//重连
                DataManager.getInstance().savaBindInfo(mApplication, userid, APP_TYPE, deviceid);
                createAndconnect();
            }
        } else {//重连
            DataManager.getInstance().savaBindInfo(mApplication, userid, APP_TYPE, deviceid);
            createAndconnect();
        }
    }

    /**
     * Makes the same replace-or-keep decision as doconnect but saves no bind info, so the address
     * request reuses what the last doconnect stored.
     */
    public void doreconnect() {
        if (WebSocketClientImpl.getInstance().getWebSocketClient() != null) {
            org.java_websocket.WebSocket wb = WebSocketClientImpl.getInstance().getWebSocketClient().getConnection();
            if (wb != null) {
                if (wb.getReadyState() == org.java_websocket.WebSocket.READYSTATE.CLOSING
                        || wb.getReadyState() == org.java_websocket.WebSocket.READYSTATE.CLOSED
                        || wb.getReadyState() == org.java_websocket.WebSocket.READYSTATE.NOT_YET_CONNECTED) {
                    LogUtils.showLogInfo("PSDK_LOG", "doreconnect---->" + wb.getReadyState());
                    createAndconnect();
                } else {
                    LogUtils.showLogInfo("PSDK_LOG", "doreconnect---->" + wb.getReadyState());
                    LogUtils.showLogInfo("PSDK_LOG", "你没有解除上一个绑定");
                }
            } else {//重连

                createAndconnect();
            }
        } else {//重连

            createAndconnect();
        }
    }

    /**
     * Any exception from starting the address request is broadcast as code -1014, and an existing
     * client is closed so it is not left half set up.
     */
    private void createAndconnect() {
        try {
            WebSocketClientImpl.getInstance().createWebSocketClient(new WSCallBackImpl());
        } catch (Exception e) {
            LogUtils.showLogInfo("PSDK_LOG", "createAndconnect:exception---->" + e.toString());
            SendBroadCastUtil.sendOtherBroadCast(mApplication, BuildSendDataUtils.getCommonInfo("-1014", "createWebSocket 异常 ，异常信息：" + e.getMessage()));
            if (WebSocketClientImpl.getInstance().getWebSocketClient() != null) {
                WebSocketClientImpl.getInstance().getWebSocketClient().close();
            }
        }
    }

    /**
     * Returns true only when a client exists and its connection reports OPEN; a socket that is
     * still connecting counts as false.
     */
    public boolean getConnectState() {
        boolean state = false;
        if (WebSocketClientImpl.getInstance().getWebSocketClient() != null) {
            org.java_websocket.WebSocket wb = WebSocketClientImpl.getInstance().getWebSocketClient().getConnection();
            if (wb != null) {
                if (wb.getReadyState() == org.java_websocket.WebSocket.READYSTATE.OPEN) {
                    state = true;
                }
            }
        }
        return state;
    }


    /**
     * 读取AndroidManifest文件中application的meta-data数据，获取推送的key、apptype及服务、通知配置
     *
     * @param base 应用上下文
     */
    private void initKey(Application base) {
        this.mApplication = base;
        try {
            // GET_META_DATA is needed for metaData to be filled; without it the bundle would be
            // null and every field would keep its default.
            ApplicationInfo appInfo = base.getPackageManager().getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                String KEY_VALUE = "QF_PUSH_KEY";
                Object key = appInfo.metaData.get(KEY_VALUE);
                if (key != null) {
                    // Numeric manifest values arrive as Integer and are turned into text, so
                    // android:value="123" gives KEY "123"; any type other than Integer or String
                    // fails the cast with a ClassCastException that this method does not catch.
                    KEY = (key instanceof Integer) ? String.valueOf(key) : (String) key;
                }

                String APPTYPE_VALUE = "PUSH_APP_TYPE";
                Object app_type = appInfo.metaData.get(APPTYPE_VALUE);
                if (app_type != null) {
                    APP_TYPE = (app_type instanceof Integer) ? String.valueOf(app_type) : (String) app_type;
                }

                String PUSH_TYPE_VALUE = "PUSH_SERVICE_TYPE";
                Object push_serivce_type = appInfo.metaData.get(PUSH_TYPE_VALUE);
                if (push_serivce_type != null) {
                    PUSH_SERVIE_TYPE = (push_serivce_type instanceof Integer) ? String.valueOf(push_serivce_type) : (String) push_serivce_type;
                }

                String PUSH_SERVICE_NOTIFY_TITLE_VALUE = "PUSH_SERVICE_NOTIFY_TITLE";
                Object push_service_title = appInfo.metaData.get(PUSH_SERVICE_NOTIFY_TITLE_VALUE);
                if (push_service_title != null) {
                    PUSH_SERVICE_NOTIFY_TITLE = (push_service_title instanceof Integer) ? String.valueOf(push_service_title) : (String) push_service_title;
                }

                String PUSH_SERVICE_NOTIFY_CONTENT_VALUE = "PUSH_SERVICE_NOTIFY_CONTENT";
                Object push_service_content = appInfo.metaData.get(PUSH_SERVICE_NOTIFY_CONTENT_VALUE);
                if (push_service_content != null) {
                    PUSH_SERVICE_NOTIFY_CONTENT = (push_service_content instanceof Integer) ? String.valueOf(push_service_content) : (String) push_service_content;
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name only prints the trace and leaves every field at its default.
            e.printStackTrace();
        }

    }

}
