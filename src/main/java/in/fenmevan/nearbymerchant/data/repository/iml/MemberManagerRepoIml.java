/*
 * Adapts the member-management HTTP service to RxJava: each public method wraps one blocking call
 * on the Retrofit-built MemberManagerService in an Observable that performs the call only when
 * subscribed. The shared NetMsgHandler is handed each response wrapper together with the
 * subscriber before the payload is emitted, and the stream then completes. Most methods emit the
 * wrapper's data field; updateCardInfo emits the whole wrapper, and queryMemberHead reads and
 * parses the raw response body itself because it keeps the filter, sort and flag lists as JSON
 * arrays. The stored Context is used only to build error messages from string resources.
 */
package in.fenmevan.nearbymerchant.data.repository.iml;

import android.content.Context;

import com.google.gson.Gson;
import com.cyrabex.essential.exception.RequestException;

import in.fenmevan.nearbymerchant.data.entity.member.FreeTrialEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberActListEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberActivityExtendEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberActivityStopEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberCardCreateEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberCardDetailEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberCheapCodeEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberDetailEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberExchangeListEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberListHeadEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberListInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberOrderStatusEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberPayTakeOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberRedeemListEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberRightDetailEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceChooseEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceEntity;
import in.fenmevan.nearbymerchant.data.entity.member.PurchaseHistoryEntity;
import in.fenmevan.nearbymerchant.data.entity.oldmemberpay.OldMemberPayEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.network.RetrofitCreatorFactory;
import in.fenmevan.nearbymerchant.data.network.service.MemberManagerService;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.data.repository.NetMsgHandler;
import in.fenmevan.nearmerchant.data.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedInput;

import rx.Observable;
import rx.Subscriber;

/**
 * Keeps no per-request state: the three fields are set once in the constructor and shared by every
 * Observable this class returns.
 */
public class MemberManagerRepoIml implements MemberManagerDataRepo {
    /**
     * The service methods return decoded wrappers directly rather than callbacks, so each network
     * call blocks the thread that subscribes; callers need to choose the subscription scheduler.
     */
    private MemberManagerService memberService;
    /**
     * Handler looked up by context; every request routes its response wrapper through it before
     * emitting.
     */
    private NetMsgHandler msgHandler;
    /**
     * Needed only by queryMemberHead to resolve the please_refresh message for its error paths.
     */
    private Context        context;

    /**
     * Builds the service proxy from the factory's Qt server instance and obtains the message
     * handler, so both exist before any request method is called.
     */
    public MemberManagerRepoIml(Context context) {
        this.context = context;
        memberService =
                RetrofitCreatorFactory.createQtServerInstance().getService(MemberManagerService.class);
        msgHandler = NetMsgHandler.getHandler(context);
    }

    /**
     * Keyword, status, page and pageSize are forwarded unchanged; nothing is sent until
     * subscription, and each new subscriber triggers a fresh request because the Observable does
     * not cache.
     */
    @Override
    public Observable<MemberListInfoEntity> queryMembers(final String keyword,
            final String status, final int page, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<MemberListInfoEntity>() {
            @Override
            public void call(final Subscriber<? super MemberListInfoEntity> subscriber) {
                ResponseDataWrapper<MemberListInfoEntity> resultWrapper =
                        memberService.memberList(keyword, status, page, pageSize);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MemberEntity> checkMember(final String phone) {
        // In RxJava 1, unsafeCreate runs the OnSubscribe directly just as create does, so this
        // method behaves like its neighbours.
        return Observable.unsafeCreate(new Observable.OnSubscribe<MemberEntity>() {
            @Override
            public void call(final Subscriber<? super MemberEntity> subscriber) {
                ResponseDataWrapper<MemberEntity> resultWrapper = memberService.checkMember(phone);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MemberListHeadEntity> queryMemberHead(final String shopId) {
        return Observable.create(new Observable.OnSubscribe<MemberListHeadEntity>() {
            @Override
            public void call(final Subscriber<? super MemberListHeadEntity> subscriber) {

                // memberHead returns a raw Retrofit response here, so the body arrives as an
                // unparsed TypedInput instead of going through the converter.
                TypedInput typedInput = memberService.memberHead(shopId).getBody();
                BufferedReader br = null;

                // Accumulates the whole body so that it can be parsed twice below.
                StringBuilder sb = new StringBuilder();
                String line;

                try {

                    // readLine strips line terminators, so the joined text has no newlines; in
                    // JSON those only separate tokens, so the parse result is the same.
                    br = new BufferedReader(new InputStreamReader(typedInput.in()));
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Read failures reach the subscriber as a RequestException carrying the
                    // localized please_refresh text rather than the raw IOException.
                    subscriber.onError(new RequestException(context.getString(R.string
                            .please_refresh)));
                }

                try {

                    // The body is parsed twice: this org.json tree supplies the fields copied into
                    // the entity, while the Gson result below is only given to the error handler.
                    JSONObject jsonParent = new JSONObject(sb.toString());

                    // Because the raw ResponseDataWrapper class is passed, Gson has no type for
                    // the data field and fills it with its default map type, not a JSONObject;
                    // only the wrapper's own fields matter to handleError.
                    ResponseDataWrapper<JSONObject> resultWrapper = new Gson().fromJson(
                            sb.toString(), ResponseDataWrapper.class);
                    msgHandler.handleError(subscriber, resultWrapper);

                    MemberListHeadEntity memberListHeadEntity = new MemberListHeadEntity();

                    // getJSONObject and getJSONArray throw JSONException when a key is missing or
                    // holds the wrong type, which sends control to the catch below.
                    JSONObject    jsonObject = jsonParent.getJSONObject("data");
                    // Each array is stored as-is; callers read the items themselves.
                    JSONArray     filters    = jsonObject.getJSONArray("filters");
                    JSONArray     sort       = jsonObject.getJSONArray("sorts");
                    JSONArray     flags      = jsonObject.getJSONArray("flags");
                    JSONObject    summary    = jsonObject.getJSONObject("summary");
                    MemberListHeadEntity.Summary summary1 = new MemberListHeadEntity.Summary();
                    // org.json getString coerces numbers, so a summary of
                    // {"td_num":12,"total_num":340} yields the strings "12" and "340".
                    summary1.td_num = summary.getString("td_num");
                    summary1.total_num = summary.getString("total_num");
                    memberListHeadEntity.filters = filters;
                    memberListHeadEntity.sorts = sort;
                    memberListHeadEntity.flags = flags;
                    memberListHeadEntity.summary = summary1;

                    // Emitted only after every required key was read, so a subscriber never sees a
                    // partly filled entity.
                    subscriber.onNext(memberListHeadEntity);
                    subscriber.onCompleted();

                } catch (JSONException e) {
                    // A malformed body or a missing data, filters, sorts, flags or summary key
                    // ends here with the same please_refresh error as a read failure.
                    e.printStackTrace();
                    subscriber.onError(new RequestException(context.getString(R.string
                            .please_refresh)));
                }
            }
        });
    }

    @Override
    public Observable<MemberCardCreateEntity> createCard(final int userId,
            final String cardName, final boolean isCardEnable, final int vipLevel,
            final String desc, final String amount, final int discount) {
        return Observable.create(new Observable.OnSubscribe<MemberCardCreateEntity>() {
            @Override
            public void call(final Subscriber<? super MemberCardCreateEntity> subscriber) {
                // The flag is sent inverted: an enabled card is sent as "0" and a disabled one as
                // "1"; updateCardInfo uses the same mapping, and the two must stay consistent.
                String enabled;
                if (isCardEnable) {
                    enabled = "0";
                } else {
                    enabled = "1";
                }
                // The integer arguments travel as strings built by concatenation, so userId 42,
                // vipLevel 3 and discount 85 are sent as "42", "3" and "85".
                ResponseDataWrapper<MemberCardCreateEntity> resultWrapper =
                        memberService.createCard((userId + ""), enabled,
                                cardName, vipLevel + "", desc, amount, discount + "");
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Unlike createCard, discount is already a String here and goes to the service without
     * conversion.
     */
    @Override
    public Observable<ResponseDataWrapper> updateCardInfo(final int userId, final String cardName,
            final int vipLevel, final String desc, final String amount,
            final String discount, final boolean isCardEnable) {
        return Observable.create(new Observable.OnSubscribe<ResponseDataWrapper>() {
            @Override
            public void call(final Subscriber<? super ResponseDataWrapper> subscriber) {
                String enabled;
                if (isCardEnable) {
                    enabled = "0";
                } else {
                    enabled = "1";
                }
                // Uses the same inverted enabled mapping and integer-to-string conversion as
                // createCard.
                ResponseDataWrapper<MemberCardCreateEntity> resultWrapper =
                        memberService.updateCardInfo(userId + "", enabled,
                                cardName, vipLevel + "", desc, amount, discount);
                msgHandler.handleError(subscriber, resultWrapper);
                // Emits the whole wrapper rather than its data, so the subscriber receives the
                // full response object instead of the card entity.
                subscriber.onNext(resultWrapper);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Keyword, status, type and paging values go to the service unchanged; the redeem list entity
     * comes from the wrapper's data field.
     */
    @Override
    public Observable<MemberRedeemListEntity> memberRedeemList(final String keyword,
            final String status, final String type, final int page, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<MemberRedeemListEntity>() {
            @Override
            public void call(final Subscriber<? super MemberRedeemListEntity> subscriber) {
                ResponseDataWrapper<MemberRedeemListEntity> resultWrapper =
                        memberService.memberRedeemList(keyword, status, type,
                                page, pageSize);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Paged by page and pageSize as given; no bounds are checked here.
     */
    @Override
    public Observable<MemberExchangeListEntity> memberExchangeList(final String keyword,
            final int page, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<MemberExchangeListEntity>() {
            @Override
            public void call(final Subscriber<? super MemberExchangeListEntity> subscriber) {
                ResponseDataWrapper<MemberExchangeListEntity> resultWrapper =
                        memberService.memberExchangeList(keyword, page, pageSize);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Object> memberExchangeGood(final String hashId, final String phone) {

        // The lambda only forwards to a private helper, so the request logic lives in a named
        // method.
        return Observable.create(subscriber -> requestMemberExchangeGood(hashId,
                phone,
                subscriber));
    }

    /**
     * Takes a raw Subscriber, so the emitted data is not type-checked against Observable<Object>;
     * the order is the same as elsewhere: handle error, emit data, complete.
     */
    private void requestMemberExchangeGood(String hashId, String phone, Subscriber subscriber) {
        ResponseDataWrapper<Object> resultWrapper = memberService.memberExchangeGood(hashId, phone);
        msgHandler.handleError(subscriber, resultWrapper);
        subscriber.onNext(resultWrapper.data);
        subscriber.onCompleted();
    }

    /**
     * The days value is passed as the caller's string without parsing or range checks.
     */
    @Override
    public Observable<MemberActivityExtendEntity> activityTimeExtend(final String activityId,
            final String days) {
        return Observable.create(new Observable.OnSubscribe<MemberActivityExtendEntity>() {
            @Override
            public void call(final Subscriber<? super MemberActivityExtendEntity> subscriber) {
                ResponseDataWrapper<MemberActivityExtendEntity> resultWrapper =
                        memberService.activityTimeExtend(activityId, days);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Activity id, shop id and the stop reason go to the service unchanged.
     */
    @Override
    public Observable<MemberActivityStopEntity> activityStop(final String activityId,
            final String shopId, final String reason) {
        return Observable.create(new Observable.OnSubscribe<MemberActivityStopEntity>() {
            @Override
            public void call(final Subscriber<? super MemberActivityStopEntity> subscriber) {
                ResponseDataWrapper<MemberActivityStopEntity> resultWrapper =
                        memberService.activityStop(activityId, shopId, reason);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<FreeTrialEntity> freeTrail(final String shopId) {
        return Observable.create(new Observable.OnSubscribe<FreeTrialEntity>() {
            @Override
            public void call(final Subscriber<? super FreeTrialEntity> subscriber) {
                ResponseDataWrapper<FreeTrialEntity> resultWrapper = memberService.freeTrail(shopId);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Unlike most requests here, the four integers go to the service as ints, without string
     * conversion.
     */
    @Override
    public Observable<MemberActListEntity> setPointActs(final int conamount, final int cutoff,
            final int point, final int orderType) {
        return Observable.create(new Observable.OnSubscribe<MemberActListEntity>() {
            @Override
            public void call(final Subscriber<? super MemberActListEntity> subscriber) {
                ResponseDataWrapper<MemberActListEntity> resultWrapper =
                        memberService.setPointActs(conamount, cutoff, point, orderType);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MemberServiceEntity> memberServiceInfo() {
        return Observable.create(new Observable.OnSubscribe<MemberServiceEntity>() {
            @Override
            public void call(final Subscriber<? super MemberServiceEntity> subscriber) {
                ResponseDataWrapper<MemberServiceEntity> resultWrapper =
                        memberService.memberServiceInfo();
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Same flow as memberServiceInfo but through the service's old endpoint, yielding an
     * OldMemberPayEntity.
     */
    @Override
    public Observable<OldMemberPayEntity> oldMemberServiceInfo() {
        return Observable.create(new Observable.OnSubscribe<OldMemberPayEntity>() {
            @Override
            public void call(final Subscriber<? super OldMemberPayEntity> subscriber) {
                ResponseDataWrapper<OldMemberPayEntity> resultWrapper =
                        memberService.oldMemberServiceInfo();
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MemberServiceChooseEntity> memberServiceChoose(
            final String memberPrice, final String hashId) {
        return Observable.create(new Observable.OnSubscribe<MemberServiceChooseEntity>() {
            @Override
            public void call(final Subscriber<? super MemberServiceChooseEntity> subscriber) {
                ResponseDataWrapper<MemberServiceChooseEntity> resultWrapper =
                        memberService.memberServiceChoose(memberPrice, "12month", hashId);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MemberPayTakeOrderEntity> buyMemberTakeOrder(final String payType,
            final String hashId, final String server) {
        return Observable.create(new Observable.OnSubscribe<MemberPayTakeOrderEntity>() {
            @Override
            public void call(final Subscriber<? super MemberPayTakeOrderEntity> subscriber) {
                ResponseDataWrapper<MemberPayTakeOrderEntity> resultWrapper =
                        memberService.takeMemberServiceOrder(payType, hashId, server);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MemberPayTakeOrderEntity> oldBuyMemberTakeOrder(final String payType,
            final String hashId, final String server) {
        return Observable.create(new Observable.OnSubscribe<MemberPayTakeOrderEntity>() {
            @Override
            public void call(final Subscriber<? super MemberPayTakeOrderEntity> subscriber) {
                ResponseDataWrapper<MemberPayTakeOrderEntity> resultWrapper =
                        memberService.oldTakeMemberServiceOrder(payType, hashId, server);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MemberOrderStatusEntity> queryMemberOrderStatus(final String hashId) {
        return Observable.create(new Observable.OnSubscribe<MemberOrderStatusEntity>() {
            @Override
            public void call(final Subscriber<? super MemberOrderStatusEntity> subscriber) {
                // Each subscription queries the status once; polling, if needed, is left to the
                // caller, for example by resubscribing.
                ResponseDataWrapper<MemberOrderStatusEntity> resultWrapper =
                        memberService.queryOrderStatus(hashId);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<PurchaseHistoryEntity> purchaseHistory(final String orderId, final String start,
            final String total) {
        return Observable.create(new Observable.OnSubscribe<PurchaseHistoryEntity>() {
            @Override
            public void call(Subscriber<? super PurchaseHistoryEntity> subscriber) {
                // Start and total arrive as strings and are forwarded unchanged to page the
                // history.
                ResponseDataWrapper<PurchaseHistoryEntity> resultWrapper =
                        memberService.purchaseHistory(orderId, start, total);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MemberCheapCodeEntity> checkCheapCode(final String hashId,
            final String code, final String mobile) {
        return Observable.create(new Observable.OnSubscribe<MemberCheapCodeEntity>() {
            @Override
            public void call(Subscriber<? super MemberCheapCodeEntity> subscriber) {
                // Sends the hash id, code and mobile number for a server-side check; the result
                // arrives in the wrapper's data.
                ResponseDataWrapper<MemberCheapCodeEntity> resultWrapper =
                        memberService.checkCheapCode(hashId, code, mobile);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MemberCheapCodeEntity> checkCheapCodeOld(final String hashId,
            final String code, final String mobile) {
        return Observable.create(new Observable.OnSubscribe<MemberCheapCodeEntity>() {
            @Override
            public void call(Subscriber<? super MemberCheapCodeEntity> subscriber) {
                // Identical to checkCheapCode except that it calls the service's old endpoint.
                ResponseDataWrapper<MemberCheapCodeEntity> resultWrapper =
                        memberService.checkCheapCodeOld(hashId, code, mobile);
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MemberCardDetailEntity> memberCard() {
        return Observable.create(new Observable.OnSubscribe<MemberCardDetailEntity>() {
            @Override
            public void call(final Subscriber<? super MemberCardDetailEntity> subscriber) {
                // Takes no arguments; the service call carries no explicit shop or user
                // identifier.
                ResponseDataWrapper<MemberCardDetailEntity> resultWrapper =
                        memberService.memberCard();
                msgHandler.handleError(subscriber, resultWrapper);
                subscriber.onNext(resultWrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MemberDetailEntity> getMemberDetail(String customerID) {
        // Delegates to a private helper through a lambda, matching the other lambda-based methods
        // below.
        return Observable.create(subscriber -> requestMemberDetail(customerID,
                subscriber));
    }

    /**
     * Raw Subscriber parameter: the MemberDetailEntity payload is emitted without a generic check.
     */
    private void requestMemberDetail(String customerID, Subscriber subscriber) {
        ResponseDataWrapper<MemberDetailEntity> resultWrapper = memberService.memberDetail(customerID);
        msgHandler.handleError(subscriber, resultWrapper);
        subscriber.onNext(resultWrapper.data);
        subscriber.onCompleted();
    }

    @Override
    public Observable<List<String>> memberRightRule(String shopId) {
        // The request sent by the helper carries no arguments.
        return Observable.create(subscriber -> requestMemberRightRule(subscriber));
    }

    private void requestMemberRightRule(Subscriber subscriber) {
        // The rule list arrives as plain strings in the wrapper's data.
        ResponseDataWrapper<List<String>> resultWrapper = memberService.memberRightRule();
        msgHandler.handleError(subscriber, resultWrapper);
        subscriber.onNext(resultWrapper.data);
        subscriber.onCompleted();
    }

    @Override
    public Observable memberRightCreate(String rightString) {
        // Returns a raw Observable; the emitted item is whatever the service placed in data, typed
        // only as Object.
        return Observable.create(subscriber -> requestMemberRightCreate(rightString,
                subscriber));
    }

    private void requestMemberRightCreate(String rightString, Subscriber subscriber) {
        // The right is sent as a single string, passed through without parsing or validation.
        ResponseDataWrapper<Object> resultWrapper = memberService.memberRightCreate(rightString);
        msgHandler.handleError(subscriber, resultWrapper);
        subscriber.onNext(resultWrapper.data);
        subscriber.onCompleted();
    }

    @Override
    public Observable memberRightModify(String rightID, String title, String desc) {
        // Right id, title and description are all forwarded as given.
        return Observable.create(subscriber -> requestMemberRightModify(rightID,
                title,
                desc,
                subscriber));
    }

    private void requestMemberRightModify(String rightID, String title, String desc, Subscriber subscriber) {
        // As with creation, the response data is typed Object and emitted without conversion.
        ResponseDataWrapper<Object> resultWrapper = memberService.memberRightModify(rightID, title, desc);
        msgHandler.handleError(subscriber, resultWrapper);
        subscriber.onNext(resultWrapper.data);
        subscriber.onCompleted();
    }

    @Override
    public Observable<MemberRightDetailEntity> memberRightDetail() {
        // No arguments; the detail entity comes straight from the service response.
        return Observable.create(subscriber -> requestMemberRightDetail(subscriber));
    }

    private void requestMemberRightDetail(Subscriber subscriber) {
        // Follows the same order as every request here: handle error, emit data, complete.
        ResponseDataWrapper<MemberRightDetailEntity> resultWrapper = memberService.memberRightDetail();
        msgHandler.handleError(subscriber, resultWrapper);
        subscriber.onNext(resultWrapper.data);
        subscriber.onCompleted();
    }
}
