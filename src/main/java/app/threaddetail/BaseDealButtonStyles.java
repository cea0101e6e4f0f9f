/*
 * Abstract subclass that only forwards the isLocal flag to DealButtonStyles unchanged.
 */
package app.threaddetail;

public abstract class BaseDealButtonStyles extends DealButtonStyles {

    public BaseDealButtonStyles(boolean isLocal) {
        super(isLocal);
    }
}
