/*
 * Wake-up callbacks: in OfflineTaskQueue, onResume starts a drain and onRetry does nothing.
 */
package app.notification;

public interface QueueListener {
    void onResume();

    void onRetry();
}
