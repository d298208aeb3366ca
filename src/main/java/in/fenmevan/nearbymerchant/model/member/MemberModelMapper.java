/*
 * Converts member data entities into UI models, resolving format strings through the injected
 * Context. The list mapping sends each MemberEntity through map(MemberModel, MemberEntity) with a
 * fresh model. The detail mapping first stores activity info on a new model and then passes that
 * same model to that method, so one method fills the base fields for both paths. Amounts go
 * through MoneyUtil.changeF2Y and string resources, and the count and amount descriptions also
 * become styled text via highlightHtml and Html.fromHtml. Privilege entities are mapped separately
 * into a MemberRightDetailModel that may be reused.
 */
package in.fenmevan.nearbymerchant.model.member;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberDetailEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberListInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberRightDetailEntity;
import in.fenmevan.nearbymerchant.exceptions.ParseDomainDataException;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MemberModelMapper {

    private Context context;

    @Inject
    MemberModelMapper(Context context) {
        this.context = context;
    }

    /**
     * Any exception while reading the entity, such as a null overdue block or member list, is
     * rethrown as ParseDomainDataException carrying only the original message.
     */
    public MemberListModel map(MemberListInfoEntity memberListInfoEntity) {
        MemberListModel memberListModel = new MemberListModel();
        try {
            memberListModel.setOverdueWarn(memberListInfoEntity.overdue.warn);
            memberListModel.setOverdueNote(memberListInfoEntity.overdue.note);
            List<MemberModel> memberModels = new ArrayList<>();
            for (MemberEntity memberEntity : memberListInfoEntity.members) {
                memberModels.add(map(null, memberEntity));
            }
            memberListModel.setMemberModels(memberModels);
        } catch (Exception e) {
            throw new ParseDomainDataException(e.getMessage());
        }
        return memberListModel;
    }

    /**
     * Unlike the list mapping, this path has no try/catch, so a failure surfaces as the original
     * exception.
     */
    public MemberModel map(MemberDetailEntity memberDetailEntity) {
        MemberModel memberModel = new MemberModel();
        memberModel.setActvinfoBeens(memberDetailEntity.getActvinfo());
        return map(memberModel, memberDetailEntity.getBaseinfo());
    }

    public MemberModel map(MemberModel memberModel, MemberEntity memberEntity) {
        // A null model means the caller wants a fresh one; a non-null model is filled in place and
        // returned.
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        memberModel.setMemberId(memberEntity.customer_id);
        // A null avatar is parsed from an empty string, so memberUri is never null after mapping.
        memberModel.setMemberUri(Uri.parse(memberEntity.avatar == null ? "" : memberEntity.avatar));
        switch (memberEntity.gender) {
            case 1:
                memberModel.setSex(1);
                break;
            case 2:
                memberModel.setSex(2);
                break;
            default:
                memberModel.setSex(0);
        }

        memberModel.setMemberNickName(memberEntity.nickname == null ? "" : memberEntity.nickname);
        memberModel.setBenefitTags(memberEntity.getTag());


        memberModel.setBenefitTags(memberEntity.getTag());
        List<String> serviceIcons = new ArrayList<>();
        // The tag list must not be null here; inside the list mapping a null list ends up as
        // ParseDomainDataException.
        for (String tag : memberEntity.getTag()) {
            if (!TextUtils.isEmpty(tag)) {
                serviceIcons.add(tag);
            }
        }
        memberModel.setServiceIcons(serviceIcons);

        // Blank values become the common_empty resource string so the view always has text to
        // show.
        if (TextUtils.isEmpty(memberEntity.getBirthday())) {
            memberModel.setBirthday(context.getString(R.string.common_empty));
        } else {
            memberModel.setBirthday(memberEntity.getBirthday());
        }
        if (TextUtils.isEmpty(memberEntity.getMobile())) {
            memberModel.setPhone(context.getString(R.string.common_empty));
        } else {
            memberModel.setPhone(memberEntity.getMobile());
        }
        if (TextUtils.isEmpty(memberEntity.getName())) {
            memberModel.setRealName(context.getString(R.string.common_empty));
        } else {
            memberModel.setRealName(memberEntity.getName());
        }
        memberModel.setLatestConsumeTime(memberEntity.getLast_txdtm());
        memberModel.setAverageConsumeMoney(context.getString(R.string.member_detail_money,
                MoneyUtil.changeF2Y(memberEntity.getPer_txamt())));
        memberModel.setTotalConsumeCount(context.getString
                (R.string.member_detail_count, String.valueOf(memberEntity.getNum())));
        // With a count of 5 the argument becomes <font color="#3971E0">5</font>, which
        // Html.fromHtml renders as a colored 5 inside the outreach_consume_count text.
        memberModel.setTotalConsumeCountDes(Html.fromHtml(context.getString(R.string.outreach_consume_count,
                highlightHtml(String.valueOf(memberEntity.getNum())))));
        memberModel.setTotalConsumeMoney(context.getString(R.string.member_detail_money,
                MoneyUtil.changeF2Y(memberEntity.getTxamt())));
        memberModel.setTotalConsumeMoneyDes(Html.fromHtml(context.getString(R.string.outreach_consume_money,
                highlightHtml(MoneyUtil.changeF2Y(memberEntity.getTxamt())))));

        return memberModel;
    }

    private String highlightHtml(String content) {
        return "<font color=\"#3971E0\">" + content + "</font>";
    }

    public MemberRightDetailModel map(MemberRightDetailEntity entity, MemberRightDetailModel orignModel) {
        // An entity that is null, has no privilege, or has privilege id 0 is rejected, and the
        // passed-in model is returned untouched, which may be null.
        if ((entity == null)
                || (entity.getPrivilege() == null)
                || (entity.getPrivilege().getId() == 0)) {
            //数据非法
        } else {
            MemberRightDetailModel mMemberRightDetailModel;
            // A supplied model is updated and returned, so the caller's existing instance shows
            // the new values.
            if (orignModel == null) {
                mMemberRightDetailModel = new MemberRightDetailModel();
            } else {
                mMemberRightDetailModel = orignModel;
            }

            MemberRightDetailEntity.PrivilegeBean privilegeBean = entity.getPrivilege();
            mMemberRightDetailModel.setId(String.valueOf(privilegeBean.getId()));
            mMemberRightDetailModel.setRightContent(privilegeBean.getContent());
            mMemberRightDetailModel.setPromotionUrl(privilegeBean.getPromotion_url());

            // Status 1 marks the right enabled and 3 disabled; any other code leaves the status
            // the model already had.
            if (privilegeBean.getStatus() == 1) {
                mMemberRightDetailModel.setStatus(true);
            } else if (privilegeBean.getStatus() == 3) {
                mMemberRightDetailModel.setStatus(false);
            }
            return mMemberRightDetailModel;
        }
        return orignModel;
    }

}
