/*
 * Holds one page of messages as a list of DataMsgListEntity.MsgBean, reusing that nested type so
 * both replies parse the same way.
 */
package in.fenmevan.nearbymerchant.data.entity;

import java.util.List;
import in.fenmevan.nearbymerchant.data.entity.msg.DataMsgListEntity;

/**
 * One page of system messages.
 */
public class MessageListEntity {

    private List<DataMsgListEntity.MsgBean> messages;

    public List<DataMsgListEntity.MsgBean> getMessages() {
        return messages;
    }
}
