package ui.useractivity;

import app.common.navigation.MenuSheetContent;
import app.common.navigation.ShowMenuSheet;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend block that maps the captured menu sheet content to a navigation and posts it.
 */
public final class PublishMappedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UserActivityListViewModel viewModel;
    public final MenuSheetContent model;

    /**
     *
     * @param progress      The continuation to resume.
     */
    public PublishMappedCoroutine(final UserActivityListViewModel viewModel, final MenuSheetContent model, Continuation progress) {
        super(2, progress);
        this.viewModel = viewModel;
        this.model = model;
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
        return new PublishMappedCoroutine(viewModel, model, progress);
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
        return ((PublishMappedCoroutine)create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Posts the navigation mapped from the model to the view model.
     *
     * @param value         The result passed in on resumption.
     * @return              The unit.
     */
    @Override
    public final Object invokeSuspend(final Object value) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result, so no navigation is posted after an error.
        ResultKt.throwOnFailure(value);
        viewModel.mutableNavigation.post(new GlobalActionState(new ShowMenuSheet(model)));
        return Unit.INSTANCE;
    }
}
