package unnamed;

import in.fenmevan.nearbymerchant.data.entity.AppInitEntity;
import in.fenmevan.nearbymerchant.presenter.WelcomePresenter;

import rx.functions.Func1;

/**
 * Rx mapping function that delegates to WelcomePresenter.runMapAndCacheInit.
 */
public final class WelcomeInitMapper implements Func1 {

    private final WelcomePresenter presenter;

    private WelcomeInitMapper(WelcomePresenter welcomePresenter) {
        this.presenter = welcomePresenter;
    }

    public static Func1 create(WelcomePresenter welcomePresenter) {
        return new WelcomeInitMapper(welcomePresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // Called once per emitted item, so every AppInitEntity goes through runMapAndCacheInit.
        // Any other type throws ClassCastException.
        return WelcomePresenter.runMapAndCacheInit(this.presenter, (AppInitEntity) input);
    }
}
