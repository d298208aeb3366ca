/*
 * Declares push operations: looking up a PushEntity for a type through a caller-supplied
 * PushDbEntityDao and time, and binding a client id.
 */
package in.fenmevan.nearbymerchant.data.repository;

import in.fenmevan.nearbymerchant.data.database.PushDbEntityDao;
import in.fenmevan.nearbymerchant.data.entity.PushEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

import rx.Observable;

public interface PushDataRepository {

    Observable<PushEntity> hasPushed(String type, PushDbEntityDao pushDbEntityDao, long curTime);

    Observable<ResponseDataWrapper> pushBindClientId(String cid);
}
