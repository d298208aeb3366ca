package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * Points redeem list of the members. No field of the reply is read; callers only check that it arrived.
 */
public class MemberRedeemListEntity {
}
