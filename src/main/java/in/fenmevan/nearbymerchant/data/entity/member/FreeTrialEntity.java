package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * Reply of the free trial of the member service. No field of the reply is read; callers only check that it arrived.
 */
public class FreeTrialEntity {
}
