/*
 * Holder whose public fields are filled by name, so body and order_data must keep these spellings.
 */
package in.fenmevan.nearbymerchant.push.entity;

/**
 * The "msg" of a pushed order: body is the Base64 (GBK) print text, order_data is returned to the
 * server in the print receipt.
 */
public class PrintOrderEntity {
    public String body;
    public String order_data;
}
