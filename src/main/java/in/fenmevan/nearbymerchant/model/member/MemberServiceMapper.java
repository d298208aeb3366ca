/*
 * Builds the member service page model from one entity. It copies the current level, title, icon
 * and shop name, reformats the expiry, and turns each level on sale into a ServiceGroupModel
 * holding its services. The groups keep the order of the entity's goods, and each group keeps the
 * order of its services.
 */
package in.fenmevan.nearbymerchant.model.member;

import android.text.TextUtils;

import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceChooseEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceEntity;
import in.fenmevan.nearbymerchant.model.home.MchtServiceModel;
import in.fenmevan.nearbymerchant.model.home.ServiceGroupModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One service group per level for sale; the end of the bought service is shown as "yyyy.MM.dd".
 */
public class MemberServiceMapper {

    @Inject
    public MemberServiceMapper() {
    }

    public MemberServiceModel transfer(MemberServiceEntity entity) {
        MemberServiceModel model = new MemberServiceModel();
        model.setCurrentStatus(entity.getStatus());
        // An empty or null expire time leaves validTime null and never reaches the date parser.
        if (!TextUtils.isEmpty(entity.getExpire_time())) {
            // The source is read as "yyyy-MM-dd HH:mm:ss"; only the date part is kept, with dots
            // as separators.
            model.setValidTime(DateUtil.transferFormat(entity.getExpire_time(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
        }
        model.setCurrentServiceIconUrl(entity.getLogo_url());
        model.setCurrentServiceTitle(entity.getTitle());
        model.setShopName(entity.getShopname());
        List<ServiceGroupModel> groups = new ArrayList<>();
        // A null goods or services list throws here; an empty one gives no groups, or a group with
        // no services.
        for (MemberServiceChooseEntity.GoodsInfoEntity goods : entity.getGoods()) {
            ServiceGroupModel group = new ServiceGroupModel();
            group.setName(goods.getPg_name());
            group.setColor(goods.getColor());
            List<MchtServiceModel> services = new ArrayList<>();
            for (MemberServiceChooseEntity.GoodsInfoEntity.ServicesEntity service : goods.getServices()) {
                MchtServiceModel serviceModel = new MchtServiceModel();
                // The service's info URL becomes its click target.
                serviceModel.setIcon(service.getIcon_url());
                serviceModel.setName(service.getTitle());
                serviceModel.setClickUrl(service.getInfo_url());
                services.add(serviceModel);
            }
            group.setServices(services);
            groups.add(group);
        }
        model.setServices(groups);
        return model;
    }
}
