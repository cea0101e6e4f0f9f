/*
 * Coroutine body that records a CLICK_CONTRIBUTION_CARDS_BOTTOM_SHEET event through the
 * PointsAndRewardsViewModel's analyticsDispatcher. It then sets the UI state to show a title and
 * description bottom sheet, built from the contribution-cards title and description strings with a
 * ViewModelAction callback. Tracking runs once, while the state update retries until it applies.
 * It never suspends and returns Unit.
 */
package app.userprofile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.analytics.event.AnalyticsEventName;
import app.analytics.event.CompositeTrackingPixelEvent;
import app.comment.model.TitleAndDescriptionBottomSheetDisplayModel;
import app.display.ResourceId;
import app.flow.ScreenState;

import kotlinx.coroutines.CoroutineScope;

import com.tippingcanoe.hukd.R;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

public final class OpenContributionInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PointsAndRewardsViewModel viewModel;

    public OpenContributionInfoCoroutine(PointsAndRewardsViewModel pointsAndRewardsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pointsAndRewardsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenContributionInfoCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenContributionInfoCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any tracking or state change.
        ResultKt.throwOnFailure(obj);

        CompositeTrackingPixelEvent compositeTrackingPixelEvent = new CompositeTrackingPixelEvent(
                null,
                AnalyticsEventName.CLICK_CONTRIBUTION_CARDS_BOTTOM_SHEET,
                null,
                null,
                PointsAndRewardsViewModel.createOcularContext(),
                null,
                45
        );

        // The event is tracked outside the loop below, so compare-and-set retries never send it
        // twice.
        this.viewModel.analyticsDispatcher.track(compositeTrackingPixelEvent);

        // Each pass rereads getUiState, casts it to MutableStateFlow and rebuilds the dialog from
        // the latest value. compareAndSet fails if another writer changed the state after the
        // read, and the loop then tries again on that newer state.
        do {
            mutableStateFlow = (MutableStateFlow) this.viewModel.getUiState();
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, ((ScreenState) value).showDialog(
                new TitleAndDescriptionBottomSheetDisplayModel(
                        new ResourceId(R.string.loyalty_program_points_and_rewards_contribution_cards_information_bottom_sheet_title),
                        new ResourceId(R.string.loyalty_program_points_and_rewards_contribution_cards_information_bottom_sheet_description),
                        null,
                        new ViewModelAction(this.viewModel, 2)))));

        return Unit.INSTANCE;
    }
}
