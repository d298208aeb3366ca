package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * Reply of creating or updating a member card. No field of the reply is read; callers only check that it arrived.
 */
public class MemberCardCreateEntity {
}
