/*
 * Copies each member of the redeem list entity into a MemberRedeemModel, keeping their order. It
 * turns the three point figures into text with String.valueOf, so the rows can show them as they
 * are.
 */
package in.fenmevan.nearbymerchant.model.member;

import in.fenmevan.nearbymerchant.data.entity.member.MemberRedeemListEntity;
import in.fenmevan.nearbymerchant.exceptions.ParseDomainDataException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The members' points in an activity as the redeem records show them.
 */
public class MemberRedeemListModelMapper {

    @Inject
    MemberRedeemListModelMapper() {
    }

    public MemberRedeemListModel transfer(MemberRedeemListEntity entity) {
        MemberRedeemListModel listModel = new MemberRedeemListModel();
        try {
            // Any exception inside, including one from a null member list, becomes a
            // ParseDomainDataException with the same message, so callers see one failure type; an
            // empty member list gives an empty page.
            List<MemberRedeemModel> models = new ArrayList<>();
            for (MemberRedeemListEntity.MemberBean member : entity.getMembers()) {
                MemberRedeemModel model = new MemberRedeemModel();
                model.setNickname(member.getNickname());
                // The entity's gender goes into the model's sex field unchanged.
                model.setSex(member.getGender());
                model.setAvatar(member.getAvatar());
                model.setTotalPoint(String.valueOf(member.getTotal_pt()));
                model.setExchangeNum(String.valueOf(member.getExchange_num()));
                model.setCurPoint(String.valueOf(member.getCur_pt()));
                models.add(model);
            }
            listModel.setViewModels(models);
        } catch (Exception e) {
            throw new ParseDomainDataException(e.getMessage());
        }
        return listModel;
    }
}
