/*
 * Maps a goods list response into NewGoodsModel objects, each carrying its own list of
 * specification models. The list-level transfer calls the per-item transfer, which calls the
 * specification-list and per-specification overloads in turn. Item prices are formatted with
 * FormatUtil.formatMoneyWithDotNumber on the numbers' string form, and specification prices with
 * MoneyUtil.changeF2Y. A discounted price is set only when the transaction amount differs from the
 * original amount.
 */
package in.fenmevan.nearbymerchant.model.goods;

import com.cyrabex.essential.utils.FormatUtil;

import in.fenmevan.nearbymerchant.data.entity.goods.GoodsListEntity;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewGoodsMapper {


    @Inject
    public NewGoodsMapper() {
    }

    /**
     * goodsListEntity and its list must be non-null; an empty list gives an empty result.
     */
    public List<NewGoodsModel> transfer(GoodsListEntity goodsListEntity) {
        List<GoodsListEntity.ListEntity> listEntities = goodsListEntity.getList();

        List<NewGoodsModel> newGoodsModels = new ArrayList<>(listEntities.size());
        for (int i = 0; i < listEntities.size(); i++) {
            newGoodsModels.add(this.transfer(listEntities.get(i)));
        }
        return newGoodsModels;
    }

    public NewGoodsModel transfer(GoodsListEntity.ListEntity listEntity) {
        NewGoodsModel newGoodsModel = new NewGoodsModel();

        newGoodsModel.setGoodsId(listEntity.getId());
        newGoodsModel.setGoodsName(listEntity.getName());
        newGoodsModel.setTypeName(listEntity.getCate_name());
        newGoodsModel.setImageUri(listEntity.getImg());
        newGoodsModel.setOriginPrice(FormatUtil.formatMoneyWithDotNumber("" + listEntity
                .getOrigamt()));
        if (listEntity.getOrigamt() != listEntity.getTxamt()) {
            newGoodsModel.setCheapPrice(FormatUtil.formatMoneyWithDotNumber("" + listEntity
                    .getTxamt()));
        }
        newGoodsModel.setDescription(listEntity.getDescr());
        newGoodsModel.setSpecificationModels(transfer(listEntity.getSpec_list()));
        // Only available == 1 marks the goods as on sale; any other value, including 0, marks them
        // sold out.
        if (listEntity.getAvailable() == 1) {
            newGoodsModel.setSoldOut(false);
        } else {
            newGoodsModel.setSoldOut(true);
        }

        return newGoodsModel;
    }


    /**
     * Null or empty input always yields a new empty list and never null, so
     * NewGoodsModel.getSpecificationModels can be iterated without a null check.
     */
    public List<GoodsSpecificationModel> transfer(List<GoodsListEntity.ListEntity.SpecListEntity>
                                                          specListEntities) {
        List<GoodsSpecificationModel> goodsSpecificationModels = null;
        if (specListEntities != null && specListEntities.size() != 0) {
            goodsSpecificationModels = new ArrayList<>(specListEntities.size());
            for (int i = 0; i < specListEntities.size(); i++) {
                goodsSpecificationModels.add(transfer(specListEntities.get(i)));
            }
        }
        if (goodsSpecificationModels == null) {
            goodsSpecificationModels = new ArrayList<>(0);
        }
        return goodsSpecificationModels;
    }

    public GoodsSpecificationModel transfer
            (GoodsListEntity.ListEntity.SpecListEntity specListEntity) {

        GoodsSpecificationModel goodsSpecificationModel = new GoodsSpecificationModel();

        goodsSpecificationModel.setId(specListEntity.getId());
        goodsSpecificationModel.setTitle(specListEntity.getSpec());
        goodsSpecificationModel.setOriginPrice(MoneyUtil.changeF2Y(specListEntity.getOrigamt()));

        if (specListEntity.getOrigamt() != specListEntity.getTxamt()) {
            goodsSpecificationModel.setCheapPrice(MoneyUtil.changeF2Y(specListEntity.getTxamt()));
        }

        return goodsSpecificationModel;

    }
}
