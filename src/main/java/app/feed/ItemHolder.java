/*
 * Wraps a DispatchingLambda and exposes it only as a Function1 through source.
 */
package app.feed;

import kotlin.jvm.functions.Function1;
import app.feed.json.DispatchingLambda;

public final class ItemHolder {
    public final Function1 source;

    public ItemHolder(DispatchingLambda dispatcher) {
        this.source = dispatcher;
    }
}
