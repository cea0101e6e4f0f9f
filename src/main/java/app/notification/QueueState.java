/*
 * Shared flag that, when set, makes the offline queue skip draining; it is set by QueueRunnable
 * mode 1 and by failed sends.
 */
package app.notification;

import app.image.viewer.DependencyHolder;

public final class QueueState {
    public boolean disabled;
    public DependencyHolder database;
}
