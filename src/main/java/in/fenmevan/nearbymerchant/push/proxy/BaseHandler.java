/*
 * Subclasses implement onHandleMessage and receive the owner as an argument instead of keeping
 * their own reference to it.
 */
package in.fenmevan.nearbymerchant.push.proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its owner weakly, so a pending message does not keep a finished
 * screen or service alive; messages arriving after the owner is gone are dropped.
 */
public abstract class BaseHandler<T> extends Handler {

    private final WeakReference<T> owner;

    public BaseHandler(T owner) {
        // Bound to the main looper, so onHandleMessage runs on the main thread whichever thread
        // posts the message.
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        // The strong reference lasts only for this call.
        T target = owner.get();
        if (target != null) {
            onHandleMessage(msg, target);
        }
    }

    public abstract void onHandleMessage(Message msg, T target);
}
