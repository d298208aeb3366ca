/*
 * Tracks live activities in a static stack behind a lazily created singleton so they can be
 * finished individually, by class, or all at once.
 */
package in.fenmevan.nearbymerchant.manager;

import android.app.Activity;

import java.util.Stack;

public class AppManager {

    /**
     * Volatile so the double-checked creation in getAppManager publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {

        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static, so the stack is shared with the static finishAllActivity and not owned by the
     * instance.
     */
    private static Stack<Activity> activityStack = new Stack<>();

    private boolean initialized = false;

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity() {
        // lastElement throws NoSuchElementException on an empty stack, so at least one activity
        // must have been added first.
        Activity activity = activityStack.lastElement();
        popActivity(activity);
        activity.finish();
    }


    public void popActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }


    public void finishActivity(Class<?> cls) {
        if (activityStack != null) {
            for (int i = 0; i < activityStack.size(); i++) {
                Activity activity = activityStack.get(i);
                if (activity.getClass().equals(cls)) {
                    popActivity(activity);
                    activity.finish();

                }
            }
        }
    }

    public static void finishAllActivity() {

        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }
}
