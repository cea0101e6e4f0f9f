package app.bririnia;

import androidx.lifecycle.ViewModel;

import mascot.GetMascotCardUseCase;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import app.paging2.ShiftedFlow;
import app.reminder.ReminderFlow;

/**
 * Exposes mascot state built from the shared event channel.
 */
public final class BririNiaViewModel extends ViewModel {
    public final ReminderFlow mascotState;

    public BririNiaViewModel(GetMascotCardUseCase holder) {
        var eventChannel = holder.graph.scope.channel;
        var flow = new ShiftedFlow(eventChannel, 19);
        var viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        var sharingStarted = SharingStarted.Companion.getEagerly();
        // Sharing starts eagerly in the view model scope with initial value 0, so collectors see a
        // value at once.
        var stateFlow = FlowKt.stateIn(flow, viewModelScope, sharingStarted, 0);
        var transformedFlow = new ThreadPreviewType(stateFlow, null);
        this.mascotState = new ReminderFlow(transformedFlow, 2);
    }
}
