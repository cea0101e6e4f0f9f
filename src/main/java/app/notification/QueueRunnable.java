/*
 * Runnable that acts on every queue or every queue state listed in a DependencyHolder. Which
 * action it takes is fixed by the constructor that built it.
 */
package app.notification;

import app.threaddetail2.Logger;
import app.image.viewer.DependencyHolder;

import java.util.ArrayList;

public final class QueueRunnable implements Runnable {
    // 0: wakes every queue, 1: disables every queue state
    public final int mode;
    public final DependencyHolder database;

    /**
     * Builds mode 0, the wake-up variant.
     */
    public QueueRunnable(DependencyHolder dependencyHandler, OfflineTaskRecord connectionIssue) {
        this.mode = 0;
        this.database = dependencyHandler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                for (OfflineTaskQueue queue : (ArrayList<OfflineTaskQueue>) this.database.tertiary) {
                    // Uses the same remove-then-send pair as onResume, so each queue ends up with
                    // exactly one immediate drain queued.
                    queue.handler.removeMessages(100);
                    queue.handler.sendEmptyMessage(100);
                }
                return;
            default:
                // Any mode other than 0 lands here. Once a state is disabled, its queue's drain
                // stops at the disabled check.
                for (QueueState instance : (ArrayList<QueueState>) this.database.quaternary) {
                    QueueState instance2 = instance;
                    Logger.logWarning();
                    instance2.disabled = true;
                }
                return;
        }
    }

    public QueueRunnable(DependencyHolder dependencyHandler) {
        this.mode = 1;
        this.database = dependencyHandler;
    }
}
