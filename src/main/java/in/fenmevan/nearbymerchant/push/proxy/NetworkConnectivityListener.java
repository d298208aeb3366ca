/*
 * Keeps the latest NetworkInfo from connectivity broadcasts and wakes each registered Handler with
 * an empty message carrying its own what code, so the handler reads the state through
 * getNetworkInfo() on its own thread. startListening registers the receiver once on the
 * application context. stopListening unregisters it and clears the stored info, so the two calls
 * must pair. The handler map has its own lock, separate from the object lock that start and stop
 * use.
 */
package in.fenmevan.nearbymerchant.push.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches connectivity changes and posts the registered message to each registered handler; the
 * handler then reads the state from getNetworkInfo().
 */
public class NetworkConnectivityListener {

    /**
     * Each handler maps to one what code; registering the same handler again replaces its code
     * rather than adding a second message.
     */
    private final Map<Handler, Integer> handlers = new HashMap<>();
    private Context context;
    /**
     * volatile because the receiver writes it on the main thread while handlers may read it from
     * other threads; it is null before the first broadcast and after stopListening.
     */
    private volatile NetworkInfo networkInfo;
    private boolean listening = false;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            // A missing service leaves active null, so the fallback below applies.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
            // Without an active network the changed network's info tells that it went down.
            networkInfo = active != null ? active
                    : (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // Messages are posted while the lock is held, so register and unregister wait until
            // every handler has been sent its message.
            synchronized (handlers) {
                for (Map.Entry<Handler, Integer> entry : handlers.entrySet()) {
                    entry.getKey().sendEmptyMessage(entry.getValue());
                }
            }
        }
    };

    public void registerHandler(Handler handler, int what) {
        synchronized (handlers) {
            handlers.put(handler, what);
        }
    }

    public void unregisterHandler(Handler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    /**
     * The application context is kept so the receiver does not hold an activity; a second call
     * while listening does nothing.
     */
    public synchronized void startListening(Context context) {
        if (!listening) {
            this.context = context.getApplicationContext();
            this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            listening = true;
        }
    }

    public synchronized void stopListening() {
        if (listening) {
            context.unregisterReceiver(receiver);
            context = null;
            // Clearing the info means a reader after stopping sees null rather than a stale state.
            networkInfo = null;
            listening = false;
        }
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }
}
