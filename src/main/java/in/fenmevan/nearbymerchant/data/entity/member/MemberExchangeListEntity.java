package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * Points exchange records. No field of the reply is read; callers only check that it arrived.
 */
public class MemberExchangeListEntity {
}
