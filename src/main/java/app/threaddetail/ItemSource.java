/*
 * Abstract base whose subclasses return their items through getItems.
 */
package app.threaddetail;

import java.util.List;

public abstract class ItemSource {
    public abstract List getItems();
}
