/*
 * Turns an account payment-state entity into an AccountPayStateModel for display. map collapses
 * the entity's status and overdue codes into one string state from "1" to "5". It then derives the
 * warning flag, a styled tip and the pay-button label from that state, so the state must be set
 * before those steps run. Every helper reads its text and colours through the injected Context.
 * Any exception raised while mapping is rethrown as ParseDomainDataException, carrying only the
 * original message.
 */
package in.fenmevan.nearbymerchant.model.account;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.account.AccountPayStateEntity;
import in.fenmevan.nearbymerchant.exceptions.ParseDomainDataException;

import javax.inject.Inject;

public class AccountPayStateModelMapper {

    /**
     * Source of the string, colour and resource lookups for every text this mapper builds.
     */
    private Context context;

    @Inject
    public AccountPayStateModelMapper(Context context) {
        this.context = context;
    }

    /**
     * Status 0 gives state "1". Status 1 gives "2", or "3" when overdue is nonzero. Status 2 gives
     * "4" or "5" in the same way. Any other status is not assigned a state by this method.
     */
    public AccountPayStateModel map(AccountPayStateEntity accountPayResultEntity) {
        AccountPayStateModel accountPayStateModel = new AccountPayStateModel();
        try {
            int status = accountPayResultEntity.getStatus();
            int overdue = accountPayResultEntity.getOverdue();
            if(status == 0){
                accountPayStateModel.setAccountPayState("1");
            }
            if(status == 1){
                if(overdue == 0){
                    //no overdue
                    accountPayStateModel.setAccountPayState("2");
                }else {
                    //overdue
                    accountPayStateModel.setAccountPayState("3");
                }
            }
            if(status == 2){
                if(overdue == 0){
                    //no overdue
                    accountPayStateModel.setAccountPayState("4");
                }else {
                    //overdue
                    accountPayStateModel.setAccountPayState("5");
                }
            }

            accountPayStateModel.setExpireTime(accountPayResultEntity.getExpire_time());

            // The warning shows when the entity asks for it with left_warn 1, or when the state is
            // "3" or "5". So an expired account warns even when left_warn is 0.
            accountPayStateModel.setShowLeftWarn((accountPayResultEntity.getLeft_warn() == 1 || isAccountExpired(accountPayStateModel.getAccountPayState())));

            // Expired states get a fixed plain tip. Every other state, including "1", gets the
            // styled remaining-days text built from left_day.
            if (isAccountExpired(accountPayStateModel.getAccountPayState())) {
                accountPayStateModel.setStateTip(buildExpireTip(accountPayStateModel.getAccountPayState()));
            } else {
                accountPayStateModel.setStateTip(getSurplusFreeDaysSSB(accountPayStateModel.getAccountPayState(), accountPayResultEntity.getLeft_day()));
            }

            accountPayStateModel.setFree(accountPayResultEntity.getFree());

            accountPayStateModel.setMemberNum(accountPayResultEntity.getMember_num());

            accountPayStateModel.setPayBtnText(getPayBtnText(accountPayStateModel.getAccountPayState()));
        } catch (Exception e) {
            throw new ParseDomainDataException(e.getMessage());
        }
        return accountPayStateModel;
    }

    /**
     * Builds status text, then a day part, then an ending, and styles only the middle day part at
     * 16 dip in the palette_orange colour. The span runs from the end of the status text to the
     * start of the ending, so for 5 days it covers "5" plus the day unit. At 0 days the middle
     * part is the today string instead. State "2" picks the free-trial wording, and every other
     * state, such as "1", picks the member-service wording.
     */
    protected SpannableStringBuilder getSurplusFreeDaysSSB(String state, int surplusFreeDays) {
        String accountStatusText = "";
        String todayText = "";
        String expireText = "";
        StringBuilder stringBuilder = new StringBuilder();
        if (surplusFreeDays == 0) {
            accountStatusText = state.equals("2") ?
                    context.getString(R.string.free_trail_will) : context.getString(R.string.member_service);
            todayText = context.getString(R.string.today);
            expireText = context.getString(R.string.expire);
            stringBuilder.append(accountStatusText).append(todayText).append(expireText);
        } else {
            accountStatusText = state.equals("2") ?
                    context.getString(R.string.free_trail_will) : context.getString(R.string.member_service);
            todayText = surplusFreeDays + context.getString(R.string.common_day);
            expireText = context.getString(R.string.after_to_expire);
            stringBuilder.append(accountStatusText).append(todayText).append(expireText);
        }

        SpannableStringBuilder surplusFreeDaysSSB = new SpannableStringBuilder(stringBuilder);
        surplusFreeDaysSSB.setSpan(new AbsoluteSizeSpan(16, true), accountStatusText.length(),
                stringBuilder.length() - expireText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        surplusFreeDaysSSB.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.palette_orange)), accountStatusText.length(),
                stringBuilder.length() - expireText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return surplusFreeDaysSSB;
    }
    /**
     * State "3" gets the free-trial expiry tip. Any other state passed here, which from map can
     * only be "5", gets the member-card expiry tip.
     */
    private SpannableStringBuilder buildExpireTip(String accountState) {
        if (accountState.equals("3")) {
            return new SpannableStringBuilder(context.getString(
                    R.string.member_card_account_free_expire_tip));
        } else {
            return new SpannableStringBuilder(context.getString(
                    R.string.member_card_account_expire_tip));
        }
    }

    /**
     * States "2" and "3" get the open-now label, and "4" and "5" get the buy-now label. State "1",
     * or anything else, yields an empty string.
     */
    protected String getPayBtnText(String state) {
        if (state.equals("2") || state.equals("3")) {
            return context.getString(R.string.common_open_now);
        } else if (state.equals("4") || state.equals("5")) {
            return context.getString(R.string.common_buy_now);
        }
        return "";
    }
    protected boolean isAccountExpired(String state) {
        return state.equals("3") || state.equals("5");
    }
}
