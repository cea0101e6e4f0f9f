/*
 * Abstract pair of queries on a FlowScope: whether continuations are pending, and taking them as
 * an array.
 */
package app.flow5;

import kotlin.coroutines.Continuation;

public abstract class FlowStrategy {
    public abstract boolean hasPending(FlowScope tempControl);

    public abstract Continuation[] takeContinuations(FlowScope tempControl);
}
