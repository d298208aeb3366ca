/*
 * transfer first indexes each day's total by its date, then builds one row per exchange record,
 * keeping the records' order. Each row gets a header for the record's day, carrying that day's
 * total, and an id derived from the day so that rows of one day can be grouped. Any failure, such
 * as a short time string or a null list, becomes ParseDomainDataException carrying the original
 * message.
 */
package in.fenmevan.nearbymerchant.model.member;

import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.data.entity.member.MemberExchangeListEntity;
import in.fenmevan.nearbymerchant.exceptions.ParseDomainDataException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Puts each exchanged gift under the header of its day, with the day's total.
 */
public class MemberExchangeListModelMapper {
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    @Inject
    MemberExchangeListModelMapper() {
    }

    public MemberExchangeListModel transfer(MemberExchangeListEntity entity) {
        MemberExchangeListModel listModel = new MemberExchangeListModel();
        try {
            Map<String, Integer> totals = new HashMap<>();
            for (MemberExchangeListEntity.DayBean day : entity.getDays()) {
                // If a date is listed twice, the later total replaces the earlier one.
                totals.put(day.getDate(), day.getTotal());
            }
            List<MemberExchangeModel> models = new ArrayList<>();
            for (MemberExchangeListEntity.RecordBean record : entity.getRecords()) {
                // The first ten characters are the yyyy-MM-dd day part of a TIME_PATTERN time.
                String date = record.getExchange_time().substring(0, 10);
                // A new header object is made for each record, so rows of one day share the
                // header's values and id but not the same instance.
                MemberExchangeModel.MemberExchangeGroupModel group = new MemberExchangeModel.MemberExchangeGroupModel();
                group.setDate(date);
                // A day missing from the days list shows a total of 0.
                group.setTotal(totals.containsKey(date) ? totals.get(date) : 0);
                MemberExchangeModel.CustomerInfoEntity customer = new MemberExchangeModel.CustomerInfoEntity();
                // The row keeps only the hour and minute, because the day is shown by the header.
                customer.setExchangeTime(DateUtil.transferFormat(record.getExchange_time(), TIME_PATTERN, "HH:mm"));
                customer.setCode(record.getCode());
                customer.setNickname(record.getNickname());
                customer.setSex(record.getGender());
                customer.setAvatar(record.getAvatar());
                MemberExchangeModel model = new MemberExchangeModel();
                // Removing the dashes turns yyyy-MM-dd into the eight digits yyyyMMdd, so the id
                // rises with the day and is the same for every row of that day.
                model.setHeaderId(Long.parseLong(date.replace("-", "")));
                model.setGroupViewModel(group);
                model.setCustomerInfo(customer);
                models.add(model);
            }
            listModel.setViewModels(models);
        } catch (Exception e) {
            throw new ParseDomainDataException(e.getMessage());
        }
        return listModel;
    }
}
