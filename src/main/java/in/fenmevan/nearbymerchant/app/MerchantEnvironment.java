/*
 * Sets up process-wide services: it copies saved server settings into ConstValue's static fields,
 * opens one shared greenDAO session, plants a debug Timber tree and configures the trade library
 * with the logged-in user's session. The instance methods work on the application context kept at
 * construction, while the static methods need no instance. configCyrabexManager passes the qt and
 * pay URLs as they stand when it runs, so it sends saved addresses only after initServerApiUrl has
 * copied them in.
 */
package in.fenmevan.nearbymerchant.app;

import android.content.Context;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.statsdk.CyraBexStatSdk;
import com.telnora.lib.trade.CyrabexManager;
import com.telnora.lib.trade.init.callback.InitCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

import in.fenmevan.nearbymerchant.data.common.ConstValue;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.data.database.DaoMaster;
import in.fenmevan.nearbymerchant.data.database.DaoSession;
import timber.log.Timber;

/**
 * The app's environment: server addresses, log tools, the local database and the trade library.
 */
public class MerchantEnvironment {

    /**
     * Changing this name makes the app open a new, empty database file instead of the existing
     * one.
     */
    private static final String DB_NAME = "near_merchant.db";

    /**
     * One session for the whole process, created lazily by getDaoSession and never reset
     * afterwards.
     */
    private static DaoSession daoSession;

    private final Context context;

    @Inject
    public MerchantEnvironment(Context context) {
        // Keeps the application context, so this long-lived object does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Run by the first screen: the server addresses may have been changed since the last start.
     */
    public void initInFirstActivity() {
        initServerApiUrl();
    }

    /**
     * Ends the statistics sessions before every screen is closed.
     */
    public void clearResourceBeforeExitApp() {
        CyraBexStatSdk.onKillProcess(context);
        MobclickAgent.onKillProcess(context);
    }

    /**
     * Synchronized so two threads calling at once cannot open two helpers. The first call opens
     * the database, which creates the tables or, through DevOpenHelper, drops and recreates them
     * when the schema version rose. Later calls return that same session, whatever context they
     * pass.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * Copies the server addresses and the certificate check saved by the secret configuration into
     * ConstValue, and hands the stats SDK its upload address; a value that was never set keeps its
     * default.
     */
    public static void initServerApiUrl() {
        // Uses the application's preferences, not a caller's context. Each read falls back to the
        // field's current value, so a key that was never saved keeps the default, and a repeat
        // call changes nothing unless the preferences changed.
        SpManager spManager = SpManager.getInstance(MerchantApplication.getInstance());
        ConstValue.SERVER_BY_FENMEVAN_URL = spManager.getString(SpKey.STRING_FENMEVAN_SERVER_URL, ConstValue.SERVER_BY_FENMEVAN_URL);
        ConstValue.SERVER_BY_FENMEVAN_URL2 = spManager.getString(SpKey.STRING_FENMEVAN_SERVER_URL2, ConstValue.SERVER_BY_FENMEVAN_URL2);
        ConstValue.SERVER_BY_QT_URL = spManager.getString(SpKey.STRING_QT_SERVER_URL, ConstValue.SERVER_BY_QT_URL);
        ConstValue.PAY_URL = spManager.getString(SpKey.STRING_PAY_SERVER_URL, ConstValue.PAY_URL);
        ConstValue.PAY_TRADE_QUERY_URL = spManager.getString(SpKey.STRING_PAY_QUERY_SERVER_URL, ConstValue.PAY_TRADE_QUERY_URL);
        // The certificate-check key is stored into IS_STORE_ENV, which ConstValue documents as the
        // switch for https certificate checking.
        ConstValue.IS_STORE_ENV = spManager.getBoolean(SpKey.BOOLEAN_VERIFY_HTTPS_CERTIFICATE, ConstValue.IS_STORE_ENV);
        // The system property stat.upload.url, where set, points the stats uploads at another server.
        if (System.getProperty("stat.upload.url") != null) {
            CyraBexStatSdk.setUploadURL(System.getProperty("stat.upload.url"));
        }
    }

    /**
     * Plants the debug log tree once per process, before the first Timber call.
     */
    public static void initLogTools(Context context) {
        // treeCount counts every planted tree, so this check also skips the DebugTree when another
        // tree, such as the file log's, is already planted. It also keeps a second call from
        // planting a duplicate tree that would print each line twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    /**
     * Hands the logged-in user's session and terminals to the trade library.
     */
    public static void configCyrabexManager(String userId, String sessionId, List<String> terminalIds,
                                            InitCallBack callBack) {
        // The qt and pay base URLs are passed as string values as they are at this call;
        // terminalIds and callBack go to the library unchanged.
        CyrabexManager.getInstance().sdkConfig(MerchantApplication.getInstance(), userId, sessionId,
                ConstValue.SERVER_BY_QT_URL, ConstValue.PAY_URL, terminalIds, callBack);
    }
}
