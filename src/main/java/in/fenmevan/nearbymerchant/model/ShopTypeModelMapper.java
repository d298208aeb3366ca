/*
 * Static converters from server entities to ShopTypeCollectionModel. They build shop type groups
 * from parent types, city groups from pinyin initials, and a single-province city group. All three
 * add entries through addChild, so input order decides both the group order and the order inside
 * each group. parseId turns string ids into ints, and any missing or non-numeric id becomes 0.
 */
package in.fenmevan.nearbymerchant.model;

import android.text.TextUtils;

import in.fenmevan.nearbymerchant.data.entity.CityInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.RegisterInfo;
import in.fenmevan.nearbymerchant.data.entity.register.CascadeShopTypeEntity;
import in.fenmevan.nearbymerchant.data.entity.register.CityEntity;
import in.fenmevan.nearbymerchant.data.entity.register.ShopTypeEntity;

import java.util.List;

/**
 * Turns shop types and city lists into the two-level chooser data. A null entity or list gives an
 * empty collection, which the choosers report as a load error.
 */
public class ShopTypeModelMapper {

    /**
     * Private, because the class has only static methods.
     */
    private ShopTypeModelMapper() {
    }

    /**
     * Top-level types are the groups and their child types the entries.
     */
    public static ShopTypeCollectionModel transfer(CascadeShopTypeEntity entity) {
        ShopTypeCollectionModel collection = new ShopTypeCollectionModel();
        if (entity == null || entity.getShop_types() == null)
            return collection;
        for (ShopTypeEntity.ShopTypesEntity parent : entity.getShop_types()) {
            List<ShopTypeEntity.ShopTypesEntity> children = parent.getShoptypes();
            // A parent type with no child list adds no group at all, because groups are created
            // only when a child is added.
            if (children == null)
                continue;
            for (ShopTypeEntity.ShopTypesEntity child : children) {
                ShopTypeModel model = new ShopTypeModel();
                model.setId(child.getId());
                model.setName(child.getName());
                model.setParent_id(parent.getId());
                model.setParentName(parent.getName());
                // Groups are keyed by parent name, so two parents with the same name merge into
                // one group.
                collection.addChild(parent.getName(), model);
            }
        }
        return collection;
    }

    /**
     * Cities are grouped by the initial of their pinyin, in the order the server sends them.
     */
    public static ShopTypeCollectionModel transfer(CityInfoEntity entity) {
        ShopTypeCollectionModel collection = new ShopTypeCollectionModel();
        if (entity == null || entity.getRecords() == null)
            return collection;
        for (CityInfoEntity.RecordsEntity record : entity.getRecords()) {
            String pinyin = record.getCity_pinyin();
            // For example, "shanghai" goes into group "S"; a null or empty pinyin goes into "#".
            // Groups appear in the order their first city arrives.
            String group = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            ShopTypeModel model = new ShopTypeModel();
            model.setId(parseId(record.getCity_no()));
            model.setName(record.getCity_name());
            collection.addChild(group, model);
        }
        return collection;
    }

    /**
     * The cities of the province kept in RegisterInfo, which was asked for them, form one group
     * named after that province.
     */
    public static ShopTypeCollectionModel transfer(CityEntity entity) {
        ShopTypeCollectionModel collection = new ShopTypeCollectionModel();
        if (entity == null || entity.getRecords() == null)
            return collection;
        RegisterInfo info = RegisterInfo.getInstance();
        // A null province becomes the empty string, which then serves as the group name.
        String province = info.getProvince() == null ? "" : info.getProvince();
        for (CityEntity.RecordsEntity record : entity.getRecords()) {
            ShopTypeModel model = new ShopTypeModel();
            model.setId(parseId(record.getCity_id()));
            model.setName(record.getCity_name());
            // The parent id comes from RegisterInfo, not from the record, so every city gets the
            // same parent id.
            model.setParent_id(parseId(info.getProvinceId()));
            model.setParentName(province);
            collection.addChild(province, model);
        }
        return collection;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty and non-numeric input alike,
     * so all of those give 0.
     */
    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
