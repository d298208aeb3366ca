/*
 * Adapts the repository's server-time request to an RxJava Observable of TimeEntity by handing
 * each subscriber to the static fetchServerTime, together with the repository kept from create.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.TimeEntity;
import in.fenmevan.nearbymerchant.data.repository.iml.EnvironmentDataRepoIml;

import rx.Observable;
import rx.Subscriber;

/**
 * On every subscription, requests the server time through the repository.
 */
public final class ServerTimeOnSubscribe implements Observable.OnSubscribe<TimeEntity> {
    private final EnvironmentDataRepoIml repo;

    private ServerTimeOnSubscribe(EnvironmentDataRepoIml repo) {
        this.repo = repo;
    }

    public static Observable.OnSubscribe<TimeEntity> create(EnvironmentDataRepoIml repo) {
        return new ServerTimeOnSubscribe(repo);
    }

    @Override
    public void call(Subscriber<? super TimeEntity> subscriber) {
        // Runs once per subscription, so every subscriber gets a fresh request.
        EnvironmentDataRepoIml.fetchServerTime(repo, subscriber);
    }
}
