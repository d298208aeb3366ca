/*
 * Adapts archive extraction to an RxJava Observable of Boolean. Unlike its neighbours it holds no
 * repository: the static EnvironmentDataRepoIml.unTarGz gets the two paths fixed at create and the
 * subscriber.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.repository.iml.EnvironmentDataRepoIml;

import rx.Observable;
import rx.Subscriber;

/**
 * On every subscription, extracts the archive into the folder.
 */
public final class UnTarGzOnSubscribe implements Observable.OnSubscribe<Boolean> {
    /**
     * The archive path and the destination folder path are plain strings, used as given on every
     * subscription.
     */
    private final String sourceFile;
    private final String targetFolderPath;

    private UnTarGzOnSubscribe(String sourceFile, String targetFolderPath) {
        this.sourceFile = sourceFile;
        this.targetFolderPath = targetFolderPath;
    }

    public static Observable.OnSubscribe<Boolean> create(String sourceFile, String targetFolderPath) {
        return new UnTarGzOnSubscribe(sourceFile, targetFolderPath);
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        // Runs once per subscription, so subscribing twice extracts twice.
        EnvironmentDataRepoIml.unTarGz(sourceFile, targetFolderPath, subscriber);
    }
}
