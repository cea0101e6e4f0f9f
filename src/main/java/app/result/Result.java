/*
 * Outcome with a success flag and an optional exception. SUCCESS is a shared success, and execute
 * does nothing unless overridden.
 */
package app.result;

public class Result {
    public static final Result SUCCESS = new Result(true, null, null);
    public final boolean success;
    public final Throwable exception;

    public Result(boolean z, String str, Exception exception) {
        this.success = z;
        this.exception = exception;
    }

    public void execute() {}
}
