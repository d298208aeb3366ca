/*
 * One body serves both addNewGoods and updateGoods of GoodsManageService, which send it as JSON
 * through Gson. Fields left unset stay null and are left out of the JSON, so an update carries
 * only what was set. Several fields have only setters, since nothing here reads them back.
 */
package in.fenmevan.nearbymerchant.data.network.request.goods;

import in.fenmevan.nearbymerchant.data.network.request.GoodsSpecificationRequest;

import java.util.List;

/**
 * A goods item as it is added or updated: amounts in fen, and its specifications, each with its own
 * prices.
 */
public class GoodsEditRequest {
    private String cate_id;
    private String id;
    private String name;
    /**
     * origamt and txamt are fen strings, so 8.50 yuan is "850"; both travel as text, not as
     * numbers.
     */
    private String origamt;
    private String txamt;
    private String weight;
    private String available;
    private String descr;
    private String img;
    private String unionid;
    /**
     * Serialized under the key specificList, camel case unlike the other keys; a null list is
     * omitted from the JSON.
     */
    private List<GoodsSpecificationRequest> specificList;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrigamt() {
        return origamt;
    }

    public void setOrigamt(String origamt) {
        this.origamt = origamt;
    }

    public String getTxamt() {
        return txamt;
    }

    public void setTxamt(String txamt) {
        this.txamt = txamt;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public List<GoodsSpecificationRequest> getSpecificList() {
        return specificList;
    }

    public void setSpecificList(List<GoodsSpecificationRequest> specificList) {
        this.specificList = specificList;
    }
}
