/*
 * Wraps two analytics back ends, CyraBexStatSdk and the Umeng MobclickAgent, behind static helpers
 * for events, timed events, sessions and shared settings. Most helpers return immediately when
 * ConstValue.MOCK_MODE is on. Timed Umeng events are measured locally: onEventBegin stores
 * SystemClock.elapsedRealtime in SpManager under EVENT_ plus the id, and onEventEnd reads and
 * removes it to report the duration, so begin must precede end for the same id. The Sdk variants
 * forward to CyraBexStatSdk and, depending on the overload, also to MobclickAgent.
 */
package in.fenmevan.nearbymerchant.manager;

import android.content.Context;
import android.os.SystemClock;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.statsdk.CyraBexStatSdk;
import com.cyrabex.statsdk.UploadPolicy;
import com.umeng.analytics.MobclickAgent;

import in.fenmevan.nearbymerchant.data.common.ConstValue;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class NearStatistic {


    /**
     * Last value given to setLnglat, kept here so getLnglat can return it; empty until set.
     */
    private static String lnglat = "";

    public static final String EVENT_REG_UPLOAD_PIC_COUNT = "STATS_REG_UPLOAD_PIC_COUNT";
    public static final String EVENT_PAY_CREATE_QR = "STATS_PAY_CREATE_QR";
    public static final String EVENT_PAY_SCAN_ORDER = "STATS_PAY_SCAN_ORDER";
    public static final String EVENT_PAY_SCAN_ORDER_PAY = "STATS_PAY_SCAN_ORDER_PAY";
    public static final String EVENT_PAY_BY_QR = "STATS_PAY_BY_QR";
    public static final String EVENT_PAY_BY_SCAN = "STATS_PAY_BY_SCAN";

    public static final String EVENT_SDK_REG_UPLOAD_PIC = "stats_reg_upload_pic";
    public static final String EVENT_SDK_PAY_CREATE_QR = "stats_pay_create_qr";
    public static final String EVENT_SDK_PAY_SCAN_ORDER = "stats_pay_scan_order";
    public static final String EVENT_SDK_PAY_BY_QR = "stats_pay_by_qr";
    public static final String EVENT_SDK_PAY_BY_SCAN = "stats_pay_by_scan";

    /**
     * 统计事件-友盟用法 仅统计事件名称
     *
     * @param context
     * @param eventId
     */
    @Deprecated
    public static void onEvent(Context context, String eventId) {
        // Deprecated variant that sends only the event id to Umeng, without CyraBexStatSdk or a
        // mock-mode check.
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 统计事件-友盟用法 用于事件的计数 cont value
     *
     * @param context
     * @param eventId
     * @param label
     */
    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void onEventBegin(Context context, String eventId) {

        // elapsedRealtime counts from boot, so the stored begin time does not depend on wall-clock
        // changes.
        SpManager.getInstance(context).save("EVENT_" + eventId, SystemClock.elapsedRealtime());

    }


    public static void onEventEnd(Context context, String eventId) {
        SpManager instance = SpManager.getInstance(context);
        long beginTime = instance.getLong("EVENT_" + eventId, 0L);
        // The key is removed before validation, so a second end call for the same begin reads 0
        // and only logs.
        instance.remove("EVENT_" + eventId);

        if (beginTime <= 0) {
            Timber.d("---------------> the event " + eventId + " not begin yet !");
            return;
        }

        long endTime = SystemClock.elapsedRealtime();
        // Example: begin 10000 ms and end 12500 ms give a duration of 2500 ms, reported as the
        // Umeng event value.
        long duration = endTime - beginTime;

        // Durations that cannot fit an int are logged and dropped rather than truncated by the
        // cast below.
        if (duration > Integer.MAX_VALUE || duration < Integer.MIN_VALUE) {

            Timber.d("---------------> the event " + eventId + " time consuming is not accurate " + duration + " !");

            return;
        }

        reportEventValue(context, eventId, (int) duration);


    }

    /**
     * 计时事件  时间长短
     *
     * @param context
     * @param eventId
     * @param duration
     */
    private static void reportEventValue(Context context, String eventId, int duration) {

        // Sent with a null attribute map, so only the event id and duration reach Umeng.
        MobclickAgent.onEventValue(context, eventId, null, duration);
    }

    /* ----------------------------------------All the Statictis Event For NearBiz------------------------------------------- */

    /**
     * 初始化环境 和设置上报规则
     * in the application env should be initialized.
     */
    public static void setDefault() {

        // Uploads are delayed rather than immediate, with a maximum log count of 10 and a 30000 ms
        // session length.
        CyraBexStatSdk.setUploadPolicy(UploadPolicy.DELAY);
        CyraBexStatSdk.setMaxLogCount(10);
        CyraBexStatSdk.setSessionMillis(30 * 1000L);

    }

    public static void onSdkEvent(Context context, String eventIdEntry) {

        onSdkEvent(context, eventIdEntry, null);

    }

    public static void onSdkEvent(Context context, String eventIdEntry, Map<String, String> extData) {

        // In mock mode neither back end records the event.
        if (ConstValue.MOCK_MODE) {
            return;
        }
        // extData goes only to CyraBexStatSdk; MobclickAgent receives the event id alone.
        CyraBexStatSdk.onEvent(context, eventIdEntry, extData);

        MobclickAgent.onEvent(context, eventIdEntry);
    }


    public static void onSdkEventBegin(Context context, String eventIdEntry) {

        if (ConstValue.MOCK_MODE) {
            return;
        }
        // Starts the event in CyraBexStatSdk and also starts the local timer that the two-argument
        // onSdkEventEnd later turns into a Umeng duration.
        CyraBexStatSdk.onEventBegin(context, eventIdEntry);

        onEventBegin(context, eventIdEntry);
    }

    public static void onSdkEventEnd(Context context, String eventId) {

        if (ConstValue.MOCK_MODE) {
            return;
        }

        // Ends the event in CyraBexStatSdk with empty media paths, then reports the locally timed
        // duration to MobclickAgent.
        onSdkEventEnd(context, eventId, null);

        onEventEnd(context, eventId);
    }

    /**
     * Ends the event only in CyraBexStatSdk, with empty image and video paths; this overload
     * reports no Umeng duration.
     */
    public static void onSdkEventEnd(Context context, String eventId, HashMap<String, String> params) {
        if (ConstValue.MOCK_MODE) {
            return;
        }
        onSdkEventEnd(context, eventId, "", "", params);
    }

    /**
     * Upload duration between begin of the eventId And Now when this interface is invoked and extension data.
     *
     * @param context
     * @param eventId
     * @param imagePath
     * @param videoPath
     * @param params
     */
    public static void onSdkEventEnd(Context context, String eventId, String imagePath, String videoPath, HashMap<String, String> params) {
        if (ConstValue.MOCK_MODE) {
            return;
        }
        CyraBexStatSdk.onEventEnd(context, eventId, imagePath, videoPath, params);
    }


    /**
     * Session Start
     *
     * @param context
     */
    public static void onResume(Context context) {

        if (ConstValue.MOCK_MODE) {
            return;
        }
        CyraBexStatSdk.onResume(context);
    }

    /**
     * Session End
     *
     * @param context
     */
    public static void onPause(Context context) {

        if (ConstValue.MOCK_MODE) {
            return;
        }
        CyraBexStatSdk.onPause(context);
    }

    public static void onSdkEventValue(Context context, String eventIdEntry, int duration) {
        if (ConstValue.MOCK_MODE) {
            return;
        }
        onSdkEventValue(context, eventIdEntry, duration, null);
    }

    /**
     * The same duration and params go to both back ends; the duration comes from the caller, not
     * from the local timer.
     */
    public static void onSdkEventValue(Context context, String eventId, int duration, Map<String, String> params) {
        if (ConstValue.MOCK_MODE) {
            return;
        }

        CyraBexStatSdk.onEventValue(context, eventId, duration, params);

        MobclickAgent.onEventValue(context, eventId, params, duration);

    }

    public static void onSdkEventValue(Context context, String eventId, int duration, String imagePath, Map<String, String> params) {
        if (ConstValue.MOCK_MODE) {
            return;
        }
        // Passes an empty video path alongside the given image path.
        CyraBexStatSdk.onEventValue(context, eventId, duration, "", imagePath, params);

        MobclickAgent.onEventValue(context, eventId, params, duration);

    }

    /**
     * Call this interface when Debug configuration is invoked.
     */
    public static void setDebugMode(boolean isDebugMode) {

        if (ConstValue.MOCK_MODE) {
            return;
        }
        CyraBexStatSdk.setDebugMode(isDebugMode);
    }

    /**
     * set diff time with server time.
     *
     * @param diffTime
     */
    public static void setTimeDiff(Context context, long diffTime) {

        if (ConstValue.MOCK_MODE) {
            return;
        }
        // The SDK receives the current wall-clock millis minus the argument, e.g. now 5000 and
        // argument 1000 give 4000.
        CyraBexStatSdk.setTimeDiff(context, System.currentTimeMillis() - diffTime);
    }

    public static long getTimeDiff(Context context) {

        // Mock mode reports no offset.
        if (ConstValue.MOCK_MODE) {
            return 0L;
        }
        return CyraBexStatSdk.getTimeDiff(context);
    }

    public static String getLnglat() {
        return lnglat;
    }

    /**
     * Unlike most helpers this is not skipped in mock mode; the value is cached locally and
     * forwarded to the SDK.
     */
    public static void setLnglat(String lnglat) {

        NearStatistic.lnglat = lnglat;
        CyraBexStatSdk.setLnglat(lnglat);
    }

    public static void setUserId(Context context, String userId) {
        if (ConstValue.MOCK_MODE) {
            return;
        }
        CyraBexStatSdk.setUserId(context, userId);
    }
}
