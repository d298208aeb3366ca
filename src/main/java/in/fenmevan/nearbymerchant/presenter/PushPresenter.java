/*
 * Handles incoming push messages and push client registration for the merchant app. handlePushMsg
 * reports receipt, drops messages when no user is logged in, asks the repository whether a message
 * id was already pushed, and maps the result to a PushMessageModel. HasPushedSubscriber then shows
 * a notification for new messages and, half a second later, hands the model to a runnable.
 * playVoice speaks order alerts or, for other messages, raises unread counts and broadcasts
 * locally. handleClientId stores the push client id and binds it through BindClientIdSubscriber,
 * and handleQFOtherInfo rebinds the user when the push SDK reports code -1007.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.app.MerchantEnvironment;
import in.fenmevan.nearbymerchant.common.PushConfig;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.database.PushDbEntityDao;
import in.fenmevan.nearbymerchant.data.entity.PushEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.repository.iml.PushDataRepositoryImpl;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.manager.NewMessageManager;
import in.fenmevan.nearbymerchant.model.PushMessageModel;
import in.fenmevan.nearbymerchant.model.PushMessageModelMapper;
import in.fenmevan.nearbymerchant.receiver.NotificationClickService;
import in.fenmevan.nearbymerchant.service.OrderAlertIntentService;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cyrabex.pushlibrary.QFPushManager;

import timber.log.Timber;

import unnamed.PushEntityMapper;
import unnamed.PushMessageRunnable;

public class PushPresenter extends BasePresenter

{

    private PushDataRepositoryImpl repository;
    private Context context;
    private MerchantEnvironment environment;
    /**
     * Static, so it is shared by all instances; it is incremented before each notification, so the
     * first one shown uses 1002.
     */
    private static int notifyId = 1001;
    /**
     * The launcher bitmap is held softly so it can be reused between notifications but reclaimed
     * under memory pressure.
     */
    private SoftReference<Bitmap> iconCache;

    /**
     * Type 3 is declared, but dispatchNewMessage tests only for type 10; every other type, 3
     * included, counts as a system message.
     */
    public static final int PUSH_MSG_TYPE_SYSTEM = 3;
    public static final int PUSH_MSG_TYPE_DATA_REPORT = 10;



    public PushPresenter(Context context)
    {
        this.context = context;
        this.environment = new MerchantEnvironment(context);
        this.repository = PushDataRepositoryImpl.createPushDataRepository(this.context);
    }

    /**
     * Errors thrown while building the request are logged here; errors from the request itself go
     * to BindClientIdSubscriber.onError.
     */
    void bindClientId(String clientId)
    {
        try
        {
            addSubscription(repository.pushBindClientId(clientId).
                    compose(ReactiveExecutor.<ResponseDataWrapper>asycTransformer()).
                    subscribe(new BindClientIdSubscriber(context)));
        }
        catch (Exception e)
        {

            NearLogger.log(e);
        }
    }

    public void handleQFOtherInfo(String jsonStr)
    {

        try
        {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String respcd = jsonObject.optString("respcd");
            UserCache userCache = UserCache.getInstance(context);
            // Only code -1007 with a logged-in user id triggers a rebind to that id. Every message
            // that parses, whatever its code, is still reported as PUSH_EXCP with its respcd, and
            // invalid JSON is only logged.
            if("-1007".equals(respcd) && userCache != null && !TextUtils.isEmpty(userCache.getUserId()))
            {
                //重新bind
                QFPushManager.bind(context, String.valueOf(userCache.getUserId()));
            }

            HashMap<String, String> eventDesc = new HashMap<>(1);
            eventDesc.put("qf_push_msg_excp", respcd);
            NearStatistic.onSdkEvent(context, "PUSH_EXCP", eventDesc);

        }
        catch(Exception e)
        {

            NearLogger.log(e);
        }
    }


    public void handleClientId(Bundle bundle)
    {
        // The id saved under settingPushClientId is read back by reportServerDelay for gtpush
        // messages; an empty or missing id is neither saved nor bound.
        String cid = bundle.getString("clientid");
        Timber.v("获取ClientID cid = " + "&s" + cid);
        if (!TextUtils.isEmpty(cid))
        {
            SpManager.getInstance(context).save("settingPushClientId", cid);
        }
        if (!TextUtils.isEmpty(cid))
        {
            bindClientId(cid);
        }

    }


    /**
     * push 默认消息
     *
     * @param msgId       消息id
     * @param fromPushSdk 来自哪个push sdk的消息
     */
    public void handlePushMsg(String msgId, final String fromPushSdk)
    {
        // 收到推送上报
        NearStatistic.onSdkEvent(context, "RECIEVE_NOTIFY");
        // A logged-out device stops here, after the receipt event is sent, so it produces no
        // notification or sound.
        if (!UserCache.getInstance(context).hasLogin())
        {
            return;
        }

        PushDbEntityDao pushDao = environment.getDaoSession(context).getPushDbEntityDao();
        // Local clock shifted by the stored offset to approximate server time; for example, local
        // 10000 ms with a difference of 300 gives 9700.
        long estimatedServerTimeMS = System.currentTimeMillis() - NearStatistic.getTimeDiff(context);

        // The repository result is mapped to a model on its way to HasPushedSubscriber; models
        // already marked as pushed still reach handleNewPush and are filtered there.
        addSubscription(repository.hasPushed(msgId, pushDao, estimatedServerTimeMS).map(PushEntityMapper.create(this, fromPushSdk)).
                compose(ReactiveExecutor.<PushMessageModel>asycTransformer()).subscribe(new HasPushedSubscriber(context)));
    }

    /**
     * The push SDK name is set on the model and passed into the delay report, where play_voice is
     * true only when the entity was not pushed before.
     */
    private PushMessageModel buildModel(String fromPushSdk, PushEntity pushEntity)
    {
        PushMessageModel pushMessageModel = new PushMessageModelMapper().transfer(pushEntity);
        // 加入从哪个push sdk传来的
        pushMessageModel.setPushTag(fromPushSdk);
        reportServerDelay(pushMessageModel, fromPushSdk, !pushEntity.isHasPushed());
        return pushMessageModel;
    }

    private void reportServerDelay(PushMessageModel pushMessageModel, String fromPushType, boolean isPlayVoice)
    {
        long sendServerTs = pushMessageModel.getSendServerTs();
        // A send timestamp of zero means no delay report is sent.
        if (sendServerTs != 0L)
        {
            long currServerTs = System.currentTimeMillis() - NearStatistic.getTimeDiff(context);
            long delay = currServerTs - sendServerTs;

            // The range check keeps the int cast in the report lossless. For example, sent at 5000
            // and now 5250 in server time gives a delay of 250; a delay outside the int range is
            // not reported.
            if (delay >= Integer.MIN_VALUE && delay <= Integer.MAX_VALUE)
            {
                Map<String, String> attr = new HashMap<>();
                attr.put("send_server_ts", "" + sendServerTs);
                attr.put("curr_server_ts", "" + currServerTs);
                attr.put("type", "" + pushMessageModel.getType());
                attr.put("msg_id", pushMessageModel.getMsgId());

                attr.put("fromPushType", fromPushType);
                attr.put("paydtm", pushMessageModel.getPaydtm());
                attr.put("play_voice", "" + isPlayVoice);

                // 个推消息时上报绑定的clientId
                if ("gtpush".equalsIgnoreCase(fromPushType))
                {
                    String clientId = SpManager.getInstance(context).getString("settingPushClientId", "");
                    attr.put("gt_cid", clientId);
                }

                NearStatistic.onSdkEventValue(context, "notice_func_data", (int) delay, pushMessageModel.getSyssn(), attr);
            }
        }
    }

    /**
     * Receives the mapped models for handlePushMsg. Errors from the duplicate check are reported
     * as PUSH_EXCP under repeat_msg_filter_excp and are not shown to the user.
     */
    public class HasPushedSubscriber extends DefaultSubscriber
    {
        HasPushedSubscriber(Context context)
        {
            super(context);
        }

        @Override
        public void onNext(Object o)
        {
            PushMessageModel model = (PushMessageModel) o;
            handleNewPush(model);
        }

        @Override
        public void onError(Throwable e)
        {
            if (e != null)
            {
                HashMap<String, String> eventDesc = new HashMap<>(1);
                eventDesc.put("repeat_msg_filter_excp", e.getMessage());
                NearStatistic.onSdkEvent(context, "PUSH_EXCP", eventDesc);
            }
        }

        public void handleNewPush(PushMessageModel model)
        {
            if(!model.isHasPushed())
            {
                showNotification(context, model);
                // new Handler() binds to the Looper of the thread delivering onNext. The runnable
                // gets this subscriber and the model 500 ms after the notification is posted.
                new Handler().postDelayed(PushMessageRunnable.create(this, model), 500);
            }

        }

        /**
         * Delegates to the presenter's private playVoice with the subscriber's context.
         */
        public void playVoiceAlert(PushMessageModel model)
        {
            playVoice(context, model);
        }
    }

    /**
     * Order of choice: a non-empty voice speak message is spoken and a new-trade broadcast is
     * sent. Otherwise soundType, compared ignoring case, picks the takeout_order, discount_order
     * or pay_success text, and only pay_success also broadcasts. Any other or empty soundType
     * speaks nothing and goes to dispatchNewMessage.
     */
    private void playVoice(Context context, PushMessageModel model)
    {
        String voiceType = null;
        if (!TextUtils.isEmpty(model.getSoundType()))
        {
            voiceType = model.getSoundType();
        }

        if (!TextUtils.isEmpty(model.getVoiceSpeakMsg()))
        {
            OrderAlertIntentService.startSpeak(context, model.getVoiceSpeakMsg());

            sendNewTradeBroadcast(context);
        }
        else
        {
            if (voiceType != null && voiceType.equalsIgnoreCase("takeout_order"))
            {
                OrderAlertIntentService.startSpeak(context, context.getString(R.string.push_voice_new_takeout_order));
            }
            else if (voiceType != null && voiceType.equalsIgnoreCase("discount_order"))
            {
                OrderAlertIntentService.startSpeak(context, context.getString(R.string.push_voice_pay_bill_success));
            }
            else if (voiceType != null && (voiceType.equalsIgnoreCase("pay_success")))
            {
                OrderAlertIntentService.startSpeak(context, context.getString(R.string.push_voice_pay_success));
                sendNewTradeBroadcast(context);
            }
            else
            {
                dispatchNewMessage(context, model);
            }
        }
    }

    private void dispatchNewMessage(Context context, PushMessageModel model)
    {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent broadcastIntent = new Intent("in.fenmevan.action.new_message_num_change");
        NewMessageManager newMessageManager = NewMessageManager.getInstance();
        // Type 10 raises the data message count and any other type raises the system count; the
        // count is raised before the count-change broadcast goes out.
        if (model.getType() == PUSH_MSG_TYPE_DATA_REPORT)
        {
            newMessageManager.newDataMsgCountAddOne();
        }
        else
        {
            newMessageManager.newSystemMsgCountAddOne();
        }

        localBroadcastManager.sendBroadcast(broadcastIntent);

        // 通知消息中心刷新
        Intent messageRefreshIntent = new Intent("in.fenmevan.action.msg_page_refreshs");
        localBroadcastManager.sendBroadcast(messageRefreshIntent);

    }

    private void sendNewTradeBroadcast(Context context)
    {
        Intent broadcast = new Intent("in.fenmevan.action.new_trade");
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    private void showNotification(Context context, PushMessageModel model)
    {
        try
        {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String title;
            if (TextUtils.isEmpty(model.getTitle()))
            {
                title = context.getString(R.string.app_name);
            }
            else
            {
                title = model.getTitle();
            }

            String msg = model.getContent();

            // Decodes the launcher icon again when it was never loaded, was reclaimed by the
            // collector, or was recycled.
            if (iconCache == null || iconCache.get() == null || iconCache.get().isRecycled())
            {
                iconCache = new SoftReference<Bitmap>(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            }

            // Advanced before createContentIntent reads it, so the notification and its
            // PendingIntent share the new id.
            notifyId += 1;
            PendingIntent pendingIntent = createContentIntent(context, model);
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(getNotifySmallIcon()).setLargeIcon(iconCache.get())
                    .setContentTitle(title).setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(msg))
                    .setContentText(msg)
                    .setContentIntent(pendingIntent)
                    .setColor(context.getResources().getColor(R.color.palette_dark_red))
                    .setTicker(msg)
                    .setShowWhen(true)
                    .setAutoCancel(true).build();
            // Sound is set after build, from the raw resource; DEFAULT_VIBRATE is OR-ed in so any
            // defaults already set by the builder are kept.
            notification.sound = Uri.parse("android.resource://" + this.context.getPackageName() + "/" + R.raw.music_notify);
            notification.defaults |= Notification.DEFAULT_VIBRATE;

            nm.notify(notifyId, notification);
        }
        catch (Exception e)
        {
            // Any failure is printed and reported as PUSH_EXCP with notify_excp; because it is
            // caught here, the delayed step in handleNewPush still runs.
            e.printStackTrace();
            HashMap<String, String> eventDesc = new HashMap<>(1);
            eventDesc.put("notify_excp", e.getMessage());
            NearStatistic.onSdkEvent(this.context, "PUSH_EXCP", eventDesc);
        }
    }

    public static int getNotifySmallIcon()
    {
        // Lollipop and later use the alpha-only drawable; earlier versions use the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            return R.drawable.ic_notification_alpha;
        }
        else
        {
            return R.mipmap.ic_launcher;
        }
    }

    private PendingIntent createContentIntent(Context context, PushMessageModel model)
    {
        // A tap starts NotificationClickService with the model as the push_model extra;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code.
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(context, NotificationClickService.class);
        intent.setComponent(componentName);
        intent.putExtra("push_model", model);
        // Each notification's id is its request code, so each tap carries its own push_model.
        return PendingIntent.getService(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Gives static access to the private buildModel for a given presenter and returns the tagged
     * model after the delay report.
     */
    public static PushMessageModel buildModelFor(PushPresenter object, String fromPushSdk, PushEntity pushEntity)
    {
        return object.buildModel(fromPushSdk, pushEntity);
    }


    class BindClientIdSubscriber extends DefaultSubscriber
    {

        public BindClientIdSubscriber(Context context)
        {
            super(context);
        }

        @Override
        public void onNext(Object object)
        {
            handleBindResult((ResponseDataWrapper) object);
        }

        @Override
        public void onError(Throwable e)
        {
            // Stream errors leave the bound flag unchanged and are only reported as PUSH_EXCP and
            // logged.
            HashMap<String, String> eventDesc = new HashMap<>(1);
            eventDesc.put("gt_bind_cid_excp", e.getMessage());
            NearStatistic.onSdkEvent(context, "PUSH_EXCP", eventDesc);
            NearLogger.i("PushPresenter", "onError: " + e.getMessage());
        }

        public void handleBindResult(ResponseDataWrapper dataWrapper)
        {
            // Only respcd 0000 marks the client id as bound; any other code marks it unbound and
            // reports resperr as PUSH_EXCP.
            if (dataWrapper.respcd.equals("0000"))
            {
                NearLogger.i("PushPresenter", "onNext: success");
                PushConfig.switchBindedClientId(context, true);
            }
            else
            {
                NearLogger.i("PushPresenter", "onNext: fail and msg is " + dataWrapper.resperr);
                PushConfig.switchBindedClientId(context, false);

                HashMap<String, String> eventDesc = new HashMap<>(1);
                eventDesc.put("gt_bind_cid_excp", dataWrapper.resperr);
                NearStatistic.onSdkEvent(context, "PUSH_EXCP", eventDesc);
            }
        }
    }
}
