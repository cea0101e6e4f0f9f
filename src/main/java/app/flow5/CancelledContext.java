/*
 * Wraps a parent coroutine context together with a throwable cause. Every context operation
 * (lookup, key removal, fold and plus) is passed to that parent, so the wrapper reads like the
 * parent while carrying the cause.
 */
package app.flow5;

import coroutines.CoroutineContext;
import coroutines.Element;
import coroutines.Key;

import kotlin.jvm.functions.Function2;

public final class CancelledContext implements CoroutineContext {
    public final Throwable cause;
    public final CoroutineContext parent;

    public CancelledContext(CoroutineContext context, Throwable cause) {
        this.cause = cause;
        this.parent = context;
    }

    @Override
    public Element get(Key key) {
        return parent.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return parent.minusKey(key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return parent.fold(initial, operation);
    }

    @Override
    public CoroutineContext plus(CoroutineContext key) {
        // The result comes from the parent alone, so it no longer carries this wrapper or its
        // cause.
        return parent.plus(key);
    }
}
