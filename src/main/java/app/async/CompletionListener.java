/*
 * Callback run when work completes, which also exposes a Throwable through getError.
 */
package app.async;

public interface CompletionListener {
    void onComplete();

    Throwable getError();
}
