package submission.form;

import androidx.lifecycle.ViewModel;

import app.flow2.CoroutineDispatcherProvider;

/**
 * Owns a one-time event stream for the submission form; events is the same object as eventChannel.
 */
public final class SubmissionFormEventsViewModel extends ViewModel {
    public final CoroutineDispatcherProvider dependencies;
    public final eg.T eventChannel;
    public final eg.T events;

    public SubmissionFormEventsViewModel(CoroutineDispatcherProvider coroutineDispatcherProvider) {
        this.dependencies = coroutineDispatcherProvider;
        // Built with no replay and no extra buffer, so events sent with no collector are not kept.
        this.eventChannel = eg.U_2.b(0, 0, null, 7);
        this.events = this.eventChannel;
    }
}
