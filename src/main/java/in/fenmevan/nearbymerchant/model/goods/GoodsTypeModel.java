/*
 * Builds read-only goods type models from a type list entity. transfer is the only code that sets
 * their fields, because the class has no setters, and it keeps the server's order of types.
 */
package in.fenmevan.nearbymerchant.model.goods;

import in.fenmevan.nearbymerchant.data.entity.goods.GoodsTypeListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods type as the goods screens show it.
 */
public class GoodsTypeModel {

    private String typeId;
    private String typeName;
    private String remark;
    private boolean available;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * The types of the list in their order; none when the list holds none.
     */
    public static List<GoodsTypeModel> transfer(GoodsTypeListEntity entity) {
        List<GoodsTypeModel> models = new ArrayList<>();
        // A null entity or a null cate list also gives an empty list, never null.
        if (entity != null && entity.getCates() != null) {
            for (GoodsTypeListEntity.CateEntity cate : entity.getCates()) {
                GoodsTypeModel model = new GoodsTypeModel();
                model.typeId = cate.getId();
                model.typeName = cate.getName();
                model.remark = cate.getRemark();
                // Only the flag value 1 means available, so 0, 2 or any other number reads as not
                // available.
                model.available = cate.getAvailable() == 1;
                models.add(model);
            }
        }
        return models;
    }
}
