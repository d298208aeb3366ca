/*
 * Has two transfer overloads. One copies the summary's total count into a NotifySummaryModel; the
 * other copies each notice kind's id, icon, title and description into a NotifyTypeModel.
 */
package in.fenmevan.nearbymerchant.model.notify;

import in.fenmevan.nearbymerchant.data.entity.notify.NotifySummary;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyTypeEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Maps the notify screen's summary and kinds of notice to their models.
 */
public class NotifyModelMapper {

    @Inject
    NotifyModelMapper() {
    }

    public NotifySummaryModel transfer(NotifySummary summary) {
        NotifySummaryModel model = new NotifySummaryModel();
        model.setTotalCountL(summary.getTotal_count());
        return model;
    }

    public List<NotifyTypeModel> transfer(List<NotifyTypeEntity> types) {
        // The result is a new list in the input order; an empty input gives an empty list, and a
        // null input throws.
        List<NotifyTypeModel> models = new ArrayList<>();
        for (NotifyTypeEntity type : types) {
            NotifyTypeModel model = new NotifyTypeModel();
            model.setId(type.getId());
            model.setIcon(type.getIcon());
            model.setTitle(type.getTitle());
            model.setDes(type.getDes());
            models.add(model);
        }
        return models;
    }
}
