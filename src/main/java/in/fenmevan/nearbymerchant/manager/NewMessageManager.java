/*
 * A lazily created singleton whose accessors all synchronize on the one instance, so counts
 * changed on one thread and read on another stay consistent. The counters never go below zero: the
 * setters clamp and the decrements stop at zero, while the increments have no upper bound.
 */
package in.fenmevan.nearbymerchant.manager;

/**
 * Process-wide unread counters of the message centre (system messages and data reports) and the
 * type of the push message the user last tapped (-1 when none).
 */
public class NewMessageManager {

    /**
     * volatile is what lets the unlocked first null check in getInstance see a fully built object.
     */
    private static volatile NewMessageManager instance;

    private int newSystemMsgCount;
    private int newDataMsgCount;
    private int clickPushMsgType = -1;

    private NewMessageManager() {
    }

    public static NewMessageManager getInstance() {
        if (instance == null) {
            synchronized (NewMessageManager.class) {
                if (instance == null) {
                    instance = new NewMessageManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setNewSystemMsgCount(int count) {
        // Negative input is clamped; for example, setNewSystemMsgCount(-3) leaves 0.
        newSystemMsgCount = Math.max(count, 0);
    }

    public synchronized void setNewDataMsgCount(int count) {
        newDataMsgCount = Math.max(count, 0);
    }

    public synchronized void newSystemMsgCountAddOne() {
        newSystemMsgCount++;
    }

    public synchronized void newDataMsgCountAddOne() {
        newDataMsgCount++;
    }

    public synchronized void newSystemMsgCountDecrement() {
        if (newSystemMsgCount > 0) {
            newSystemMsgCount--;
        }
    }

    public synchronized void newDataMsgCountDecrement() {
        if (newDataMsgCount > 0) {
            newDataMsgCount--;
        }
    }

    public synchronized int getNewSystemMsgCount() {
        return newSystemMsgCount;
    }

    public synchronized int getNewDataMsgCount() {
        return newDataMsgCount;
    }

    /**
     * The sum is read under one lock, so both counts come from the same moment; for example, 2
     * system and 5 data messages give 7.
     */
    public synchronized int getTotalNewMsgCount() {
        return newSystemMsgCount + newDataMsgCount;
    }

    public synchronized void setClickPushMsgType(int type) {
        clickPushMsgType = type;
    }

    public synchronized int getClickPushMsgType() {
        return clickPushMsgType;
    }

    public synchronized void clearPushMsgType() {
        clickPushMsgType = -1;
    }
}
