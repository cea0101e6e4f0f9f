/*
 * Calls the four-argument Service.startForeground, passing a foreground service type along with
 * the id and notification.
 */
package app.task;

import android.app.Notification;
import android.app.Service;

public abstract class ForegroundServiceCompat {
    public static void startForeground(Service service, int i, Notification notification, int i2) {
        service.startForeground(i, notification, i2);
    }
}
