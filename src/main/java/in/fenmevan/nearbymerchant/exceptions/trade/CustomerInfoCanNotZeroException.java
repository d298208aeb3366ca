package in.fenmevan.nearbymerchant.exceptions.trade;

/**
 * The customer's record has no payments or no amount, so there is nothing to show of them.
 */
public class CustomerInfoCanNotZeroException extends RuntimeException {
}
