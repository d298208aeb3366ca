/*
 * Holds the rows of a paged message list on top of BaseListPresenter. A refresh clears the rows
 * and then appends the first page, a later page only appends, and each change re-renders the whole
 * list. Subclasses supply the request and own the unread count, which clickItem lowers through
 * newMsgCountDecrement. The local broadcast lets other screens know that counts changed.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrabex.essential.manager.SpManager;

import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.data.repository.MessageDataRepository;
import in.fenmevan.nearbymerchant.model.MessageModel;
import in.fenmevan.nearbymerchant.view.MessageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged message list of the message tab. Subclasses build the request (list plus unread count)
 * and keep their own badge; this class holds the rows and tells the tab bar when counts change.
 */
public abstract class MsgListPresenterImpl extends BaseListPresenter<MessageListView, MsgListPresenterImpl.MsgModelListGroup> {

    protected MessageDataRepository repo;
    protected SpManager mSpManager;
    private Context context;
    private MessageListView view;
    private List<MessageModel> models = new ArrayList<>();

    public MsgListPresenterImpl(MessageDataRepository repository, Context context) {
        super(context);
        this.repo = repository;
        this.context = context;
    }

    public static class MsgModelListGroup {
        public List<MessageModel> messageModels;
        public int newMsgCount;
    }

    @Override
    public void setView(MessageListView view) {
        this.view = view;
    }

    @Override
    public MessageListView onGetLogicView() {
        return view;
    }

    @Override
    public void onRefreshLoad(MsgModelListGroup group) {
        // Clearing first and then reusing onLoadMore keeps a single append path, so a refresh
        // result is treated exactly like a first page.
        models.clear();
        onLoadMore(group);
    }

    @Override
    public void onLoadMore(MsgModelListGroup group) {
        // A null group or null message list appends nothing but still re-renders the current rows.
        if (group != null && group.messageModels != null) {
            models.addAll(group.messageModels);
        }
        view.renderList(models);
    }

    @Override
    public int provideListDataSize() {
        return models.size();
    }

    /**
     * A tapped unread row loses its new tag and lowers the unread count of this list once.
     */
    public void clickItem(int position) {
        // Out-of-range positions and rows already read are ignored, so tapping the same row twice
        // lowers the count only once.
        if (position >= 0 && position < models.size() && models.get(position).isNew()) {
            models.get(position).setNew(false);
            view.renderList(models);
            newMsgCountDecrement();
        }
    }

    /**
     * Reloads from the first page; rows older than the stored newest time lose their new tag.
     */
    public void clearNewTagAndRefresh() {
        refresh();
    }

    protected abstract void newMsgCountDecrement();

    protected void notifyNewMsgCountChanged() {
        // Sent through LocalBroadcastManager, so only receivers registered inside this app for
        // that action get it.
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("in.fenmevan.action.new_message_num_change"));
    }

    protected long getLatestDataMsgTimestamp() {
        // Returns 0 when no time has been stored yet.
        return mSpManager.getLong(SpKey.LONG_TIMESTAMP_LATEST_DATA_MSG, 0L);
    }

    protected long getLatestSystemMsgTimestamp() {
        return mSpManager.getLong(SpKey.LONG_TIMESTAMP_LATEST_SYSTEM_MSG, 0L);
    }
}
