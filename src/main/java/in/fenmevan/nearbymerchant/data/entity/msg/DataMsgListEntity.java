/*
 * Wraps a page of messages in a list; each message keeps its title, body and time as plain
 * strings, with no parsing here.
 */
package in.fenmevan.nearbymerchant.data.entity.msg;

import java.util.List;

/**
 * One page of messages, newest first. timestamp is "yyyy-MM-dd HH:mm:ss".
 */
public class DataMsgListEntity {

    /**
     * Stays null unless filled; check before iterating.
     */
    private List<MsgBean> messages;

    public List<MsgBean> getMessages() {
        return messages;
    }

    public static class MsgBean {
        private String title;
        private String content;
        private String timestamp;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
