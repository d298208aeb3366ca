/*
 * Exposes app start-up and environment calls as RxJava 1 Observables, each built from an
 * OnSubscribe factory that receives this repository or the call's arguments. Nothing runs until
 * subscription. The workers then call a service, pass the response wrapper to the shared
 * NetMsgHandler, emit one value and complete. The public static methods forward to the private
 * workers, so code outside the class can drive them with a given repository instance. The service
 * calls return their wrapper directly, so each one finishes on whichever thread subscribes.
 */
package in.fenmevan.nearbymerchant.data.repository.iml;

import android.content.Context;
import android.os.Build;

import com.cyrabex.essential.utils.ApkUtil;
import com.cyrabex.essential.utils.CompressUtil;
import com.cyrabex.essential.utils.DeviceUtil;

import in.fenmevan.nearbymerchant.data.entity.AppConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.AppInitEntity;
import in.fenmevan.nearbymerchant.data.entity.TimeEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.network.RetrofitCreatorFactory;
import in.fenmevan.nearbymerchant.data.network.service.EnvironmentService;
import in.fenmevan.nearbymerchant.data.repository.EnvironmentDataRepo;
import in.fenmevan.nearbymerchant.data.repository.NetMsgHandler;

import rx.Observable;
import rx.Subscriber;

import unnamed.AppConfigOnSubscribe;
import unnamed.AppInitOnSubscribe;
import unnamed.ServerTimeOnSubscribe;
import unnamed.UnTarGzOnSubscribe;
import unnamed.ZhubajieTokenOnSubscribe;

public class EnvironmentDataRepoIml implements EnvironmentDataRepo {
    /**
     * Two clients of the same service interface, built by different Retrofit factories. appInit
     * goes through appConfigService, while server time, app config and the token request go
     * through qtServerService.
     */
    private EnvironmentService qtServerService;
    private EnvironmentService appConfigService;
    private NetMsgHandler netMsgHandler;

    private Context context;

    /**
     * Both clients and the handler are built here, so they are ready before the first call. The
     * context is kept because later reads of manifest metadata and version name need it.
     */
    public EnvironmentDataRepoIml(Context context) {
        this.qtServerService = RetrofitCreatorFactory.createQtServerInstance().getService(EnvironmentService.class);
        this.appConfigService = RetrofitCreatorFactory.createAppConfigInstance().getService(EnvironmentService.class);
        this.netMsgHandler = NetMsgHandler.getHandler(context);
        this.context = context;

    }

    @Override
    public Observable<AppInitEntity> appInit(String appId, String bankChannel) {
        // Observable.create is lazy: no request is sent until subscription, and each new
        // subscriber repeats the request.
        return Observable.create(AppInitOnSubscribe.create(this,appId,bankChannel));
    }

    /**
     * Gathers client details and sends them with the caller's appId and bankChannel. INIT_APPID is
     * read from manifest meta-data. The OS field is prefixed, so a release of "13" is sent as
     * "Android 13".
     */
    private void fetchAppInit(String appId, String bankChannel,Subscriber subscriber) {
        String initAppId = ApkUtil.getMetaValue(context, "INIT_APPID");
        String appVersion = ApkUtil.getVersionName(context);
        String phoneModel = DeviceUtil.getDeviceName();
        String osVersion = "Android " + Build.VERSION.RELEASE;
        ResponseDataWrapper<AppInitEntity> response = appConfigService.appInit(initAppId, appVersion, phoneModel, osVersion, appId, bankChannel);
        // The subscriber is handed to the handler before anything is emitted, so a failed response
        // can be reported first. If the handler returns normally, the data and completion follow.
        netMsgHandler.handleError(subscriber, response);
        subscriber.onNext(response.data);
        subscriber.onCompleted();
    }

    @Override
    public Observable<TimeEntity> getCurrentServerTime() {
        return Observable.create(ServerTimeOnSubscribe.create(this));
    }

    private void fetchServerTime(Subscriber subscriber) {
        ResponseDataWrapper<TimeEntity> response = qtServerService.getServerTime();
        netMsgHandler.handleError(subscriber, response);
        subscriber.onNext(response.data);
        subscriber.onCompleted();
    }

    @Override
    public Observable<AppConfigEntity> appConfig() {
        return Observable.create(AppConfigOnSubscribe.create(this));
    }

    /**
     * Sends the installed version name with the fixed platform value "Android" and emits the
     * config payload from the wrapper.
     */
    private void fetchAppConfig(Subscriber subscriber) {
        String appVersion = ApkUtil.getVersionName(context);
        ResponseDataWrapper<AppConfigEntity> response = qtServerService.appConfig(appVersion, "Android");
        netMsgHandler.handleError(subscriber, response);
        subscriber.onNext(response.data);
        subscriber.onCompleted();
    }

    @Override
    public Observable<ResponseDataWrapper> getZhubajieToken() {
        return Observable.create(ZhubajieTokenOnSubscribe.create(this));
    }

    private void requestZhubajieToken(Subscriber subscriber) {
        qtServerService.getZhubajieToken("f1vyst7K2w6Xc1jDEqsdiuu2MMqz+DOK2khBmDbykgk=", "YOUR_ZHUBAJIE_CLIENT_ID");
    }

    @Override
    public Observable<Boolean> unTarGzFile(String sourceFile, String targetFolderPath) {
        return Observable.create(UnTarGzOnSubscribe.create(sourceFile, targetFolderPath));
    }

    /**
     * Static because it uses no repository state. It emits exactly one Boolean, the utility's
     * success result, then completes. There is no separate error path here.
     */
    private static void emitUnTarGz(String sourceFile, String targetFolderPath,Subscriber subscriber) {
        boolean result = CompressUtil.unTarGzFile(sourceFile, targetFolderPath);
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    /**
     * Public bridge to the private instance worker, since outside code cannot call a private
     * method; the repository must not be null.
     */
    public static void fetchAppInit(EnvironmentDataRepoIml repo,String appId,String bankChannel,Subscriber subscriber){
        repo.fetchAppInit(appId,bankChannel,subscriber);
    }

    public static void fetchServerTime(EnvironmentDataRepoIml repo,Subscriber subscriber){
        repo.fetchServerTime(subscriber);
    }


    /**
     * Takes no repository, unlike the other bridges, because the archive extraction worker it
     * calls is static.
     */
    public static void unTarGz(String sourceFile,String targetFolderPath,Subscriber subscriber){
        emitUnTarGz(sourceFile,targetFolderPath,subscriber);
    }

    public static void fetchAppConfig(EnvironmentDataRepoIml repo,Subscriber subscriber){
        repo.fetchAppConfig(subscriber);
    }

    public static void requestZhubajieToken(EnvironmentDataRepoIml repo,Subscriber subscriber){
        repo.requestZhubajieToken(subscriber);
    }



}
