/*
 * Owns the single push WebSocket client. createWebSocketClient first requests the service address
 * through GetUrlRequest, with query parameters built from DataManager, WSManager and Util. From
 * the response it takes the returned address or falls back to a fixed default wss address, turns
 * that into a URI through RequestUrlUtil and creates the connection. create flags and closes any
 * earlier client so its late events are ignored, wraps each socket event into a message tagged
 * with a MSG_WHAT code, sets up TLS for wss addresses, applies timeouts and connects. sendData
 * writes through the current client and reports failures as a -1013 broadcast plus an error event.
 */
package cyrabex.pushlibrary;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.net.Socket;
import java.net.URI;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import cyrabex.pushlibrary.bean.GetAddressInfo;

public class WebSocketClientImpl {
    /**
     * Created lazily by getInstance; the private constructor leaves that as the only way to obtain
     * one.
     */
    private static WebSocketClientImpl mWebSocketManager;

    private WebSocketClientImpl() {
    }


    /**
     * Tags for the messages handed to WSCallBackImpl, one per socket event kind.
     */
    public final static int MSG_WHAT_OPEN = 101;
    public final static int MSG_WHAT_MESSAGE = 102;
    public final static int MSG_WHAT_CLOSE = 103;
    public final static int MSG_WHAT_ERROR = 104;

    /**
     * The setters store these and push them to the client that exists at that moment; each client
     * made by create instead gets the PushConstant timeouts.
     */
    private int Connect_TimeOut = 20000;
    private int R_W_TimeOut = 90000;

    public static WebSocketClientImpl getInstance() {
        if (mWebSocketManager == null) {
            mWebSocketManager = new WebSocketClientImpl();
        }
        return mWebSocketManager;
    }

    /**
     * Stays null until the first create, and each later create replaces it.
     */
    public CdWebClientImpl client = null;

    public WebSocketClient getWebSocketClient() {
        return client;
    }

    public void setConnectTimeOut(int connect_timeout) {
        this.Connect_TimeOut = connect_timeout;
        if (client != null) {
            client.setConnectTimeout(Connect_TimeOut);
        }
    }

    public void setR_WTimeout(int R_W_TimeOut) {
        this.R_W_TimeOut = R_W_TimeOut;
        if (client != null) {
            client.setR_WTimeout(R_W_TimeOut);
        }
    }

    /**
     * @throws Exception sendGetMethodURL 异常
     */
    public void createWebSocketClient(final WSCallBackImpl callback) throws Exception {

        // The client is created only inside onResponse, so no connection exists until
        // GetUrlRequest delivers a result to this callback.
        GetUrlRequest.getUrl(getAddressUrl(PushConstant.GET_SERVICE_URL), new IGetUrlInterface() {

            @Override
            public void onResponse(String result) {
                LogUtils.showLogInfo("PSDK_LOG", "onResponse:" + result);
                try {


                    // Every case without a usable address falls back to the default wss address:
                    // empty body, a respcd other than "0000", missing data, an empty address, or
                    // any exception such as unparsable JSON.
                    if (!TextUtils.isEmpty(result)) {

                        GetAddressInfo re = new Gson().fromJson(result, GetAddressInfo.class);

                        if (re != null) {
                            if (!TextUtils.isEmpty(re.getRespcd()) && re.getRespcd().equals("0000")) {
                                if (re.getData() != null) {
                                    request_url = re.getData().getAddress();
                                    if (TextUtils.isEmpty(request_url)) {
                                        request_url = "wss://push.service-host.example";
                                    }

                                } else {
                                    request_url = "wss://push.service-host.example";
                                }
                            } else {

                                request_url = "wss://push.service-host.example";

                            }
                        } else {
                            request_url = "wss://push.service-host.example";
                        }
                    } else {

                        request_url = "wss://push.service-host.example";
                    }

                } catch (Exception e) {

                    LogUtils.showLogInfo("PSDK_LOG", "onResponse:" + e.getMessage());
                    request_url = "wss://push.service-host.example";
                }
                // Runs for every outcome of the response, so a connection attempt follows each
                // address reply.
                URI uri = buildURI(request_url);
                create(callback, uri, request_url);
            }
        });
    }

    /**
     * Holds the last chosen address; it is written from onResponse.
     */
    private String request_url;

    public void create(final WSCallBackImpl callBack, URI uri, String url) {
        LogUtils.showLogInfo("PSDK_LOG", "连接uri:" + uri.toString());
        // The old client is flagged before close so that the onClose it triggers, and any later
        // event, does not reach the callback as if it came from the new client.
        if (client != null) {
            client.setMflag(true);
            client.close();
            client = null;
        }
        client = new CdWebClientImpl(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                // mflag is set only when create replaces this client, so each forwarding method
                // drops events from a superseded client.
                if (!isMflag()) {
                    callBack.onWbOpen(MessageBuilder.getMsgOpen(MSG_WHAT_OPEN));
                }
            }

            @Override
            public void onMessage(String message) {
                if (!isMflag()) {
                    callBack.onWbMessage(MessageBuilder.getMsgMessage(MSG_WHAT_MESSAGE, message));
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (!isMflag()) {
                    callBack.onWbClose(MessageBuilder.getMsgClose(MSG_WHAT_CLOSE, code, reason, remote));
                }
            }

            @Override
            public void onError(Exception ex) {
                if (!isMflag()) {
                    callBack.onWbError(MessageBuilder.getMsgError(MSG_WHAT_ERROR, ex));
                }
            }
        };

        //实现wss需要单独处理
        if (url.startsWith("wss")) {
            setSSL();
        }

        // Every new client gets the PushConstant timeouts, whatever the setters stored.
        client.setConnectTimeout(PushConstant.Connect_TimeOut);
        client.setR_WTimeout(PushConstant.R_W_TimeOut);

        client.connect();
    }


    /**
     * wss
     */
    private void setSSL() {
        try {
            LogUtils.showLogInfo("PSDK_LOG", "setSSL:");
            // Passing null key managers, trust managers and random source makes the context use
            // the platform defaults.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            javax.net.ssl.SSLSocketFactory factory = sslContext.getSocketFactory();
            Socket socket = factory.createSocket();
            // Hostname checking with the HTTPS algorithm is enabled only from API 24 (N); on older
            // devices the parameters are left unchanged.
            if (socket instanceof SSLSocket && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                SSLSocket sslSocket = (SSLSocket) socket;
                SSLParameters sslParameters = sslSocket.getSSLParameters();
                sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                sslSocket.setSSLParameters(sslParameters);
            }
            // The socket is still unconnected here; setSocket hands it to the client, which
            // connects it, and the read timeout set now applies to that connection.
            socket.setSoTimeout(PushConstant.R_W_TimeOut);
            client.setSocket(socket);
        } catch (Exception ex) {
            // On failure the error is broadcast as code -1011 and create still goes on to connect
            // without the custom socket.
            ex.printStackTrace();
            SendBroadCastUtil.sendOtherBroadCast(WSManager.mApplication, BuildSendDataUtils.getCommonInfo("-1011", "setSSL 异常 ，异常信息：" + ex.getMessage()));
        }
    }

    private URI buildURI(String request_url) {
        URI uri;
        try {
            LogUtils.showLogInfo("PSDK_LOG", "buildURI:" + request_url);
            // On any failure the fixed default URI is used as given, without passing through
            // RequestUrlUtil, and code -1012 is broadcast.
            request_url = RequestUrlUtil.getSendGetMethodURL(request_url);
            LogUtils.showLogInfo("PSDK_LOG", "sendGetMethodURL:" + request_url);
            uri = URI.create(request_url);
        } catch (Exception e) {
            LogUtils.showLogInfo("PSDK_LOG", "buildURI:Exception:" + e.getMessage());
            e.printStackTrace();
            SendBroadCastUtil.sendOtherBroadCast(WSManager.mApplication, BuildSendDataUtils.getCommonInfo("-1012", "buildURI 异常 ，异常信息：" + e.getMessage()));
            uri = URI.create("wss://push.service-host.example");
        }
        return uri;
    }

    private String getAddressUrl(String url_str) throws Exception {
        // App type, device id and user id come from DataManager, and platform version, sdk and
        // reconne_state come from WSManager statics. The remaining values are constants or taken
        // from Util and NetTypeUtil.
        return BuildSendDataUtils.getSendGetMethodURL(url_str, BuildSendDataUtils.getAddressUrlPrams(DataManager.getInstance().getapptype(WSManager.mApplication), DataManager.getInstance().getdeviceid(WSManager.mApplication),
                "1", "04",
                DataManager.getInstance().getUserid(WSManager.mApplication), "android", WSManager.plarform_ver, WSManager.sdk, "v1.0.8",
                Util.getVersion(), NetTypeUtil.getNetType(WSManager.mApplication), Util.getAppMobileModel(), WSManager.reconne_state, Util.getPackageName()));
    }

    public void sendData(String json) {
        LogUtils.showLogInfo("PSDK_LOG", "sendData----->" + json);
        try {
            // A failed send is broadcast as code -1013 and passed to the client's onError, which
            // forwards it to the callback unless the client has been flagged as replaced.
            client.send(json);
        } catch (Exception e) {
            SendBroadCastUtil.sendOtherBroadCast(WSManager.mApplication, BuildSendDataUtils.getCommonInfo("-1013", "sendData 异常 ，异常信息：" + e.getMessage()));
            getInstance().getWebSocketClient().onError(e);
            LogUtils.showLogInfo("PSDK_LOG", e.toString());
        }
    }

}
