/*
 * Turns the me page menu entity into nested lists whose order follows the server's groups and
 * their items. For each tab, its pic becomes the icon and its link becomes the click url.
 */
package in.fenmevan.nearbymerchant.model.me;

import in.fenmevan.nearbymerchant.data.entity.MeTabEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Keeps the server's grouping: one list of entries per group. A missing menu gives no groups.
 */
public class MeTabMapper {

    @Inject
    public MeTabMapper() {
    }

    public List<List<MeTabModel>> transfer(MeTabEntity entity) {
        List<List<MeTabModel>> groups = new ArrayList<>();
        if (entity == null || entity.getGroups() == null) {
            return groups;
        }
        for (MeTabEntity.GroupBean groupBean : entity.getGroups()) {
            // A group with no items still adds an empty list, so group positions stay in line with
            // the server's groups.
            List<MeTabModel> group = new ArrayList<>();
            for (MeTabEntity.TabBean tab : groupBean.getItems()) {
                MeTabModel model = new MeTabModel();
                model.setName(tab.getName());
                model.setIcon(tab.getPic());
                model.setTag(tab.getTag());
                model.setClickUrl(tab.getLink());
                group.add(model);
            }
            groups.add(group);
        }
        return groups;
    }
}
