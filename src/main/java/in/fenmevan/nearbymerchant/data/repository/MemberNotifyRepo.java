/*
 * Declares the member-notify reads and writes as Observables, grouped in the order coupon, shop
 * notice, special sale. The two preview calls emit the list of PreShow items instead of the whole
 * NotifyCouponPreEntity, and the shop-notice create takes one ShopNoticeCreateEntity instead of
 * separate fields. Every paged call takes the size first and the page second, though the parameter
 * names differ.
 */
package in.fenmevan.nearbymerchant.data.repository;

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

import java.util.List;

import rx.Observable;

/**
 * Notices to members: the summary and kinds of notice, coupons sent to members, shop notices and
 * special sales. Each call is made when subscribed; a write emits true once the server took it.
 * Amounts are in fen.
 */
public interface MemberNotifyRepo {

    /**
     * The summary takes no parameters.
     */
    Observable<NotifySummary> getSummary();

    /**
     * The notify types are emitted as a list.
     */
    Observable<List<NotifyTypeEntity>> getTypeList();

    /**
     * The coupon create config takes no parameters.
     */
    Observable<NotifyCouponCreateConfigEntity> getCreateConfig();

    /**
     * Emits only the PreShow list of the coupon preview.
     */
    Observable<List<NotifyCouponPreEntity.PreShow>> getPreviewConfig();

    /**
     * The coupon summary takes no parameters.
     */
    Observable<NotifyCouponSummary> notifyCouponSummary();

    /**
     * size comes before page, the same order as the other lists.
     */
    Observable<NotifyCouponListEntity> notifyCoupons(int size, int page);

    /**
     * The coupon is picked by its String id.
     */
    Observable<NotifyCouponEntity> getCouponDetail(String couponId);

    /**
     * useMoney is the lowest spend, couponMoney the coupon's value and validateDays its lifetime,
     * all Strings. In fen, 3000, 500 and 7 give a 5-yuan coupon on 30-yuan orders, kept for 7
     * days.
     */
    Observable<Boolean> createCoupon(String useMoney, String couponMoney, String validateDays);

    /**
     * Emits true once the server has taken the delete.
     */
    Observable<Boolean> delCoupon(String couponId);

    /**
     * The shop-notice rule takes no parameters.
     */
    Observable<ShopNoticeRule> notifyMarketRule();

    /**
     * Emits the PreShow items, the same item type as the coupon preview.
     */
    Observable<List<NotifyCouponPreEntity.PreShow>> getMarketPreviewConfig();

    /**
     * The shop-notice summary takes no parameters.
     */
    Observable<ShopNoticeSummary> notifyMarketSummary();

    /**
     * Here the page is named pageNum, but the order is still size first.
     */
    Observable<ShopNoticeList> notifyMarketList(int pageSize, int pageNum);

    /**
     * Emits the new notice's id.
     */
    Observable<String> notifyMarketCreate(ShopNoticeCreateEntity notice);

    /**
     * op "del" deletes the notice.
     */
    Observable<Boolean> notifyMarketChange(String id, String op);

    /**
     * The special-sale create config takes no parameters.
     */
    Observable<SpecialSaleCreateConfigEntity> getSsCreateConfig();

    /**
     * The special-sale summary takes no parameters.
     */
    Observable<SpecialSaleSummary> notifySpecialSaleSummary();

    /**
     * pageSize comes before page, as in the other lists.
     */
    Observable<SpecialSaleList> notifySpecialSaleList(int pageSize, int page);

    /**
     * The sale is picked by its String id.
     */
    Observable<SpecialSaleEntity> getSpecialSaleDetail(String id);

    /**
     * Redeem dates are yyyy-MM-dd, redeem times HH:mm, prices in fen.
     */
    Observable<Boolean> createSpecialSale(String goodsTitle, String actDesc, String goodsImage,
                                          String originPrice, String discountPrice, int quantity,
                                          String redeemStartDate, String redeemEndDate,
                                          String redeemStartTime, String redeemEndTime,
                                          String shopPhone);

    /**
     * Takes createSpecialSale's eleven arguments with the sale's id first. quantity is an int, so
     * it cannot be left unset.
     */
    Observable<Boolean> changeSpecialSale(String id, String goodsTitle, String actDesc,
                                          String goodsImage, String originPrice,
                                          String discountPrice, int quantity,
                                          String redeemStartDate, String redeemEndDate,
                                          String redeemStartTime, String redeemEndTime,
                                          String shopPhone);

    /**
     * Stops the sale.
     */
    Observable<Boolean> delSpecialSale(String id);
}
