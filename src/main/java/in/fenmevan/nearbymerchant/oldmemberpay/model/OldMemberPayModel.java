/*
 * A mutable holder of the page hint, a list of price entries and a list of title and description
 * pairs. Setters store each list as the reference passed in, and each list stays null until its
 * setter is called. Nothing here orders, filters or checks the entries.
 */
package in.fenmevan.nearbymerchant.oldmemberpay.model;

import java.util.List;

/**
 * The old pay page: its hint, prices and what the service gives.
 */
public class OldMemberPayModel {

    private String hint;
    private List<OldMemberPayPriceModel> prices;
    private List<DescriptionModel> descriptions;

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public List<OldMemberPayPriceModel> getPrices() {
        return prices;
    }

    public void setPrices(List<OldMemberPayPriceModel> prices) {
        this.prices = prices;
    }

    public List<DescriptionModel> getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(List<DescriptionModel> descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * An immutable pair: the constructor fixes the title and the description, and afterwards they
     * are only read.
     */
    public static class DescriptionModel {
        private final String title;
        private final String description;

        public DescriptionModel(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
