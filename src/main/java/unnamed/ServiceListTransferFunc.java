/*
 * Stateless Func1 that converts each MemberServiceListEntity with the static
 * MemberServiceListModelMapper.transfer. getInstance returns one shared instance, since no per-use
 * state is held.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceListEntity;
import in.fenmevan.nearbymerchant.model.MemberServiceListModelMapper;


import rx.functions.Func1;

public final class ServiceListTransferFunc implements Func1 {
    private static final ServiceListTransferFunc INSTANCE = new ServiceListTransferFunc();

    private ServiceListTransferFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return MemberServiceListModelMapper.transfer((MemberServiceListEntity) obj);
    }
}
