package app.consent

import android.content.Context
import androidx.lifecycle.U_2
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow2.CoroutineDispatcherProvider
import app.notifications.LandingDayPixelManager
import app.notifications.TrackingReceiver
import app.privacy.AppForegroundTracker
import app.privacy.LegacyConsentMapper
import app.privacy.PixelPreferencesSyncScheduler
import app.privacy.UserZalleTorUseCase
import app.privacy.model.UserPrivacyChoice
import app.privacy.model.UserPrivacyChoice.ESSENTIALS
import app.tracking.ConsentApplier
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserZalleTorViewModel @Inject constructor(
    val dispatchers: CoroutineDispatcherProvider,
    val loadChoicesUseCase: UserZalleTorUseCase,
    val mapChoicesUseCase: LegacyConsentMapper,
    val consentStore: AppForegroundTracker,
    val validateChoicesUseCase: PixelPreferencesSyncScheduler,
    val saveChoicesUseCase: ConsentApplier,
    val eventLogger: TrackingReceiver,
    val consentFlow: LandingDayPixelManager,
    val updateChoicesUseCase: ZalleTorDependencies
) : ViewModel() {

    /**
     * Created with 1 as its argument.
     */
    val pendingEvents = U_2<Filter>(1)
    /**
     * Same instance as pendingEvents, typed for outside use.
     */
    val events: U_2<Filter> = pendingEvents

    val mutableState = V_2<ExitBase>()
    /**
     * Same instance as mutableState, typed for outside use.
     */
    val state: V_2<ExitBase> = mutableState

    private var loadJob: Job? = null

    /**
     * Shared by the jobs above; holds the choices to be saved.
     */
    val selectedChoices = mutableMapOf<UserPrivacyChoice, Boolean>()

    fun startLoading(applicationContext: Context) {
        // Any earlier load is cancelled first, so at most one load job runs at a time.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.Default) {
            ChoicesInitCoroutine(
                applicationContext,
                this@UserZalleTorViewModel
            ).run()
        }
    }

    /**
     * The flag is true only if some category other than ESSENTIALS has been selected.
     */
    fun notifyChoiceChanged(previousItem: RecentActivityDataHolder) {
        // Essentials are always selected, so only other choices count
        val hasOptionalChoice = selectedChoices.any { it.key != ESSENTIALS }

        pendingEvents.l(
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
        mutableState.i(Loading())

        selectedChoices.clear()
        selectedChoices[ESSENTIALS] = true
        viewModelScope.launch(Dispatchers.Default) {
            app.consent.GdprPersonalizeSuspend()
        }
        // This is sent right away, without waiting for the launched coroutine to finish.
        pendingEvents.l(SaveChoicesAndFinish)
    }

}
