/*
 * Coroutine body that, when the DataHolder carries a UserTypeBanner, builds a title and
 * description bottom sheet from it with ComposeSupport.createDisplayModel. It shows that sheet on
 * the LoyaltyViewModel's state; with no banner it changes nothing. It never suspends and returns
 * Unit.
 */
package app.userprofile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.comment.model.TitleAndDescriptionBottomSheetDisplayModel;
import app.compose.widgets.ComposeSupport;
import app.torvera.MultiplexLambda;
import app.flow.ScreenState;
import app.loyalty.model.UserTypeBanner;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DataHolder state;
    public final LoyaltyViewModel viewModel;

    public RefreshCoroutine(DataHolder userDataHolder, LoyaltyViewModel loyaltyViewModel, Continuation continuation) {
        super(2, continuation);
        this.state = userDataHolder;
        this.viewModel = loyaltyViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine(this.state, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the banner is read.
        ResultKt.throwOnFailure(obj);
        UserTypeBanner data = this.state.userTypeBanner;
        // A null banner skips the dialog entirely, and state keeps its current value.
        if (data != null) {
            LoyaltyViewModel viewModel = this.viewModel;
            MultiplexLambda multiplexLambda = new MultiplexLambda(viewModel, 22);
            // Both callbacks capture the view model and go to createDisplayModel together with the
            // banner.
            HeaderCallback payload = new HeaderCallback(viewModel, 0);

            TitleAndDescriptionBottomSheetDisplayModel action = ComposeSupport.createDisplayModel(payload, multiplexLambda, data);

            // The current value is read through the state alias and the result is written with one
            // setValue, with no compare-and-set retry.
            viewModel.mutableState.setValue(((ScreenState) viewModel.state.getValue()).showDialog(action));

        }
        return Unit.INSTANCE;
    }
}
