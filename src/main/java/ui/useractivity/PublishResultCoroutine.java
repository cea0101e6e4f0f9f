package ui.useractivity;

import app.common.navigation.Command;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend block that turns the captured command into a navigation and posts it.
 */
public final class PublishResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UserActivityListViewModel viewModel;
    public final Command payload;

    /**
     *
     * @param progress      The continuation to resume.
     */
    public PublishResultCoroutine(final UserActivityListViewModel viewModel, final Command payload, Continuation progress) {
        super(2, progress);
        this.viewModel = viewModel;
        this.payload = payload;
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
        return new PublishResultCoroutine(viewModel, payload, progress);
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
        return ((PublishResultCoroutine)create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Posts the navigation mapped from the payload to the view model.
     *
     * @param value         The result passed in on resumption.
     * @return              The unit.
     */
    @Override
    public final Object invokeSuspend(final Object value) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result, so no navigation is posted after an error.
        ResultKt.throwOnFailure(value);
        // Mapping happens on each run, so the navigation reflects the payload held by this
        // instance.
        viewModel.mutableNavigation.post(new GlobalActionState(payload));
        return Unit.INSTANCE;
    }
}
