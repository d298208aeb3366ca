/*
 * Serves the message centre from MessageNetService on the push server, while the other
 * repositories use the qt server. Each method wraps one blocking call in Observable.create, passes
 * the reply to NetMsgHandler.handleError, then emits its data and completes. The two list methods
 * share one paging rule: startOf turns a page number into an item offset, and a fixed type string
 * picks data reports or system messages.
 */
package in.fenmevan.nearbymerchant.data.repository.iml;

import android.content.Context;

import in.fenmevan.nearbymerchant.data.entity.MessageListEntity;
import in.fenmevan.nearbymerchant.data.entity.msg.DataMsgListEntity;
import in.fenmevan.nearbymerchant.data.entity.msg.NewMsgCount;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.network.RetrofitCreatorFactory;
import in.fenmevan.nearbymerchant.data.network.service.MessageNetService;
import in.fenmevan.nearbymerchant.data.repository.MessageDataRepository;
import in.fenmevan.nearbymerchant.data.repository.NetMsgHandler;

import rx.Observable;

/**
 * Message centre calls on the push server. Cold Observables: the request runs on subscribe.
 */
public class MessageDataRepositoryIml implements MessageDataRepository {

    /**
     * Sent as the first argument of the list calls to choose which kind of message the server
     * returns.
     */
    private static final String TYPE_DATA = "data";
    private static final String TYPE_SYSTEM = "system";

    private MessageNetService messageNetService;
    private NetMsgHandler netMsgHandler;

    public MessageDataRepositoryIml(Context context) {
        this.messageNetService = RetrofitCreatorFactory.createPushServerInstance().getService(MessageNetService.class);
        this.netMsgHandler = NetMsgHandler.getHandler(context);
    }

    @Override
    public Observable<NewMsgCount> getNewMsgCount(long latestDataMsgTimestamp, long latestSystemMsgTimestamp) {
        return Observable.create(subscriber -> {
            ResponseDataWrapper<NewMsgCount> wrapper =
                    messageNetService.getNewMsgCount(latestDataMsgTimestamp, latestSystemMsgTimestamp);
            netMsgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(wrapper.data);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<DataMsgListEntity> getDataMsgList(int pageSize, int pageNum) {
        return Observable.create(subscriber -> {
            ResponseDataWrapper<DataMsgListEntity> wrapper =
                    messageNetService.getDataMsgList(TYPE_DATA, startOf(pageSize, pageNum), pageSize, 0);
            netMsgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(wrapper.data);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<MessageListEntity> getMessageList(int pageSize, int pageNum) {
        return Observable.create(subscriber -> {
            ResponseDataWrapper<MessageListEntity> wrapper =
                    messageNetService.getMessageList(TYPE_SYSTEM, startOf(pageSize, pageNum), pageSize, 0);
            netMsgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(wrapper.data);
            subscriber.onCompleted();
        });
    }

    /**
     * Pages count from 0: page n of size s starts after n * s items.
     */
    private static int startOf(int pageSize, int pageNum) {
        return pageNum * pageSize;
    }
}
