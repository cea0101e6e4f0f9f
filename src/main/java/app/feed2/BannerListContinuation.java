/*
 * Coroutine body that, when a banner's tag data carries a destination, emits a global command on
 * the header banner view model's command flow to open that destination. The command is tagged with
 * the "banner_list" source and the view model's analytic screen name. invoke builds a fresh copy
 * through create and runs its body once; with no destination it does nothing.
 */
package app.feed2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.common.navigation.OpenDestination2;
import app.scope.CoroutineScope2;
import com.pelnono.presentation.model.Destination;
import kotlin.ResultKt;

public final class BannerListContinuation extends SuspendLambda implements Function2 {
    public final TagDataHolder state;
    public final HeaderBannerViewModel viewModel;

    public BannerListContinuation(TagDataHolder tagDataHolder, HeaderBannerViewModel headerBannerViewModel, Continuation continuation) {
        super(2, continuation);
        this.state = tagDataHolder;
        this.viewModel = headerBannerViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each run gets its own new instance holding the same tag data and view model, so runs
        // never share a continuation.
        return new BannerListContinuation(this.state, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BannerListContinuation bannerListContinuation = (BannerListContinuation) create((Continuation) obj2, (CoroutineScope2) obj);
        Unit unit = Unit.INSTANCE;
        bannerListContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Destination destination = this.state.destination;
        // A null destination means nothing is emitted; the body returns Unit either way.
        if (destination != null) {
            HeaderBannerViewModel headerBannerViewModel = this.viewModel;
            headerBannerViewModel.mutableCommandState.emit(new GlobalCommand(new OpenDestination2(destination, "banner_list", HeaderBannerViewModel.getAnalyticScreenName(headerBannerViewModel), null)), this);
        }
        return Unit.INSTANCE;
    }
}
