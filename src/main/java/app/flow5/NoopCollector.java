/*
 * Shared collector whose emit drops every value and returns Unit at once, so emitting into it
 * never suspends.
 */
package app.flow5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NoopCollector implements FlowCollector {
    public static final NoopCollector INSTANCE = new NoopCollector();

    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
