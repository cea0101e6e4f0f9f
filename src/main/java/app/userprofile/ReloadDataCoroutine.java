/*
 * Coroutine body that, when the DataHolder carries a UserTypeBanner, turns it into a title and
 * description bottom sheet through ComposeSupport.createDisplayModel. It shows that sheet on the
 * UserProfileViewModel's uiStateFlow, while a null banner leaves the state alone. In both cases it
 * returns Unit without suspending.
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

public final class ReloadDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DataHolder state;
    public final UserProfileViewModel viewModel;

    public ReloadDataCoroutine(DataHolder userDataHolder, UserProfileViewModel userProfileViewModel, Continuation continuation) {
        super(2, continuation);
        this.state = userDataHolder;
        this.viewModel = userProfileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a new instance with the same holder and view model.
        return new ReloadDataCoroutine(this.state, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadDataCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the banner is read.
        ResultKt.throwOnFailure(obj);
        UserTypeBanner data = this.state.userTypeBanner;
        if (data != null) {
            UserProfileViewModel viewModel = this.viewModel;
            MultiplexLambda multiplexLambda = new MultiplexLambda(viewModel, 23);
            // dismissCallback and the MultiplexLambda both capture the view model and are passed
            // along with the banner.
            ProfileActionLambda dismissCallback = new ProfileActionLambda(viewModel, 2);
            TitleAndDescriptionBottomSheetDisplayModel sheet = ComposeSupport.createDisplayModel(
                    dismissCallback, multiplexLambda, data);
            // Reads the current value from uiState and writes the showDialog result to uiStateFlow
            // with a single setValue, with no retry loop.
            viewModel.uiStateFlow.setValue(
                    ((ScreenState) viewModel.uiState.getValue())
                            .showDialog(sheet));
        }
        return Unit.INSTANCE;
    }
}
