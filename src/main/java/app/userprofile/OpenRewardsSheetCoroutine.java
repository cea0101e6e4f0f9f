/*
 * Coroutine body that records a CLICK_REWARDS_BOTTOM_SHEET event with SendingStrategy.NONE through
 * the PointsAndRewardsViewModel's analyticsDispatcher. It then sets the UI state to show the
 * DataHolder's bottom sheet. It has no suspension point and returns Unit.
 */
package app.userprofile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.analytics.event.AnalyticsEventName;
import app.analytics.event.CompositeTrackingPixelEvent;
import app.analytics.events2.SendingStrategy;
import app.flow.ScreenState;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

public final class OpenRewardsSheetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PointsAndRewardsViewModel viewModel;
    /**
     * Only its bottomSheetDisplayModel is read, and it is passed unchanged to showDialog.
     */
    public final DataHolder sheet;

    public OpenRewardsSheetCoroutine(final PointsAndRewardsViewModel viewModel,
                                     final DataHolder sheet,
                                     final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.sheet = sheet;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a new instance carrying the same view model and sheet.
        return new OpenRewardsSheetCoroutine(viewModel, sheet, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenRewardsSheetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CompositeTrackingPixelEvent compositeTrackingPixelEvent = new CompositeTrackingPixelEvent(
                null,
                AnalyticsEventName.CLICK_REWARDS_BOTTOM_SHEET,
                null,
                null,
                PointsAndRewardsViewModel.createOcularContext(),
                SendingStrategy.NONE
        );
        // The event is sent once, before the loop, so the retries below never resend it.
        this.viewModel.analyticsDispatcher.dispatch(compositeTrackingPixelEvent);
        MutableStateFlow mutableStateFlow;
        Object value;
        // compareAndSet applies showDialog only if the state is unchanged since it was read.
        // Otherwise the flow is fetched again and the dialog is laid over the newer state, so, for
        // example, a concurrent snackbar dismissal is kept.
        do {
            mutableStateFlow = (MutableStateFlow) this.viewModel.getUiState();
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value,
                ((ScreenState) value).showDialog(this.sheet.bottomSheetDisplayModel)));

        return Unit.INSTANCE;
    }
}
