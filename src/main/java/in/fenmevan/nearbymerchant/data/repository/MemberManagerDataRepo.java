package in.fenmevan.nearbymerchant.data.repository;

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

import java.util.List;

import rx.Observable;

/**
 * Member, card, points and activity calls, each returned as an Observable. Paged calls take page
 * number and size as ints. Some methods take the shop explicitly and others, such as memberCard
 * and memberServiceInfo, take no shop at all. createCard takes max_fq_amt as an int, but
 * updateCardInfo takes it as a String.
 */
public interface MemberManagerDataRepo {

    /**
     * 设置主页积分活动统计数据
     *
     * @param acttype
     * @param entment
     * @param pgsize
     * @return
     */
    Observable<MemberActListEntity> setPointActs(int acttype, int entment, int pgno, int pgsize);

    /**
     * 添加新的会员权益
     * @param right
     * @return
     */
    Observable memberRightCreate(String right);

    /**
     * Like memberRightCreate, this returns a raw Observable. Callers get no element type and must
     * cast what they receive. All three values are Strings, so a swapped pair still compiles.
     */
    Observable memberRightModify(String rightId,String rightName,String rule);

    /**
     * Takes no arguments, unlike memberRightRule, which is keyed by a right id.
     */
    Observable<MemberRightDetailEntity> memberRightDetail();

    /**
     * Emits all rules for the given right as one list of Strings.
     */
    Observable<List<String>> memberRightRule(String rightId);

    /**
     * 查询会员列表头部信息
     * @param keyword
     * @return
     */
    Observable<MemberListHeadEntity> queryMemberHead(String keyword);
    /**
     * 查询会员列表
     *
     * @param shopId
     * @param keyword
     * @return
     */
    Observable<MemberListInfoEntity> queryMembers(String shopId, String keyword, int page, int pagesize);


    /**
     * 查询会员
     *
     * @param phone
     * @return
     */
    Observable<MemberEntity> checkMember(String phone);

    /**
     * 会员一卡通服务信息
     *
     * @return
     */
    Observable<MemberServiceEntity> memberServiceInfo();

    /**
     *三方积分兑换记录
     * @param phone
     * @param page
     * @param pageIndex
     * @return
     */
    Observable<MemberExchangeListEntity> memberExchangeList(String phone,int page, int pageIndex);

    /**
     * 会员积分兑换
     * @param phone
     * @param points
     * @return
     */
    Observable<Object> memberExchangeGood(String phone,String points);
    /**
     * 获取老的会员打包接口数据
     * @return
     */
    Observable<OldMemberPayEntity> oldMemberServiceInfo();

    /**
     * 会员服务打赏单
     *
     * @param shopId
     * @param service_id
     * @return
     */
    Observable<MemberPayTakeOrderEntity> buyMemberTakeOrder(String shopId, String service_id, String channel);

    /**
     * 会员服务打赏单 老版本微信
     *
     * @param shopId
     * @param service_id
     * @return
     */
    Observable<MemberPayTakeOrderEntity> oldBuyMemberTakeOrder(String shopId, String service_id, String channel);

    /**
     * 查询外卖订单状态
     *
     * @param orderId
     * @return
     */
    Observable<MemberOrderStatusEntity> queryMemberOrderStatus(String orderId);



    /**
     * 创建会员卡
     *
     * @param day
     * @param name
     * @param reviewable
     * @param price
     * @param tdcode
     * @param tdesc
     * @param max_fq_amt
     * @return
     */
    Observable<MemberCardCreateEntity> createCard(int day, String name, boolean reviewable, int price,
                                                  String tdcode, String tdesc, int max_fq_amt);

    /**
     * 修改会员卡信息
     *
     * @param day
     * @param name
     * @param price
     * @param tdcode
     * @param tdesc
     * @param max_fq_amt
     * @param isCheck
     * @return
     */
    Observable<ResponseDataWrapper> updateCardInfo(int day, String name, int price, String tdcode,
                                                   String tdesc, String max_fq_amt, boolean isCheck);

    /**
     * 查询会员卡信息
     *
     * @return
     */
    Observable<MemberCardDetailEntity> memberCard();

    /**
     * 查询会员消费记录
     *
     * @param memberId
     * @return
     */
    Observable<PurchaseHistoryEntity> purchaseHistory(String memberId, String begin_time, String end_time);

    /**
     * 查询会员积分兑换列表
     *
     * @param p_user_id
     * @param begin_time
     * @param end_time
     * @param page_num
     * @param page_size
     * @return
     */
    Observable<MemberRedeemListEntity> memberRedeemList(String p_user_id, String begin_time, String end_time, int page_num, int page_size);

    /**
     * 查询会员详情
     *
     * @param p_user_id
     * @return
     */
    Observable<MemberDetailEntity> getMemberDetail(String p_user_id);


    /**
     * 查询会员便民码
     *
     * @param memName
     * @param tdCode
     * @param obuyer
     * @return
     */
    Observable<MemberCheapCodeEntity> checkCheapCodeOld(String tdCode,  String memName, String obuyer);

    /**
     * Arguments go in the order tdCode, memName, obuyer, the same as checkCheapCodeOld. All three
     * are Strings, so a swap would still compile.
     */
    Observable<MemberCheapCodeEntity> checkCheapCode(String tdCode,  String memName, String obuyer);


    /**
     * 会员活动终止
     *
     * @param shopId
     * @param activityId
     * @param reason
     * @return
     */
    Observable<MemberActivityStopEntity> activityStop(String shopId, String activityId, String reason);

    /**
     * 会员活动延期
     *
     * @param activityId
     * @param newEndTime
     * @return
     */
    Observable<MemberActivityExtendEntity> activityTimeExtend(String activityId, String newEndTime);

    /**
     * 全渠道会员免费试用
     * @param shopId
     * @return
     */
    Observable<FreeTrialEntity> freeTrail(String shopId);

    /**
     * 查看会员卡绑定二维码
     *
     * @return
     */
    Observable<MemberServiceChooseEntity> memberServiceChoose(String shopId,String service_id);
}
