/*
 * Supplies the default Rx subscriber of the presenters. Every error is logged, and a login error
 * restarts login. Both completion and error end in onFinally, so subclasses put their cleanup
 * there, such as hiding a spinner.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import in.fenmevan.nearbymerchant.data.exception.NearLoginException;
import in.fenmevan.nearbymerchant.utils.CommonUtils;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Base subscriber of the presenters. A lost session (NearLoginException) sends the user back to
 * login; onFinally runs once after completion or error.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {

    protected Context context;

    public DefaultSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {
        onFinally();
    }

    @Override
    public void onError(Throwable e) {
        // Overrides of onError must call super, or onFinally never runs after a failure.
        handleError(e, "DefaultSubscriber onError");
    }

    private void handleError(Throwable e, String logText) {
        Timber.e(e, logText);
        // Without a context no re-login is tried, but logging and onFinally still happen.
        if (e instanceof NearLoginException && context != null) {
            CommonUtils.reLogin(context);
        }
        onFinally();
    }

    @Override
    public void onNext(T t) {
    }

    /**
     * Error handling as onError, with extra text logged beside the error.
     */
    protected void onCustomError(Throwable e, String extra) {
        handleError(e, extra);
    }

    protected void onFinally() {
    }
}
