package in.fenmevan.nearbymerchant.data.entity;

/**
 * Reply of the Chengdu login; it is returned bare, without the wrapper, and nothing reads its content.
 */
public class ChengduUser {

}
