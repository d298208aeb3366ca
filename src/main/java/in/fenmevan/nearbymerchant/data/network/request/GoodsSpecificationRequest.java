/*
 * Gson writes the public fields by name and, by default, leaves null ones out of the JSON.
 */
package in.fenmevan.nearbymerchant.data.network.request;

/**
 * One specification of a goods item as it is saved: amounts in fen; available "2" deletes it.
 */
public class GoodsSpecificationRequest {
    public String id;
    public String spec;
    public String origamt;
    public String txamt;
    public String available;
}
