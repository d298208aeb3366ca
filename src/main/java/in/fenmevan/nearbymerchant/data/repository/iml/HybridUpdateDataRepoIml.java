/*
 * Fetches hybrid update content through HybridOkHttpManager and delivers the response string
 * through an RxJava 1 Observable built by an OnSubscribe factory. A public static bridge lets
 * outside code run the private worker on a given repository.
 */
package in.fenmevan.nearbymerchant.data.repository.iml;

import android.content.Context;

import com.cyrabex.essential.hybrid.HybridOkHttpManager;
import com.cyrabex.essential.hybrid.entity.HybridUpdateEntity;

import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.repository.HybridUpdateDataRepo;
import in.fenmevan.nearbymerchant.data.repository.NetMsgHandler;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

import unnamed.HybridUpdateOnSubscribe;

public class HybridUpdateDataRepoIml implements HybridUpdateDataRepo {
    private Context context;
    private NetMsgHandler netMsgHandler;

    public HybridUpdateDataRepoIml(Context context) {
        this.context = context;
        this.netMsgHandler = NetMsgHandler.getHandler(context);
    }

    @Override
    public Observable<String> doRequest(HybridUpdateEntity entity) {
        return Observable.create(HybridUpdateOnSubscribe.create(this,entity));
    }

    /**
     * On IOException the handler is given a null wrapper; if it returns, the subscriber receives
     * null followed by onCompleted.
     */
    private void performRequest(HybridUpdateEntity entity,Subscriber subscriber) {
        String response = null;
        try {
            response = HybridOkHttpManager.doRequest(context, entity);
        } catch (IOException e) {
            netMsgHandler.handleError(subscriber,(ResponseDataWrapper) null);
        }

        subscriber.onNext(response);
        subscriber.onCompleted();
    }

    public static void performRequest(HybridUpdateDataRepoIml repo,HybridUpdateEntity entity,Subscriber subscriber){
        repo.performRequest(entity,subscriber);
    }
}
