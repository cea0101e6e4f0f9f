package app.userprofile;

import Af.Unit;

import Ef.Continuation;

import Ff.CoroutineSingletons;

import Gf.SuspendLambda;

import Nf.Function2;

import app.analytics.event.AnalyticsEventName;
import app.analytics.event.CompositeTrackingPixelEvent;
import app.flow.ScreenState;

import bg.CoroutineScope;

import eg.MutableStateFlow;

import y0.c_2;

public final class OpenRewardsSheetCoroutine extends SuspendLambda implements Function2 {

    public final PointsAndRewardsViewModel viewModel;
    public final DataHolder sheet;

    public OpenRewardsSheetCoroutine(final PointsAndRewardsViewModel viewModel,
                                     final DataHolder sheet,
                                     final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.sheet = sheet;
    }

    @Override
    public final Continuation a(Continuation continuation, Object obj) {
        return new OpenRewardsSheetCoroutine(viewModel, sheet, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenRewardsSheetCoroutine) a((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G(obj);
        CompositeTrackingPixelEvent compositeTrackingPixelEvent = new CompositeTrackingPixelEvent(
                null,
                AnalyticsEventName.CLICK_REWARDS_BOTTOM_SHEET,
                null,
                null,
                PointsAndRewardsViewModel.createOcularContext(),
                null,
                45
        );
        this.viewModel.analyticsDispatcher.track(compositeTrackingPixelEvent);
        MutableStateFlow mutableStateFlow;
        Object value;
        do {
            mutableStateFlow = this.viewModel.uiState;
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value,
                ((ScreenState) value).showDialog(this.sheet.bottomSheetDisplayModel)));

        return Unit.INSTANCE;
    }
}
