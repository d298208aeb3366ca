/*
 * Exposes goods and goods-category management calls as RxJava 1 Observables. Each method wraps a
 * single GoodsManageService call in an anonymous OnSubscribe that captures the method's final
 * parameters. Queries emit the wrapper's data. Mutations emit true once the shared NetMsgHandler
 * has seen the response. The service client and handler are built once in the constructor and
 * shared by every Observable this repository returns. The service calls return their wrapper
 * directly, so the request completes on the subscribing thread.
 */
package in.fenmevan.nearbymerchant.data.repository.iml;

import android.content.Context;

import in.fenmevan.nearbymerchant.data.entity.goods.GoodsListEntity;
import in.fenmevan.nearbymerchant.data.entity.goods.GoodsTypeListEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.network.RetrofitCreatorFactory;
import in.fenmevan.nearbymerchant.data.network.request.goods.GoodsEditRequest;
import in.fenmevan.nearbymerchant.data.network.request.goods.GoodsSortRequest;
import in.fenmevan.nearbymerchant.data.network.request.goods.GoodsTypeSortRequest;
import in.fenmevan.nearbymerchant.data.network.service.GoodsManageService;
import in.fenmevan.nearbymerchant.data.repository.GoodsManageDataRepo;
import in.fenmevan.nearbymerchant.data.repository.NetMsgHandler;

import java.util.Arrays;

import rx.Observable;
import rx.Subscriber;

public class GoodsManageRepoIml implements GoodsManageDataRepo {
    private Context context;
    private GoodsManageService goodsManageService;
    private NetMsgHandler netMsgHandler;

    /**
     * Builds the goods service client from its own Retrofit factory and gets the handler for this
     * context. Every Observable created later reuses these two objects.
     */
    public GoodsManageRepoIml(Context context){
        this.context = context;
        this.goodsManageService = RetrofitCreatorFactory.createGoodsManageInstance().getService(GoodsManageService.class);
        this.netMsgHandler = NetMsgHandler.getHandler(context);
    }

    @Override
    public Observable<GoodsTypeListEntity> goodsTypeList(final String storeId, boolean needDisabledGoodsType) {
        // A new OnSubscribe is created per call, holding this call's storeId. Nothing is sent
        // until subscription, and each subscriber repeats the request.
        return Observable.create(new Observable.OnSubscribe<GoodsTypeListEntity>() {
            @Override
            public void call(Subscriber<? super GoodsTypeListEntity> subscriber) {
                fetchGoodsTypeList(subscriber);
            }

            public void fetchGoodsTypeList(Subscriber<? super GoodsTypeListEntity> subscriber) {
                ResponseDataWrapper<GoodsTypeListEntity> response = goodsManageService.goodsTypeList(storeId);
                // The handler sees the response before onNext, so an error can reach the
                // subscriber before any data is emitted.
                netMsgHandler.handleError(subscriber, response);
                subscriber.onNext(response.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> addGoodsType(final String storeId, final String typeName, final String parentId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchAddGoodsType(subscriber);
            }

            public void fetchAddGoodsType(Subscriber<? super Boolean> subscriber) {
                // Arguments follow the service's order, not this method's. A fixed "1" sits
                // between storeId and parentId, and parentId comes before typeName; swapping the
                // last two would send the name as the parent.
                ResponseDataWrapper response = goodsManageService.addGoodsType(storeId,"1",parentId,typeName);
                netMsgHandler.handleError(subscriber,response);
                // Emits true instead of response data; callers only learn that the handler
                // returned normally.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> updateGoodsType(final String goodsTypeId, final String newTypeName, final String typeName, final String parentId, final String storeId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchUpdateGoodsType(subscriber);
            }

            public void fetchUpdateGoodsType(Subscriber<? super Boolean> subscriber) {
                // Passes the new and the current type name side by side, followed by parentId and
                // storeId in the service's order.
                ResponseDataWrapper response = goodsManageService.updateGoodsType(goodsTypeId,newTypeName, typeName, parentId,storeId);
                netMsgHandler.handleError(subscriber,response);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> goodsAvailable(final String goodsId, final boolean isAvailable) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchGoodsAvailable(subscriber);
            }

            public void fetchGoodsAvailable(Subscriber<? super Boolean> subscriber) {
                // Maps the flag to the service's string form: true becomes "1" and false becomes
                // "0".
                String status = isAvailable ? "1" : "0";
                ResponseDataWrapper response = goodsManageService.setGoodsAvailable(goodsId, status);
                netMsgHandler.handleError(subscriber, response);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> resortGoodsTypeList(final String[] goodsTypeIds) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchResortGoodsTypeList(subscriber);
            }

            public void fetchResortGoodsTypeList(Subscriber<? super Boolean> subscriber) {
                GoodsTypeSortRequest request = new GoodsTypeSortRequest();
                // Arrays.asList wraps the caller's array without copying, so the list order is the
                // order sent. A null array throws NullPointerException before any request is made.
                request.setCates(Arrays.asList(goodsTypeIds));
                ResponseDataWrapper response = goodsManageService.resortGoodsTypeList(request);
                netMsgHandler.handleError(subscriber, response);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<GoodsListEntity> goodsList(final String storeId, final String categoryId) {
        return Observable.create(new Observable.OnSubscribe<GoodsListEntity>() {
            @Override
            public void call(Subscriber<? super GoodsListEntity> subscriber) {
                fetchGoodsList(subscriber);
            }

            public void fetchGoodsList(Subscriber<? super GoodsListEntity> subscriber) {
                // Lists goods for one store and category and emits the payload unchanged.
                ResponseDataWrapper<GoodsListEntity> response = goodsManageService.goodsList(storeId,categoryId);
                netMsgHandler.handleError(subscriber,response);
                subscriber.onNext(response.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> addNewGoods(final GoodsEditRequest request) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchAddNewGoods(subscriber);
            }

            public void fetchAddNewGoods(Subscriber<? super Boolean> subscriber) {
                // The caller's request object is sent as-is; no fields are filled in or checked
                // here.
                ResponseDataWrapper response = goodsManageService.addNewGoods(request);
                netMsgHandler.handleError(subscriber,response);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> updateGoods(final GoodsEditRequest request) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchUpdateGoods(subscriber);
            }

            public void fetchUpdateGoods(Subscriber<? super Boolean> subscriber) {
                // Same flow as adding goods, but it uses the update endpoint with the same request
                // type.
                ResponseDataWrapper response = goodsManageService.updateGoods(request);
                netMsgHandler.handleError(subscriber,response);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> goodsTypeAvailable(final String goodsTypeId, final boolean isAvailable) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchGoodsTypeAvailable(subscriber);
            }

            public void fetchGoodsTypeAvailable(Subscriber<? super Boolean> subscriber) {
                // Same mapping as for goods: true becomes "1" and false becomes "0", this time
                // applied to a category id.
                String status = isAvailable ? "1" : "0";
                ResponseDataWrapper response = goodsManageService.setGoodsTypeAvailable(goodsTypeId, status);
                netMsgHandler.handleError(subscriber, response);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> sortGoodsList(final GoodsSortRequest request) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchSortGoodsList(subscriber);
            }

            public void fetchSortGoodsList(Subscriber<? super Boolean> subscriber) {
                // The sort request is built by the caller and passed through; success is reported
                // as true.
                ResponseDataWrapper response = goodsManageService.sortGoodsList(request);
                netMsgHandler.handleError(subscriber, response);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }
}
