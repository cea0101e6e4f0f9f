/*
 * Bundles one lazy-layout interval's key factory, content-type factory and four-argument content
 * lambda, and hands the first two out through the Interval interface.
 */
package app.compose.state;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** Lazy interval holding its key and type factories and its item content. */
public final class LazyItemKey implements LazyLayoutIntervalContent.Interval {
    public final Function1 key;

    public final Function1 type;

    /**
     * Item content; the Interval interface has no getter for it, so callers read this field
     * directly.
     */
    public final Function4 scope;

    public LazyItemKey(Function1 key, Function1 type, Function4 scope) {
        this.key = key;
        this.type = type;
        this.scope = scope;
    }

    @Override
    public final Function1 getKey() {
        return key;
    }

    @Override
    public final Function1 getType() {
        return type;
    }
}
