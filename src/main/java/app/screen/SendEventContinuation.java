/*
 * Coroutine body that sends one named tracking event through the user action list view model's
 * analytics dispatcher, with an ocular context built from the view model at send time. It never
 * suspends and returns Unit; invoke makes a fresh copy that keeps the same view model and event
 * name.
 */
package app.screen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.analytics.event.CompositeTrackingPixelEvent;
import app.analytics.events2.SendingStrategy;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.analytics.model.OcularContext;
import kotlin.ResultKt;

public final class SendEventContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $eventName;
    public final UserActionListViewModel this$0;

    public SendEventContinuation(UserActionListViewModel userActionListViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userActionListViewModel;
        this.$eventName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendEventContinuation(this.this$0, this.$eventName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendEventContinuation sendEventContinuation = (SendEventContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sendEventContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown, so no event is sent.
        ResultKt.throwOnFailure(obj);
        UserActionListViewModel userActionListViewModel = this.this$0;
        app.tracking.EventTracker eventTracker = userActionListViewModel.getAnalyticsDispatcher();
        OcularContext ocularContextBuildOcularContext = userActionListViewModel.buildOcularContext();
        // Uses NO_DUPLICATE, unlike the screen-view pixel in ScreenViewPixelContinuation, which is
        // sent with NONE.
        SendingStrategy sendingStrategy = SendingStrategy.NO_DUPLICATE;
        String eventName = this.$eventName;
        // The event name fills the first argument, the slot that holds the pixel URL in
        // ScreenViewPixelContinuation; the three middle arguments are left null.
        eventTracker.dispatch(new CompositeTrackingPixelEvent(eventName, null, null, null, ocularContextBuildOcularContext, sendingStrategy));
        return Unit.INSTANCE;
    }
}
