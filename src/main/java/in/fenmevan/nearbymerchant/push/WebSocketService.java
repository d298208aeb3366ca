/*
 * Runs a foreground Android service that keeps the print-order push connection alive by delegating
 * to the ServiceProxy singleton. onCreate sets up logging, reading the user id and upload flag
 * through PrinterConfigUtils, then starts Crashlytics, takes a Wi-Fi lock and initialises the
 * proxy. Each onStartCommand re-posts the foreground notification, syncs the statistics user id,
 * dispatches an optional Command extra to the proxy and then asks it to connect. Bound clients
 * reach the same proxy through ServiceBinder, and onDestroy releases logging, the notification,
 * the lock and the proxy.
 */
package in.fenmevan.nearbymerchant.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.app.MerchantEnvironment;
import in.fenmevan.nearbymerchant.common.log.CyrabexLogLibrary;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.push.common.Command;
import in.fenmevan.nearbymerchant.push.common.PrinterPlan;
import in.fenmevan.nearbymerchant.push.proxy.ServiceProxy;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class WebSocketService extends Service {

    /**
     * Acquired in onCreate and released in onDestroy; it is set to non-reference-counted when
     * created.
     */
    private WifiManager.WifiLock wifiLock;
    /**
     * Created once per service instance and returned on every bind.
     */
    private ServiceBinder binder = new ServiceBinder();
    private ServiceProxy serviceProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, ahead of the first Timber call in this method.
        MerchantEnvironment.initLogTools(getApplicationContext());

        initLogLibrary();

        Timber.i("ws_ser_start");
        Fabric.with(this, new Crashlytics());
        acquireWifiLock();
        Timber.d("ws_ser_start onCreate()");
        // The proxy is initialised at the end of onCreate, which Android runs before any
        // onStartCommand, so the command handling below finds it set.
        serviceProxy = ServiceProxy.getInstance();
        serviceProxy.init(this);
    }

    private void initLogLibrary() {
        // Both values come from provider queries at creation time. A null user id is put into the
        // map as is, because HashMap accepts null values.
        String userId = PrinterConfigUtils.getUserId(getApplicationContext());
        boolean autoUpload = PrinterConfigUtils.isUpload2Server(getApplicationContext());
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("user_id", userId);
        CyrabexLogLibrary cyrabexLogLibrary = new CyrabexLogLibrary.Builder()
                .autoUpload(autoUpload)
                .extraParams(extraParams)
                .build();
        cyrabexLogLibrary.init(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Timber.d("onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Tears down in this order: the log library, then the notification, then the Wi-Fi lock,
        // and finally the proxy shutdown.
        super.onDestroy();
        CyrabexLogLibrary cyrabexLogLibrary = CyrabexLogLibrary.getInstance();
        cyrabexLogLibrary.releaseRes(getApplicationContext());
        // Passing true also removes the ongoing notification posted in onStartCommand.
        stopForeground(true);
        Timber.w("ws_ser_des_%s", serviceProxy.getCurWaitingPrintKitchenOrderSize());
        Timber.d("onDestroy ...... ");
        releaseWifiLock();
        if(serviceProxy != null){
            serviceProxy.shutdown();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on every start with id 1, so repeated starts update the same notification instead
        // of adding new ones.
        startForeground(1, createNotification());

        syncStatisticUserId();

        if (intent != null) {
            Timber.d("onStartCommand intent != null");
        } else {
            Timber.d("onStartCommand service restart by System");
        }
        // A null intent means the system restarted the service. In that case command dispatch is
        // skipped and only connect below runs.
        if (intent != null) {
            Command command = (Command) intent.getSerializableExtra("command");
            Timber.d("onStartCommand: Command = %s", command);
            if (command != null) {
                switch (command) {
                    // The two test-page commands pass 1 and 2 to the same proxy method.
                    case PRINTER_TEST_PAGE:
                        serviceProxy.printTestPage(1);
                        break;
                    case BIND_PRINTER:
                        serviceProxy.reBindClient();
                        break;
                    case DISCONNECT:
                        serviceProxy.disConnect(false);
                        // Returning here skips connect below. START_REDELIVER_INTENT makes the
                        // system redeliver this intent if the process is killed, which replays the
                        // disconnect.
                        return START_REDELIVER_INTENT;
                    case BLUETOOTH_PRINTER_TEST_PAGE:
                        serviceProxy.printTestPage(2);
                        break;
                    case CONNECT_TEMP_BLUETOOTH_PRINTER:
                        Timber.d("CONNECT_BLUETOOTH_PRINTER");
                        serviceProxy.onlyConnect(2);
                        break;
                    case INIT_PRINTER_CONNECTION:
                        serviceProxy.initPrinterConnection(this);
                        break;
                    case NORMAL_CONNECT_PRINTER:
                        serviceProxy.normalConnectPrinter();
                        break;
                }
            }
        }
        // Every path except DISCONNECT ends here, including a null intent, a missing command and
        // commands with no case.
        serviceProxy.connect();
        // The superclass supplies the default restart mode for this start.
        return super.onStartCommand(intent, flags, startId);
    }

    private void syncStatisticUserId() {
        CyrabexLogLibrary cyrabexLogLibrary = CyrabexLogLibrary.getInstance();
        String userId = cyrabexLogLibrary.getExtraParam("user_id");
        // TextUtils.isEmpty treats both null and "" as missing, so in either case the provider is
        // queried and its value is stored in the log library.
        if(TextUtils.isEmpty(userId)) {
            userId = PrinterConfigUtils.getUserId(getApplicationContext());
            cyrabexLogLibrary.addExtraParam("user_id", userId);
        }
        // Passes the value on even if the provider also returned null.
        NearStatistic.setUserId(getApplicationContext(), userId);
    }

    /**
     * Declared as a non-static inner class, so it returns the service's current serviceProxy field
     * at call time.
     */
    public class ServiceBinder extends Binder {
        public ServiceProxy getService() {
            return serviceProxy;
        }
    }

    /**
     * Keeps no state; its lifecycle overrides only delegate to Service. Binding to it throws
     * UnsupportedOperationException, so it can only be started.
     */
    public static class DaemonInnerService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }

    private void acquireWifiLock() {
        // The lock is created once. Because it is not reference-counted, a single release frees it
        // no matter how many acquires came before.
        if (wifiLock == null) {
            WifiManager manager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            wifiLock = manager.createWifiLock("wifi_lock_tag");
            wifiLock.setReferenceCounted(false);
        }
        wifiLock.acquire();
    }

    private void releaseWifiLock() {
        if (wifiLock != null) {
            wifiLock.release();
            // Set to null so that a later acquireWifiLock creates a fresh lock.
            wifiLock = null;
        }
    }

    private Notification createNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(getString(R.string.app_name) + getString(R.string.print_order_receiving));
        builder.setContentText(getString(R.string.print_notification_content));
        builder.setShowWhen(true);
        builder.setTicker(getString(R.string.app_name) + getString(R.string.print_start_receive_order));
        // Marked ongoing and not auto-cancelled, so the notification cannot be swiped away and
        // stays until stopForeground removes it.
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(getNotifySmallIcon());
        builder.setContentIntent(createPrintPlanPendingIntent(this));
        return builder.build();
    }

    /**
     * Uses the alpha drawable on Android API 21 (Lollipop) and above, and the launcher mipmap
     * below that.
     */
    public static int getNotifySmallIcon(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_notification_alpha : R.mipmap.ic_launcher;
    }

    private PendingIntent createPrintPlanPendingIntent(Context context){
        Intent intent = PrinterPlan.getPrintPlanIntent(context,"");
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 1 with FLAG_UPDATE_CURRENT makes repeated notification builds reuse one
        // PendingIntent and replace its extras.
        return PendingIntent.getActivity(context,1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
