/*
 * Immutable value with one flag, shouldDisplayShowMore; equality, hashing and text all derive from
 * that flag alone.
 */
package app.threaddetail;

public final class DataHolder {
    public final boolean shouldDisplayShowMore;

    public DataHolder(boolean shouldDisplayShowMore) {
        this.shouldDisplayShowMore = shouldDisplayShowMore;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Rejects null and any other type; because the class is final, no subclass can compare
        // equal.
        if (!(o instanceof DataHolder)) {
            return false;
        }
        DataHolder other = (DataHolder) o;
        return shouldDisplayShowMore == other.shouldDisplayShowMore;
    }

    @Override
    public final int hashCode() {
        // Same constants as Boolean.hashCode(): 1231 for true, 1237 for false, so equal holders
        // hash alike.
        return shouldDisplayShowMore ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "DataHolder(shouldDisplayShowMore=" + shouldDisplayShowMore + ")";
    }
}
