/*
 * Immutable pairing of a label with a list of entries of any element type; the constructor keeps
 * the list reference it is given.
 */
package review.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReviewItems {
    public static final int EMPTY_COUNT;

    public final String label;
    public final List<?> entries;

    static {
        EMPTY_COUNT = 0;
        Collections.unmodifiableList(new ArrayList());
    }

    public ReviewItems(String label, List<?> entries) {
        this.label = label;
        this.entries = entries;
    }
}
