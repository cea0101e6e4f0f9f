package app.compose.state;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import app.ui.lambdas.BindingMapBuilder;
import kotlin.jvm.functions.Function1;

/** Interval content that is filled by running {@code block} on itself. */
public final class LazyLayoutScope extends LazyLayoutIntervalContent {
    public final BindingMapBuilder config;

    /**
     * block runs from the constructor, so config must be assigned before invoking it.
     */
    public LazyLayoutScope(final Function1 block) {
        config = new BindingMapBuilder(3, (byte) 0);
        block.invoke(this);
    }

    @Override
    public final BindingMapBuilder getIntervals() {
        return config;
    }
}
