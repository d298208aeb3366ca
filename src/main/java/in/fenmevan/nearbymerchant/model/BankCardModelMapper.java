/*
 * Maps a bank card list response into a BankCardModel, using a localized generic name when the
 * bank name is empty and formatting the card number for display. Bank info and audit info are
 * mapped independently, so either can be present without the other.
 */
package in.fenmevan.nearbymerchant.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyrabex.essential.utils.FormatUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.BankCardListEntity;

import javax.inject.Inject;

public class BankCardModelMapper {

    private Context context;

    @Inject
    public BankCardModelMapper(Context context) {
        this.context = context;
    }

    public BankCardModel transfer(BankCardListEntity entity) {

        BankCardListEntity.BankinfoEntity bankinfoEntity = entity.getBankinfo();
        BankCardModel bankCardModel = new BankCardModel();

        if (bankinfoEntity != null) {

            String bankName = bankinfoEntity.getBank_name();
            bankCardModel.setBankName(TextUtils.isEmpty(bankName) ? context.getString(R.string.common_bank_card) : bankName);
            bankCardModel.setUserName(bankinfoEntity.getName());
            bankCardModel.setCardNum(formatCardNumber(bankinfoEntity.getCardno()));
            bankCardModel.setBankIconUrl(bankinfoEntity.getIcon());
        }

        BankCardListEntity.BankCardAuditEntity auditInfo = entity.getAudit_info();
        if (auditInfo != null) {
            bankCardModel.setAuditTitle(auditInfo.getTitle());
            bankCardModel.setAuditInfos(auditInfo.getContent());
        }

        return bankCardModel;
    }


    /**
     * Never returns null: null or empty input gives an empty string. Inputs of length 19 and 16
     * are split by character count with two spaces between groups; other lengths are passed to
     * FormatUtil.formatBankCard.
     */
    @NonNull
    String formatCardNumber(String cardNum) {

        String resultCardNum;

        if (TextUtils.isEmpty(cardNum)) {
            resultCardNum = "";
        } else {
            StringBuilder sb = new StringBuilder();
            // Nineteen characters are split as 5, 5, 5 and 4, so "1234567890123456789" becomes
            // "12345  67890  12345  6789".
            if (cardNum.length() == 19) {
                sb.append(cardNum.substring(0, 5));
                sb.append("  ");
                sb.append(cardNum.substring(5, 10));
                sb.append("  ");
                sb.append(cardNum.substring(10, 15));
                sb.append("  ");
                sb.append(cardNum.substring(15, 19));
            } else if (cardNum.length() == 16) {
                // Sixteen characters are split into four groups of 4, so "1234567890123456"
                // becomes "1234  5678  9012  3456".
                sb.append(cardNum.substring(0, 4));
                sb.append("  ");
                sb.append(cardNum.substring(4, 8));
                sb.append("  ");
                sb.append(cardNum.substring(8, 12));
                sb.append("  ");
                sb.append(cardNum.substring(12, 16));
            } else {
                sb.append(FormatUtil.formatBankCard(cardNum));
            }
            resultCardNum = sb.toString();
        }
        return resultCardNum;
    }

}
