/*
 * Receives boot broadcasts and messages from two push channels and forwards their content to a
 * PushPresenter. onReceive tries handlers in a fixed order: boot first, then the QF SDK actions.
 * Only if neither claimed the intent does it read it as a GT push, which is recognised by an
 * integer code in the extras rather than by the intent action. Each receive method returns true
 * when it consumed the intent, so later handlers are skipped.
 */
package in.fenmevan.nearbymerchant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrabex.essential.exception.NearLogger;

import in.fenmevan.nearbymerchant.data.entity.QFPushEntity;
import in.fenmevan.nearbymerchant.presenter.PushPresenter;
import in.fenmevan.nearbymerchant.ui.activity.WelcomeActivity;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;

import cyrabex.pushlibrary.SendBroadCastUtil;

import timber.log.Timber;

public class PushReceiver extends BroadcastReceiver {
    public static final String TAG_GT_PUSH = "gtpush";
    public static final String TAG_QF_PUSH = "qfpush";
    private PushPresenter presenter;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The presenter is built once, with the first context received, and reused for later
        // broadcasts to this receiver instance.
        if(null == presenter) {
            presenter = new PushPresenter(context);
        }


        if (!receiveSystemMsg(context, intent)) {
            if(!receiveQFPushMsg(intent)) {
                receiveGTPushMsg(intent);
            }
        }
    }

    public boolean receiveSystemMsg(Context context, Intent intent) {
        boolean result = false;
        switch (intent.getAction()) {
            case Intent.ACTION_BOOT_COMPLETED:
                /**
                 * 是否支持打印
                 */
                if (SettingConfigUtils.isSupportPrint(context)) {
                    Intent it = new Intent(context, WelcomeActivity.class);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                }
                // Boot is reported as handled even when printing is unsupported and nothing is
                // started, so a boot intent never reaches the push handlers.
                result = true;
                break;
        }
        return result;
    }

    public void receiveGTPushMsg(Intent intent) {
        Bundle bundle = intent.getExtras();
        if(null == bundle) {
            return;
        }
        // Code 10001 carries the message as a byte payload and 10002 hands the whole bundle to
        // handleClientId. Other codes, and a missing action key (read as 0), are ignored.
        switch (bundle.getInt("action")) {
            case 10001:
                try
                {
                    byte[] payload = bundle.getByteArray("payload");
                    if (payload != null && payload.length > 0)
                    {
                        // Bytes are decoded with the platform default charset; an empty or absent
                        // payload is skipped without calling the presenter.
                        String data = new String(payload);
                        Timber.i("push into-------receiveGTPushMsg   " + data);
                        presenter.handlePushMsg(data, TAG_GT_PUSH);
                    }
                }
                catch (JsonSyntaxException e)
                {
                    NearLogger.log(e);
                }
                break;
            case 10002:
                presenter.handleClientId(bundle);
                break;
        }
    }

    public boolean receiveQFPushMsg(Intent intent) {
        boolean result = false;
        if(SendBroadCastUtil.ACTION_SDK_PUSH.equals(intent.getAction())) {
            Timber.i("push into-------ACTION_SDK_PUSH   " + intent.getStringExtra("qf_push_info"));

            String pushInfo = intent.getStringExtra("qf_push_info");
            try {
                // Gson returns null for a null pushInfo string, which the null check below
                // absorbs. Malformed JSON is logged and dropped, yet the intent still counts as
                // handled.
                QFPushEntity entity = new Gson().fromJson(pushInfo, QFPushEntity.class);

                if(null != entity) {
                    String msg = entity.getMsg();
                    // An empty or null msg is not forwarded, so the presenter only ever sees
                    // non-empty text from this channel.
                    if(null != msg && 0 != msg.length()) {
                        presenter.handlePushMsg(entity.getMsg(), TAG_QF_PUSH);
                    }
                }
            } catch (JsonSyntaxException e) {
                NearLogger.log(e);
            }
            result = true;
        } else if (SendBroadCastUtil.ACTION_SDK_OTHER_INFO.equals(intent.getAction())) {
            String info = intent.getStringExtra("qf_other_info");
            Timber.i("push into-------ACTION_SDK_OTHER_INFO   " + info);
            presenter.handleQFOtherInfo(info);
            result = true;

        }
        return result;
    }
}
