/*
 * Four cashier payment ways. They travel by name(), so renaming a constant breaks valueOf on the
 * receiving screen.
 */
package in.fenmevan.nearbymerchant.common;

/**
 * The ways the cashier collects money. Passed between screens by name().
 */
public enum CashCollectionType {
    PAY_TYPE_WX,
    PAY_TYPE_ALIPAY,
    PAY_TYPE_SWIPING_CARD,
    PAY_TYPE_STORED_VALUE
}
