/*
 * Returns each start-up result as an Observable that the caller subscribes to.
 */
package in.fenmevan.nearbymerchant.data.repository;

import in.fenmevan.nearbymerchant.data.entity.AppConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.AppInitEntity;
import in.fenmevan.nearbymerchant.data.entity.TimeEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

import rx.Observable;

/**
 * Start-up data: app init, server time, app config, a token request and archive extraction.
 */
public interface EnvironmentDataRepo {

    Observable<AppInitEntity> appInit(String appId, String bankChannel);

    Observable<TimeEntity> getCurrentServerTime();

    Observable<AppConfigEntity> appConfig();

    /**
     * Emits the raw ResponseDataWrapper, so the caller reads its fields itself.
     */
    Observable<ResponseDataWrapper> getZhubajieToken();

    /**
     * Takes a source archive path and a target folder path, and emits a Boolean for the outcome.
     */
    Observable<Boolean> unTarGzFile(String sourceFile, String targetFolderPath);
}
