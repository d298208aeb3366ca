package in.fenmevan.nearbymerchant.data.entity.oldmemberpay;

/**
 * Member service offer of the old pay flow. No field of the reply is read; callers only check that it arrived.
 */
public class OldMemberPayEntity {
}
