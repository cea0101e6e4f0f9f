/*
 * Shared continuation with the empty context whose resumeWith ignores every result, so resuming it
 * has no effect.
 */
package app.flow5;

import kotlin.coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

public final class EmptyCollector implements Continuation {
    public static final EmptyCollector INSTANCE = new EmptyCollector();

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
    }
}
