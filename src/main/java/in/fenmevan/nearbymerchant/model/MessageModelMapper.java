/*
 * Converts the server's message list into MessageModel rows, each carrying a day header and a flag
 * for whether it is newer than what was already seen. The entity overload only unwraps the list,
 * so both entry points share one path. That path parses each server timestamp, reformats it to its
 * day for the header, and compares its epoch seconds with latestTimestamp. Both formatters are
 * local to each call, so concurrent calls share no formatter state.
 */
package in.fenmevan.nearbymerchant.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import in.fenmevan.nearbymerchant.data.entity.msg.DataMsgListEntity;

/**
 * Messages are grouped by day: the header id and header text are the message's date. A message is
 * new when its time is after latestTimestamp (epoch seconds of the newest message already seen).
 * A message whose time cannot be parsed is kept, with no header and not new. A missing list gives
 * no messages.
 */
public class MessageModelMapper {

    public static List<MessageModel> transferToList(long latestTimestamp, DataMsgListEntity entity) {
        return transferToList(latestTimestamp, entity == null ? null : entity.getMessages());
    }

    public static List<MessageModel> transferToList(long latestTimestamp, List<DataMsgListEntity.MsgBean> messages) {
        List<MessageModel> models = new ArrayList<>();
        if (messages == null) {
            return models;
        }
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (DataMsgListEntity.MsgBean msg : messages) {
            MessageModel model = new MessageModel();
            model.setRef_title(msg.getTitle());
            model.setContent(msg.getContent());
            // The list presenters store the newest message's time, in the server's form.
            model.setTimestamp(msg.getTimestamp());
            // A null timestamp makes parse throw NullPointerException and a malformed one
            // ParseException; both skip the remaining setters, so the row is still added.
            try {
                Date date = serverFormat.parse(msg.getTimestamp());
                String day = dayFormat.format(date);
                // Removing the dashes from the yyyy-MM-dd day gives an eight-digit yyyyMMdd
                // number, so later days get larger ids and all messages of one day share an id.
                model.setHeaderId(Long.parseLong(day.replace("-", "")));
                model.setHeaderContent(day);
                // getTime() is in milliseconds, so it is divided by 1000 to match
                // latestTimestamp's seconds; a time equal to latestTimestamp counts as not new.
                model.setNew(date.getTime() / 1000 > latestTimestamp);
            } catch (ParseException | NullPointerException e) {
                // kept with no header and not new
            }
            models.add(model);
        }
        return models;
    }
}
