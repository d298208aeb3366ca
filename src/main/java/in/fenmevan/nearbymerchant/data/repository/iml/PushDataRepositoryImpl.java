/*
 * Binds this device's push client id to the logged-in account and checks incoming push messages
 * against a local database, so that a message id counts as new only once within a two-hour window.
 * Both methods return lazy Observables that do their work on subscription; hasPushed relies on one
 * synchronized routine that first prunes old rows and then looks up or records the id.
 */
package in.fenmevan.nearbymerchant.data.repository.iml;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrabex.essential.utils.ApkUtil;
import com.cyrabex.essential.utils.DeviceUtil;

import java.util.List;

import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.database.PushDbEntity;
import in.fenmevan.nearbymerchant.data.database.PushDbEntityDao;
import in.fenmevan.nearbymerchant.data.entity.PushEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.network.RetrofitCreatorFactory;
import in.fenmevan.nearbymerchant.data.network.service.MessageNetService;
import in.fenmevan.nearbymerchant.data.repository.NetMsgHandler;
import in.fenmevan.nearbymerchant.data.repository.PushDataRepository;

import rx.Observable;

public class PushDataRepositoryImpl implements PushDataRepository {
    private Context context;
    /**
     * Initialised with the field declaration, so it is ready before the constructor body runs.
     */
    private MessageNetService messageNetService =
            RetrofitCreatorFactory.createPushServerInstance().getService(MessageNetService.class);
    private NetMsgHandler msgHandler;

    public static PushDataRepositoryImpl createPushDataRepository(Context context) {
        return new PushDataRepositoryImpl(context);
    }

    private PushDataRepositoryImpl(Context context) {
        msgHandler = NetMsgHandler.getHandler(context);
        this.context = context;
    }

    @Override
    public Observable<ResponseDataWrapper> pushBindClientId(String clientId) {
        return Observable.create(v -> {
            // With no logged-in user the Observable completes without emitting, so subscribers get
            // neither a value nor an error.
            if (!UserCache.getInstance(context).hasLogin()) {
                v.onCompleted();
                return;
            }

            String version = ApkUtil.getVersionName(context);
            String did = DeviceUtil.getUniqueId(context);
            // Read as an int through ApkUtil under the key PUSH_APP_TYPE and sent as a string,
            // along with the version name and device id.
            int appType = ApkUtil.getMetaValueInt(context, "PUSH_APP_TYPE");
            ResponseDataWrapper data = messageNetService
                    .bindPushClientId(version, String.valueOf(appType), did, clientId);
            msgHandler.handleError(v, data);
            v.onNext(data);
            v.onCompleted();
        });
    }

    @Override
    public Observable<PushEntity> hasPushed(String json, PushDbEntityDao dao, long pushTime) {
        return Observable.create(v -> {
            PushEntity pushEntity = new Gson().fromJson(json, PushEntity.class);
            pushEntity.setHasPushed(dealPushUnique(pushEntity, dao, pushTime));
            v.onNext(pushEntity);
            v.onCompleted();
        });
    }

    /**
     * Synchronized on the repository so two concurrent checks of the same id cannot both miss and
     * both insert.
     */
    private synchronized boolean dealPushUnique(PushEntity pushEntity, PushDbEntityDao dao, long
            pushTime) {
        // Deletes rows whose Push_time is more than two hours before pushTime: 2*60*60*1000 =
        // 7,200,000 ms, so a pushTime of 10,000,000 removes anything below 2,800,000.
        dao.queryBuilder().where(PushDbEntityDao.Properties.Push_time.lt(pushTime - 2 * 60 * 60
                * 1000)).buildDelete().executeDeleteWithoutDetachingEntities();
        boolean result = false;
        // A null or empty msgid is never stored and always reports not pushed.
        if (!TextUtils.isEmpty(pushEntity.getMsgid())) {
            List<PushDbEntity> pushInfoDbList = dao.queryBuilder().where(PushDbEntityDao
                    .Properties.Id.eq(pushEntity.getMsgid())).list();

            // A hit means the message was already seen; a miss records the id with pushTime and
            // returns false, so the next identical message within the window returns true.
            if (pushInfoDbList.size() > 0) {
                result = true;
            } else {
                PushDbEntity entity = new PushDbEntity();
                entity.setId(pushEntity.getMsgid());
                entity.setPush_time(String.valueOf(pushTime));
                dao.insert(entity);
            }
        }
        return result;
    }
}
