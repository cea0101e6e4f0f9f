package analytics2;

import Af.l;

import app.analytics.event.Transformer;

import app.flow2.CoroutineDispatcherProvider;

import bg.B_2;
import bg.J_2;

import events.AnalyticsEvent;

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
     * Runs the send on the J_2.a dispatcher; the injected dispatcher provider is only null-checked
     * via getClass, not used to pick the context.
     */
    public final Object transmit(AnalyticsEvent analyticsEvent, Ef.e_2<? super l> continuation) {
        this.dispatcher.getClass();
        Object invoke = B_2.E(continuation, J_2.a, new AnalyticsEventSender(this, analyticsEvent, null));
        // Passes the suspension marker straight through so the caller suspends; otherwise
        // completes with the unit value.
        if (invoke == Ff.a_2.COROUTINE_SUSPENDED) {
            return invoke;
        }
        return l.a;
    }
}
