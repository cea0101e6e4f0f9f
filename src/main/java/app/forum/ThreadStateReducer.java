/*
 * Three-argument suspend lambda that merges a second asynchronous result into a Loadable holding
 * thread details. invoke copies the lambda with the pending state and effect and runs it at once.
 * invokeSuspend then branches on variant: variant 0 applies an AuthState, and any other variant
 * applies a subscription flag. In both cases a failed effect replaces the data with that Failure,
 * and the Loadable's state field is carried over unchanged.
 */
package app.forum;

import androidx.appcompat.widget.F1_2;

import app.model.AuthState;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Loadable;
import app.paging2.Success;
import kotlin.ResultKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ThreadStateReducer extends SuspendLambda implements Function3 {
    public Loadable pendingState;
    public AbstractTask pendingEffect;
    public final int variant;
    public final F1_2 reducer;

    public ThreadStateReducer(final F1_2 reducer, final Continuation continuation, int variant) {
        super(3, continuation);
        this.variant = variant;
        this.reducer = reducer;
    }

    /**
     * Each call builds a fresh instance with the same reducer and variant, so concurrent
     * invocations never share the pending fields. The body runs synchronously with Unit as its
     * input.
     */
    @Override
    public final Object invoke(Object pendingState, Object pendingEffect, Object continuation) {
        if (variant == 0) {
        ThreadStateReducer stateCopy = new ThreadStateReducer(this.reducer, (Continuation) continuation, 0);
        stateCopy.pendingState = (Loadable)pendingState;
        stateCopy.pendingEffect = (AbstractTask)pendingEffect;
        return stateCopy.invokeSuspend(Unit.INSTANCE);
        }
            // Reached for any non-zero variant; the copy is always built with variant 1.
            ThreadStateReducer subscriptionCopy = new ThreadStateReducer(this.reducer, (Continuation) continuation, 1);
            subscriptionCopy.pendingState = (Loadable)pendingState;
            subscriptionCopy.pendingEffect = (AbstractTask)pendingEffect;
            return subscriptionCopy.invokeSuspend(Unit.INSTANCE);

    }

    @Override
    public final Object invokeSuspend(Object result) {
            // Variant 0 path: it re-raises a failed input result, then combines the thread data
            // with an AuthState effect.
            if (variant == 0) {
            ResultKt.throwOnFailure(result);
            Loadable loadable = pendingState;
            AbstractTask effect = pendingEffect;

            AbstractTask newData = (AbstractTask) loadable.data;
            // Only Success data is changed here. When the effect is Success, the AuthState is
            // copied into the detail; when the effect is Failure, the whole data becomes that
            // Failure.
            if (newData instanceof Success) {
                Object data = ((Success) newData).value;
                if (effect instanceof Success) {
                    AuthState authState = (AuthState) ((Success) effect).value;
                    ThreadDetail detail = (ThreadDetail) data;
                    ThreadDetail copied =
                            detail != null
                                    ? ThreadDetail.copy(detail, null, null, authState, false, 47)
                                    : null;
                    newData = new Success(copied);
                }
                else {
                    if (!(effect instanceof Failure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Object error = ((Failure)effect).value;
                    newData = new Failure(error);
                }
            }
            else if (!(newData instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }

            return new Loadable(newData, loadable.state);
            }
                // Variant 1 path: it re-raises a failed input result, then combines the thread
                // data with a Boolean subscription effect.
                ResultKt.throwOnFailure(result);
                Loadable loadable = pendingState;
                AbstractTask effect = pendingEffect;

                AbstractTask next = (AbstractTask) loadable.data;
                if (next instanceof Success) {
                Object data = ((Success) next).value;
                if (effect instanceof Success) {
                    boolean subscribed = (Boolean) ((Success) effect).value;
                    ThreadDetail detail = (ThreadDetail) data;
                    // The stored flag is true only when the thread is not read-only, its
                    // permissions allow subscribing, and the effect reports true. For example, a
                    // read-only thread gets false even if the effect reports true.
                    ThreadDetail copied =
                            detail != null
                            ? ThreadDetail.copy(
                                            detail,
                                            null,
                                            null,
                                            null,
                                            (!detail.thread.isReadOnly() && detail.thread.getPermissions().canSubscribe())
                                                    && subscribed,
                                            31)
                                    : null;
                    next = new Success(copied);
                } else {
                    if (!(effect instanceof Failure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Object error = ((Failure) effect).value;
                    // A Failure effect discards the thread data and carries the effect's error
                    // instead.
                    next = new Failure(error);
                }
            } else if (!(next instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }

            // The original Loadable's state is kept; only the data part is replaced.
            return new Loadable(next, loadable.state);
    }
}
