package ui.useractivity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend block that posts one fixed action to the view model's navigation and finishes without
 * ever suspending.
 */
public final class ClearStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UserActivityListViewModel viewModel;
    public final ActivityBase action;

    /**
     *
     * @param progress      The continuation to resume.
     */
    public ClearStateCoroutine(final UserActivityListViewModel viewModel, final ActivityBase action, Continuation progress) {
        super(2, progress);
        this.viewModel = viewModel;
        this.action = action;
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
        // The captured view model and action are reused, so every new instance posts the same
        // action.
        return new ClearStateCoroutine(viewModel, action, progress);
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
        // The scope argument p1 is ignored by create, and the block runs at once with Unit as its
        // starting result.
        return ((ClearStateCoroutine)create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Posts the action to the navigation of the view model.
     *
     * @param value         The result passed in on resumption.
     * @return              The unit.
     */
    @Override
    public final Object invokeSuspend(final Object value) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure, so nothing is posted after an upstream
        // error.
        ResultKt.throwOnFailure(value);
        viewModel.mutableNavigation.post(action);
        return Unit.INSTANCE;
    }
}
