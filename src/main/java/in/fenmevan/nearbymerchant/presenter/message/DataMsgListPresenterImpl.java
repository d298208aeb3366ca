/*
 * Data-message list presenter: each page request zips a new-message count with a page of data
 * messages into one MsgModelListGroup, and a refresh writes that count into the shared
 * NewMessageManager and stores the first message's timestamp in SpManager.
 * SystemMsgListPresenterImpl does the same for system messages; both call the same getNewMsgCount
 * request with both latest timestamps, and each pulls its own count out through its own extractor.
 */
package in.fenmevan.nearbymerchant.presenter.message;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.data.entity.msg.DataMsgListEntity;
import in.fenmevan.nearbymerchant.data.repository.MessageDataRepository;
import in.fenmevan.nearbymerchant.manager.NewMessageManager;
import in.fenmevan.nearbymerchant.model.MessageModel;
import in.fenmevan.nearbymerchant.model.MessageModelMapper;
import in.fenmevan.nearbymerchant.presenter.MsgListPresenterImpl;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import unnamed.DataBadgesExtractor;
import unnamed.DataMsgListFunc;
import unnamed.DataMsgListZipFunc;

public class DataMsgListPresenterImpl extends MsgListPresenterImpl {

    /**
     * mSpManager is not declared in this class; it is set only after the base constructor returns,
     * so that constructor runs without it.
     */
    @Inject
    DataMsgListPresenterImpl(MessageDataRepository repository, Context context, SpManager spManager) {
        super(repository, context);
        mSpManager = spManager;
    }

    @Override
    protected void newMsgCountDecrement() {
        NewMessageManager.getInstance().newDataMsgCountDecrement();
        notifyNewMsgCountChanged();
    }

    @Override
    public void onRefreshLoad(MsgModelListGroup group) {
        super.onRefreshLoad(group);
        List<MessageModel> msgList = group.messageModels;
        // A null or empty page leaves the stored timestamp as it was.
        if (msgList!=null && msgList.size()>0){
            //第一条为最新的消息
            MessageModel newestMsg = msgList.get(0);
            cacheLatestMsgTimestamp(newestMsg);
        }
        // The group's Integer is unboxed here, so the group must carry a non-null count; the value
        // replaces, not adds to, the stored data-message count.
        int newMsgCount = group.newMsgCount;
        NewMessageManager.getInstance().setNewDataMsgCount(newMsgCount);
        notifyNewMsgCountChanged();
    }

    /**
     * 缓存最新一条数据消息的时间戳（秒）
     *
     * @param msg 消息
     */
    protected void cacheLatestMsgTimestamp(MessageModel msg) {
        if (msg != null){
            String timestamp = msg.getTimestamp();
            if (!TextUtils.isEmpty(timestamp)){
                // Integer division by 1000 drops the sub-second part, e.g. a parsed value of
                // 1700000123 is stored as 1700000; an empty timestamp skips the save.
                mSpManager.save(SpKey.LONG_TIMESTAMP_LATEST_DATA_MSG, DateUtil.strToLong(timestamp, "yyyy-MM-dd HH:mm:ss")/1000);
            }
        }
    }

    @Override
    public Observable<MsgModelListGroup> generateRequestObservable(int pageSize, int pageNum) {
        // Both timestamps are read when the stream is built, before this refresh's onRefreshLoad
        // stores a new one; zip emits a group only after both requests have emitted, and an error
        // in either fails the whole request.
        Observable<Integer> newDataMsgCountObservable = repo.getNewMsgCount(getLatestDataMsgTimestamp(), getLatestSystemMsgTimestamp())
                .map(DataBadgesExtractor.create());
        Observable<List<MessageModel>> dataMsgListObservable = repo.getDataMsgList(pageSize, pageNum)
                .map(DataMsgListFunc.create(this));
        return Observable.zip(newDataMsgCountObservable, dataMsgListObservable, DataMsgListZipFunc.create());
    }

    private List<MessageModel> toMessageModels(DataMsgListEntity entity) {
        // Runs when the list response arrives, passing the data-message timestamp current at that
        // moment to MessageModelMapper.
        return MessageModelMapper.transferToList(getLatestDataMsgTimestamp(), entity);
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
        // Zeroes the data-message count after the base handling, without calling
        // notifyNewMsgCountChanged.
        NewMessageManager.getInstance().setNewDataMsgCount(0);
    }

    public static MsgModelListGroup createGroup(Integer newMsgCount, List<MessageModel> messageModels) {
        return buildGroup(newMsgCount, messageModels);
    }

    /**
     * Static entry forwarding to the private toMessageModels, so code outside the class can map
     * entities with a given presenter.
     */
    public static List<MessageModel> mapDataMsgEntities(DataMsgListPresenterImpl presenter, DataMsgListEntity entities) {
        return presenter.toMessageModels(entities);
    }
}
