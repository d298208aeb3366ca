package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * Reply of setting the points activity. No field of the reply is read; callers only check that it arrived.
 */
public class MemberActListEntity {
}
