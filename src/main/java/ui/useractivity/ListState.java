/*
 * Abstract state of a list screen: its items plus header, error and refreshing flags.
 */
package ui.useractivity;

import emptystate.FooterTimed;

import java.util.List;

public abstract class ListState {
    public abstract List<FooterTimed> getItems();
    public abstract boolean isShowHeader();
    public abstract boolean isError();
    public abstract boolean isRefreshing();
}
