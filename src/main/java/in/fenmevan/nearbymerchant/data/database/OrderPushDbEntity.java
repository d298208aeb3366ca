/*
 * One row of ORDER_PUSH_DB_ENTITY, which OrderPushDbEntityDao reads and writes through the getters
 * and setters. id is the string primary key and has to be set before an insert. The two flags and
 * the timestamp are stored as non-null integers, while order and order_data may be null.
 */
package in.fenmevan.nearbymerchant.data.database;

/**
 * An order pushed for printing, kept until it is printed and its receipt is sent.
 */
public class OrderPushDbEntity {

    /**
     * The primary key; the DAO does not generate it, so the caller supplies it.
     */
    private String id;
    private String order;
    private String order_data;
    /**
     * Stored as 1 or 0 in the PRINTED column.
     */
    private boolean printed;
    /**
     * Receive time in milliseconds.
     */
    private long time_stamp;
    /**
     * Stored as 1 or 0 in the IS_RECEIPT column.
     */
    private boolean is_receipt;

    public OrderPushDbEntity() {
    }

    /**
     * Leaves order_data null and is_receipt false.
     */
    public OrderPushDbEntity(String id, String order, boolean printed, long time_stamp) {
        this.id = id;
        this.order = order;
        this.printed = printed;
        this.time_stamp = time_stamp;
    }

    /**
     * Takes its arguments in column order; readEntity builds rows through this constructor.
     */
    public OrderPushDbEntity(String id, String order, String order_data, boolean printed, long time_stamp,
                             boolean is_receipt) {
        this.id = id;
        this.order = order;
        this.order_data = order_data;
        this.printed = printed;
        this.time_stamp = time_stamp;
        this.is_receipt = is_receipt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder_data() {
        return order_data;
    }

    public void setOrder_data(String order_data) {
        this.order_data = order_data;
    }

    /**
     * Named getPrinted rather than isPrinted, and the DAO calls it by this name.
     */
    public boolean getPrinted() {
        return printed;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public boolean getIs_receipt() {
        return is_receipt;
    }

    public void setIs_receipt(boolean is_receipt) {
        this.is_receipt = is_receipt;
    }
}
