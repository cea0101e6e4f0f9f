/*
 * Runs one of two deferred calls chosen by mode: mode 0 puts a SystemForegroundService into the
 * foreground with a notification, picking the startForeground form the device's API level
 * supports, and mode 1 forwards an activity-resize event to a tabs callback. Each constructor
 * fixes the mode and fills startId, type and payload for its own use.
 */
package app.task;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.work.impl.foreground.SystemForegroundService;

import tabs.TabsCallbackBinder;

public final class ForegroundTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Parcelable payload;
    /**
     * In mode 1, startId and type hold the two ints passed on to onActivityResized, not a start id
     * and service type.
     */
    public final int startId;
    public final int type;

    public ForegroundTask(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        this.mode = 0;
        this.owner = systemForegroundService;
        this.startId = i;
        this.payload = notification;
        this.type = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                int i = this.type;
                Notification notification = (Notification) this.payload;
                int i2 = this.startId;
                SystemForegroundService systemForegroundService = (SystemForegroundService) this.owner;
                // API 31 and up use ForegroundServiceApi31, API 29 and 30 use
                // ForegroundServiceCompat with the type, and older versions call the two-argument
                // startForeground, so type has no effect there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ForegroundServiceApi31.startForeground(systemForegroundService, i2, notification, i);
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ForegroundServiceCompat.startForeground(systemForegroundService, i2, notification, i);
                    return;
                } else {
                    systemForegroundService.startForeground(i2, notification);
                    return;
                }
            default:
                ((TabsCallbackBinder) this.owner).callback.onActivityResized(this.startId, this.type, (Bundle) this.payload);
                return;
        }
    }

    public ForegroundTask(TabsCallbackBinder tabsCallbackBinder, int i, int i2, Bundle bundle) {
        this.mode = 1;
        this.owner = tabsCallbackBinder;
        this.startId = i;
        this.type = i2;
        this.payload = bundle;
    }
}
