/*
 * Holds shop types as a tree: each node has an id, name, parent id, weight and a list of child
 * nodes of the same type. Unlike the other replies it has setters, so the tree can be built or
 * rebuilt by hand. CascadeShopTypeEntity reuses the node type, so changes here reach it too.
 */
package in.fenmevan.nearbymerchant.data.entity.register;

import java.util.List;

/**
 * Shop types; each may hold its child types.
 */
public class ShopTypeEntity {

    private List<ShopTypesEntity> shop_types;

    public List<ShopTypesEntity> getShop_types() {
        return shop_types;
    }

    public void setShop_types(List<ShopTypesEntity> shop_types) {
        this.shop_types = shop_types;
    }

    public static class ShopTypesEntity {
        private int id;
        private String name;
        /**
         * Points to the parent's id; nothing here checks it against the actual nesting.
         */
        private int parent_id;
        private int weight;
        /**
         * Children of this node; null or empty for a leaf, so recursive walks must stop on both.
         */
        private List<ShopTypesEntity> shoptypes;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getParent_id() {
            return parent_id;
        }

        public int getWeight() {
            return weight;
        }

        public List<ShopTypesEntity> getShoptypes() {
            return shoptypes;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setShoptypes(List<ShopTypesEntity> shoptypes) {
            this.shoptypes = shoptypes;
        }
    }
}
