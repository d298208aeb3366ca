/*
 * Turns a failed server response into an onError call on an RxJava Subscriber. It chooses between
 * a login exception and a network exception that carries the server's text and code. Callers get a
 * handler from getHandler, which builds a new instance around the given Context on every call, and
 * pass either a ResponseDataWrapper or a BasePayEntity. When the response is present and
 * successful, neither overload touches the subscriber, so emitting the data and completing the
 * stream stay with the caller.
 */
package in.fenmevan.nearbymerchant.data.repository;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.exception.NearNetWorkException;

import in.fenmevan.nearbymerchant.data.entity.pay.BasePayEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.exception.NearLoginException;
import in.fenmevan.nearmerchant.data.R;

import rx.Subscriber;

public class NetMsgHandler {
    /**
     * Used only to load the retry and re-login messages from string resources.
     */
    private Context context;

    private NetMsgHandler(Context context) {
        this.context = context;
    }

    public static NetMsgHandler getHandler(Context context) {
        return new NetMsgHandler(context);
    }

    public void handleError(Subscriber subscriber, ResponseDataWrapper entity) {

        // A null response is reported to the subscriber as a generic retry message instead of
        // being thrown.
        if (entity == null) {
            subscriber.onError(new NearNetWorkException(context.getString(R.string.get_data_err_please_try)));
            return;
        }

        if (!entity.isSuccess()) {

            // A no-login response raises NearLoginException and skips the message checks below.
            if (entity.isNoLoginError()) {
                subscriber.onError(new NearLoginException(context.getString(R.string.please_login_again)));
                return;
            }

            // respmsg takes precedence over resperr; both cases pass respcd along as the error
            // code.
            if (!TextUtils.isEmpty(entity.respmsg)) {
                subscriber.onError(new NearNetWorkException(entity.respmsg, entity.respcd));
                return;
            } else if (!TextUtils.isEmpty(entity.resperr)) {
                subscriber.onError(new NearNetWorkException(entity.resperr, entity.respcd));
                return;
            } else {
                subscriber.onError(new NearNetWorkException(context.getString(R.string.get_data_err_please_try)));
                return;
            }
        }
    }

    public void handleError(Subscriber subscriber, BasePayEntity entity) {

        if (entity == null) {
            subscriber.onError(new NearNetWorkException(context.getString(R.string.get_data_err_please_try)));
            return;
        }

        // Only the exact code "0000" counts as success; any other code, an empty one included,
        // goes to the error branches.
        if (!entity.getRespondCode().equals("0000")) {

            // The single | operator evaluates all three comparisons; a match on any of 2002, 2100
            // or 1117 raises a login exception.
            if ("2002".equalsIgnoreCase(entity.getRespondCode()) |
                    "2100".equalsIgnoreCase(entity.getRespondCode()) |
                    "1117".equalsIgnoreCase(entity.getRespondCode())) {

                subscriber.onError(new NearLoginException(context.getString(R.string.please_login_again)));
                return;
            }

            // Unlike the ResponseDataWrapper overload, the error text wins over the message text
            // here: with error "x" and message "y", the exception carries "x".
            if (!TextUtils.isEmpty(entity.getRespondError())) {
                subscriber.onError(new NearNetWorkException(entity.getRespondError(), entity.getRespondCode()));
                return;
            } else if (!TextUtils.isEmpty(entity.getRespondMsg())) {
                subscriber.onError(new NearNetWorkException(entity.getRespondMsg(), entity.getRespondCode()));
                return;
            } else {
                subscriber.onError(new NearNetWorkException(context.getString(R.string.get_data_err_please_try)));
                return;
            }
        }
    }
}
