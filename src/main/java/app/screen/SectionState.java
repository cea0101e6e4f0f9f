/*
 * Abstract section contract: a list of items and whether the section is refreshing.
 */
package app.screen;

import java.util.List;

public abstract class SectionState {
    public abstract List getItems();

    public abstract boolean isRefreshing();
}
