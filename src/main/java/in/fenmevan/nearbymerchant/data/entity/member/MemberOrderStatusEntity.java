package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * State of a member service order. No field of the reply is read; callers only check that it arrived.
 */
public class MemberOrderStatusEntity {
}
