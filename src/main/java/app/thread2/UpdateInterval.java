/*
 * Abstract source of a delay in milliseconds.
 */
package app.thread2;

public abstract class UpdateInterval {
    public abstract long getDelayMillis() ;
}
