/*
 * Map step bound to a PushPresenter and a String that builds each output with the static
 * PushPresenter.buildModelFor(presenter, str, entity).
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.PushEntity;
import in.fenmevan.nearbymerchant.presenter.PushPresenter;

import rx.functions.Func1;

public final class PushEntityMapper implements Func1 {
    private final PushPresenter pushPresenter;
    /**
     * Every element mapped by this instance gets the same string, so a different value needs a new
     * mapper.
     */
    private final String str;

    private PushEntityMapper(PushPresenter pushPresenter, String str) {
        this.pushPresenter = pushPresenter;
        this.str = str;
    }

    public static Func1 create(PushPresenter pushPresenter, String str) {
        return new PushEntityMapper(pushPresenter, str);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return PushPresenter.buildModelFor(this.pushPresenter, this.str, (PushEntity) obj);
    }
}
