/*
 * Holds the order's three values in private fields named as in the reply, with no methods of its
 * own.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * Order taken for buying the member service, as the pay SDK's checkout takes it: the order's
 * serial number, the amount to pay in fen and the goods.
 */
public class MemberPayTakeOrderEntity {

    private String syssn;
    private int txamt;
    private String goods_name;
}
