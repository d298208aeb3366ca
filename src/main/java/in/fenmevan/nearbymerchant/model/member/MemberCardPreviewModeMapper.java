/*
 * Fills each preview text from a string resource, using the draft's values turned into text. The
 * money values and points type are passed through String.valueOf as they are held, with no unit
 * conversion, while the start and end times are formatted as days.
 */
package in.fenmevan.nearbymerchant.model.member;

import android.content.Context;

import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.parcelable.member.MemberCardPreviewPcl;

import javax.inject.Inject;

/**
 * Writes a points activity's draft as the preview shows it.
 */
public class MemberCardPreviewModeMapper {
    private static final String DAY_PATTERN = "yyyy.MM.dd";

    private Context context;

    @Inject
    MemberCardPreviewModeMapper(Context context) {
        this.context = context;
    }

    public MemberCardPreviewMode transfer(MemberCardPreviewPcl pcl) {
        MemberCardPreviewMode mode = new MemberCardPreviewMode();
        mode.setGatherPointsConditionHtml(context.getString(R.string.member_card_preview_condition,
                String.valueOf(pcl.getConditionMoney()), String.valueOf(pcl.getPointsType())));
        // The start and end appear as yyyy.MM.dd days, the same day format that the member card
        // page uses.
        mode.setActivityTimeHtml(context.getString(R.string.member_card_preview_time,
                DateUtil.longToStr(pcl.getStartTime(), DAY_PATTERN), DateUtil.longToStr(pcl.getEndTime(), DAY_PATTERN)));
        mode.setPresentsDetailInfoHtml(context.getString(R.string.member_card_preview_present,
                pcl.getPresentsName(), String.valueOf(pcl.getPresentMoney())));
        return mode;
    }
}
