/*
 * Adapts the repository's hybrid-update request to an RxJava Observable of String. It keeps the
 * repository and the update entity from create, and each subscription passes both with the
 * subscriber to the static performRequest.
 */
package unnamed;

import com.cyrabex.essential.hybrid.entity.HybridUpdateEntity;

import in.fenmevan.nearbymerchant.data.repository.iml.HybridUpdateDataRepoIml;

import rx.Observable;
import rx.Subscriber;

/**
 * On every subscription, runs the hybrid page request through the repository.
 */
public final class HybridUpdateOnSubscribe implements Observable.OnSubscribe<String> {
    private final HybridUpdateDataRepoIml repo;
    /**
     * Fixed at creation and reused unchanged by every subscription.
     */
    private final HybridUpdateEntity entity;

    private HybridUpdateOnSubscribe(HybridUpdateDataRepoIml repo, HybridUpdateEntity entity) {
        this.repo = repo;
        this.entity = entity;
    }

    public static Observable.OnSubscribe<String> create(HybridUpdateDataRepoIml repo, HybridUpdateEntity entity) {
        return new HybridUpdateOnSubscribe(repo, entity);
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // Runs once per subscription, so each subscriber triggers its own request.
        HybridUpdateDataRepoIml.performRequest(repo, entity, subscriber);
    }
}
