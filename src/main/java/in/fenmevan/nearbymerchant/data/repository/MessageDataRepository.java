/*
 * Declares the message-centre reads as rx Observables: one count of new messages and two paged
 * lists.
 */
package in.fenmevan.nearbymerchant.data.repository;

import in.fenmevan.nearbymerchant.data.entity.MessageListEntity;
import in.fenmevan.nearbymerchant.data.entity.msg.DataMsgListEntity;
import in.fenmevan.nearbymerchant.data.entity.msg.NewMsgCount;

import rx.Observable;

/**
 * Message centre: unread counts, data reports and system messages.
 */
public interface MessageDataRepository {

    /**
     * Counts the messages newer than the newest data report and system message the user has seen.
     */
    Observable<NewMsgCount> getNewMsgCount(long latestDataMsgTimestamp, long latestSystemMsgTimestamp);

    /**
     * In MessageDataRepositoryIml pageNum counts from 0, so page 0 is the first page.
     */
    Observable<DataMsgListEntity> getDataMsgList(int pageSize, int pageNum);

    /**
     * System messages, paged the same way as getDataMsgList.
     */
    Observable<MessageListEntity> getMessageList(int pageSize, int pageNum);
}
