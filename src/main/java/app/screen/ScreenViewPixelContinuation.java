/*
 * Coroutine body run for each new Loadable of a user action list. It records the list's
 * screen-view tracking pixel URL and sends that pixel at most once while the view model's send
 * flag stays true. Only a Success task is read; any other task leaves everything unchanged. The
 * URL, null included, goes both into the saved state handle and into a view model field, so it is
 * stored again on every successful value.
 */
package app.screen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.analytics.event.CompositeTrackingPixelEvent;
import app.analytics.events2.SendingStrategy;
import app.network.api.UserActionListAndTrackingPixel;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.paging2.AbstractTask;
import app.paging2.LoadStatus;
import app.paging2.Loadable;
import app.paging2.Success;
import kotlin.ResultKt;

public final class ScreenViewPixelContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final UserActionListViewModel viewModel;

    public ScreenViewPixelContinuation(UserActionListViewModel userActionListViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = userActionListViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScreenViewPixelContinuation screenViewPixelContinuation = new ScreenViewPixelContinuation(this.viewModel, continuation);
        // The incoming Loadable is kept on the copy, because invokeSuspend reads it from state
        // rather than from its own argument.
        screenViewPixelContinuation.state = obj;
        return screenViewPixelContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenViewPixelContinuation screenViewPixelContinuation = (ScreenViewPixelContinuation) create((Loadable) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        screenViewPixelContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        UserActionListAndTrackingPixel userActionListSource;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Loadable loadable = (Loadable) this.state;
        AbstractTask task = loadable.data;
        // A task of any other type becomes null here and skips the whole block.
        Success success = task instanceof Success ? (Success) task : null;
        if (success != null) {
            userActionListSource = (UserActionListAndTrackingPixel) success.value;
            String trackingPixelUrl = userActionListSource.trackingPixelUrl;
            UserActionListViewModel userActionListViewModel = this.viewModel;
            userActionListViewModel.getClass();
            boolean z = false;
            if (trackingPixelUrl != null) {
                trackingPixelUrl = trackingPixelUrl;
            }
            // Written under this key even when null, so a newer list without a URL replaces an
            // older stored URL with null.
            userActionListViewModel.savedStateHandle.set("state:screen_view_tracking_pixel_url", trackingPixelUrl);
            userActionListViewModel.screenViewTrackingPixelUrl = trackingPixelUrl;
            String str = userActionListSource.trackingPixelUrl;
            // All three must hold. For example, a non-null URL with status LOADED and the flag
            // true sends once; the flag then turns false, and a later LOADED value with the same
            // URL sends nothing.
            if (str != null && loadable.state == LoadStatus.LOADED && userActionListViewModel.getShouldSendUserActionListTrackingPixel()) {
                z = true;
            }
            if (z) {
                CompositeTrackingPixelEvent compositeTrackingPixelEvent = new CompositeTrackingPixelEvent(str, null, null, null, userActionListViewModel.buildOcularContext(), SendingStrategy.NONE);
                userActionListViewModel.getAnalyticsDispatcher().dispatch(compositeTrackingPixelEvent);
                userActionListViewModel.setShouldSendUserActionListTrackingPixel(false);
            }
        }
        return Unit.INSTANCE;
    }
}
