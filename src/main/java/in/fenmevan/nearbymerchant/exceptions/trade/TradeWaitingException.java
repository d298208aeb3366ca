package in.fenmevan.nearbymerchant.exceptions.trade;

/**
 * A trade that is still waiting for the payer, declared by TradeModelMapper. Unchecked, so list
 * conversions need not handle it.
 */
public class TradeWaitingException extends RuntimeException {
}
