/*
 * Immutable holder of one NotificationSourceDao.
 */
package app.database;

import app.database2.NotificationSourceDao;

public final class StoreHolder {
    public final NotificationSourceDao store;

    public StoreHolder(NotificationSourceDao store) {
        this.store = store;
    }
}
