package app.screen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.analytics.event.CompositeTrackingPixelEvent;
import app.analytics.event.SendingStrategy;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.scope.CoroutineScope2;
import com.pelnono.analytics.model.OcularContext;
import kotlin.ResultKt;

/**
 * Coroutine body that tracks one named event along with the screen's analytics context.
 */
public final class SendEventContinuation extends SuspendLambda implements Function2 {
    public final String $eventName;
    public final UserActionListViewModel this$0;

    public SendEventContinuation(UserActionListViewModel userActionListViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userActionListViewModel;
        this.$eventName = str;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new SendEventContinuation(this.this$0, this.$eventName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendEventContinuation sendEventContinuation = (SendEventContinuation) create((Continuation) obj2, (CoroutineScope2) obj);
        Unit unit = Unit.INSTANCE;
        sendEventContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UserActionListViewModel userActionListViewModel = this.this$0;
        app.tracking.EventTracker eventTracker = userActionListViewModel.analyticsDispatcher;
        OcularContext ocularContextBuildOcularContext = userActionListViewModel.buildOcularContext();
        // NO_DUPLICATE asks the dispatcher not to send the same event twice.
        SendingStrategy sendingStrategy = SendingStrategy.NO_DUPLICATE;
        String eventName = this.$eventName;
        // The final argument 14 is passed as the event's constructor flag value, kept as the code
        // gives it.
        eventTracker.track(new CompositeTrackingPixelEvent(eventName, null, null, null, ocularContextBuildOcularContext, sendingStrategy, 14));
        return Unit.INSTANCE;
    }
}
