/*
 * Stateless Func1 that reads getMsg_badges from each NewMsgCount, beside the data-badges
 * extractor; create returns one shared instance.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.msg.NewMsgCount;


import rx.functions.Func1;

public final class MsgBadgesExtractor implements Func1 {
    private static final MsgBadgesExtractor INSTANCE = new MsgBadgesExtractor();

    private MsgBadgesExtractor() {
    }

    public static Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return ((NewMsgCount) obj).getMsg_badges();
    }
}
