package presentation.threadlist;

import app.flow2.CoroutineDispatcherProvider;

public final class ThreadViewModel extends androidx.lifecycle.s0_2 {
    public final androidx.lifecycle.U_2 events;
    public final androidx.lifecycle.U_2 pendingEvents;
    public final CoroutineDispatcherProvider repository;

    public ThreadViewModel(CoroutineDispatcherProvider coroutineDispatcherProvider) {
        this.repository = coroutineDispatcherProvider;
        // One instance is stored in both fields, so pendingEvents and events always point to the
        // same object.
        androidx.lifecycle.U_2 liveEvents = new androidx.lifecycle.U_2(1);
        this.pendingEvents = liveEvents;
        this.events = liveEvents;
    }
}
