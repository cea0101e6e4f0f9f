package app.bririnia;

import androidx.lifecycle.ViewModel;

import mascot.GetMascotCardUseCase;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import app.logging.LogCategory;
import app.paging2.Failure;
import app.paging2.Success;
import app.threaddetail2.Logger;

/**
 * Exposes mascot state built from the shared event channel.
 */
public final class BririNiaViewModel extends ViewModel {
    public final Flow<ShowBririnia> mascotState;

    public BririNiaViewModel(GetMascotCardUseCase holder) {
        var eventChannel = holder.repository.threadRef.timestamps;
        // R8's ShiftedFlow(channel, 19): each id the store gets, as an outcome.
        var flow = FlowKt.map(eventChannel, (bririniaId, continuation) -> new Success(bririniaId));
        var viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        var sharingStarted = SharingStarted.Companion.getEagerly();
        // Sharing starts eagerly in the view model scope with no value yet (null), so an id that
        // comes before anyone collects is kept.
        var stateFlow = FlowKt.stateIn(flow, viewModelScope, sharingStarted, null);
        // R8's ReminderFlow(ThreadPreviewType(stateFlow, null), 2): a found id becomes a ShowBririnia,
        // a failure is only logged (SuspendMapper mode 9 is its body).
        Flow<ShowBririnia> transformedFlow = FlowKt.mapNotNull(stateFlow, (outcome, continuation) -> {
            if (outcome instanceof Success success) {
                return new ShowBririnia((Long) success.value);
            }
            if (outcome instanceof Failure failure) {
                Logger.log(LogCategory.LEGACY_KT, "BririniaViewModel", "An error happened while looking for bririnia: " + failure.value, null);
            }
            return null;
        });
        this.mascotState = transformedFlow;
    }
}
