/*
 * Describes one home statistics card: a type string fixed at construction, a title, a color, a
 * click URL and a list of CardData rows. Setters are package-private, so HomeDataCardMapper in
 * this package fills the card, and HomeActDataCardModelModel extends it for activity cards.
 * CardData keeps every figure as text, with its unit, description and explanation beside it.
 */
package in.fenmevan.nearbymerchant.model.home;

import java.util.List;

public class HomeDataCardModel {

    /**
     * Only the type is set here; every other field is null until the package's setters run.
     */
    public HomeDataCardModel(final String cardType) {
        this.cardType = cardType;
    }

    /**
     * Has no getter or setter, so after construction it is visible only through toString.
     */
    private String cardType; //census|actv

    private String cardTitle;

    private String cardColor;

    private String clickUrl;

    public String getCardTitle() {
        return cardTitle;
    }

    void setCardTitle(final String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardColor() {
        return cardColor;
    }

    void setCardColor(final String cardColor) {
        this.cardColor = cardColor;
    }

    /**
     * Returns the stored list itself; it is null if setData was never called.
     */
    public List<CardData> getData() {
        return data;
    }

    void setData(final List<CardData> data) {
        this.data = data;
    }

    private List<CardData> data;

    public String getClickUrl() {
        return clickUrl;
    }

    void setClickUrl(final String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * Leaves out clickUrl.
     */
    @Override
    public String toString() {
        return "HomeDataCardModel{" +
                "cardType='" + cardType + '\'' +
                ", cardTitle='" + cardTitle + '\'' +
                ", cardColor='" + cardColor + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One value line on a card, with all four parts held as strings, so any number formatting is
     * done before they arrive.
     */
    public static class CardData {
        private String data;
        private String dataUnit;
        private String dataDesc;
        private String dataExplain;

        public String getData() {
            return data;
        }

        void setData(final String data) {
            this.data = data;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        void setDataUnit(final String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public String getDataDesc() {
            return dataDesc;
        }

        void setDataDesc(final String dataDesc) {
            this.dataDesc = dataDesc;
        }

        public String getDataExplain() {
            return dataExplain;
        }

        void setDataExplain(final String dataExplain) {
            this.dataExplain = dataExplain;
        }

        @Override
        public String toString() {
            return "CardData{" +
                    "data='" + data + '\'' +
                    ", dataUnit='" + dataUnit + '\'' +
                    ", dataDesc='" + dataDesc + '\'' +
                    ", dataExplain='" + dataExplain + '\'' +
                    '}';
        }
    }
}
