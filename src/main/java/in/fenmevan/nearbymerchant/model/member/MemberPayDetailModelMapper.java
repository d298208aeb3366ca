/*
 * Builds MemberPayDetailModel instances for a member purchase, either from a MemberPayPcl parcel
 * or from a MemberServiceChooseEntity. Both paths format money through the common_placeholder_yuan
 * resource and show the expiry as yyyy.MM.dd, but they compute amounts differently. The parcel
 * path subtracts string prices with MathUtil, while the entity path converts amounts with
 * MoneyUtil.changeF2Y. Only the entity path fills goods and price codes, the icon URL and a
 * service group.
 */
package in.fenmevan.nearbymerchant.model.member;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.utils.MathUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceChooseEntity;
import in.fenmevan.nearbymerchant.model.home.MchtServiceModel;
import in.fenmevan.nearbymerchant.model.home.ServiceGroupModel;
import in.fenmevan.nearbymerchant.parcelable.member.MemberPayPcl;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MemberPayDetailModelMapper {

    private Context context;

    @Inject
    public MemberPayDetailModelMapper(Context context) {
        this.context = context;
    }


    public MemberPayDetailModel transfer(MemberPayPcl pcl) {
        MemberPayDetailModel model = new MemberPayDetailModel();

        model.setGoodsName(pcl.getGoodsName());
        // The actual amount is the origin price minus the discount, e.g. an origin of 100 and a
        // discount of 20 give 80 before it is placed into the placeholder.
        String actualMoney = MathUtil.subtract(pcl.getOriginPrice(), pcl.getCheapedMoney());
        model.setActualMoney(context.getString(R.string.common_placeholder_yuan, actualMoney));

        // Only an empty discount or the exact text "0" hides it; anything else, including other
        // spellings of zero, is shown.
        if ((TextUtils.isEmpty(pcl.getCheapedMoney()) || pcl.getCheapedMoney().equalsIgnoreCase("0"))) {
            model.setCheapMoney("");
        } else {
            model.setCheapMoney(context.getString(R.string.common_placeholder_yuan, pcl.getCheapedMoney()));
        }
        model.setOriginMoney(context.getString(R.string.common_placeholder_yuan, pcl.getOriginPrice()));
        model.setExpireTime(DateUtil.longToStr(pcl.getMemberExpireTime(), "yyyy.MM.dd"));
        return model;
    }

    public MemberPayDetailModel transfer(MemberServiceChooseEntity entity) {
        MemberPayDetailModel model = new MemberPayDetailModel();

        MemberServiceChooseEntity.GoodsInfoEntity.PriceEntity price = entity.getGoods_info().getPrice();

        model.setGoodsName(price.getGoods_name());
        model.setGoodsCode(entity.getGoods_info().getCode());

        model.setPriceCode(price.getCode());

        model.setActualMoney(context.getString(R.string.common_placeholder_yuan,
                MoneyUtil.changeF2Y(entity.getTxamt())));

        model.setOriginMoney(context.getString(R.string.common_placeholder_yuan,
                MoneyUtil.changeF2Y(price.getAmt())));

        // Cheap money stays unset when the promotion amount is 0, and when set it is the converted
        // number without the placeholder wrapping used by the parcel path.
        if(entity.getPromo_amt()!=0) {
            model.setCheapMoney(MoneyUtil.changeF2Y(entity.getPromo_amt()));
        }

        // The expiry string must match yyyy-MM-dd HH:mm:ss to be parsed before it is reformatted.
        model.setExpireTime(DateUtil.longToStr(
                DateUtil.strToLong(entity.getExpire_time(), "yyyy-MM-dd HH:mm:ss"),
                "yyyy.MM.dd"));

        model.setServiceIconUrl(entity.getGoods_info().getLogo_url());

        List<MemberServiceChooseEntity.GoodsInfoEntity.ServicesEntity>
                services = entity.getGoods_info().getServices();

        ServiceGroupModel serviceGroupModel = new ServiceGroupModel();
        serviceGroupModel.setColor(entity.getGoods_info().getColor());
        serviceGroupModel.setName(entity.getGoods_info().getPg_name());

        List<MchtServiceModel> serviceModels = new ArrayList<>();
        // Each service becomes one MchtServiceModel in the same order, and all of them go into a
        // single group carrying the goods color and name.
        for (int i = 0; i < services.size(); i++) {
            MemberServiceChooseEntity.GoodsInfoEntity.ServicesEntity servicesEntity = services.get(i);
            MchtServiceModel mchtServiceModel = new MchtServiceModel();
            mchtServiceModel.setIcon(servicesEntity.getIcon_url());
            mchtServiceModel.setName(servicesEntity.getTitle());
            mchtServiceModel.setClickUrl(servicesEntity.getInfo_url());
            serviceModels.add(mchtServiceModel);
        }

        serviceGroupModel.setServices(serviceModels);
        model.setServiceGroupModel(serviceGroupModel);

        return model;
    }
}
