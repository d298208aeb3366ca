/*
 * map walks each module, names a group after it and passes the module's services to mapServices,
 * which builds one button per service in the given order. The tip cache is read once for each
 * mapServices call. A click recorded while a list is being mapped therefore shows only in the next
 * mapping.
 */
package in.fenmevan.nearbymerchant.model.home;

import android.text.TextUtils;

import in.fenmevan.nearbymerchant.data.cache.MchtServiceTipCache;
import in.fenmevan.nearbymerchant.data.entity.MerchantServiceEntity;
import in.fenmevan.nearbymerchant.data.entity.MerchantServiceModuleListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Maps services to buttons. A service with a note shows it as its recommend tip until the service
 * code has been stored in MchtServiceTipCache, which happens when it is clicked. A null list maps
 * to an empty one.
 */
public class ServiceGroupModelMapper {

    private MchtServiceTipCache tipCache;

    @Inject
    public ServiceGroupModelMapper(MchtServiceTipCache tipCache) {
        this.tipCache = tipCache;
    }

    public List<MchtServiceModel> mapServices(List<MerchantServiceEntity> entities) {
        List<MchtServiceModel> models = new ArrayList<>();
        if (entities == null) {
            return models;
        }
        // Only the keys of the returned map are used here: a service code that is present as a key
        // counts as clicked.
        Map<String, String> clickedTips = tipCache.get();
        for (MerchantServiceEntity entity : entities) {
            MchtServiceModel model = new MchtServiceModel();
            model.setId(entity.getCode());
            model.setName(entity.getName());
            model.setIcon(entity.getIcon());
            model.setClickUrl(entity.getLink());
            // A service with a non-empty note and a code that is not in the cache gets the tip. A
            // null or empty note, or a cached code, leaves hasRecommendView false and the
            // recommend fields null.
            if (!TextUtils.isEmpty(entity.getNote()) && !clickedTips.containsKey(entity.getCode())) {
                model.setHasRecommendView(true);
                model.setRecommendId(entity.getCode());
                model.setRecommendText(entity.getNote());
            }
            models.add(model);
        }
        return models;
    }

    public List<ServiceGroupModel> map(List<MerchantServiceModuleListEntity.ModulesBean> modules) {
        List<ServiceGroupModel> groups = new ArrayList<>();
        if (modules == null) {
            return groups;
        }
        for (MerchantServiceModuleListEntity.ModulesBean module : modules) {
            ServiceGroupModel group = new ServiceGroupModel();
            group.setName(module.getName());
            // A module with a null service list gets an empty button list rather than null,
            // because mapServices returns an empty list for null.
            group.setServices(mapServices(module.getServices()));
            groups.add(group);
        }
        return groups;
    }
}
