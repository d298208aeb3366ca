/*
 * Serializes the whole taken-order entity to one JSON string with Gson's default settings. The
 * result carries every non-null field under its Java or annotated name and leaves null fields out.
 */
package in.fenmevan.nearbymerchant.model.member;

import com.google.gson.Gson;

import in.fenmevan.nearbymerchant.data.entity.member.MemberPayTakeOrderEntity;

import javax.inject.Inject;

/**
 * The order the back end took is handed to the pay SDK as it came, in JSON.
 */
public class MemberPayTakeOrderMapper {

    @Inject
    public MemberPayTakeOrderMapper() {
    }

    public MemberPayTakeOrderModel transfer(MemberPayTakeOrderEntity entity) {
        MemberPayTakeOrderModel model = new MemberPayTakeOrderModel();
        // A new Gson per call keeps no state shared between calls.
        model.setOrderJsonParam(new Gson().toJson(entity));
        return model;
    }
}
