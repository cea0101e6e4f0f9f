package ui.useractivity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend block whose body only rethrows a failed result; it captures no state.
 */
public final class NoOpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public NoOpCoroutine(int arity, Continuation progress) {
        super(arity, progress);
    }

    /**
     * Creates a new instance of the action.
     *
     * @param progress      The continuation to resume.
     * @param value         The receiver, not used.
     * @return              The new continuation.
     */
    @Override
    public final Continuation create(final Object value, final Continuation progress) {
        // The arity is always 2 here, matching the two-argument invoke, whatever the original
        // instance was built with.
        return new NoOpCoroutine(2, progress);
    }

    /**
     * Invokes the action.
     *
     * @param p1            The loaded value.
     * @param p2            The continuation to resume.
     * @return              The unit.
     */
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // The loaded value p1 is passed to create and ignored there, so it never reaches the body.
        return ((NoOpCoroutine)create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Does nothing besides rethrowing a failed result.
     *
     * @param value         The result passed in on resumption.
     * @return              The unit.
     */
    @Override
    public final Object invokeSuspend(final Object value) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure still propagates even though the block has no other effect.
        ResultKt.throwOnFailure(value);
        return Unit.INSTANCE;
    }
}
