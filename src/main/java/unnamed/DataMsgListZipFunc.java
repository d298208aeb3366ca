/*
 * Stateless Func2 for zip that hands an Integer and a List to
 * DataMsgListPresenterImpl.createGroup. The first zipped source must emit Integer and the second
 * List, or the casts fail.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.message.DataMsgListPresenterImpl;

import java.util.List;

import rx.functions.Func2;

public final class DataMsgListZipFunc implements Func2 {
    private static final DataMsgListZipFunc INSTANCE = new DataMsgListZipFunc();

    private DataMsgListZipFunc() {
    }

    public static Func2 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj, Object obj2) {
        return DataMsgListPresenterImpl.createGroup((Integer) obj, (List) obj2);
    }
}
