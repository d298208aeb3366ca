/*
 * Application entry point: onCreate sets the static instance, builds the Dagger application
 * component, and then starts logging, the server URLs, crash reporting, statistics, image loading,
 * push and the trade library, in that order. restartApp relaunches the app through its launcher
 * intent.
 */
package in.fenmevan.nearbymerchant.app;

import android.app.Application;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.cyrabex.statsdk.CyraBexStatSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.telnora.lib.trade.CyrabexManager;

import cyrabex.pushlibrary.QFPushManager;
import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ApplicationComponent;
import in.fenmevan.nearbymerchant.di.components.DaggerApplicationComponent;
import in.fenmevan.nearbymerchant.di.modules.ApplicationModule;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.ui.activity.WelcomeActivity;
import io.fabric.sdk.android.Fabric;

/**
 * The application: holds the application component and does the set-up that no screen does.
 */
public class MerchantApplication extends Application {

    private static MerchantApplication instance;

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that getInstance works for anything the later set-up calls.
        instance = this;
        // Built before any screen can ask for it, so getApplicationComponent is non-null once
        // onCreate has run.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        MerchantEnvironment.initLogTools(this);
        // Runs right after the log tools start, ahead of every other library's set-up.
        MerchantEnvironment.initServerApiUrl();
        Fabric.with(this, new Crashlytics());
        NearStatistic.setDefault();
        CyraBexStatSdk.setCatchUncaughtExceptions(this, true);
        Fresco.initialize(this);
        // init comes before Config. Config names the activity and icon the push library is given.
        QFPushManager.init(this);
        QFPushManager.Config(WelcomeActivity.class, R.mipmap.ic_launcher);
        CyrabexManager.getInstance().init(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public static MerchantApplication getInstance() {
        return instance;
    }

    /**
     * Starts the app again from its launcher page, on a new task.
     */
    public static void restartApp() {
        // Needs onCreate to have run, since instance is used here. The intent is null when the
        // package has no launcher activity, and then nothing happens.
        Intent intent = instance.getPackageManager().getLaunchIntentForPackage(instance.getPackageName());
        if (intent != null) {
            // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK
            // removes the old activities of that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            instance.startActivity(intent);
        }
    }
}
