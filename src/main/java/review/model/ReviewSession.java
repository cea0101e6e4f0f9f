/*
 * Immutable bundle of a Bounds window, an item list, a ReviewContainer and a token string, each
 * stored by reference as given. EMPTY_INDEX is a fixed zero constant.
 */
package review.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReviewSession {
    public static final int EMPTY_INDEX;

    public final Bounds window;
    public final List<?> items;
    public final ReviewContainer container;
    public final String token;

    static {
        EMPTY_INDEX = 0;
        Collections.unmodifiableList(new ArrayList());
    }

    public ReviewSession(Bounds window, List<?> items, ReviewContainer container, String token) {
        this.window = window;
        this.items = items;
        this.container = container;
        this.token = token;
    }
}
