// Stand-in for android.support.v7.app.NotificationCompat, which support library 28 no longer
// has; it is the v4 NotificationCompat under the old name.
package android.support.v7.app;

import android.content.Context;

/**
 * Unlike the real v7 class, this one has no MediaStyle.
 */
public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
