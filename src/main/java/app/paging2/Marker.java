package app.paging2;

import java.util.concurrent.TimeUnit;

/**
 * Tells the current time; callers hold this rather than reading the system clock themselves.
 */
public interface Marker {
    long currentTime(TimeUnit unit);

    default long currentTimeMillis() {
        return currentTime(TimeUnit.MILLISECONDS);
    }
}
