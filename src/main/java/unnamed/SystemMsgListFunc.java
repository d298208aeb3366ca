/*
 * Func1 that maps each MessageListEntity through the static
 * SystemMsgListPresenterImpl.mapSystemMsgEntities. Each create call makes a new instance holding
 * one presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.MessageListEntity;
import in.fenmevan.nearbymerchant.presenter.message.SystemMsgListPresenterImpl;


import rx.functions.Func1;

public final class SystemMsgListFunc implements Func1 {
    private final SystemMsgListPresenterImpl presenter;

    private SystemMsgListFunc(SystemMsgListPresenterImpl systemMsgListPresenterImpl) {
        this.presenter = systemMsgListPresenterImpl;
    }

    public static Func1 create(SystemMsgListPresenterImpl systemMsgListPresenterImpl) {
        return new SystemMsgListFunc(systemMsgListPresenterImpl);
    }

    @Override
    public Object call(Object obj) {
        // The stored presenter is passed as the first argument; an item that is not a
        // MessageListEntity fails the cast.
        return SystemMsgListPresenterImpl.mapSystemMsgEntities(this.presenter, (MessageListEntity) obj);
    }
}
