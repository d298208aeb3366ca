package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * Order taken for buying the member service. No field of the reply is read; callers only check that it arrived.
 */
public class MemberPayTakeOrderEntity {
}
