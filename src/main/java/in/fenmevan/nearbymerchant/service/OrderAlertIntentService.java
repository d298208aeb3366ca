/*
 * Speaks order-alert text aloud through BaiDuVoiceManager from a started service. startSpeak packs
 * the text into an intent under a private action and extra key and starts the service.
 * onStartCommand hands the intent straight to onHandleIntent on the main thread. That method drops
 * a null intent, everything while the stored voice switch is off, any other action and empty text.
 */
package in.fenmevan.nearbymerchant.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyrabex.essential.manager.SpManager;

import in.fenmevan.nearbymerchant.app.BaiDuVoiceManager;

/**
 * 需要语音播报时，调用该service利用BaiDuVoiceManager播音。
 */

public class OrderAlertIntentService extends Service {

    /**
     * A SecurityException from startService is swallowed, so a refused start silently skips the
     * announcement.
     */
    public static void startSpeak(Context context, String content) {
        try {
            Intent intent = new Intent(context, OrderAlertIntentService.class);
            intent.setAction(ACTION_BAZ);
            intent.putExtra(EXTRA_PARAM2, content);
            context.startService(intent);
        } catch (SecurityException e) {
        }

    }

    private static final String ACTION_BAZ = "in.fenmevan.nearbymerchant.service.action.FOO";

    private static final String EXTRA_PARAM2 = "in.fenmevan.nearbymerchant.service.extra.PARAM2";

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onHandleIntent(intent);
        // The service is not stopped after speaking; it returns the base class's start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    protected void onHandleIntent(Intent intent) {
        if (intent == null || !isVoiceSwitchOn(this)) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_BAZ.equals(action)) {
            final String toSpeak = intent.getStringExtra(EXTRA_PARAM2);
            if ((!TextUtils.isEmpty(toSpeak))) {
                BaiDuVoiceManager.getInstance(getApplicationContext()).speak(toSpeak);
            }
        }
    }

    private boolean isVoiceSwitchOn(Context context) {
        // An unset "settingPushVoiceSwitch" key counts as on, so speech is enabled until the user
        // turns it off.
        boolean on = SpManager.getInstance(context).getBoolean("settingPushVoiceSwitch", true);
        return on;
    }
}
