package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * Member service the shop holds and may buy. No field of the reply is read; callers only check that it arrived.
 */
public class MemberServiceEntity {
}
