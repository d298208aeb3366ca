/*
 * Callers hand over a HybridUpdateEntity and parse the emitted String themselves.
 */
package in.fenmevan.nearbymerchant.data.repository;

import com.cyrabex.essential.hybrid.entity.HybridUpdateEntity;

import rx.Observable;

/**
 * Runs a request for a hybrid (web) page and emits the raw response.
 */
public interface HybridUpdateDataRepo {

    Observable<String> doRequest(HybridUpdateEntity entity);
}
