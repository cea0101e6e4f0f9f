/*
 * Immutable holder of a ReminderDao, a DestinationDao and an AndroidTemplateNotificationDao, set
 * once in the constructor.
 */
package app.database;

import app.database2.AndroidTemplateNotificationDao;
import app.database2.DestinationDao;
import app.database2.ReminderDao;

public final class SyncBundle {
    public final ReminderDao store;
    public final DestinationDao sync;
    public final AndroidTemplateNotificationDao cache;

    public SyncBundle(ReminderDao store, DestinationDao sync, AndroidTemplateNotificationDao cache) {
        this.store = store;
        this.sync = sync;
        this.cache = cache;
    }
}
