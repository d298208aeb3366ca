/*
 * Func1 that maps each DataMsgListEntity through DataMsgListPresenterImpl.mapDataMsgEntities. Each
 * create call makes a new instance holding one presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.msg.DataMsgListEntity;
import in.fenmevan.nearbymerchant.presenter.message.DataMsgListPresenterImpl;


import rx.functions.Func1;

public final class DataMsgListFunc implements Func1 {
    private final DataMsgListPresenterImpl presenter;

    private DataMsgListFunc(DataMsgListPresenterImpl dataMsgListPresenterImpl) {
        this.presenter = dataMsgListPresenterImpl;
    }

    public static Func1 create(DataMsgListPresenterImpl dataMsgListPresenterImpl) {
        return new DataMsgListFunc(dataMsgListPresenterImpl);
    }

    @Override
    public Object call(Object obj) {
        // The static helper is given the stored presenter as an explicit first argument rather
        // than being called on it; a non-DataMsgListEntity item fails the cast.
        return DataMsgListPresenterImpl.mapDataMsgEntities(this.presenter, (DataMsgListEntity) obj);
    }
}
