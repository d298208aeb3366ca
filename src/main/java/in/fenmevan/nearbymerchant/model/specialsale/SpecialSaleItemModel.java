/*
 * A mutable list row for one special sale, filled by SpecialSaleModelMapper.item. Its counts and
 * times are finished strings built from string resources. shopState bundles the status image, link
 * text, text colour and arrow that the mapper chooses from the state. state is also kept as a raw
 * int next to it, and the two agree only because the mapper sets both from the same entity value.
 */
package in.fenmevan.nearbymerchant.model.specialsale;

/**
 * One special sale as its list row shows it. state 3 failed the audit and opens for re-editing.
 */
public class SpecialSaleItemModel {

    private String id;
    /**
     * Only 1, 3 and 4 get their own look in the mapper. Every other value falls back to the
     * default state.
     */
    private int state;
    private String checkErrorInfo;
    private String shopImage;
    private String goodsName;
    /**
     * The mapper sets an empty string, not null, when the visit count is 0, and formatted text
     * otherwise.
     */
    private String seeCount;
    /**
     * Empty string when the buy count is 0, formatted text otherwise.
     */
    private String purchaseCount;
    private String exchangeCount;
    /**
     * Built from two numbers, pieces left and total pieces. For example, quantity 100 with 30
     * bought gives 70 and 100.
     */
    private String consume;
    /**
     * Holds the redeem start and end times, placed into one resource string by the mapper.
     */
    private String exchangeTime;
    private ShopState shopState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCheckErrorInfo() {
        return checkErrorInfo;
    }

    public void setCheckErrorInfo(String checkErrorInfo) {
        this.checkErrorInfo = checkErrorInfo;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSeeCount() {
        return seeCount;
    }

    public void setSeeCount(String seeCount) {
        this.seeCount = seeCount;
    }

    public String getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(String purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getExchangeCount() {
        return exchangeCount;
    }

    public void setExchangeCount(String exchangeCount) {
        this.exchangeCount = exchangeCount;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public ShopState getShopState() {
        return shopState;
    }

    public void setShopState(ShopState shopState) {
        this.shopState = shopState;
    }

    /**
     * How a row of a state looks: its status image, and the text, colour and arrow of its detail
     * link.
     */
    public static class ShopState {
        /**
         * Besides the text, the three ints are Android resource ids (a drawable, a colour and a
         * drawable), not colour values or images.
         */
        private final int shopStatusResourceId;
        private final String itemDetailText;
        private final int itemDetailTextColorResId;
        private final int itemDetailArrowResId;

        /**
         * Every field is final, so a state cannot be changed once built; the mapper creates a new
         * one for each row.
         */
        public ShopState(int shopStatusResourceId, String itemDetailText, int itemDetailTextColorResId,
                         int itemDetailArrowResId) {
            this.shopStatusResourceId = shopStatusResourceId;
            this.itemDetailText = itemDetailText;
            this.itemDetailTextColorResId = itemDetailTextColorResId;
            this.itemDetailArrowResId = itemDetailArrowResId;
        }

        public int getShopStatusResourceId() {
            return shopStatusResourceId;
        }

        public String getItemDetailText() {
            return itemDetailText;
        }

        public int getItemDetailTextColorResId() {
            return itemDetailTextColorResId;
        }

        public int getItemDetailArrowResId() {
            return itemDetailArrowResId;
        }
    }
}
