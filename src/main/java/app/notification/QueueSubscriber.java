/*
 * Observer that subscribes itself to an offline queue when constructed. Its two maps are static,
 * so all instances share them.
 */
package app.notification;

import app.image.viewer.DependencyHolder;

import java.util.HashMap;

public final class QueueSubscriber implements QueueObserver {
    public static final HashMap pendingByKey = new HashMap();
    public static final HashMap cache = new HashMap();
    public final DependencyHolder database;

    public QueueSubscriber(DependencyHolder dependencyHandler, OfflineTaskQueue offlineTaskQueue) {
        this.database = dependencyHandler;
        offlineTaskQueue.observers.add(this);
    }
}
