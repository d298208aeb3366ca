/*
 * Keeps a list of listeners and fans each create, delete or modify event out to all of them.
 * Screens register when they want updates and unregister when done.
 */
package in.fenmevan.nearbymerchant.presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the open screens that a shop notice or special sale was created, deleted or modified. One
 * instance serves the whole app (ApplicationModule provides it).
 */
public class StateChangeListenerManager {

    public interface StateChangeListener {
        void onMarketCreated();

        void onMarketDeleted();

        void onMarketModified();
    }

    /**
     * Listeners are told in the order they registered.
     */
    private final List<StateChangeListener> listeners = new ArrayList<>();

    public void registerChangeListener(StateChangeListener listener) {
        // Registering the same listener twice is ignored, so it is not told one event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterChangeListener(StateChangeListener listener) {
        // Removing a listener that was never registered does nothing.
        listeners.remove(listener);
    }

    /**
     * Each notify call goes over a copy, so a listener may unregister itself while being told.
     */
    public void notifyActCreated() {
        for (StateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onMarketCreated();
        }
    }

    public void notifyActDeleted() {
        for (StateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onMarketDeleted();
        }
    }

    public void notifyActModified() {
        for (StateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onMarketModified();
        }
    }
}
