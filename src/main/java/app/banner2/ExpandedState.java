/*
 * Immutable holder for a single expanded flag, compared by value.
 */
package app.banner2;

public final class ExpandedState {
    public final boolean expanded;

    public ExpandedState(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExpandedState)) return false;
        return this.expanded == ((ExpandedState) other).expanded;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        return this.expanded ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // The text uses the DataHolder label, not the class name.
        return "DataHolder(isConditionExpanded=" + this.expanded + ")";
    }


}
