/*
 * A shared criteria value that stands for "no filter". Its key is the one SearchCriteria computes,
 * and any two EmptyCriteria objects compare equal.
 */
package app.criteria;

// Class: app.criteria.EmptyCriteria

public final class EmptyCriteria extends SearchCriteria {

    public static final EmptyCriteria EMPTY;

    public static final String key2;

    static {
        EMPTY = new EmptyCriteria();
        // A superclass is initialized before its subclass, so SearchCriteria.key is already set
        // when it is copied here.
        key2 = SearchCriteria.key;
    }

    @Override
    public final String getKey() {
        return EmptyCriteria.key2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyCriteria)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This value never changes, which keeps hashCode consistent with equals, since equals
        // treats all instances alike.
        return -347975705;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
