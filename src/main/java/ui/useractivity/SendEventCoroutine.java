package ui.useractivity;

import app.analytics.event.CompositeTrackingPixelEvent;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.threaddetail.ThreadHeaderDataHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend block that sends a single impression tracking event for one item.
 */
public final class SendEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UserActivityListViewModel viewModel;
    public final ThreadHeaderDataHolder item;

    /**
     *
     * @param progress      The continuation to resume.
     */
    public SendEventCoroutine(final UserActivityListViewModel viewModel, final ThreadHeaderDataHolder item, Continuation progress) {
        super(2, progress);
        this.viewModel = viewModel;
        this.item = item;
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
        return new SendEventCoroutine(viewModel, item, progress);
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
        return ((SendEventCoroutine)create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Dispatches the impression tracking pixel event of the item.
     *
     * @param value         The result passed in on resumption.
     * @return              The unit.
     */
    @Override
    public final Object invokeSuspend(final Object value) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before anything is dispatched, so no impression is recorded on
        // failure.
        ResultKt.throwOnFailure(value);
        // Only the pixel URL and the shared analytics context are given; the nulls and 46 are left
        // as the event constructor expects them.
        viewModel.analyticsDispatcher.dispatch(new CompositeTrackingPixelEvent(item.impressionTrackingPixelUrl, null, null, null, UserActivityListViewModel.analyticsContext(), null, 46));
        return Unit.INSTANCE;
    }
}
