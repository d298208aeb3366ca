/*
 * transfer fills the model in three steps: first shop data and limits, then the service state
 * through AccountPayStateModelMapper, then the activity's dates, counts and texts, but only if the
 * reply has an activity. Day comparisons use the server's now value rather than the device clock.
 * Any exception on the way, from a bad date string to a missing part, is rethrown as
 * ParseDomainDataException carrying the original message, so callers see one failure type.
 */
package in.fenmevan.nearbymerchant.model.member;

import android.content.Context;

import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.account.AccountPayStateEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberCardDetailEntity;
import in.fenmevan.nearbymerchant.exceptions.ParseDomainDataException;
import in.fenmevan.nearbymerchant.model.account.AccountPayStateModel;
import in.fenmevan.nearbymerchant.model.account.AccountPayStateModelMapper;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import java.util.Date;

import javax.inject.Inject;

/**
 * Turns the member card reply into the page's model. The service state goes through the same
 * mapper as the expiry tip, so both read it alike.
 */
public class MemberCardModelMapper {
    /**
     * Format of the reply's full timestamps.
     */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Day format for the days shown and for day comparisons.
     */
    private static final String DAY_PATTERN = "yyyy.MM.dd";
    /** An activity ending within this many days warns of it. */
    private static final int WILL_EXPIRE_DAYS = 7;

    private Context context;
    private AccountPayStateModelMapper payStateMapper;

    @Inject
    MemberCardModelMapper(Context context, AccountPayStateModelMapper payStateMapper) {
        this.context = context;
        this.payStateMapper = payStateMapper;
    }

    public MemberCardModel transfer(MemberCardDetailEntity entity) {
        MemberCardModel model = new MemberCardModel();
        try {
            // Server time is set first because the activity's day checks below read it back from
            // the model.
            model.setServerTime(DateUtil.strToLong(entity.getNow(), TIME_PATTERN));
            model.setShopName(entity.getShopname());
            model.setHasCreatedActCount(entity.getActv_count());
            model.setActStartDaysLimit(entity.getStart_days_limit());
            model.setActMaxDays(entity.getMax_days());

            AccountPayStateEntity service = entity.getService();
            AccountPayStateModel payState = payStateMapper.map(service);
            model.setAccountPayState(payState.getAccountPayState());
            // The free days, expiry and warning come straight from the service entity; only the
            // state and the button text go through the pay state mapper.
            model.setAccountFreeDays(service.getFree());
            model.setAccountExpireDate(service.getExpire_time());
            model.setPayBtnText(payState.getPayBtnText());
            // For example, left_warn 1 with left_day 5 gives "5"; any other left_warn gives an
            // empty string.
            model.setSurplusFreeDays(service.getLeft_warn() == 1 ? String.valueOf(service.getLeft_day()) : "");

            MemberCardDetailEntity.ActvInfoEntity act = entity.getActv_info();
            if (act != null) {
                Date start = DateUtil.strToDate(act.getStart_time(), TIME_PATTERN);
                Date end = DateUtil.strToDate(act.getExpire_time(), TIME_PATTERN);
                model.setActId(act.getId());
                model.setActStatus(act.getStatus());
                model.setActExpireDate(end);
                // Both sides are formatted with DAY_PATTERN, so the comparison ignores the time of
                // day.
                String today = DateUtil.longToStr(model.getServerTime(), DAY_PATTERN);
                model.setActLastDay(today.equals(DateUtil.dateToStr(end, DAY_PATTERN)));
                // If this count is 3, the tip below shows with "3"; a count of 8 exceeds
                // WILL_EXPIRE_DAYS and gives an empty tip.
                long daysLeft = DateUtil.getDaysOfDates(today, DateUtil.dateToStr(end, DAY_PATTERN), DAY_PATTERN);
                model.setActWillExpireTip(daysLeft <= WILL_EXPIRE_DAYS
                        ? context.getString(R.string.member_card_act_will_expire, String.valueOf(daysLeft)) : "");
                model.setActExpiredTip(context.getString(R.string.member_card_act_expired_tip, DateUtil.dateToStr(end, DAY_PATTERN)));
                model.setLoseCustomerCount(context.getString(R.string.member_card_lose_customer, String.valueOf(act.getCustomer_num())));
                // The same customer number as in the lose-customer sentence, this time on its own.
                model.setCardSendCount(String.valueOf(act.getCustomer_num()));
                model.setCollectedPointCount(String.valueOf(act.getTotal_pt()));
                model.setCompleteCount(String.valueOf(act.getExchange_num()));
                model.setMemberAvatars(act.getAvatars());
                model.setCollectPointCondition(context.getString(R.string.member_card_condition, MoneyUtil.changeF2Y(act.getObtain_amt())));
                model.setActGift(context.getString(R.string.member_card_gift, act.getGoods_name(), act.getExchange_pt(),
                        MoneyUtil.changeF2Y(act.getGoods_amt())));
                model.setActDuration(DateUtil.dateToStr(start, DAY_PATTERN) + " - " + DateUtil.dateToStr(end, DAY_PATTERN));
                // The comparison starts from the literal "0", so a null obtain_limit gives false
                // rather than throwing.
                model.setPayOnceGatherMultiplePoints("0".equals(act.getObtain_limit()));
                model.setActMaterialUrl(act.getPromotion_url());
            }
        } catch (Exception e) {
            // Only the message is passed on; the original exception is not attached as a cause.
            throw new ParseDomainDataException(e.getMessage());
        }
        return model;
    }
}
