/*
 * A ViewModel that holds a dispatcher provider and one MutableLiveData exposed under two fields.
 */
package presentation.threadlist;

import app.flow2.CoroutineDispatcherProvider;

public final class ThreadViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData events;
    public final androidx.lifecycle.MutableLiveData pendingEvents;
    public final CoroutineDispatcherProvider repository;

    public ThreadViewModel(CoroutineDispatcherProvider coroutineDispatcherProvider) {
        this.repository = coroutineDispatcherProvider;
        androidx.lifecycle.MutableLiveData liveEvents = new androidx.lifecycle.MutableLiveData();
        this.pendingEvents = liveEvents;
        // events and pendingEvents are the same object, so a value posted to either one reaches
        // observers of both.
        this.events = liveEvents;
    }
}
