/*
 * System-message counterpart of the data-message list presenter: a page request zips the
 * new-message count with a page of system messages from getMessageList. A refresh saves the newest
 * message's timestamp under the system-message key and writes the count into NewMessageManager's
 * system slot, and clearNewTagAndRefresh zeroes that slot.
 */
package in.fenmevan.nearbymerchant.presenter.message;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.data.entity.MessageListEntity;
import in.fenmevan.nearbymerchant.data.repository.MessageDataRepository;
import in.fenmevan.nearbymerchant.manager.NewMessageManager;
import in.fenmevan.nearbymerchant.model.MessageModel;
import in.fenmevan.nearbymerchant.model.MessageModelMapper;
import in.fenmevan.nearbymerchant.presenter.MsgListPresenterImpl;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import unnamed.MsgBadgesExtractor;
import unnamed.SystemMsgListFunc;
import unnamed.SystemMsgListZipFunc;

public class SystemMsgListPresenterImpl extends MsgListPresenterImpl {

    @Inject
    SystemMsgListPresenterImpl(MessageDataRepository repository, Context context, SpManager spManager) {
        super(repository, context);
        mSpManager = spManager;
    }

    @Override
    protected void newMsgCountDecrement() {
        NewMessageManager.getInstance().newSystemMsgCountDecrement();
        notifyNewMsgCountChanged();
    }

    @Override
    public void onRefreshLoad(MsgModelListGroup group) {
        super.onRefreshLoad(group);
        List<MessageModel> msgList = group.messageModels;
        if (msgList != null && msgList.size() > 0) {
            // Only the first entry's timestamp is saved; a null or empty page keeps the earlier
            // value.
            saveLatestTimestamp(msgList.get(0));
        }
        // Unboxed from the group's Integer, so a null count would throw here; the value replaces
        // the stored system count.
        int newMsgCount = group.newMsgCount;
        NewMessageManager.getInstance().setNewSystemMsgCount(newMsgCount);
        notifyNewMsgCountChanged();
    }

    private void saveLatestTimestamp(MessageModel msg) {
        if (msg != null) {
            String timestamp = msg.getTimestamp();
            if (!TextUtils.isEmpty(timestamp)){
                // Stored in whole units of 1000 by integer division, e.g. 1700000999 becomes
                // 1700000; an empty timestamp skips the write.
                mSpManager.save(SpKey.LONG_TIMESTAMP_LATEST_SYSTEM_MSG, DateUtil.strToLong(timestamp, "yyyy-MM-dd HH:mm:ss")/1000);
            }
        }
    }

    @Override
    public Observable<MsgModelListGroup> generateRequestObservable(int pageSize, int pageNum) {
        // The same getNewMsgCount call as the data list, narrowed by MsgBadgesExtractor; zip pairs
        // it with the list and emits nothing until both arrive.
        Observable<Integer> newSysMsgCountObservable = repo.getNewMsgCount(getLatestDataMsgTimestamp(), getLatestSystemMsgTimestamp())
                .map(MsgBadgesExtractor.create());
        Observable<List<MessageModel>> sysMsgListObservable = repo.getMessageList(pageSize, pageNum)
                .map(SystemMsgListFunc.create(this));
        return Observable.zip(newSysMsgCountObservable, sysMsgListObservable, SystemMsgListZipFunc.create());
    }

    private List<MessageModel> toMessageModels(MessageListEntity entity) {
        // Unlike the data list, the mapper gets entity.getMessages() rather than the whole entity,
        // together with the system-message timestamp.
        return MessageModelMapper.transferToList(getLatestSystemMsgTimestamp(), entity.getMessages());
    }

    private static MsgModelListGroup buildGroup(Integer newMsgCount, List<MessageModel> messageModels) {
        MsgModelListGroup group = new MsgModelListGroup();
        group.newMsgCount = newMsgCount;
        group.messageModels = messageModels;
        return group;
    }

    @Override
    public void clearNewTagAndRefresh() {
        super.clearNewTagAndRefresh();
        // Resets only the system-message slot; the data-message count is left alone.
        NewMessageManager.getInstance().setNewSystemMsgCount(0);
    }

    public static MsgModelListGroup createGroup(Integer newMsgCount, List<MessageModel> messageModels) {
        return buildGroup(newMsgCount, messageModels);
    }

    /**
     * Static bridge to the private mapping, taking the presenter whose timestamp is used.
     */
    public static List<MessageModel> mapSystemMsgEntities(SystemMsgListPresenterImpl presenter, MessageListEntity entities) {
        return presenter.toMessageModels(entities);
    }

}
