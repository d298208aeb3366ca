/*
 * Maps member notification coupons, shop notices and special sales onto MemberNotifyService. Reads
 * go through request and emit the reply's data, sometimes narrowed by a map. Writes go through
 * write and emit true, dropping whatever data the server returned. Arguments captured by the
 * lambdas are read only when the Observable is subscribed, and every subscription sends a new
 * request.
 */
package in.fenmevan.nearbymerchant.data.repository.iml;

import android.content.Context;

import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponCreateConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponEntity;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponListEntity;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponPreEntity;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponSummary;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifySummary;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyTypeEntity;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeCreateEntity;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeList;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeRule;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeSummary;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleCreateConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleEntity;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleList;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleSummary;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.network.RetrofitCreatorFactory;
import in.fenmevan.nearbymerchant.data.network.service.MemberNotifyService;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.data.repository.NetMsgHandler;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

/**
 * Repository over MemberNotifyService. Each call is made on the thread that subscribes, again on
 * every subscription; an error reply reaches onError through NetMsgHandler.
 */
public class MemberNotifyRepoIml implements MemberNotifyRepo {

    /**
     * Both fields are assigned once in the constructor and only read afterwards.
     */
    private MemberNotifyService service;
    private NetMsgHandler msgHandler;

    public MemberNotifyRepoIml(Context context) {
        service = RetrofitCreatorFactory.createQtServerInstance().getService(MemberNotifyService.class);
        msgHandler = NetMsgHandler.getHandler(context);
    }

    /**
     * Makes the call on subscription and emits the reply's data, or the error it carries.
     */
    private <T> Observable<T> request(final Func0<ResponseDataWrapper<T>> call) {
        // reply.data is emitted as it stands, null included, after the reply has been handed to
        // handleError.
        return Observable.unsafeCreate(subscriber -> {
            ResponseDataWrapper<T> reply = call.call();
            msgHandler.handleError(subscriber, reply);
            subscriber.onNext(reply.data);
            subscriber.onCompleted();
        });
    }

    /**
     * A write: true once the server took it.
     */
    private Observable<Boolean> write(final Func0<ResponseDataWrapper<Object>> call) {
        // The mapped value ignores the data, so a reply with null or empty data still yields true;
        // this Observable never emits false.
        return request(call).map(data -> true);
    }

    @Override
    public Observable<NotifySummary> getSummary() {
        // The method reference binds service now, but the call itself still happens once per
        // subscription.
        return request(service::summary);
    }

    @Override
    public Observable<List<NotifyTypeEntity>> getTypeList() {
        return request(service::typeList);
    }

    @Override
    public Observable<NotifyCouponCreateConfigEntity> getCreateConfig() {
        return request(service::couponConfig);
    }

    @Override
    public Observable<List<NotifyCouponPreEntity.PreShow>> getPreviewConfig() {
        // The preview reply is a NotifyCouponPreEntity, and only its pre_show list is emitted.
        return request(service::couponPreview).map(NotifyCouponPreEntity::getPre_show);
    }

    @Override
    public Observable<NotifyCouponSummary> notifyCouponSummary() {
        return request(service::couponSummary);
    }

    @Override
    public Observable<NotifyCouponListEntity> notifyCoupons(int size, int page) {
        // size and page are forwarded unchanged; no paging arithmetic happens here.
        return request(() -> service.couponList(size, page));
    }

    @Override
    public Observable<NotifyCouponEntity> getCouponDetail(String couponId) {
        return request(() -> service.couponDetail(couponId));
    }

    @Override
    public Observable<Boolean> createCoupon(String useMoney, String couponMoney, String validateDays) {
        // The three amounts go to the server exactly as the caller formatted them, with no
        // changeY2F conversion as CouponRepoIml applies.
        return write(() -> service.couponCreate(useMoney, couponMoney, validateDays));
    }

    @Override
    public Observable<Boolean> delCoupon(String couponId) {
        // A delete is a write, so success is reported as true and not as the deleted coupon.
        return write(() -> service.couponDelete(couponId));
    }

    @Override
    public Observable<ShopNoticeRule> notifyMarketRule() {
        return request(service::marketRule);
    }

    @Override
    public Observable<List<NotifyCouponPreEntity.PreShow>> getMarketPreviewConfig() {
        // The market preview reply is read through the same NotifyCouponPreEntity getter as
        // getPreviewConfig.
        return request(service::marketPreview).map(NotifyCouponPreEntity::getPre_show);
    }

    @Override
    public Observable<ShopNoticeSummary> notifyMarketSummary() {
        return request(service::marketSummary);
    }

    @Override
    public Observable<ShopNoticeList> notifyMarketList(int pageSize, int pageNum) {
        return request(() -> service.marketList(pageSize, pageNum));
    }

    @Override
    public Observable<String> notifyMarketCreate(ShopNoticeCreateEntity notice) {
        // The notice's four getters are read inside the lambda, so the notice must still be
        // non-null at subscription and any later edits to it are what gets sent. Unlike the other
        // writes, this one emits the server's String data instead of true.
        return request(() -> service.marketCreate(notice.getContent(), notice.getNotity_time(),
                notice.getStart_time(), notice.getEnd_time()));
    }

    @Override
    public Observable<Boolean> notifyMarketChange(String id, String op) {
        // op is passed through as given; which values the server accepts is not checked here.
        return write(() -> service.marketChange(id, op));
    }

    @Override
    public Observable<SpecialSaleCreateConfigEntity> getSsCreateConfig() {
        return request(service::saleConfig);
    }

    @Override
    public Observable<SpecialSaleSummary> notifySpecialSaleSummary() {
        return request(service::saleSummary);
    }

    @Override
    public Observable<SpecialSaleList> notifySpecialSaleList(int pageSize, int page) {
        return request(() -> service.saleList(pageSize, page));
    }

    @Override
    public Observable<SpecialSaleEntity> getSpecialSaleDetail(String id) {
        // Like every read here, this repeats the request on each subscription.
        return request(() -> service.saleDetail(id));
    }

    @Override
    public Observable<Boolean> createSpecialSale(String goodsTitle, String actDesc, String goodsImage,
                                                 String originPrice, String discountPrice, int quantity,
                                                 String redeemStartDate, String redeemEndDate,
                                                 String redeemStartTime, String redeemEndTime,
                                                 String shopPhone) {
        // Eleven positional arguments are forwarded to saleCreate in the same order; swapping two
        // of the String dates or times still compiles.
        return write(() -> service.saleCreate(goodsTitle, actDesc, goodsImage, originPrice, discountPrice,
                quantity, redeemStartDate, redeemEndDate, redeemStartTime, redeemEndTime, shopPhone));
    }

    @Override
    public Observable<Boolean> changeSpecialSale(String id, String goodsTitle, String actDesc,
                                                 String goodsImage, String originPrice,
                                                 String discountPrice, int quantity,
                                                 String redeemStartDate, String redeemEndDate,
                                                 String redeemStartTime, String redeemEndTime,
                                                 String shopPhone) {
        // Same as createSpecialSale, with the sale id first, sent to saleChange.
        return write(() -> service.saleChange(id, goodsTitle, actDesc, goodsImage, originPrice,
                discountPrice, quantity, redeemStartDate, redeemEndDate, redeemStartTime,
                redeemEndTime, shopPhone));
    }

    @Override
    public Observable<Boolean> delSpecialSale(String id) {
        // Deleting a special sale calls saleStop on the service.
        return write(() -> service.saleStop(id));
    }
}
