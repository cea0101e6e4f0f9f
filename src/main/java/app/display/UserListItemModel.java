/*
 * Abstract list item exposing a boxed pinned flag, which can be null, and a label.
 */
package app.display;

public abstract class UserListItemModel {
    public abstract Boolean getIsPinned();

    public abstract String getLabel();
}
