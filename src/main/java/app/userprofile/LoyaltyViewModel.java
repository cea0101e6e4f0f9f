/*
 * ViewModel holding loyalty screen state in a MutableStateFlow that starts as a ScreenState with
 * InitialContent, plus a MutableLiveData for other UI values. restartJob cancels the previous
 * load, launches a StateLoader in viewModelScope and keeps its Job for the next restart.
 * RefreshCoroutine writes to mutableState directly.
 */
package app.userprofile;

import account.cleanup.AuthenticatedUserFlowSource;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.flow.ScreenState;
import app.flow2.CoroutineDispatcherProvider;
import app.tracking.EventTracker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LoyaltyViewModel extends ViewModel {

    public final CoroutineDispatcherProvider analytics;
    public final AuthenticatedUserFlowSource userRepository;

    public final EventTracker eventTracker;

    public final MutableStateFlow mutableState;
    public final MutableLiveData mutableUiStateLiveData;
    /**
     * This is the same object as mutableState, exposed under a second name.
     */
    public final MutableStateFlow state;
    /**
     * This is the same object as mutableUiStateLiveData.
     */
    public final MutableLiveData uiStateLiveData;

    /**
     * Null until restartJob first runs; after that it is the most recently launched load.
     */
    public Job pendingJob;

    public LoyaltyViewModel(final CoroutineDispatcherProvider analytics,
                            final AuthenticatedUserFlowSource userRepository,
                            final EventTracker eventTracker) {
        this.analytics = analytics;
        this.userRepository = userRepository;

        this.eventTracker = eventTracker;

        this.mutableState = StateFlowKt.MutableStateFlow(new ScreenState(null, InitialContent.INSTANCE));
        this.state = this.mutableState;

        this.mutableUiStateLiveData = new MutableLiveData();

        this.uiStateLiveData = this.mutableUiStateLiveData;
    }

    // Cancels any running load and starts a new one
    public final void restartJob() {
        Job job = this.pendingJob;
        if (job != null) {
            // Cancelling before launching stops the older load from continuing alongside the new
            // one once it reaches a cancellation point.
            job.cancel(null);
        }
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcherProvider coroutineDispatcherProvider = this.analytics;
        coroutineDispatcherProvider.getClass();
        // The dispatcher provider is only null-checked; the job runs on Dispatchers.Default.
        this.pendingJob = BuildersKt.launch(viewModelScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new StateLoader(this));
    }
}
