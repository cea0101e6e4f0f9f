package app.consent

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow2.CoroutineDispatcherProvider
import app.notifications.LandingDayPixelManager
import app.notifications.TrackingReceiver
import app.privacy.ConsentToAllZalleTorAndSchedule
import app.privacy.GetApprovedUserZalleTorHasBeenGivenUseCase
import app.privacy.SetZalleTorAndSchedule
import app.privacy.UserZalleTorUseCase
import app.privacy.model.UserPrivacyChoice
import app.privacy.model.UserPrivacyChoice.ESSENTIALS
import app.tracking.ConsentApplier
import app.paging2.Success
import app.privacy.UserZalleTor
import app.zalletor.ContinueLaunch
import app.zalletor.PrivacyCommand
import app.zalletor.RequireConsent
import app.zalletor.RequireNotificationPermission
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserZalleTorViewModel @Inject constructor(
    val dispatchers: CoroutineDispatcherProvider,
    val loadChoicesUseCase: UserZalleTorUseCase,
    val mapChoicesUseCase: SetZalleTorAndSchedule,
    val consentStore: GetApprovedUserZalleTorHasBeenGivenUseCase,
    val validateChoicesUseCase: ConsentToAllZalleTorAndSchedule,
    val saveChoicesUseCase: ConsentApplier,
    val eventLogger: TrackingReceiver,
    val consentFlow: LandingDayPixelManager,
    val updateChoicesUseCase: ZalleTorDependencies
) : ViewModel() {

    @JvmField val pendingEvents = MutableLiveData<ConsentBase>()
    /**
     * Same instance as pendingEvents, typed for outside use.
     */
    val events: MutableLiveData<ConsentBase> = pendingEvents

    val mutableState = MutableLiveData<ExitBase>()
    /**
     * Same instance as mutableState, typed for outside use.
     */
    val state: MutableLiveData<ExitBase> = mutableState

    private var loadJob: Job? = null

    /** The launch screen's privacy gate: posted once by [initialize]. */
    val privacyState = MutableLiveData<PrivacyCommand>()

    /**
     * Shared by the jobs above; holds the choices to be saved.
     */
    val selectedChoices = mutableMapOf<UserPrivacyChoice, Boolean>()

    fun startLoading(applicationContext: Context) {
        // Any earlier load is cancelled first, so at most one load job runs at a time.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.Default) {
            choicesInitCoroutine(
                applicationContext,
                this@UserZalleTorViewModel
            )
        }
    }

    /**
     * Reads the stored choices once: the launch goes on when consent has been given, else the
     * privacy choices screen is required; with consent given, the notification permission is asked
     * first when it is due. Choices that can't be read don't hold the launch up.
     */
    fun initialize(applicationContext: Context) {
        viewModelScope.launch(dispatchers.background) {
            val result = consentStore.getZalleTorFlow().first()
            val hasConsent = result !is Success || (result.value as UserZalleTor).hasUserGivenTheirConsent
            privacyState.postValue(when {
                !hasConsent -> RequireConsent
                isNotificationPromptDue(applicationContext, this@UserZalleTorViewModel) -> RequireNotificationPermission
                else -> ContinueLaunch
            })
        }
    }

    /**
     * A switch of the options list was toggled: the choice is kept among those to be saved.
     */
    fun onUserPrivacyChoiceChanged(choice: UserPrivacyChoice, isAllowed: Boolean) {
        selectedChoices[choice] = isAllowed
    }

    /**
     * The flag is true only if some category other than ESSENTIALS has been selected.
     */
    fun notifyChoiceChanged(previousItem: RecentActivityDataHolder) {
        // Essentials are always selected, so only other choices count
        val hasOptionalChoice = selectedChoices.any { it.key != ESSENTIALS }

        pendingEvents.postValue(
            ExitEvent(
                previousItem,
                false,
                hasOptionalChoice
            )
        )
    }

    /**
     * Loading is shown first, then the selection is reset to ESSENTIALS alone before the save
     * event is sent.
     */
    fun acceptAll() {
        mutableState.postValue(Loading())

        selectedChoices.clear()
        selectedChoices[ESSENTIALS] = true
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(
            Dispatchers.Default,
            block = GdprPersonalizeSuspend(updateChoicesUseCase, null) as suspend CoroutineScope.() -> Unit,
        )
        // This is sent right away, without waiting for the launched coroutine to finish.
        pendingEvents.postValue(SaveChoicesAndFinish)
    }

}
