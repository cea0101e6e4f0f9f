/*
 * View model exposing one shared flow of form events with no replay and no extra buffer, so an
 * emit suspends until every current subscriber has taken the value, and a value emitted while
 * nobody subscribes is lost.
 */
package submission.form;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import app.flow2.CoroutineDispatcherProvider;

public final class SubmissionFormEventsViewModel extends ViewModel {
    public final CoroutineDispatcherProvider dependencies;
    public final MutableSharedFlow eventChannel;
    public final MutableSharedFlow events;

    public SubmissionFormEventsViewModel(CoroutineDispatcherProvider coroutineDispatcherProvider) {
        this.dependencies = coroutineDispatcherProvider;
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // events is the very same MutableSharedFlow object as eventChannel.
        this.events = this.eventChannel;
    }
}
