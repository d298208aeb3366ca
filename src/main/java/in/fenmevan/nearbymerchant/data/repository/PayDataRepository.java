/*
 * Declares the payment data operations, each returning an RxJava Observable. They cover creating
 * swipe and plain orders for several channels, querying, cancelling and refunding them, reading
 * sign and audit info, listing trades and their daily sums, and querying or opening member
 * services. Amounts travel as String values (price, trxamt, refund_amt, amount), so no numeric
 * type fixes their format.
 */
package in.fenmevan.nearbymerchant.data.repository;

import in.fenmevan.nearbymerchant.data.entity.AuditInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.PayCustomerInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.SignInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.TradeMoreEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceListEntity;
import in.fenmevan.nearbymerchant.data.entity.member.QueryMemberEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.AlipayCancelEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.AlipayOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.BaiduCancelEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.BaiduOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.BaiduRefundEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.OrderQueryEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.RefundEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.SwipeOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.TradeListEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.WeChatCancelEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.WeChatCloseOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.WeChatOrderEntity;

import org.json.JSONArray;

import rx.Observable;

public interface PayDataRepository {
    /**
     * The three swipe-order methods share one signature and one result type, SwipeOrderEntity, so
     * a caller can pick the method by channel and handle every result the same way.
     */
    Observable<SwipeOrderEntity> createWeChatSwipeOrder(String price, String auth_code);

    Observable<SwipeOrderEntity> createAliPaySwipeOrder(String price, String auth_code);

    Observable<SwipeOrderEntity> createStoredValueSwipeOrder(String price, String auth_code);

    /**
     * These order creators take only an amount. The Baidu one names it amount where the others say
     * price.
     */
    Observable<AlipayOrderEntity> createAlipayOrder(String price);

    Observable<WeChatOrderEntity> createWeChatOrder(String price);

    Observable<BaiduOrderEntity> createBaiduOrder(String amount);

    /**
     * queryOrder and queryBaiduOrder both take r_order_id and yield OrderQueryEntity, so one
     * result handler serves both.
     */
    Observable<OrderQueryEntity> queryOrder(String r_order_id);

    Observable<OrderQueryEntity> queryBaiduOrder(String r_order_id);

    Observable<SignInfoEntity> getSignInfo();

    Observable<AuditInfoEntity> getAuditInfo();

    Observable<RefundEntity> refundPay(String refund_type, String trxamt, String remark, String price);


    /**
     * Paging comes from page and pagesize, and the time range from the bdatetime and edatetime
     * strings, with no date type enforcing their format.
     */
    Observable<TradeListEntity> getTradeList(int page, int pagesize,
                                             String businfo, String bdatetime, String edatetime);


    Observable<PayCustomerInfoEntity> getPayCustomerInfo(String openId, String channelCode);

    Observable<PayCustomerInfoEntity> getPayCustomerInfoByOpenId(String openId, String channelCode);

    Observable<TradeMoreEntity> getTxMore(String r_order_id);

    /**
     * Returns a raw org.json JSONArray, so callers parse each entry themselves instead of
     * receiving a typed entity.
     */
    Observable<JSONArray> getTradeListSum(String bdatefime);

    /**
     * The cancel methods take order_id, while refundBaidu and cancelWeChantSwipeOrder take
     * r_order_id, so callers must pass the matching identifier.
     */
    Observable<WeChatCancelEntity> cancelWeChantOrder(String order_id, String remark);

    Observable<AlipayCancelEntity> cancelAlipayOrder(String order_id, String remark);

    Observable<BaiduCancelEntity> cancelBaiduOrder(String order_id, String remark);

    Observable<BaiduRefundEntity> refundBaidu(String r_order_id, String refund_amt);

    Observable<WeChatCloseOrderEntity> cancelWeChantSwipeOrder(String r_order_id, String price);


    Observable<MemberServiceListEntity> getMemberServiceList();
    Observable<QueryMemberEntity> queryMemberService(String shopId);

    /**
     * Unlike its neighbours, this yields a plain String instead of an entity.
     */
    Observable<String> openMemberService(String shopId, String service_id);
}
