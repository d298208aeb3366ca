/*
 * Exposes the payment back-end calls as lazy RxJava 1 Observables: each method wraps one
 * synchronous call on one of three Retrofit service instances in Observable.create, so nothing is
 * sent until subscription and each new subscription repeats the request on the subscribing thread
 * unless the caller adds a scheduler. Order creation, cancellation, reversal and refunds go
 * through payNetService; order and trade-list queries go through queryNetService; sign, audit,
 * customer, member and transaction-detail lookups go through qtServerNetService. Most methods hand
 * the response to the shared NetMsgHandler, then emit it once and complete; two methods read the
 * raw body, parse it twice and map a JSON failure to onError.
 */
package in.fenmevan.nearbymerchant.data.repository.iml;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrabex.essential.exception.NearNetWorkException;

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
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.network.RetrofitCreatorFactory;
import in.fenmevan.nearbymerchant.data.network.request.AliPayCreateSwipeOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.AlipayCreateOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.AlipayOrderCancelRequest;
import in.fenmevan.nearbymerchant.data.network.request.BaiduCancelOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.BaiduCreateOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.BaiduRefundRequest;
import in.fenmevan.nearbymerchant.data.network.request.RefundRequest;
import in.fenmevan.nearbymerchant.data.network.request.StoredValuePayCreateSwipeOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.WeChatReversalOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.WxPayCancelOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.WxPayCreateOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.WxPayCreateSwipeOrderRequest;
import in.fenmevan.nearbymerchant.data.network.service.QposPayNetService;
import in.fenmevan.nearbymerchant.data.repository.NetMsgHandler;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearmerchant.data.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.Subscriber;

public class PayDataRepositoryIml implements PayDataRepository {
    private Context context;
    private QposPayNetService payNetService;                // 提供下Qpos单接口的retrofit
    /**
     * Bound to the QT server Retrofit instance; it serves sign and audit info, the payer customer
     * lookups, the three member-service calls and transaction detail.
     */
    private QposPayNetService qtServerNetService;
    /**
     * Same service interface built on the query Retrofit instance; it handles the Baidu and Qpos
     * order queries and both trade-list calls.
     */
    private QposPayNetService queryNetService;
    /**
     * Obtained from NetMsgHandler.getHandler with the same Context; every response except the
     * three swipe orders passes through it before being emitted.
     */
    private NetMsgHandler msgHandler;

    /**
     * Returns a new repository on every call; no instance is cached here.
     */
    public static PayDataRepository createInstance(Context context) {
        return new PayDataRepositoryIml(context);
    }

    /**
     * All three services are created eagerly here, so the methods below use the fields without
     * null checks; the Context is kept for building requests and for localized error strings.
     */
    public PayDataRepositoryIml(Context context) {
        this.context = context;
        payNetService =
                RetrofitCreatorFactory.createQposPayInstance().getService(QposPayNetService.class);
        queryNetService =
                RetrofitCreatorFactory.createQposQueryInstance().getService(QposPayNetService.class);
        qtServerNetService =
                RetrofitCreatorFactory.createQtServerInstance().getService(QposPayNetService.class);
        msgHandler = NetMsgHandler.getHandler(context);
    }

    @Override
    public Observable<AlipayOrderEntity> createAlipayOrder(final String paraStr) {
        // The request is built from the Context and the caller's parameter string only when a
        // subscriber arrives, not when this method is called; every method below follows the same
        // deferred pattern.
        return Observable.create(
                new Observable.OnSubscribe<AlipayOrderEntity>() {
                    @Override
                    public void call(Subscriber<? super AlipayOrderEntity> subscriber) {
                        AlipayCreateOrderRequest request =
                                new AlipayCreateOrderRequest(context, paraStr);
                        AlipayOrderEntity entity = payNetService.createAlipayOrder(request);
                        // handleError sees the entity before onNext, so whatever it signals on the
                        // subscriber arrives first; onNext and onCompleted are still called
                        // afterwards unless handleError throws.
                        msgHandler.handleError(subscriber, entity);
                        subscriber.onNext(entity);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<AlipayCancelEntity> cancelAlipayOrder(String orderNo, String outTradeNo) {
        return Observable.create(
                new Observable.OnSubscribe<AlipayCancelEntity>() {
                    @Override
                    public void call(Subscriber<? super AlipayCancelEntity> subscriber) {
                        AlipayOrderCancelRequest alipayOrderCancelRequest =
                                new AlipayOrderCancelRequest(context, orderNo, outTradeNo);
                        AlipayCancelEntity entity =
                                payNetService.cancelAlipayOrder(alipayOrderCancelRequest);
                        msgHandler.handleError(subscriber, entity);
                        subscriber.onNext(entity);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<SwipeOrderEntity> createAliPaySwipeOrder(String bodyId, String para) {
        return Observable.create(
                new Observable.OnSubscribe<SwipeOrderEntity>() {
                    @Override
                    public void call(Subscriber<? super SwipeOrderEntity> subscriber) {
                        // Unlike the non-swipe order calls, this result is emitted without passing
                        // through msgHandler, so a failed response reaches the subscriber as an
                        // ordinary onNext value.
                        SwipeOrderEntity ent =
                                payNetService.createAliPaySwipeOrder(
                                        new AliPayCreateSwipeOrderRequest(context, bodyId, para));
                        subscriber.onNext(ent);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<WeChatOrderEntity> createWeChatOrder(final String paraStr) {
        return Observable.create(
                new Observable.OnSubscribe<WeChatOrderEntity>() {
                    @Override
                    public void call(Subscriber<? super WeChatOrderEntity> subscriber) {
                        WxPayCreateOrderRequest request =
                                new WxPayCreateOrderRequest(context, paraStr);
                        WeChatOrderEntity entity = payNetService.createWeChatOrder(request);
                        msgHandler.handleError(subscriber, entity);
                        subscriber.onNext(entity);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<SwipeOrderEntity> createWeChatSwipeOrder(String bodyId, String para) {
        return Observable.create(
                new Observable.OnSubscribe<SwipeOrderEntity>() {
                    @Override
                    public void call(Subscriber<? super SwipeOrderEntity> subscriber) {
                        // Also emitted without msgHandler, the same as the Alipay swipe order.
                        SwipeOrderEntity ent =
                                payNetService.createWeChatSwipeOrder(
                                        new WxPayCreateSwipeOrderRequest(context, bodyId, para));
                        subscriber.onNext(ent);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<SwipeOrderEntity> createStoredValueSwipeOrder(String bodyId, String para) {
        return Observable.create(
                new Observable.OnSubscribe<SwipeOrderEntity>() {
                    @Override
                    public void call(Subscriber<? super SwipeOrderEntity> subscriber) {
                        StoredValuePayCreateSwipeOrderRequest request =
                                new StoredValuePayCreateSwipeOrderRequest(context, bodyId, para);
                        // The result bypasses msgHandler, as in the other two swipe orders.
                        SwipeOrderEntity ent = payNetService.createWeChatSwipeOrder(request);
                        subscriber.onNext(ent);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<WeChatCancelEntity> cancelWeChantOrder(
            final String orderNo, final String outTradeNo) {
        return Observable.create(
                new Observable.OnSubscribe<WeChatCancelEntity>() {
                    @Override
                    public void call(Subscriber<? super WeChatCancelEntity> subscriber) {
                        WxPayCancelOrderRequest cancelOrderRequest =
                                new WxPayCancelOrderRequest(context, orderNo, outTradeNo);
                        WeChatCancelEntity entity =
                                payNetService.cancelWechatOrder(cancelOrderRequest);
                        msgHandler.handleError(subscriber, entity);
                        subscriber.onNext(entity);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<WeChatCloseOrderEntity> cancelWeChantSwipeOrder(
            final String outTradeNo, final String orderNo) {

        return Observable.create(
                new Observable.OnSubscribe<WeChatCloseOrderEntity>() {
                    @Override
                    public void call(Subscriber<? super WeChatCloseOrderEntity> subscriber) {
                        // The signature takes outTradeNo before orderNo, but the request
                        // constructor takes orderNo first, so the two are passed in reverse order
                        // here; callers must follow this method's own parameter order.
                        WeChatReversalOrderRequest cancelOrderRequest =
                                new WeChatReversalOrderRequest(context, orderNo, outTradeNo);
                        WeChatCloseOrderEntity entity =
                                payNetService.reversalWxPayOrder(cancelOrderRequest);
                        msgHandler.handleError(subscriber, entity);
                        subscriber.onNext(entity);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<RefundEntity> refundPay(
            final String orderNo, final String outTradeNo, final String outRefundNo, String remark) {
        return Observable.create(
                new Observable.OnSubscribe<RefundEntity>() {
                    @Override
                    public void call(Subscriber<? super RefundEntity> subscriber) {
                        // remark is sent alongside the three identifiers and, like them, is
                        // effectively final, which is what lets the anonymous class capture it.
                        RefundRequest refundRequest =
                                new RefundRequest(
                                        context, orderNo, outTradeNo, outRefundNo, remark);
                        RefundEntity entity = payNetService.refundPay(refundRequest);
                        msgHandler.handleError(subscriber, entity);
                        subscriber.onNext(entity);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<BaiduOrderEntity> createBaiduOrder(final String body) {
        return Observable.create(
                new Observable.OnSubscribe<BaiduOrderEntity>() {
                    @Override
                    public void call(Subscriber<? super BaiduOrderEntity> subscriber) {
                        BaiduCreateOrderRequest request =
                                new BaiduCreateOrderRequest(context, body);
                        BaiduOrderEntity entity = payNetService.createBaiduOrder(request);
                        msgHandler.handleError(subscriber, entity);
                        subscriber.onNext(entity);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<OrderQueryEntity> queryBaiduOrder(final String orderNo) {
        return Observable.create(
                new Observable.OnSubscribe<OrderQueryEntity>() {
                    @Override
                    public void call(Subscriber<? super OrderQueryEntity> subscriber) {
                        // Query responses arrive wrapped; the handler inspects the whole wrapper,
                        // but only its data field is emitted to the subscriber.
                        ResponseDataWrapper<OrderQueryEntity> dataWrapper =
                                queryNetService.queryBaiduOrder(orderNo);
                        msgHandler.handleError(subscriber, dataWrapper);
                        subscriber.onNext(dataWrapper.data);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<BaiduCancelEntity> cancelBaiduOrder(String orderNo, String outTradeNo) {
        return Observable.create(
                new Observable.OnSubscribe<BaiduCancelEntity>() {
                    @Override
                    public void call(Subscriber<? super BaiduCancelEntity> subscriber) {
                        BaiduCancelOrderRequest request =
                                new BaiduCancelOrderRequest(context, orderNo, outTradeNo);
                        BaiduCancelEntity baiduCancelEntity =
                                payNetService.cancelBaiduOrder(request);
                        msgHandler.handleError(subscriber, baiduCancelEntity);
                        subscriber.onNext(baiduCancelEntity);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<BaiduRefundEntity> refundBaidu(final String orderNo, final String refundNo) {
        return Observable.create(
                new Observable.OnSubscribe<BaiduRefundEntity>() {
                    @Override
                    public void call(Subscriber<? super BaiduRefundEntity> subscriber) {
                        BaiduRefundRequest baiduRefundRequest =
                                new BaiduRefundRequest(context, orderNo, refundNo);
                        BaiduRefundEntity baiduRefundEntity =
                                payNetService.refundBaiduOrder(baiduRefundRequest);
                        msgHandler.handleError(subscriber, baiduRefundEntity);
                        subscriber.onNext(baiduRefundEntity);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<SignInfoEntity> getSignInfo() {
        return Observable.create(
                new Observable.OnSubscribe<SignInfoEntity>() {
                    @Override
                    public void call(Subscriber<? super SignInfoEntity> subscriber) {
                        // Same wrapper pattern as the queries, served by qtServerNetService and
                        // taking no arguments from the caller.
                        ResponseDataWrapper<SignInfoEntity> dataWrapper =
                                qtServerNetService.getSignInfo();
                        msgHandler.handleError(subscriber, dataWrapper);
                        subscriber.onNext(dataWrapper.data);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<AuditInfoEntity> getAuditInfo() {
        return Observable.create(
                new Observable.OnSubscribe<AuditInfoEntity>() {
                    @Override
                    public void call(Subscriber<? super AuditInfoEntity> subscriber) {
                        // Identical flow to getSignInfo; only the audit endpoint and the entity
                        // type differ.
                        ResponseDataWrapper<AuditInfoEntity> dataWrapper =
                                qtServerNetService.getAuditInfo();
                        msgHandler.handleError(subscriber, dataWrapper);
                        subscriber.onNext(dataWrapper.data);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<OrderQueryEntity> queryOrder(final String orderNo) {
        return Observable.create(
                new Observable.OnSubscribe<OrderQueryEntity>() {
                    @Override
                    public void call(Subscriber<? super OrderQueryEntity> subscriber) {
                        // The first query argument is always the fixed string "false"; only the
                        // order number varies between calls.
                        ResponseDataWrapper<OrderQueryEntity> dataWrapper =
                                queryNetService.queryQposOrder("false", orderNo);
                        msgHandler.handleError(subscriber, dataWrapper);
                        subscriber.onNext(dataWrapper.data);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<TradeListEntity> getTradeList(
            final int start,
            final int len,
            final String dateStr,
            final String dateEnd,
            final String type) {
        return Observable.create(
                new Observable.OnSubscribe<TradeListEntity>() {
                    @Override
                    public void call(Subscriber<? super TradeListEntity> subscriber) {
                        // Starts as null and is assigned by exactly one of the two branches below,
                        // so it is always set before handleError runs.
                        ResponseDataWrapper<TradeListEntity> dataWrapper = null;
                        // The dated variant runs only when both bounds are non-empty; if either is
                        // null or empty, both dates are dropped. For example, start 0 and len 20
                        // with both dates sends "0", "20" and the dates, while the same call with
                        // dateEnd empty sends "0" and "20" with no dates at all.
                        if (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(dateEnd)) {
                            dataWrapper =
                                    queryNetService.getTradeList(
                                            type,
                                            start + "",
                                            len + "",
                                            "0000",
                                            dateStr,
                                            dateEnd,
                                            "1",
                                            0);
                        } else {
                            // Same fixed trailing values as the dated call, minus the two dates;
                            // type is passed through unchanged in both branches.
                            dataWrapper =
                                    queryNetService.getTradeList(
                                            type, start + "", len + "", "0000", "1", 0);
                        }
                        msgHandler.handleError(subscriber, dataWrapper);
                        subscriber.onNext(dataWrapper.data);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<JSONArray> getTradeListSum(final String cr) {
        return Observable.create(
                new Observable.OnSubscribe<JSONArray>() {
                    @Override
                    public void call(Subscriber<? super JSONArray> subscriber) {
                        Response response;
                        // A null or empty cr selects the no-argument endpoint; otherwise cr is
                        // passed through as given.
                        if (TextUtils.isEmpty(cr)) {
                            response = queryNetService.getTradeListSum();
                        } else {
                            response = queryNetService.getTradeListSum(cr);
                        }
                        // Reads the raw body bytes, which requires the Retrofit body to be a
                        // TypedByteArray (any other type fails the cast), and decodes them with
                        // the platform default charset.
                        String result = new String(((TypedByteArray) response.getBody()).getBytes());
                        Gson gson = new Gson();
                        // This untyped ResponseDataWrapper parse only gives msgHandler its usual
                        // wrapper to inspect; the emitted payload comes from the separate org.json
                        // parse below.
                        ResponseDataWrapper dataWrapper =
                                gson.fromJson(result, ResponseDataWrapper.class);
                        msgHandler.handleError(subscriber, dataWrapper);

                        JSONArray resultJSonArray = null;
                        try {
                            // The same text is parsed a second time as a JSONObject; a body that
                            // is not a JSON object throws JSONException and lands in the catch.
                            JSONObject resultObj = new JSONObject(result);
                            // optJSONArray yields null when "data" is missing or is not an array,
                            // and that null is emitted as the value rather than raised as an
                            // error.
                            resultJSonArray = resultObj.optJSONArray("data");
                            subscriber.onNext(resultJSonArray);
                            subscriber.onCompleted();
                        } catch (JSONException e) {
                            // Parse failures become a NearNetWorkException carrying the localized
                            // data_parse_err text and the code "-1", delivered through onError
                            // instead of escaping from call().
                            subscriber.onError(
                                    new NearNetWorkException(
                                            context.getString(R.string.data_parse_err), "-1"));
                        }
                    }
                });
    }

    @Override
    public Observable<PayCustomerInfoEntity> getPayCustomerInfo(
            final String deviceType, final String wxCode) {
        return Observable.create(
                new Observable.OnSubscribe<PayCustomerInfoEntity>() {
                    @Override
                    public void call(Subscriber<? super PayCustomerInfoEntity> subscriber) {
                        // Looks up the payer by device type and a wxCode; the OpenId variant below
                        // follows the same flow with openId as the second argument and a different
                        // endpoint.
                        ResponseDataWrapper<PayCustomerInfoEntity> dataWrapper =
                                qtServerNetService.getPayCustomerInfo(deviceType, wxCode);
                        msgHandler.handleError(subscriber, dataWrapper);
                        subscriber.onNext(dataWrapper.data);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<PayCustomerInfoEntity> getPayCustomerInfoByOpenId(
            final String deviceType, final String openId) {
        return Observable.create(
                new Observable.OnSubscribe<PayCustomerInfoEntity>() {
                    @Override
                    public void call(Subscriber<? super PayCustomerInfoEntity> subscriber) {
                        ResponseDataWrapper<PayCustomerInfoEntity> dataWrapper =
                                qtServerNetService.getPayCustomerInfoByOpenId(deviceType, openId);
                        msgHandler.handleError(subscriber, dataWrapper);
                        subscriber.onNext(dataWrapper.data);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<MemberServiceListEntity> getMemberServiceList() {
        return Observable.create(
                new Observable.OnSubscribe<MemberServiceListEntity>() {
                    @Override
                    public void call(Subscriber<? super MemberServiceListEntity> subscriber) {
                        // Same wrapper handling as the other lookups; only the data part reaches
                        // the subscriber.
                        ResponseDataWrapper<MemberServiceListEntity> memberServiceListInfo =
                                qtServerNetService.getMemberServiceList();
                        msgHandler.handleError(subscriber, memberServiceListInfo);
                        subscriber.onNext(memberServiceListInfo.data);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<String> openMemberService(
            final String serviceId, final String corporationId) {
        return Observable.create(
                new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // Like getTradeListSum, this keeps the raw Response so the data member can
                        // be forwarded without a typed entity.
                        Response response =
                                qtServerNetService.openMemberService(serviceId, corporationId);
                        String result = new String(((TypedByteArray) response.getBody()).getBytes());
                        Gson gson = new Gson();
                        ResponseDataWrapper dataWrapper =
                                gson.fromJson(result, ResponseDataWrapper.class);
                        // The wrapper is parsed from the same text only so msgHandler can inspect
                        // it; it is not emitted.
                        msgHandler.handleError(subscriber, dataWrapper);

                        JSONObject resultJSonObject = null;
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            // The "data" member is re-serialised with toString, so subscribers
                            // receive JSON text rather than a parsed object.
                            resultJSonObject = resultObj.optJSONObject("data");
                            subscriber.onNext(resultJSonObject.toString());
                            subscriber.onCompleted();
                        } catch (JSONException e) {
                            // Same error mapping as getTradeListSum when the body is not a JSON
                            // object.
                            subscriber.onError(
                                    new NearNetWorkException(
                                            context.getString(R.string.data_parse_err), "-1"));
                        }
                    }
                });
    }

    @Override
    public Observable<QueryMemberEntity> queryMemberService(final String corporationId) {
        return Observable.create(
                new Observable.OnSubscribe<QueryMemberEntity>() {
                    @Override
                    public void call(Subscriber<? super QueryMemberEntity> subscriber) {
                        // Queries the member status for one corporation id with the same wrapper
                        // pattern.
                        ResponseDataWrapper<QueryMemberEntity> queryMemberInfo =
                                qtServerNetService.queryMemberService(corporationId);
                        msgHandler.handleError(subscriber, queryMemberInfo);
                        subscriber.onNext(queryMemberInfo.data);
                        subscriber.onCompleted();
                    }
                });
    }

    /**
     * 获取交易活动信息
     *
     * @param transacId 流水号id
     */
    @Override
    public Observable<TradeMoreEntity> getTxMore(final String transacId) {
        return Observable.create(
                new Observable.OnSubscribe<TradeMoreEntity>() {
                    @Override
                    public void call(Subscriber<? super TradeMoreEntity> subscriber) {

                        // transacId is passed unchanged to qtServerNetService; as elsewhere, only
                        // the data field is emitted.
                        ResponseDataWrapper<TradeMoreEntity> dataWrapper =
                                qtServerNetService.getTxMore(transacId);
                        msgHandler.handleError(subscriber, dataWrapper);
                        subscriber.onNext(dataWrapper.data);
                        subscriber.onCompleted();
                    }
                });
    }
}
