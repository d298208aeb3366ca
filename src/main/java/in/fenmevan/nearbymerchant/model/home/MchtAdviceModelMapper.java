/*
 * Copies one merchant advice entity field by field into a new MchtAdviceModel, including its
 * colour, link and index; the entity's button_desc becomes the model's button text.
 */
package in.fenmevan.nearbymerchant.model.home;

import in.fenmevan.nearbymerchant.data.entity.home.MerchantAdviceEntity;

import javax.inject.Inject;

public class MchtAdviceModelMapper {

    @Inject
    public MchtAdviceModelMapper() {
    }

    public MchtAdviceModel map(MerchantAdviceEntity entity) {
        MchtAdviceModel model = new MchtAdviceModel();
        model.setTitle(entity.getTitle());
        model.setDesc(entity.getDesc());
        model.setButton(entity.getButton_desc());
        model.setColor(entity.getColor());
        model.setLink(entity.getLink());
        model.setIndex(entity.getIndex());
        return model;
    }
}
