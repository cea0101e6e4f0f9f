/*
 * Base for display models built from an integer type; each subclass supplies its own
 * ResourceReference through createItem.
 */
package app.threaddetail;

import app.display.ResourceReference;
import app.sponsored.ItemPresentation;

public abstract class BaseThreadItem extends NorveVexDisplayModel {
    public abstract ResourceReference createItem();

    public BaseThreadItem(int type) {
        super(type);
    }
}
