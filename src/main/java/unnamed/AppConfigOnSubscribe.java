/*
 * Adapts the repository's app-config request to an RxJava Observable source. Only the repository
 * is kept, and the subscriber is handed straight to the static fetchAppConfig, so the work lives
 * in the repository.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.AppConfigEntity;
import in.fenmevan.nearbymerchant.data.repository.iml.EnvironmentDataRepoIml;

import rx.Observable;
import rx.Subscriber;

/**
 * On every subscription, requests the app config through the repository.
 */
public final class AppConfigOnSubscribe implements Observable.OnSubscribe<AppConfigEntity> {
    private final EnvironmentDataRepoIml repo;

    private AppConfigOnSubscribe(EnvironmentDataRepoIml repo) {
        this.repo = repo;
    }

    public static Observable.OnSubscribe<AppConfigEntity> create(EnvironmentDataRepoIml repo) {
        return new AppConfigOnSubscribe(repo);
    }

    @Override
    public void call(Subscriber<? super AppConfigEntity> subscriber) {
        EnvironmentDataRepoIml.fetchAppConfig(repo, subscriber);
    }
}
