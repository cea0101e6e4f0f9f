/*
 * Abstract view state that exposes one boolean flag and a list of items.
 */
package presentation.threadlist;

import java.util.List;

public abstract class ThreadViewState {
    public abstract boolean isSingle();

    public abstract List getItems();
}
