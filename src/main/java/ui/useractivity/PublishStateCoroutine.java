package ui.useractivity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend block that posts a prebuilt GlobalActionState unchanged.
 */
public final class PublishStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UserActivityListViewModel viewModel;
    public final GlobalActionState state;

    /**
     *
     * @param progress      The continuation to resume.
     */
    public PublishStateCoroutine(final UserActivityListViewModel viewModel, final GlobalActionState state, Continuation progress) {
        super(2, progress);
        this.viewModel = viewModel;
        this.state = state;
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
        return new PublishStateCoroutine(viewModel, state, progress);
    }

    /**
     * Invokes the action.
     *
     * @param p1            The coroutine scope.
     * @param p2            The continuation to resume.
     * @return              The unit.
     */
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Runs a fresh copy immediately with Unit; the scope argument is not used.
        return ((PublishStateCoroutine)create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Posts the state to the navigation of the view model.
     *
     * @param value         The result passed in on resumption.
     * @return              The unit.
     */
    @Override
    public final Object invokeSuspend(final Object value) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result, so the state is not posted after an error.
        ResultKt.throwOnFailure(value);
        viewModel.mutableNavigation.post(state);
        return Unit.INSTANCE;
    }
}
