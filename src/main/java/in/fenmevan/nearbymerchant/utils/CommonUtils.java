/*
 * Ties the login session to the push services. reLogin logs out and then sends the user to the
 * login screen. logout clears the cached user and stops both push connections. The
 * startPushService overloads start the foreground push service, with or without a command for it.
 */
package in.fenmevan.nearbymerchant.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cyrabex.essential.utils.ApkUtil;
import com.cyrabex.essential.utils.ToastUtil;

import cyrabex.pushlibrary.QFPushManager;
import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.push.WebSocketService;
import in.fenmevan.nearbymerchant.push.common.Command;
import in.fenmevan.nearbymerchant.ui.activity.LoginActivity;

/**
 * Session and push-service helpers shared by the screens.
 */
public class CommonUtils {

    /**
     * Session lost: the user is logged out and the login screen replaces every open screen.
     */
    public static void reLogin(Context context) {
        reLogin(context, true);
    }

    /**
     * @param showTip whether the user is told to log in again
     */
    public static void reLogin(Context context, boolean showTip) {
        // Logout runs before the login screen starts, so that screen opens with the cached user
        // cleared and the push services stopped.
        logout(context);
        if (showTip) {
            ToastUtil.showShort(context, context.getString(R.string.please_login_again));
        }
        Intent intent = LoginActivity.getCallingIntent(context);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK empties the task
        // so Back cannot return to a screen of the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Forgets the logged-in user and stops the push connections, which belong to that user: the
     * order-print push, and the push library's, which is unbound from the user first.
     */
    public static void logout(Context context) {
        // Read before the cache is cleared, so unbind gets the id of the user being logged out.
        String userId = UserCache.getInstance(context).getUserId();
        UserCache.getInstance(context).logout();
        stopPushService(context);
        QFPushManager.unbind(context, userId);
        QFPushManager.stopService(context);
    }

    /**
     * Starts (or wakes) the push connection service; it puts itself in the foreground.
     */
    public static void startPushService(Context context) {
        // On newer Android a service started this way must call startForeground within a few
        // seconds, or the system stops it.
        ContextCompat.startForegroundService(context, new Intent(context, WebSocketService.class));
    }

    /**
     * Starts the push connection service with a command for it (printer binding, test page, ...).
     */
    public static void startPushService(Context context, Command command) {
        Intent intent = new Intent(context, WebSocketService.class);
        intent.putExtra("command", command);
        ContextCompat.startForegroundService(context, intent);
    }

    public static void stopPushService(Context context) {
        // Stopping a service that is not running does nothing, so logout can call this whether or
        // not the service was started.
        context.stopService(new Intent(context, WebSocketService.class));
    }

    /**
     * True in a build made for a bank group (manifest meta-data BGGROUP_ID set): receipts then
     * carry no app logo.
     */
    public static boolean isBggroup(Context context) {
        return !TextUtils.isEmpty(ApkUtil.getMetaValue(context, "BGGROUP_ID"));
    }
}
