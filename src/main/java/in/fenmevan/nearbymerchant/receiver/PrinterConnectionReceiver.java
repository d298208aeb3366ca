/*
 * Reacts to printer status broadcasts. On an error or a failed connection it reads the reason from
 * the extras, has it spoken through OrderAlertIntentService and posts a notification that opens
 * the print plan screen. A disconnect only shows a toast, while success and unknown actions do
 * nothing. Nothing is done for the error actions when the broadcast has no extras at all.
 */
package in.fenmevan.nearbymerchant.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.cyrabex.essential.utils.ToastUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.presenter.PushPresenter;
import in.fenmevan.nearbymerchant.push.common.PrinterPlan;
import in.fenmevan.nearbymerchant.service.OrderAlertIntentService;

public class PrinterConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            switch (intent.getAction()) {
                case "in.fenmevan.nearbymerchant.ACTION_PRINTER_ERROR":
                // Both failure actions share one path; if the message extra is missing, the reason
                // is null and is passed on unchanged to speech and notification.
                case "in.fenmevan.nearbymerchant.ACTION_PRINTER_CONNECT_FAILED":
                    Bundle params = intent.getExtras();
                    if (params != null) {
                        String reason = params.getString("arg_printer_connection_error_msg");
                        startVoiceAlert(context, reason);
                        showPrinterNotification(context, reason);
                    }
                    break;
                case "in.fenmevan.nearbymerchant.ACTION_PRINTER_DISCONNECT":
                    //直接提示
                    ToastUtil.showShort(context, context.getString(R.string.connect_printer_disconnect));
                    break;
                case "in.fenmevan.nearbymerchant.ACTION_PRINTER_CONNECT_SUCCESS":
                default:
                    break;
            }
        }
    }


    private void startVoiceAlert(Context context, String reason) {
        // The same reason is sent to the speech service twice, so it is announced two times in a
        // row.
        OrderAlertIntentService.startSpeak(context, reason);
        OrderAlertIntentService.startSpeak(context, reason);
    }


    private void showPrinterNotification(Context context, String reason) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                    .NOTIFICATION_SERVICE);

            String appName = context.getString(R.string.app_name);

            PendingIntent pendingIntent = buildPrintPlanIntent(context);

            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(PushPresenter.getNotifySmallIcon())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(appName)
                    .setContentText(reason)
                    .setContentIntent(pendingIntent)
                    .setTicker(reason)
                    .setShowWhen(true)
                    .setAutoCancel(true)
                    .build();
            // The sound points at the bundled msg_comming raw resource through an android.resource
            // URI built from the package name, and vibration is added on top of the notification's
            // other defaults.
            notification.sound = Uri.parse("android.resource://" +
                    context.getPackageName() + "/" + R.raw.msg_comming);
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // The fixed id 10000 means each new printer notification replaces the previous one
            // instead of stacking.
            notificationManager.notify(10000, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private PendingIntent buildPrintPlanIntent(Context context) {
        Intent intent = PrinterPlan.getPrintPlanIntent(context, "");
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras each time. setFlags replaces whatever flags the print plan intent already carried
        // with RESET_TASK_IF_NEEDED.
        return PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
