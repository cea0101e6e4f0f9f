/*
 * Wraps a map so that equality, hashing and text form all come from the wrapped map; EMPTY is one
 * shared instance backed by an unmodifiable empty map.
 */
package app.keystore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableMapWrapper {
    public static final ImmutableMapWrapper EMPTY = new ImmutableMapWrapper(Collections.unmodifiableMap(new HashMap()));
    public final Map entries;

    /**
     * Stores the given reference as is, so later changes to that map show through this wrapper.
     */
    public ImmutableMapWrapper(Map entries2) {
        this.entries = entries2;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ImmutableMapWrapper)) {
            return false;
        }
        return this.entries.equals(((ImmutableMapWrapper) other).entries);
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }

    @Override
    public final String toString() {
        return this.entries.toString();
    }
}
