/*
 * Gson fills both fields from the matching JSON keys; activity_list stays null when the reply
 * leaves it out, so an empty page must be checked for null as well as for size.
 */
package in.fenmevan.nearbymerchant.data.entity.specialsale;

import java.util.List;

/**
 * One page of the shop's special sales; allow_create is false while one is still on sale.
 */
public class SpecialSaleList {

    private boolean allow_create;
    private List<SpecialSaleEntity> activity_list;

    public boolean isAllow_create() {
        return allow_create;
    }

    public List<SpecialSaleEntity> getActivity_list() {
        return activity_list;
    }
}
