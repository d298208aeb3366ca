/*
 * Holds the goods types as CateEntity items behind getters only. A type's id is a String, like the
 * cate_id each goods item carries, and available is an int flag as the class comment describes.
 */
package in.fenmevan.nearbymerchant.data.entity.goods;

import java.util.List;

/**
 * The shop's goods types in their sort order.
 */
public class GoodsTypeListEntity {

    private List<CateEntity> cates;

    public List<CateEntity> getCates() {
        return cates;
    }

    /**
     * One type. available is 1 while its goods are sold, 0 while the type is sold out.
     */
    public static class CateEntity {
        private String id;
        private String name;
        private String remark;
        private int available;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public int getAvailable() {
            return available;
        }
    }
}
