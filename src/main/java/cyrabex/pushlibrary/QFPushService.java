/*
 * Android service that hosts the push connection. onCreate promotes it to the foreground with a
 * notification, but only when WSManager.PUSH_SERVIE_TYPE is "Foreground". Each start command
 * collects the user id, device id and model strings and passes them to WSManager.bind. The first
 * start command also takes a partial wake lock, which onDestroy releases after leaving the
 * foreground.
 */
package cyrabex.pushlibrary;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class QFPushService extends Service {

    /**
     * Compared with WSManager.PUSH_SERVIE_TYPE in onCreate; only this value leads to
     * startForeground.
     */
    private final String SERVICE_TYPE_FORE = "Foreground";
    private final String SERVICE_TYPE_BACK = "Background";
	private static final int GRAY_SERVICE_ID = 1001;
    private Class clazz;
    private PowerManager.WakeLock wakeLock;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("PSDK_LOG", "QFPushService:onCreate");
        Log.i("PSDK_LOG", WSManager.PUSH_SERVIE_TYPE);
        //前台服务
        if(WSManager.PUSH_SERVIE_TYPE.equals(SERVICE_TYPE_FORE)){
            Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
            // Tapping the notification opens MAIN_CLASS only when one is configured; otherwise the
            // notification has no content intent.
            if(WSManager.MAIN_CLASS != null){
                Log.i("PSDK_LOG", WSManager.MAIN_CLASS.toString());
                Intent nfIntent = new Intent();
                nfIntent.setClass(this, WSManager.MAIN_CLASS);
                builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            }
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), WSManager.iconId))
                    .setSmallIcon(WSManager.iconId);
            Log.i("PSDK_LOG", WSManager.PUSH_SERVICE_NOTIFY_TITLE);
            Log.i("PSDK_LOG", WSManager.PUSH_SERVICE_NOTIFY_CONTENT);
            // An empty configured title or text falls back to built-in defaults.
            if(TextUtils.isEmpty(WSManager.PUSH_SERVICE_NOTIFY_TITLE)){
                builder.setContentTitle("钱方推送服务");
            }else{
                builder.setContentTitle(WSManager.PUSH_SERVICE_NOTIFY_TITLE);
            }
            if(TextUtils.isEmpty(WSManager.PUSH_SERVICE_NOTIFY_CONTENT)){
                builder.setContentText("推送服务正在运行中");
            }else{
                builder.setContentText(WSManager.PUSH_SERVICE_NOTIFY_CONTENT);
            }
            builder.setWhen(System.currentTimeMillis());
            Notification notification = builder.build();
            // The notification is posted under id 110, and stopForeground(true) in onDestroy
            // removes it.
            startForeground(110, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String user_id = null;
        // When the system restarts the service with a null intent, the user id stored by
        // DataManager is used instead of the extra.
        if(intent != null){
            Log.i("PSDK_LOG", "intent != null");
            user_id = intent.getStringExtra("user_id");
        }else{
            Log.i("PSDK_LOG", "intent == null");
            user_id = DataManager.getInstance().getUserid(this);
        }
        TelephonyManager telephonemanage = null;
        String deviceID = "";
        String MobileModel =  "";
        String AppVersion =  "";
        telephonemanage =(TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        deviceID = telephonemanage.getDeviceId();
        // An empty device id is replaced with a fixed fallback before conversion, the same as
        // QFPushManager.unbind.
        deviceID = TextUtils.isEmpty(deviceID)? "000000000000000" : deviceID;
        deviceID = Util.getDeviceIDString(deviceID);
        // The model string joins the device model and the OS release, and AppVersion holds the OS
        // release alone.
        MobileModel = Build.MODEL+Build.VERSION.RELEASE;
        AppVersion =  Build.VERSION.RELEASE;
        // bind runs on every start command, including repeated starts of a service that is already
        // running.
        WSManager.getInstance().bind(this,user_id,deviceID,MobileModel,AppVersion, "pushcore");
        PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        // A partial wake lock is acquired on the first start command. The field keeps it,
        // and onDestroy releases it.
        if(wakeLock == null){
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    "MyWakeLock");
            wakeLock.acquire();
        }
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public void onDestroy() {

        Log.i("PSDK_LOG", "QFPushServiceonDestroy");
        stopForeground(true);
        super.onDestroy();
        // The lock is released only if onStartCommand acquired it, since onDestroy can run without
        // any start command.
        if(wakeLock != null){
            wakeLock.release();
        }
    }



}
