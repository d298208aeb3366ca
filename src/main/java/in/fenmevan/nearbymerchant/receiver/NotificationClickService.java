/*
 * Opens the right screen for a tapped push notification, on the service's worker thread:
 * onHandleIntent unpacks the PushMessageModel extra and dispatchPushMessage picks the activity to
 * start. When the app is not running, MainActivity is started first, as a plain launch if the
 * message has a sound type and otherwise on tab 4 with the message type. The link is then handled
 * as well, so one tap can lead to two launches. The pushMessage field is set before dispatching
 * because startMainActivityWithType and handleLink read the type from it.
 */
package in.fenmevan.nearbymerchant.receiver;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyrabex.essential.utils.ApkUtil;

import in.fenmevan.nearbymerchant.model.PushMessageModel;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;

public class NotificationClickService extends IntentService {

    public static final String ARG_PUSH_MODEL = "push_model";
    private PushMessageModel pushMessage;

    public NotificationClickService(String name) {
        super(name);
    }

    /**
     * The no-argument constructor lets the system create the service; the name only labels its
     * worker thread.
     */
    public NotificationClickService() {
        this("NotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent != null) {
            pushMessage = intent.getParcelableExtra(ARG_PUSH_MODEL);
            // An intent without the parcelable extra ends handling silently, so nothing is
            // launched.
            if (pushMessage == null) {
                return;
            }
            dispatchPushMessage(pushMessage);
        }
    }

    private void dispatchPushMessage(final PushMessageModel pushMessageModel) {
        String link = pushMessageModel.getLink();
        boolean hasSound = !TextUtils.isEmpty(pushMessageModel.getSoundType());
        //检测是否启动
        if(!ApkUtil.isAppStarted(getBaseContext())) {
            if (hasSound) {
                startMainActivity();
            } else {
                startMainActivityWithType();
            }
        }
        if(!TextUtils.isEmpty(link)) {
            handleLink(link);
        } else {
            startMainActivity();
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getBaseContext(), MainActivity.class));
        launchIntent(intent);
    }

    private void startMainActivityWithType() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getBaseContext(), MainActivity.class));
        intent.putExtra("tab", 4);
        intent.putExtra("type", pushMessage.getType());
        launchIntent(intent);
    }

    private void handleLink(String link) {
        Intent intent = new Intent();
        // A nearmcht prefix becomes an implicit intent resolved by its URI, and an http prefix
        // (which includes https) opens WebActivity. Anything else falls back to MainActivity on
        // tab 4 with the message type.
        if (link.startsWith("nearmcht")) {
            intent.setData(Uri.parse(link));
        } else if (link.startsWith("http")) {
            intent = WebActivity.getIntent(getBaseContext(), link, "", true);
        } else {
            intent.setComponent(new ComponentName(getBaseContext(), MainActivity.class));
            intent.putExtra("tab", 4);
            intent.putExtra("type", pushMessage.getType());
        }
        launchIntent(intent);
    }

    private void launchIntent(Intent intent) {
        // NEW_TASK is needed because the start comes from a service context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
