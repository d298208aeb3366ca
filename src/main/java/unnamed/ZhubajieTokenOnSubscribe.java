/*
 * Adapts the repository's token request to an RxJava Observable of ResponseDataWrapper. Only the
 * repository is kept, and each subscriber goes to the repository's static token request.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.repository.iml.EnvironmentDataRepoIml;

import rx.Observable;
import rx.Subscriber;

/**
 * On every subscription, requests the partner token through the repository.
 */
public final class ZhubajieTokenOnSubscribe implements Observable.OnSubscribe<ResponseDataWrapper> {
    private final EnvironmentDataRepoIml repo;

    private ZhubajieTokenOnSubscribe(EnvironmentDataRepoIml repo) {
        this.repo = repo;
    }

    public static Observable.OnSubscribe<ResponseDataWrapper> create(EnvironmentDataRepoIml repo) {
        return new ZhubajieTokenOnSubscribe(repo);
    }

    @Override
    public void call(Subscriber<? super ResponseDataWrapper> subscriber) {
        // Runs once per subscription, so each subscriber makes its own request and no token is
        // held here.
        EnvironmentDataRepoIml.requestZhubajieToken(repo, subscriber);
    }
}
