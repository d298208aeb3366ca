/*
 * Holds one goods specification for display: its id, title, original price and discounted price,
 * all as strings filled in by NewGoodsMapper.
 */
package in.fenmevan.nearbymerchant.model.goods;

public class GoodsSpecificationModel {

    private String id;
    private String title;
    private String originPrice;
    /**
     * This stays null when the specification's transaction amount equals its original amount.
     */
    private String cheapPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getCheapPrice() {
        return cheapPrice;
    }

    public void setCheapPrice(String cheapPrice) {
        this.cheapPrice = cheapPrice;
    }

}
