/*
 * Turns a purchase history entity into a list of display models, one per record in the order
 * received, with the pay status resolved to a string resource and amounts converted by
 * MoneyUtil.changeF2Y.
 */
package in.fenmevan.nearbymerchant.model.member;

import android.content.Context;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.PurchaseHistoryEntity;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PurchaseHistoryModelMapper {
    private Context context;

    @Inject
    public PurchaseHistoryModelMapper(Context context) {
        this.context = context;
    }

    public List<PurchaseHistoryModel> transfer(PurchaseHistoryEntity entity) {
        // An empty record list yields an empty result, while a null record list throws when its
        // size is read.
        List<PurchaseHistoryModel> models = new ArrayList<>();
        List<PurchaseHistoryEntity.RecordsEntity> recordsEntities = entity.getRecords();
        for (int i = 0; i < recordsEntities.size(); i++) {
            PurchaseHistoryEntity.RecordsEntity recordsEntity = recordsEntities.get(i);
            PurchaseHistoryModel mPurchaseHistoryModel = new PurchaseHistoryModel();
            mPurchaseHistoryModel.setGoodsName(recordsEntity.getGoods_name());
            // Status 2 is success, 3 is failure and 1 is not paid; any other code leaves the pay
            // status unset.
            if (recordsEntity.getStatus() == 2) {
                mPurchaseHistoryModel.setPayStatus(context.getString(R.string.purchase_history_pay_success));
            } else if (recordsEntity.getStatus() == 3) {
                mPurchaseHistoryModel.setPayStatus(context.getString(R.string.purchase_history_pay_fail));
            } else if (recordsEntity.getStatus() == 1) {
                mPurchaseHistoryModel.setPayStatus(context.getString(R.string.purchase_history_not_pay));
            }
            mPurchaseHistoryModel.setCreateTime(recordsEntity.getCtime());
            // The actual price comes from txamt and the original price from total_amt, both
            // converted the same way.
            mPurchaseHistoryModel.setActualPriceMoney(MoneyUtil.changeF2Y(recordsEntity.getTxamt()));
            mPurchaseHistoryModel.setOriginPriceMoney(MoneyUtil.changeF2Y(recordsEntity.getTotal_amt()));
            models.add(mPurchaseHistoryModel);
        }

        return models;
    }
}
