/*
 * Sends one analytics event off the caller's thread: transmit suspends the calling coroutine while
 * an AnalyticsEventSender, given this object and the event, runs on the default dispatcher.
 */
package analytics2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import app.analytics.event.Transformer;

import app.flow2.CoroutineDispatcherProvider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.analytics.AnalyticsEvent;

public final class EventTransmitter {
    public final AnalyticsDependencies dependencies;
    public final Transformer eventStore;
    public final CoroutineDispatcherProvider dispatcher;

    public EventTransmitter(AnalyticsDependencies dependencies, Transformer eventStore, CoroutineDispatcherProvider dispatcher) {
        this.dependencies = dependencies;
        this.eventStore = eventStore;
        this.dispatcher = dispatcher;
    }

    /**
     * Runs the send on the Dispatchers.Default dispatcher; the injected dispatcher provider is only null-checked
     * via getClass, not used to pick the context.
     */
    public final Object transmit(AnalyticsEvent analyticsEvent, Continuation<? super Unit> continuation) {
        this.dispatcher.getClass();
        // withContext either returns the lambda's Unit at once or returns the COROUTINE_SUSPENDED
        // marker when it has to wait for the default dispatcher.
        Object invoke = BuildersKt.withContext(Dispatchers.getDefault(), (scope, sendContinuation) -> {
            new AnalyticsEventSender(this, analyticsEvent).send();
            return Unit.INSTANCE;
        }, continuation);
        // The marker must be passed back up unchanged so the caller's continuation is resumed
        // later; any other result means the send has already finished.
        if (invoke == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return invoke;
        }
        return Unit.INSTANCE;
    }
}
