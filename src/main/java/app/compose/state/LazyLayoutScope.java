/*
 * Owns one MutableIntervalList for each instance and hands the new object to a builder function
 * during construction.
 */
package app.compose.state;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import androidx.compose.foundation.lazy.layout.MutableIntervalList;
import kotlin.jvm.functions.Function1;

/** Interval content that is filled by running {@code block} on itself. */
public final class LazyLayoutScope extends LazyLayoutIntervalContent {
    public final MutableIntervalList config;

    public LazyLayoutScope(final Function1 block) {
        config = new MutableIntervalList();
        // Must run after config is assigned, because block receives this and can reach
        // getIntervals() while it runs.
        block.invoke(this);
    }

    @Override
    public final MutableIntervalList getIntervals() {
        return config;
    }
}
