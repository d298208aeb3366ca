/*
 * Holds a list of goods items, each a ListEntity with its specifications as SpecListEntity
 * children. Items and specifications implement Parcelable, so a whole item with its specifications
 * can travel through a Parcel and be rebuilt. Each writes its fields in one fixed order, and its
 * Parcel constructor reads them back in that same order, with the specifications nested through
 * their own CREATOR. The outer holder is not Parcelable, so only single items travel that way.
 */
package in.fenmevan.nearbymerchant.data.entity.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one type in their sort order. Amounts are in fen.
 */
public class GoodsListEntity {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One goods item. available is 1 while it is sold; weight is its place in its type's order.
     */
    public static class ListEntity implements Parcelable {
        /**
         * The values from id to unionid are written and read one by one below. A field added here
         * must go to the same spot in both writeToParcel and the Parcel constructor.
         */
        private String id;
        private String name;
        private String cate_id;
        private String cate_name;
        private String img;
        /**
         * origamt and txamt are ints in fen, and each specification in SpecListEntity carries its
         * own pair.
         */
        private int origamt;
        private int txamt;
        private String descr;
        private int available;
        private int weight;
        private String unionid;
        private List<SpecListEntity> spec_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getImg() {
            return img;
        }

        public int getOrigamt() {
            return origamt;
        }

        public int getTxamt() {
            return txamt;
        }

        public String getDescr() {
            return descr;
        }

        public int getAvailable() {
            return available;
        }

        public int getWeight() {
            return weight;
        }

        public String getUnionid() {
            return unionid;
        }

        public List<SpecListEntity> getSpec_list() {
            return spec_list;
        }

        /**
         * Reads in exactly the order writeToParcel writes, because a Parcel keeps no names. A
         * swapped line would put one value into the wrong field, for example txamt into origamt,
         * or misread everything after it.
         */
        protected ListEntity(Parcel in) {
            id = in.readString();
            name = in.readString();
            cate_id = in.readString();
            cate_name = in.readString();
            img = in.readString();
            origamt = in.readInt();
            txamt = in.readInt();
            descr = in.readString();
            available = in.readInt();
            weight = in.readInt();
            unionid = in.readString();
            // writeToParcel never writes a null list, so this always gives a list, empty when the
            // item had no specifications.
            spec_list = in.createTypedArrayList(SpecListEntity.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(cate_id);
            dest.writeString(cate_name);
            dest.writeString(img);
            dest.writeInt(origamt);
            dest.writeInt(txamt);
            dest.writeString(descr);
            dest.writeInt(available);
            dest.writeInt(weight);
            dest.writeString(unionid);
            // A null spec_list is written as an empty list, so an item without specifications
            // comes back from the Parcel with an empty list instead of null.
            dest.writeTypedList(spec_list == null ? new ArrayList<SpecListEntity>() : spec_list);
        }

        @Override
        public int describeContents() {
            // No file descriptors are held, so the flags are 0.
            return 0;
        }

        /**
         * Android finds this public static field by the name CREATOR to rebuild items, and also
         * uses it for arrays of them.
         */
        public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
            @Override
            public ListEntity createFromParcel(Parcel in) {
                return new ListEntity(in);
            }

            @Override
            public ListEntity[] newArray(int size) {
                return new ListEntity[size];
            }
        };

        /**
         * One specification of the item with its own prices.
         */
        public static class SpecListEntity implements Parcelable {
            private String id;
            private String spec;
            private int origamt;
            private int txamt;

            public String getId() {
                return id;
            }

            public String getSpec() {
                return spec;
            }

            public int getOrigamt() {
                return origamt;
            }

            public int getTxamt() {
                return txamt;
            }

            /**
             * Must mirror writeToParcel's order: the two Strings come first, then the two ints.
             */
            protected SpecListEntity(Parcel in) {
                id = in.readString();
                spec = in.readString();
                origamt = in.readInt();
                txamt = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(spec);
                dest.writeInt(origamt);
                dest.writeInt(txamt);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The item's Parcel constructor uses this CREATOR through createTypedArrayList to
             * rebuild each specification.
             */
            public static final Creator<SpecListEntity> CREATOR = new Creator<SpecListEntity>() {
                @Override
                public SpecListEntity createFromParcel(Parcel in) {
                    return new SpecListEntity(in);
                }

                @Override
                public SpecListEntity[] newArray(int size) {
                    return new SpecListEntity[size];
                }
            };
        }
    }
}
