/*
 * View model that starts its state as a RecentActivityDataHolder in a MutableStateFlow and creates
 * one U_2 built with 1. uiState and stateFlow name the same flow object, and events and
 * eventChannel name the same U_2, so changes made through either name show through both.
 */
package app.torvera;

import androidx.lifecycle.ViewModel;
import comment.CommentFilter;
import app.flow2.CoroutineDispatcherProvider;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import cylelia.ScreenEventLogger;
import app.notification.SessionSubscription;

public final class DealsViewModel extends ViewModel {

    /**
     * State flow, starting from a default data holder.
     */
    public final MutableStateFlow stateFlow;

    /**
     * Exposed state.
     */
    public final MutableStateFlow uiState;

    public final androidx.lifecycle.U_2 events;

    public final ScreenEventLogger navigator;

    public final CoroutineDispatcherProvider repository;

    public final androidx.lifecycle.U_2 eventChannel;

    /**
     * The constructor leaves this unset, so it starts null until assigned from outside.
     */
    public SessionSubscription job;

    public DealsViewModel(ScreenEventLogger navigator, CoroutineDispatcherProvider repository) {
        // The logger and dispatcher provider are stored as given, under the names navigator and
        // repository.
        this.navigator = navigator;
        this.repository = repository;
        CommentFilter defaultFilter = CommentFilter.DEFAULT;
        CommentFilter initialFilter = CommentFilter.DEFAULT;
        stateFlow = StateFlowKt.MutableStateFlow(new RecentActivityDataHolder());
        uiState = stateFlow;
        eventChannel = new androidx.lifecycle.U_2(1);
        events = eventChannel;
    }
}
