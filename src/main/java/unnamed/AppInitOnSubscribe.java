/*
 * Adapts the repository's app-init request to an RxJava Observable source. The repository, app id
 * and bank channel are kept from create and passed with the subscriber to the static fetchAppInit.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.AppInitEntity;
import in.fenmevan.nearbymerchant.data.repository.iml.EnvironmentDataRepoIml;

import rx.Observable;
import rx.Subscriber;

/**
 * On every subscription, requests app init through the repository.
 */
public final class AppInitOnSubscribe implements Observable.OnSubscribe<AppInitEntity> {
    private final EnvironmentDataRepoIml repo;
    /**
     * Both strings are fixed at creation, so every subscription sends the same values, and a new
     * instance is needed for other values.
     */
    private final String appId;
    private final String bankChannel;

    private AppInitOnSubscribe(EnvironmentDataRepoIml repo, String appId, String bankChannel) {
        this.repo = repo;
        this.appId = appId;
        this.bankChannel = bankChannel;
    }

    public static Observable.OnSubscribe<AppInitEntity> create(EnvironmentDataRepoIml repo, String appId, String bankChannel) {
        return new AppInitOnSubscribe(repo, appId, bankChannel);
    }

    @Override
    public void call(Subscriber<? super AppInitEntity> subscriber) {
        // RxJava runs this once per subscription, so subscribing twice makes two requests.
        EnvironmentDataRepoIml.fetchAppInit(repo, appId, bankChannel, subscriber);
    }
}
