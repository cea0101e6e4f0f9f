/*
 * Abstract base whose subclasses must each report a thread id as a long.
 */
package app.code;

public abstract class CodeLink {

    public abstract long getThreadId();

}
