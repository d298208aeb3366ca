/*
 * Display model for one goods item in the goods list. NewGoodsMapper fills it with the id, name,
 * category name, image URI, formatted prices, description, sold-out flag and specifications. All
 * prices are kept as preformatted strings, so the view shows them as they are without converting
 * them again.
 */
package in.fenmevan.nearbymerchant.model.goods;

import java.util.List;

public class NewGoodsModel {

    private String goodsId;
    private String goodsName;
    private String typeName;
    private String originPrice;
    /**
     * This stays null when the transaction amount equals the original amount, so a null value
     * means no discount.
     */
    private String cheapPrice;
    private String description;
    private String imageUri;

    /**
     * This is true unless the entity's available value is exactly 1.
     */
    private boolean soldOut;

    private List<String> specificationId;
    /**
     * When filled by NewGoodsMapper this list is never null; goods with no specifications get an
     * empty list.
     */
    private List<GoodsSpecificationModel> specificationModels;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public List<String> getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(List<String> specificationId) {
        this.specificationId = specificationId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<GoodsSpecificationModel> getSpecificationModels() {
        return specificationModels;
    }

    public void setSpecificationModels(List<GoodsSpecificationModel> specificationModels) {
        this.specificationModels = specificationModels;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }
}
