/*
 * Result that is never a success and, when executed, calls the MessageCallable and discards what
 * it returns.
 */
package app.result;

import calls.MessageCallable;

import java.util.concurrent.Callable;

public final class CallableResult extends Result {
    public final Callable callable;

    public CallableResult(MessageCallable callable) {
        super(false, null, null);
        this.callable = callable;
    }

    @Override
    public final void execute() {
        String analytics;
        try {
            analytics = (String) callable.call();
        } catch (Exception exception) {
            // Any exception from the call is rethrown wrapped in a RuntimeException.
            throw new RuntimeException(exception);
        }
    }
}
