/*
 * Holds one static ThreadLocal, giving each thread its own untyped value slot.
 */
package font;

public abstract class LoaderHolder {

    public static final ThreadLocal current = new ThreadLocal<>();

}
