package ui.useractivity;

import app.common.navigation.ShowSnackbar;
import app.display.ResourceId;
import app.display.ViewSnackbar;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.tippingcanoe.hukd.R;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend block that shows the "marked as read" snackbar through the view model's navigation.
 */
public final class MarkActivitiesReadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UserActivityListViewModel viewModel;

    /**
     *
     * @param progress      The continuation to resume.
     */
    public MarkActivitiesReadCoroutine(final UserActivityListViewModel viewModel, Continuation progress) {
        super(2, progress);
        this.viewModel = viewModel;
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
        return new MarkActivitiesReadCoroutine(viewModel, progress);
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
        return ((MarkActivitiesReadCoroutine)create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Posts the "marked as read" snackbar to the navigation of the view model.
     *
     * @param value         The result passed in on resumption.
     * @return              The unit.
     */
    @Override
    public final Object invokeSuspend(final Object value) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result, so the snackbar appears only when the preceding work
        // succeeded.
        ResultKt.throwOnFailure(value);
        // The snackbar is wrapped in a GlobalActionState so it travels the same navigation stream
        // as other actions; 0, the nulls and 14 are passed as given.
        viewModel.mutableNavigation.post(new GlobalActionState(new ShowSnackbar(new ViewSnackbar(new ResourceId(R.string.snackbar_activities_marked_as_read), 0, null, null))));
        return Unit.INSTANCE;
    }
}
